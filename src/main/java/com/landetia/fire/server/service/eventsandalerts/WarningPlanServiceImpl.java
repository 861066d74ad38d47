/*
 * Builds alert plans from protected-area warning links. For each link it groups the link's alert
 * preconfigured products by source id, treating each group as one radar, and for each radar picks,
 * per criterion, the product with the latest available time. A radar stays in the plan only if
 * every criterion got a product and all the chosen times fall within 15 minutes; a plan with no
 * surviving radar is null. planToData then loads the live or pregenerated raster for each chosen
 * product. The public methods run in a REQUIRED transaction, which the DAO calls join.
 */
package com.landetia.fire.server.service.eventsandalerts;

import com.google.common.collect.ImmutableMap;
import com.landetia.fire.server.service.ReprojectorService;
import com.landetia.fire.server.service.preconfiguredproduct.AlertPreconfiguredProductService;
import com.landetia.fire.server.service.preconfiguredproduct.PreconfiguredProductService;
import com.landetia.fire.server.service.ProtectedAreaService;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.LiveProductTime;
import com.landetia.fire.shared.dto.PregenProductTime;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.RasterImageWithTime;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.eventsandalerts.Criteria;
import com.landetia.fire.shared.dto.eventsandalerts.CriteriaPlan;
import com.landetia.fire.shared.dto.eventsandalerts.CriteriaPlanData;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutableCriteriaPlan;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutableCriteriaPlanData;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutableWarningPlan;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutableWarningPlanData;
import com.landetia.fire.shared.dto.eventsandalerts.ProtectedAreaWarning;
import com.landetia.fire.shared.dto.eventsandalerts.Warning;
import com.landetia.fire.shared.dto.eventsandalerts.WarningPlan;
import com.landetia.fire.shared.dto.eventsandalerts.WarningPlanData;
import com.landetia.fire.shared.dto.preconfiguredproduct.AlertPreconfiguredProduct;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service(value = "warningPlanService")
@Transactional(transactionManager = "wxTransactionManager", propagation = Propagation.REQUIRED)
public class WarningPlanServiceImpl implements WarningPlanService {

    private static final Logger LOG = LoggerFactory.getLogger(WarningPlanServiceImpl.class);

    /**
     * Criterion product type that selects the live raster branch, compared ignoring case; any
     * other type takes the pregenerated branch.
     */
    private static final String LIVE = "LIVE";
    private static final String PREGEN = "PREGEN";

    @Inject
    private WarningDao warningDao;

    @Inject
    private ProtectedAreaWarningDao protectedAreaWarningDao;

    @Inject
    private AlertPreconfiguredProductService alertPreconfiguredProductService;

    @Inject
    private PreconfiguredProductTimesService preconfiguredProductTimesService;

    @Inject
    private ReprojectorService reprojectorService;

    @Inject
    private ProtectedAreaService protectedAreaService;

    @Inject
    private PreconfiguredProductService preconfProdService;


    /**
     * Returns null rather than throwing when the link or its warning is missing, the warning has
     * no criteria, the link has no alert products, or no radar satisfies all criteria.
     */
    @Override
    public WarningPlan createWarningPlan(final Long protectedAreaWarningId) {
        final ProtectedAreaWarning protectedAreaWarning = protectedAreaWarningDao.getById(protectedAreaWarningId);
        if (protectedAreaWarning == null
                || protectedAreaWarning.getWarningId() == null) {
            return null;
        }
        final Warning warning = warningDao.getById(protectedAreaWarning.getWarningId());
        if (warning == null ||
                warning.getCriterias() == null ||
                warning.getCriterias().isEmpty()) {
            return null;
        }
        final List<AlertPreconfiguredProduct> preconfs = alertPreconfiguredProductService.getAllWithAreaWarningId(protectedAreaWarningId);
        final Map<String, Set<AlertPreconfiguredProduct>> groupedPreconfs = groupByRadar(preconfs);
        if (groupedPreconfs == null || groupedPreconfs.isEmpty()) {
            LOG.info("No preconfigured products found. Criteria not met.");
            return null;
        }
        final Map<String, Set<CriteriaPlan>> criteriaPlansByRadar = createCriteriaPlansByRadar(warning, groupedPreconfs);
        if (criteriaPlansByRadar.isEmpty()) {
            return null;
        }
        return ImmutableWarningPlan.builder()
                .protectedAreaWarning(protectedAreaWarning)
                .criteriaPlans(criteriaPlansByRadar)
                .name(warning.getName())
                .symbol(warning.getSymbol())
                .icon(warning.getIcon())
                .areaSqKm(warning.getAreaSqKm())
                .timeInterval(warning.getTimeInterval())
                .build();
    }

