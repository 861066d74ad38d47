/*
 * Finds the latest time for a preconfigured product by picking one of two paths on its product
 * type. Live products take the newest scan time the data access service reports for the radar and
 * task over the last 15 minutes. Pregen products take the first time the radar data service lists
 * for the product. Both paths return null when no time falls inside the 15-minute window.
 */
package com.landetia.fire.server.service.eventsandalerts;

import com.landetia.fire.server.service.DataAccessService;
import com.landetia.fire.service.RadarDataService;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.ImmutableTask;
import com.landetia.fire.shared.dto.LiveProductTime;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.dto.Task;
import com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProduct;
import com.landetia.jx.core.time.JxDateTimeBuilder;

import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.springframework.stereotype.Service;

@Service("warningPlanTimesService")
public class WarningPlanTimesServiceImpl implements WarningPlanTimesService
{
    private static final String LIVE = "Live";
    private static final String PREGEN = "Pregen";

    @Inject
    private DataAccessService dataAccessService;
    @Inject
    private RadarDataService radarDataService;

    @Override
    public ProductTime getLatestProductTime(PreconfiguredProduct preconfiguredProduct)
    {
        // The type match ignores case, and every type other than "Live" goes to the pregen path,
        // which throws WarningPlanException unless the type is "Pregen".
        return preconfiguredProduct.getProductType().equalsIgnoreCase(LIVE)
                ? getLatestLiveProductTime(preconfiguredProduct.getRadarId(), preconfiguredProduct.getTask())
                : getPregenProductTime(preconfiguredProduct);
    }

    @Override
    public LiveProductTime getLatestLiveProductTime(String radarId, String taskName)
    {
        // The helper returns null for an empty result as well as a null one, so this null check
        // covers both cases.
        List<LiveProductTime> productTimes = getLastXMinLiveProductTimes(radarId, taskName, 15);
        // The maximum is taken by time, so the order in which the scan times arrive does not
        // matter.
        return productTimes != null && !productTimes.isEmpty()
                ? productTimes.stream().max(Comparator.comparing(ProductTime::getTime)).orElse(null)
                : null;
    }

    /**
     * Gets live data times of the last given minutes
     * 
     * @param radarId Radar identifier
     * @param taskName Task name
     * @param minutes Number of minutes to look back
     * @return Livedata time
     */
    private List<LiveProductTime> getLastXMinLiveProductTimes(String radarId, String taskName, int minutes)
    {
        SourceId sourceId = new SourceId(radarId);
        Task task = ImmutableTask.builder().taskName(taskName).sourceId(sourceId).build();
        // Each bound calls fromNow separately, so the end time is taken a moment after the start
        // time.
        DateTime startTime = new DateTimeImpl(JxDateTimeBuilder.fromNow().minusMinutes(minutes));
        DateTime endTime = new DateTimeImpl(JxDateTimeBuilder.fromNow());
        List<LiveProductTime> productTimes = dataAccessService.getScanTimes(task, startTime, endTime, 1, true);
        return productTimes != null && !productTimes.isEmpty() ? productTimes : null;
    }

    private ProductTime getPregenProductTime(PreconfiguredProduct preconfiguredProduct)
    {

        if (preconfiguredProduct == null)
        {
            throw new WarningPlanException("PreconfiguredProduct cannot be null");
        }

        if (!preconfiguredProduct.getProductType().equalsIgnoreCase(PREGEN))
        {
            throw new WarningPlanException("Pregen PreconfiguredProduct only");
        }

        final SourceId sourceId = new SourceId(preconfiguredProduct.getRadarId());
        final ProductType productType = new ProductType(preconfiguredProduct.getName());
        final String productName = preconfiguredProduct.getTask();

        List<ProductTime> productTimes = radarDataService.getProductTimes(sourceId, productType, productName);

        // This uses the same 15-minute look-back as the live path.
        DateTime startTime = new DateTimeImpl(JxDateTimeBuilder.fromNow().minusMinutes(15));

        // Only the first listed time is checked, and it must be strictly after the cutoff: a
        // product from 14 minutes ago is returned, while one from exactly 15 minutes ago gives
        // null.
        return productTimes != null && !productTimes.isEmpty() && !productTimes.get(0).getTime().isBeforeOrEqual(startTime)
                ? productTimes.get(0)
                : null;
    }
}
