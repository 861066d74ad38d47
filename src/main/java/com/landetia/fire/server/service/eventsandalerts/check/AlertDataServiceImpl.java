/*
 * Turns a finished radar task into criterion plans for the cached alert conditions, loads the
 * raster each plan needs, and offers a few helpers over the same condition cache. getSinglePlans
 * and getGroupPlans resolve the task's radar source once, then send each criterion condition
 * through getPlansForCondition and getCriterionPlan. A plan is made only when a radar criterion
 * holds a preconfigured product for that radar whose task and data source type match the
 * completion. It also needs the product's closest time to equal the acquisition start.
 * getCriterionPlanData later fetches the live or pregenerated raster for such a plan. Timing stats
 * are gathered only when debug logging was on at class load.
 */
package com.landetia.fire.server.service.eventsandalerts.check;

import com.google.common.collect.ImmutableList;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaCondition;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaConditionGroup;
import com.landetia.fire.server.dto.eventsandalerts.CriterionCondition;
import com.landetia.fire.server.dto.eventsandalerts.CriterionConfig;
import com.landetia.fire.server.dto.eventsandalerts.RadarCriterionConfig;
import com.landetia.fire.server.rpg.RpgDataScale;
import com.landetia.fire.server.service.RadarViewService;
import com.landetia.fire.server.service.event.AlertDeactivator;
import com.landetia.fire.server.service.event.FireAlertService;
import com.landetia.fire.server.service.eventsandalerts.PreconfiguredProductTimesService;
import com.landetia.fire.server.service.preconfiguredproduct.PreconfiguredProductService;
import com.landetia.fire.shared.common.RadarSourceId;
import com.landetia.fire.shared.dto.Alert;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.LiveProductTime;
import com.landetia.fire.shared.dto.MomentLabel;
import com.landetia.fire.shared.dto.PregenProductTime;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.RasterImageWithTime;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.TaskCompletion;
import com.landetia.fire.shared.dto.eventsandalerts.Criterion;
import com.landetia.fire.shared.dto.eventsandalerts.CriterionPlan;
import com.landetia.fire.shared.dto.eventsandalerts.CriterionPlanData;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutableCriterionPlan;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutableCriterionPlanData;
import com.landetia.fire.shared.dto.preconfiguredproduct.AlertPreconfiguredProduct;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.fire.util.RunStats;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("alertDataService")
public class AlertDataServiceImpl implements AlertDataService {

  private static final Logger LOG = LoggerFactory.getLogger(AlertDataServiceImpl.class);
  /**
   * Criterion product types are compared with these without regard to case, so "live" and "Pregen"
   * also match.
   */
  private static final String LIVE = "LIVE";
  private static final String PREGEN = "PREGEN";
  /**
   * Criteria whose product value is one of BASE, TOPS or THICK are read on the height data scale,
   * whatever their data type says.
   */
  private static final String BASE = "BASE";
  private static final String TOPS = "TOPS";

  private static final String THICK = "THICK";

  /**
   * Read once when the class initialises, so changing the log level later neither starts nor stops
   * stats. criterionPlanStats is null when this is false, and each use of it is guarded by this
   * flag.
   */
  private static final boolean ENABLE_STATS = LOG.isDebugEnabled();
  private static final RunStats criterionPlanStats = ENABLE_STATS ? new RunStats("CriterionPlan")
      : null;
  @Inject
  private CriteriaConditionCache criteriaConditionCache;
  @Inject
  private PreconfiguredProductTimesService preconfiguredProductTimesService;
  @Inject
  private PreconfiguredProductService preconfProdService;
  @Inject
  private RadarViewService radarViewService;
  @Inject
  private FireAlertService fireAlertService;
  @Inject
  private AlertDeactivator alertDeactivator;

  @Override
  public CriterionPlanData getCriterionPlanData(CriterionPlan criterionPlan) {
    final Criterion criterion = criterionPlan.getCriterion();
    final AlertPreconfiguredProduct product = criterionPlan.getPreconfiguredProduct();

    final ProductTime productTime = criterionPlan.getProductTime();

    final ImmutableCriterionPlanData.Builder criteriaPlanDataBuilder =
        ImmutableCriterionPlanData.builder()
            .criterion(criterion)
            .preconfiguredProduct(product);
    final String productType = criterion.getProductType();
    // A null product type would throw NullPointerException here, before any raster is fetched.
    if (productType.equalsIgnoreCase(LIVE)) {
      RasterImageWithTime liveRaster =
          preconfProdService.getLiveRaster(product, (LiveProductTime) productTime);
      if (liveRaster == null) {
        throw new AlertCheckException("No product for specified time");
      }
      criteriaPlanDataBuilder.liveRaster(liveRaster);
    } else if (productType.equalsIgnoreCase(PREGEN)) {
      final RasterProduct pregenRaster =
          preconfProdService.getPregenRaster(product, (PregenProductTime) productTime);
      if (pregenRaster == null) {
        throw new AlertCheckException("No product for specified time");
      }
      criteriaPlanDataBuilder.pregenRaster(pregenRaster);
    } else {
      throw new AlertCheckException("Unknown product type in criterion: " + productType);
    }
    return criteriaPlanDataBuilder.build();
  }

