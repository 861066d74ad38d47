/*
 * Finds product times for preconfigured products, choosing a live or a pregenerated path from the
 * product's type string. Live products are looked up as scan times of a task built from the source
 * id and task name, through the data access service. Pregenerated products are looked up through
 * the past product times service, with a selection built from source id, name and task. The
 * "latest" methods look back fifteen minutes from the current clock, while the "closest" methods
 * search around a given time. Lookups that find nothing return null rather than throwing.
 */
package com.landetia.fire.server.service.eventsandalerts;

import com.landetia.fire.server.service.DataAccessService;
import com.landetia.fire.server.service.PastProductTimesService;
import com.landetia.fire.server.service.eventsandalerts.housekeeping.EventsAndAlertsConfig;
import com.landetia.fire.server.service.preconfiguredproduct.PreconfiguredProductException;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.ImmutableTask;
import com.landetia.fire.shared.dto.LiveProductTime;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.dto.Task;
import com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProduct;
import com.landetia.jx.core.time.JxDateTimeBuilder;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Service for product times of preconfigured plans.
 */
@Service("preconfiguredPlanTimesService")
public class PreconfiguredProductTimesServiceImpl implements PreconfiguredProductTimesService {

    private static final Logger LOG = LoggerFactory.getLogger(PreconfiguredProductTimesServiceImpl.class);

    /**
     * Product type markers, compared ignoring case, so "live" or "PREGEN" match as well.
     */
    private static final String LIVE = "Live";
    private static final String PREGEN = "Pregen";

    @Inject
    private DataAccessService dataAccessService;
    @Inject
    private PastProductTimesService pastProductTimesService;
    @Inject
    private EventsAndAlertsConfig config;

    @Override
    public ProductTime getLatestProductTime(PreconfiguredProduct preconfiguredProduct) {

        // Any type other than "Live" goes to the pregen path, which throws
        // PreconfiguredProductException unless the type equals "Pregen" ignoring case.
        return preconfiguredProduct.getProductType().equalsIgnoreCase(LIVE)
                ? getLatestLiveProductTime(preconfiguredProduct.getSourceId(), preconfiguredProduct.getTask())
                : getLatestPregenProductTime(preconfiguredProduct);
    }

    @Override
    public ProductTime getClosestProductTime(PreconfiguredProduct preconfiguredProduct, DateTime productTime) {
        return preconfiguredProduct.getProductType().equalsIgnoreCase(LIVE)
                ? getClosestLiveProductTime(preconfiguredProduct, productTime)
                : getClosestPregenProductTime(preconfiguredProduct, productTime);
    }

    private ProductTime getClosestPregenProductTime(PreconfiguredProduct preconfiguredProduct, DateTime productTime) {
        if (preconfiguredProduct == null) {
            throw new PreconfiguredProductException("PreconfiguredProduct cannot be null");
        }
        if (!preconfiguredProduct.getProductType().equalsIgnoreCase(PREGEN)) {
            throw new PreconfiguredProductException("Pregen PreconfiguredProduct only");
        }

        SourceId sourceId = new SourceId(preconfiguredProduct.getSourceId());
        // The product type is built from the product's name and the selection's product name from
        // its task; getLatestPregenProductTime builds its selection the same way, so both pregen
        // lookups match the same products.
        ProductType productType = new ProductType(preconfiguredProduct.getName());
        String productName = preconfiguredProduct.getTask();

        ProductSelection selection = new PregenProductSelection(sourceId, productType, productName);

        return pastProductTimesService.getClosestProductTime(selection, productTime, 10, null);
    }

    @Override
    public LiveProductTime getLatestLiveProductTime(String radarId, String taskName) {

        // The hybrid flag is the negation of the alert-on-hybrids setting: with that setting on,
        // false is passed as isHybridComplete. The window is the last 15 minutes up to now.
        List<LiveProductTime> productTimes =
                getLastXMinLiveProductTimes(radarId, taskName, !config.isAlertOnHybrids(), 15);
        // getLastXMinLiveProductTimes returns null instead of an empty list, so the null test is
        // what guards the stream.
        if (productTimes != null && !productTimes.isEmpty()) {
            // Picks the scan with the greatest time instead of relying on the order of the list.
            return productTimes.stream().max(Comparator.comparing(ProductTime::getTime)).orElse(null);
        }
        return null;

    }

