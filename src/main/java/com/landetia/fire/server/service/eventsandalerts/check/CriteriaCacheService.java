/*
 * Declares the cache operations that alert checks use on a condition or group. They prune old
 * check results and record new lightning, radar, LTZ and positive product time results. They also
 * refresh conditions and groups, handle group events, list expired groups and update a condition's
 * product. Some operations return a CriteriaCondition or CriteriaConditionGroup, while others
 * return nothing and only act on the cache. The shown code states nothing about implementations
 * beyond these signatures.
 */
package com.landetia.fire.server.service.eventsandalerts.check;

import com.landetia.fire.lightning.LightningEvent;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaCondition;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaConditionGroup;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.eventsandalerts.CriterionPlan;
import com.landetia.fire.shared.dto.preconfiguredproduct.AlertPreconfiguredProduct;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.platform.event.service.api.DtoEvent;

import java.util.List;
import java.util.Set;

/**
 * Interface for cache access needed for alert checks
 */
public interface CriteriaCacheService {

  /**
   * Pruning a single condition takes the current time, while the group overload takes only the
   * group.
   */
  CriteriaCondition pruneCheckResults(CriteriaCondition criteriaCondition, DateTime now);
  CriteriaConditionGroup pruneCheckResults(CriteriaConditionGroup conditionGroups);
  void addNewLightningResults(List<LightningEvent> lightningEvents,
      CriteriaCondition criteriaCondition,
      DateTime timeNow);
  void addNewPositiveTimesToCache(CriteriaCondition criteriaCondition,
                                  String productType, Set<DateTime> productTimes);
  CriteriaCondition addNewRadarResultsToCache(CriteriaCondition criteriaCondition,
      CriterionPlan criterionPlan,
      Set<WellKnownTextType> positiveLocations);
  void addNewLtzResults(CriteriaCondition criteriaCondition,
      DateTime checkTime,
      List<WellKnownTextType> positiveLocations);

  CriteriaCondition refreshConditionCache(CriteriaCondition criteriaCondition);
  CriteriaConditionGroup refreshGroupCache(CriteriaConditionGroup criteriaConditionGroup);
  Set<DtoEvent> handleConditionGroup(CriteriaCondition criteriaCondition, Set<DtoEvent> eventsWithPotentialUpdates);
  List<CriteriaConditionGroup> getExpiredGroups();

  CriteriaCondition updateProductInCondition(final CriteriaCondition condition,
                                             final AlertPreconfiguredProduct preconf);
}