  @Override
  public Map<CriteriaCondition, List<CriterionPlan>> getSinglePlans(TaskCompletion taskCompletion) {
    final List<CriteriaCondition> activeCritConds = criteriaConditionCache.getAllSingles();
    final Map<CriteriaCondition, List<CriterionPlan>> result = new HashMap<>();

    // Resolved once per call and shared by every condition, so all plans in one result refer to
    // the same radar source.
    final RadarSourceId radarSourceId = getRadarSourceId(taskCompletion.getSourceId());
    for (CriteriaCondition cc : activeCritConds) {
      result.put(cc, getPlansForCondition(radarSourceId, taskCompletion, cc));
    }
    return result;
  }

  @Override
  public Map<CriteriaConditionGroup, Map<CriteriaCondition, List<CriterionPlan>>> getGroupPlans(
      TaskCompletion taskCompletion) {
    final List<CriteriaConditionGroup> critCondGroups = criteriaConditionCache.getAllGroups();
    Map<CriteriaConditionGroup, Map<CriteriaCondition, List<CriterionPlan>>> result = new HashMap<>();

    final RadarSourceId radarSourceId = getRadarSourceId(taskCompletion.getSourceId());
    for (CriteriaConditionGroup ccg : critCondGroups) {
      List<CriteriaCondition> critCondsInGroup = ccg.getCriteriaConditions();

      final Map<CriteriaCondition, List<CriterionPlan>> plansForCondition = new HashMap<>();
      for (CriteriaCondition cc : critCondsInGroup) {
        List<CriterionPlan> plans = getPlansForCondition(radarSourceId, taskCompletion, cc);
        if (!plans.isEmpty()) {
          plansForCondition.put(cc, plans);
        }
      }
      if (!plansForCondition.isEmpty()) {
        result.put(ccg, plansForCondition);
      }
    }
    return result;
  }

  @Override
  public DataScaleConverter getLiveDataScaleConverter(final Criterion criterion) {
    // For example, product value "TOPS" takes the height scale. Any other value falls to the
    // criterion's data type name, which must name a MomentLabel.
    if (ImmutableList.of(BASE, TOPS, THICK).contains(criterion.getProductValue())) {
      return new RpgDataScale(MomentLabel.HEIGHT.getDataType()).getDataScaleConverter();
    } else {
      return new RpgDataScale(MomentLabel.valueOf(criterion.getDataType()).getDataType())
          .getDataScaleConverter();
    }
  }

  @Override
  public List<CriteriaCondition> getSinglesWithLightning() {
    final List<CriteriaCondition> activeCritConds = criteriaConditionCache.getAllSingles();
    return activeCritConds.stream().filter(CriteriaConditionUtils::hasLightningCondition)
        .collect(Collectors.toList());
  }

  @Override
  public List<CriteriaConditionGroup> getGroupsWithLightning() {
    final List<CriteriaConditionGroup> activeCritConds = criteriaConditionCache.getAllGroups();
    return activeCritConds.stream().filter(CriteriaConditionUtils::hasLightningCondition)
        .collect(Collectors.toList());
  }

  @Override
  public List<CriteriaCondition> getSinglesWithLtz() {
    final List<CriteriaCondition> activeCritConds = criteriaConditionCache.getAllSingles();
    return activeCritConds.stream().filter(CriteriaConditionUtils::hasLtzCondition)
        .collect(Collectors.toList());
  }

  @Override
  public List<CriteriaConditionGroup> getGroupsWithLtz() {
    final List<CriteriaConditionGroup> activeCritConds = criteriaConditionCache.getAllGroups();
    return activeCritConds.stream().filter(CriteriaConditionUtils::hasLtzCondition)
        .collect(Collectors.toList());
  }