    private LiveProductTime getClosestLiveProductTime(PreconfiguredProduct preconfiguredProduct,
            DateTime productTime) {

        SourceId sourceId = new SourceId(preconfiguredProduct.getSourceId());
        // Same task shape as in getLastXMinLiveProductTimes: the product's task name under its
        // source id.
        Task task = ImmutableTask.builder().taskName(preconfiguredProduct.getTask()).sourceId(sourceId).build();

        // We get the closest previous product

        DateTime startTime = productTime.minusMinutes(15);

        // Two searches are made, one over the 15 minutes up to productTime and one over the 15
        // minutes after it, so a scan more than 15 minutes away in both directions is never found.
        List<LiveProductTime> previousProductTimes =
                dataAccessService.getScanTimes(task, startTime, productTime, 1, false);

        DateTime endTime = productTime.plusMinutes(15);
        List<LiveProductTime> nextProductTimes = dataAccessService.getScanTimes(task, productTime, endTime, 1, false);

        LiveProductTime closestPreviousProductTime = null;
        if (previousProductTimes != null && !previousProductTimes.isEmpty()) {
            // The last entry of the earlier window and the first of the later one are taken as
            // nearest, which relies on getScanTimes returning scans in ascending time order.
            closestPreviousProductTime = previousProductTimes.get(previousProductTimes.size() - 1);
        }

        if (nextProductTimes != null && !nextProductTimes.isEmpty()) {

            LiveProductTime closestNextProductTime = nextProductTimes.get(0);

            if (closestPreviousProductTime == null) {
                return closestNextProductTime;
            }

            long millisToPrevious = productTime.getMillis() - closestPreviousProductTime.getTime().getMillis();
            long millisToNext = closestNextProductTime.getTime().getMillis() - productTime.getMillis();

            // On a tie the later scan wins. Example: asked for 12:00 with scans at 11:56 and
            // 12:03, 240000 ms is not less than 180000 ms, so 12:03 is returned; with scans at
            // 11:57 and 12:03 the distances are equal and 12:03 is still returned.
            if (millisToPrevious < millisToNext) {
                return closestPreviousProductTime;
            }
            return closestNextProductTime;
        }

        // Reached when the later window is empty; gives the earlier scan, or null when neither
        // window held any.
        return closestPreviousProductTime;

    }

    /**
     * Returns the scans of the task from the given number of minutes before now up to now, or null
     * (never an empty list) when none are found.
     */
    private List<LiveProductTime> getLastXMinLiveProductTimes(String radarId, String taskName,
            boolean isHybridComplete, int minutes) {

        SourceId sourceId = new SourceId(radarId);
        Task task = ImmutableTask.builder().taskName(taskName).sourceId(sourceId).build();
        DateTime startTime = new DateTimeImpl(JxDateTimeBuilder.fromNow().minusMinutes(minutes));
        DateTime endTime = new DateTimeImpl(JxDateTimeBuilder.fromNow());

        List<LiveProductTime> productTimes =
                dataAccessService.getScanTimes(task, startTime, endTime, 1, isHybridComplete);
        if (productTimes != null && !productTimes.isEmpty()) {
            return productTimes;
        }
        return null;
    }

    private ProductTime getLatestPregenProductTime(PreconfiguredProduct preconfiguredProduct) {
        if (preconfiguredProduct == null) {
            throw new PreconfiguredProductException("PreconfiguredProduct cannot be null");
        }
        if (!preconfiguredProduct.getProductType().equalsIgnoreCase(PREGEN)) {
            throw new PreconfiguredProductException("Pregen PreconfiguredProduct only");
        }

        SourceId sourceId = new SourceId(preconfiguredProduct.getSourceId());
        ProductType productType = new ProductType(preconfiguredProduct.getName());
        String productName = preconfiguredProduct.getTask();

        // Only products from the last 15 minutes are considered.
        DateTime startTime = new DateTimeImpl(JxDateTimeBuilder.fromNow().minusMinutes(15));

        ProductSelection selection = new PregenProductSelection(sourceId, productType, productName);

        // An empty Optional becomes null, so both branches of getLatestProductTime report "nothing
        // found" the same way.
        Optional<ProductTime> optionalTime = pastProductTimesService.lastProduct(selection, startTime);

        return optionalTime.orElse(null);
    }
}