    /**
     * Builds a plan for every link whose protected area is enabled and skips links that yield no
     * plan. It returns null when there are no links at all, but an empty set when links exist and
     * none of them yields a plan.
     */
    @Override
    public Set<WarningPlan> createAllWarningPlans() {
        List<ProtectedAreaWarning> protectedAreaWarnings = protectedAreaWarningDao.getAll();
        if (protectedAreaWarnings == null || protectedAreaWarnings.isEmpty()) {
            return null;
        }
        // Filter out disabled Protected Areas
        protectedAreaWarnings = protectedAreaWarnings.stream().filter(paw -> {
            final ProtectedArea protectedArea = protectedAreaService.getById(paw.getAreaId());
            return protectedArea.isEnabled();
        }).collect(Collectors.toList());

        Set<WarningPlan> warningPlans = new HashSet<>();

        // createWarningPlan is called on this object, so it runs inside the transaction already
        // open here.
        protectedAreaWarnings.forEach(w -> {
            final WarningPlan warningPlan = createWarningPlan(w.getId());
            if (warningPlan != null) {
                warningPlans.add(warningPlan);
            }
        });

        LOG.info("Created " + warningPlans.size() + " WarningPlans");

        return warningPlans;
    }

    /**
     * Loads raster data radar by radar, and returns null when no radar keeps any data. A
     * WarningPlanDataException from any single criterion aborts the whole conversion, not just
     * that radar.
     */
    @Override
    public WarningPlanData planToData(WarningPlan warningPlan) {
        if (warningPlan == null) {
            throw new WarningPlanDataException("Cannot fetch data for null WarningPlan");
        }
        final Map<String, Set<CriteriaPlanData>> criteriaPlanData = new HashMap<>();
        final Map<String, Set<CriteriaPlan>> criteriaPlans = warningPlan.getCriteriaPlans();
        for (final String radarId : criteriaPlans.keySet()) {
            final Set<CriteriaPlanData> radarCriteriaPlanData =  new HashSet<>();
            final Set<CriteriaPlan> criteriaPlansSet = criteriaPlans.get(radarId);
            for (final CriteriaPlan criteriaPlan : criteriaPlansSet) {
                final CriteriaPlanData data = getCriteriaPlanData(criteriaPlan);
                radarCriteriaPlanData.add(data);
            }
            // The data set is a hash set, so two plans that yield equal data collapse into one
            // entry; the sizes then differ and the radar is left out.
            if (criteriaPlansSet.size() == radarCriteriaPlanData.size()) {
                criteriaPlanData.put(radarId, radarCriteriaPlanData);
            }
        }
        if (criteriaPlanData.isEmpty()) {
            return null;
        }
        return ImmutableWarningPlanData.builder()
                .protectedAreaWarning(warningPlan.getProtectedAreaWarning())
                .criteriaPlanData(criteriaPlanData)
                .timeInterval(warningPlan.getTimeInterval())
                .areaSqKm(warningPlan.getAreaSqKm())
                .name(warningPlan.getName())
                .icon(warningPlan.getIcon())
                .symbol(warningPlan.getSymbol())
                .build();
    }