  @Override
  public void cleanAlerts(final CriteriaConditionGroup group) {
    final Instant now = Instant.now();
    final JxDateTime nowDateTime = JxDateTimeBuilder.fromMillis(now.toEpochMilli());
    List<Alert> alertsForConfig =
        fireAlertService.getAlertsForConfig(nowDateTime.minusMinutes(60), null,
            group.getGroupConfig().getId());
    alertsForConfig.forEach(a -> alertDeactivator.stop(a, now));
  }

  private List<CriterionPlan> getPlansForCondition(RadarSourceId radarSourceId,
                                                   TaskCompletion taskCompletion,
                                                   CriteriaCondition cc) {
    final List<CriterionCondition> criterionConds = cc.getCriterionConditions();
    List<CriterionPlan> plansForCondition = new ArrayList<>();
    for (final CriterionCondition criterionCond : criterionConds) {
      final CriterionPlan plan = getCriterionPlan(radarSourceId, taskCompletion, criterionCond);
      if (plan != null) {
        plansForCondition.add(plan);
      }
    }
    return plansForCondition;
  }

  private CriterionPlan getCriterionPlan(RadarSourceId radarSourceId,
                                         TaskCompletion taskCompletion,
                                         CriterionCondition criterionCond) {
    final long t0 = ENABLE_STATS ? System.currentTimeMillis() : 0L;
    final CriterionConfig criterionConfig = criterionCond.getCriterionConfig();
    if (criterionConfig instanceof RadarCriterionConfig) {

      // The radar's products by any id it shares with the volume's radar: the site name in the key
      // is the one the radar had when the condition was loaded (at start, its IRIS name while the
      // Data Manager did not list it yet), which need not be the one it has now.
      List<AlertPreconfiguredProduct> radarPreconfs =
          ((RadarCriterionConfig) criterionConfig).getPreconfiguredProductsByRadar().entrySet().stream()
              .filter(e -> !Collections.disjoint(e.getKey().getAllIdsForSite(), radarSourceId.getAllIdsForSite()))
              .flatMap(e -> e.getValue().stream()).collect(Collectors.toList());
      if (radarPreconfs.isEmpty()) {
        return null;
      }
      // findAny: if several products match task and type, any one of them may be chosen.
      Optional<AlertPreconfiguredProduct> matchedPreconf =
          radarPreconfs.stream().filter(p -> p.getTask().equals(taskCompletion.getTaskName())
              && p.getProductType().equals(taskCompletion.getDataSourceType())).findAny();

      if (!matchedPreconf.isPresent()) {
        if (ENABLE_STATS) {
          LOG.debug("Took {} msecs to determine that no matching preconf is available",
              (System.currentTimeMillis() - t0));
        }
        return null;
      }

      // The acquisition start is carried at millisecond precision, and the equality check further
      // down compares at that precision.
      final DateTime messageTime =
          new DateTimeImpl(
              JxDateTimeBuilder.fromMillis(taskCompletion.getAcquisitionStarted().toEpochMilli()));
      AlertPreconfiguredProduct preconf = matchedPreconf.get();
      final long t1 = ENABLE_STATS ? System.currentTimeMillis() : 0L;

      final ProductTime productTime =
          preconfiguredProductTimesService.getClosestProductTime(preconf, messageTime);
      if (ENABLE_STATS) {
        // Stats updates and their log line run under the stats object's monitor, so two callers
        // cannot interleave them. t1 - t0 covers finding the product and t2 - t1 covers the
        // product time lookup.
        synchronized (criterionPlanStats) {
          final long t2 = System.currentTimeMillis();
          long totalDur = (t2 - t0);
          criterionPlanStats.addDuration(totalDur);
          LOG.debug(
              "Took {} msecs to get criterion config, " +
                  "{} msecs to find product and {} to verify product time, stats: {}",
              totalDur,
              t1 - t0,
              t2 - t1,
              criterionPlanStats);
        }
      }
      // Exact match is required. For example, an acquisition start of 12:00:00.000 whose closest
      // product time is 12:00:05.000 throws rather than returning null.
      if (!messageTime.equals(productTime.getTime())) {
        throw new AlertCheckException("Product time cannot be found: " + messageTime);
      }
      return
          ImmutableCriterionPlan.builder()
              .criterion(criterionCond.getCriterionConfig().getCriterion())
              .preconfiguredProduct(preconf)
              .productTime(productTime)
              .build();
    }
    return null;
  }

  @Override
  public RadarSourceId getRadarSourceId(String sourceId) {
    return radarViewService.getRadarSourceId(sourceId);
  }

}
