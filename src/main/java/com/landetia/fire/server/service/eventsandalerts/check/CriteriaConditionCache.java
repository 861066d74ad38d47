/*
 * Stores single conditions and condition groups by id, with a readiness flag, lookups by area and
 * a sync key per id. Singles and groups are added through separate overloads, while remove, reset
 * and the sync key work by id alone.
 */
package com.landetia.fire.server.service.eventsandalerts.check;

import com.landetia.fire.server.dto.eventsandalerts.CriteriaCondition;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaConditionGroup;

import java.util.List;
import java.util.Optional;

public interface CriteriaConditionCache {

  boolean isCacheReady();
  void addOrReplace(long id, CriteriaCondition criteriaCondition);
  void addOrReplace(long id, CriteriaConditionGroup criteriaConditionGroup);

  void reset();
  void remove(long id);

  Optional<CriteriaCondition> getSingle(long id);
  Optional<CriteriaConditionGroup> getGroup(long id);

  List<CriteriaCondition> getAllSingles();
  List<CriteriaConditionGroup> getAllGroups();

  List<CriteriaCondition> getAllSinglesForArea(long areaId);
  List<CriteriaConditionGroup> getAllGroupsForArea(long areaId);

  AlertSyncKey getSyncKeyForId(Long id);
}