    /**
     * Returns a map from radar id to one plan per criterion. Each criterion is matched against the
     * radar's products. At the first criterion with no time, the remaining criteria are skipped;
     * the partial set is then removed below, because it holds fewer plans than there are criteria.
     */
    private Map<String, Set<CriteriaPlan>> createCriteriaPlansByRadar(Warning warning, Map<String, Set<AlertPreconfiguredProduct>> groupedPreconfs) {
        final Map<String, Set<CriteriaPlan>> criteriaPlansByRadar = new HashMap<>();
        for (final String radarId : groupedPreconfs.keySet()) {
            final Set<AlertPreconfiguredProduct> radarPreconfs = groupedPreconfs.get(radarId);
            for (final Criteria criteria : Objects.requireNonNull(warning.getCriterias())) {
                final Map<AlertPreconfiguredProduct, ProductTime> criteriaPreconfTimes = addCriteriaPreconfiguredTimes(radarPreconfs, criteria);
                if (criteriaPreconfTimes.isEmpty()) {
                    // No time can be found for any of the preconfigs for current criteria
                    // Criteria is not met and the plan for this radar cannot be executed
                    break;
                }
                final AlertPreconfiguredProduct chosenPreconfiguredProduct = getChosenPreconfiguredProduct(criteriaPreconfTimes);

                if (chosenPreconfiguredProduct == null) {
                    throw new WarningPlanException("Error finding times for product");
                }

                final ImmutableCriteriaPlan plan = ImmutableCriteriaPlan.builder()
                        .criteria(criteria)
                        .preconfiguredProduct(chosenPreconfiguredProduct)
                        .productTime(criteriaPreconfTimes.get(chosenPreconfiguredProduct))
                        .build();

                if (!criteriaPlansByRadar.containsKey(radarId)) {
                    final Set<CriteriaPlan> criteriasPerRadar = new HashSet<>();
                    criteriasPerRadar.add(plan);
                    criteriaPlansByRadar.put(radarId, criteriasPerRadar);
                } else {
                    final Set<CriteriaPlan> criteriasPerRadar = criteriaPlansByRadar.get(radarId);
                    criteriasPerRadar.add(plan);
                }
            }
            // This is null when the first criterion already had no time; notAllCriteriaMet treats
            // that as unmet.
            final Set<CriteriaPlan> radarCriteriaPlan = criteriaPlansByRadar.get(radarId);
            if (notAllCriteriaMet(radarCriteriaPlan, warning)) {
                criteriaPlansByRadar.remove(radarId);
            } else {
                // Times are sorted so the first is the earliest and the last the latest; the set
                // is non-empty here, because notAllCriteriaMet excluded empty sets. Example: 10:00
                // and 10:15 keep the radar, since 10:15 is not before 10:15, while 10:00 and 10:16
                // drop it.
                final List<DateTime> times = radarCriteriaPlan.stream()
                        .map(cp -> cp.getProductTime().getTime())
                        .sorted(DateTime::compareTo)
                        .collect(Collectors.toList());
                // Drop the radar if its product times are more than 15 minutes apart
                if (times.get(0).plusMinutes(15).isBefore(times.get(times.size() - 1))) {
                    criteriaPlansByRadar.remove(radarId);
                }
            }
        }
        return criteriaPlansByRadar;
    }

    /**
     * Collects the radar's products whose criteria id equals this criterion's id, each with its
     * latest time; Objects.equals lets a null criteria id match a null id. Products with no latest
     * time are left out, so an empty map means the criterion cannot be met on this radar.
     */
    private Map<AlertPreconfiguredProduct, ProductTime> addCriteriaPreconfiguredTimes(Set<AlertPreconfiguredProduct> radarPreconfs, Criteria criteria) {
        final Map<AlertPreconfiguredProduct, ProductTime> criteriaPreconfTimes = new HashMap<>();
        for (final AlertPreconfiguredProduct precProd : radarPreconfs) {
            if (!Objects.equals(precProd.getCriteriaId(), criteria.getId())) {
                continue;
            }
            final ProductTime productTime = preconfiguredProductTimesService.getLatestProductTime(precProd);
            if (productTime != null) {
                criteriaPreconfTimes.put(precProd, productTime);
            }
        }
        return criteriaPreconfTimes;
    }

    /**
     * Linear scan for the product with the latest time; on a tie, the product met first in
     * hash-map order stays. The result is null only for an empty map.
     */
    private AlertPreconfiguredProduct getChosenPreconfiguredProduct(Map<AlertPreconfiguredProduct, ProductTime> criteriaPreconfTimes) {
        AlertPreconfiguredProduct chosenPreconfiguredProduct = null;
        for (final AlertPreconfiguredProduct possiblePreconfiguredProduct : criteriaPreconfTimes.keySet()) {
            if (chosenPreconfiguredProduct == null) {
                chosenPreconfiguredProduct = possiblePreconfiguredProduct;
            } else {
                final ProductTime possibleTime = criteriaPreconfTimes.get(possiblePreconfiguredProduct);
                final ProductTime chosenTime = criteriaPreconfTimes.get(chosenPreconfiguredProduct);
                if (possibleTime.getTime().isAfter(chosenTime.getTime())) {
                    chosenPreconfiguredProduct = possiblePreconfiguredProduct;
                }
            }
        }
        return chosenPreconfiguredProduct;
    }

    /**
     * True when the radar has no plans or fewer plans than the warning has criteria, for example
     * two plans against three criteria.
     */
    private boolean notAllCriteriaMet(Set<CriteriaPlan> radarCriteriaPlan, Warning warning) {
        return radarCriteriaPlan == null || radarCriteriaPlan.isEmpty() || radarCriteriaPlan.size() < Objects.requireNonNull(warning.getCriterias()).size();
    }

    /**
     * Loads the raster matching the criterion's product type and attaches it to the plan's
     * criterion and product; the product time is cast to the live or pregenerated subtype that
     * matches the branch taken.
     */
    private CriteriaPlanData getCriteriaPlanData(CriteriaPlan criteriaPlan) {
        final Criteria criterion = criteriaPlan.getCriteria();
        // Plans are made with alert preconfigured products (see getChosenPreconfiguredProduct).
        final AlertPreconfiguredProduct product = (AlertPreconfiguredProduct) criteriaPlan.getPreconfiguredProduct();
        final ProductTime productTime = criteriaPlan.getProductTime();
        final ImmutableCriteriaPlanData.Builder criteriaPlanDataBuilder = ImmutableCriteriaPlanData.builder()
                .criteria(criterion)
                .preconfiguredProduct(product);
        // Case-insensitive, so "live" and "Live" both take this branch; every other type,
        // including unknown ones, is handled as pregenerated.
        if (criterion.getProductType().equalsIgnoreCase(LIVE)) {
            final RasterImageWithTime liveRaster = preconfProdService.getLiveRaster(product, (LiveProductTime) productTime);
            if (liveRaster == null) {
                // A missing raster for the chosen time is an error, not a skip; planToData does
                // not catch it.
                throw new WarningPlanDataException("No product for specified time");
            }
            criteriaPlanDataBuilder.liveRaster(liveRaster);
        } else {
            final RasterProduct pregenRaster = preconfProdService.getPregenRaster(product, (PregenProductTime) productTime);
            if (pregenRaster == null) {
                throw new WarningPlanDataException("No product for specified time");
            }
            criteriaPlanDataBuilder.pregenRaster(pregenRaster);
        }
        return criteriaPlanDataBuilder.build();
    }

    /**
     * Groups products by source id, which serves as the radar key. Empty or null input gives an
     * immutable empty map, which createWarningPlan treats as having no products.
     */
    private Map<String, Set<AlertPreconfiguredProduct>> groupByRadar(final List<AlertPreconfiguredProduct> preconfs) {
        if (preconfs == null || preconfs.isEmpty()) {
            return ImmutableMap.of();
        }
        final Map<String, Set<AlertPreconfiguredProduct>> groupedPreconfs = new HashMap<>();
        for (final AlertPreconfiguredProduct precProd : preconfs) {
            final String radarId = precProd.getSourceId();
            if (groupedPreconfs.containsKey(radarId)) {
                groupedPreconfs.get(radarId).add(precProd);
            } else {
                final Set<AlertPreconfiguredProduct> radarPrecProds = new HashSet<>();
                radarPrecProds.add(precProd);
                groupedPreconfs.put(radarId, radarPrecProds);
            }
        }
        return groupedPreconfs;
    }
}
