/*
 * Caches every enabled protected area warning as a single condition or a condition group, keyed by
 * warning id. reset runs at application ready and rebuilds the cache. addOrReplace stores an entry
 * and makes sure its id has an AlertSyncKey. remove drops the id from both maps and its key.
 * Readers get copied lists or Optionals, and cacheReady turns true when the first reset finishes.
 */
package com.landetia.fire.server.service.eventsandalerts.check;

import com.landetia.fire.server.dto.eventsandalerts.CriteriaCondition;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaConditionGroup;
import com.landetia.fire.server.service.eventsandalerts.ProtectedAreaWarningDao;
import com.landetia.fire.server.service.ProtectedAreaService;
import com.landetia.fire.shared.dto.eventsandalerts.CriteriaType;
import com.landetia.fire.shared.dto.eventsandalerts.ProtectedAreaWarning;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.util.RunStats;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Service;

@Service("criteriaConditionCache")
public class CriteriaConditionCacheImpl implements CriteriaConditionCache {

  private static final Logger LOGGER = LoggerFactory.getLogger(CriteriaConditionCacheImpl.class);

  @Inject
  private ProtectedAreaWarningDao protectedAreaWarningDao;
  @Inject
  private ProtectedAreaService protectedAreaService;
  @Inject
  private CriteriaConditionFactory criteriaConditionFactory;

  /**
   * Concurrent maps: the alert jobs that add, replace and read conditions run on several threads at
   * once (a plain HashMap lost entries and gave null values there). reset swaps in new maps instead
   * of clearing these ones.
   */
  private Map<Long, CriteriaCondition> conditionCache = new ConcurrentHashMap<>();
  private Map<Long, CriteriaConditionGroup> conditionGroupCache = new ConcurrentHashMap<>();
  private Map<Long, AlertSyncKey> alertSyncKeys = new ConcurrentHashMap<>();
  /**
   * Volatile so a value written by the thread running reset is seen by others. It is false until
   * the first reset ends and is never set back to false. A later reset therefore leaves it true
   * while the new maps are being filled.
   */
  private volatile boolean cacheReady;

  @Override
  public boolean isCacheReady() {
    return cacheReady;
  }

  @Override
  public void addOrReplace(long id, CriteriaCondition criteriaCondition) {
    if (criteriaCondition == null) {
      throw new CriteriaConditionException("Criteria condition cannot be null");
    }
    LOGGER.debug("Alert cache single condition added/updated for area_warn_id: {} ({}/{})", id,
        criteriaCondition.getProtectedArea().getName(), criteriaCondition.getCriteriaConfig()
            .getName());
    // Stored before its sync key is set. On a replace the existing key for the id is kept.
    conditionCache.put(id, criteriaCondition);
    setSyncKeyForId(id);
  }

  @Override
  public void addOrReplace(long id, CriteriaConditionGroup criteriaConditionGroup) {
    if (criteriaConditionGroup == null) {
      throw new CriteriaConditionException("Criteria condition cannot be null");
    }
    LOGGER.debug("Alert cache single condition added for area_warn_id: {} ({}/{})", id,
        criteriaConditionGroup.getProtectedArea().getName(),
        criteriaConditionGroup.getGroupConfig().getName());
    conditionGroupCache.put(id, criteriaConditionGroup);
    setSyncKeyForId(id);
  }

  /**
   * Runs once when the application is ready, and can also be called directly to rebuild the cache.
   */
  @EventListener(ApplicationReadyEvent.class)
  @Override
  public void reset() {
    // New maps mean new AlertSyncKey instances. A key handed out before the reset is no longer the
    // one returned for its id afterwards.
    this.conditionCache = new ConcurrentHashMap<>();
    this.conditionGroupCache = new ConcurrentHashMap<>();
    this.alertSyncKeys = new ConcurrentHashMap<>();

    List<ProtectedAreaWarning> protectedAreaWarnings = protectedAreaWarningDao.getAll();

    LOGGER.info("Resetting Criteria Condition Cache. Alert configs: {}", protectedAreaWarnings.size());

    // Keeps only warnings whose protected area is enabled. Each warning's area id must resolve to
    // an area through the service.
    protectedAreaWarnings = protectedAreaWarnings.stream()
        .filter(paw -> {
            ProtectedArea protectedArea = protectedAreaService.getById(paw.getAreaId());
            return protectedArea.isEnabled();
        }).collect(Collectors.toList());

    // With nothing to load, the cache is marked ready over the empty maps.
    if (protectedAreaWarnings.isEmpty()) {
      cacheReady = true;
      return;
    }

    int loaded = 0;
    // startLog runs for each warning, but endLog only for those that load.
    RunStats pawStats =  new RunStats("pawStats");
    for (ProtectedAreaWarning paw : protectedAreaWarnings) {
      pawStats.startLog();
      // Checked only when the JVM runs with assertions enabled.
      assert paw.getId() != null;
      // The two type checks are independent. A warning whose factory result is empty is skipped
      // and not counted. For example, 5 enabled warnings with one empty result log "4 of 5".
      if (paw.getCriteriaType().equals(CriteriaType.SINGLE)) {
        Optional<CriteriaCondition> critCondition = criteriaConditionFactory.getSingleCondition(paw);
        if (critCondition.isPresent()) {
          CriteriaCondition criteriaCondition = critCondition.get();
          addOrReplace(paw.getId(), criteriaCondition);
          loaded++;
          pawStats.endLog();
          LOGGER.debug("Loaded single protected area/warning {}/{} (area_warn_id: {}), {}",
              criteriaCondition.getProtectedArea().getName(),
              criteriaCondition.getCriteriaConfig().getName(), paw.getId(), pawStats);
        }
      }
      // Groups go into their own map but share the sync key map with singles by id.
      if (paw.getCriteriaType().equals(CriteriaType.GROUP)) {
        Optional<CriteriaConditionGroup> critConditionGroup =
            criteriaConditionFactory.getConditionGroup(paw);
            if (critConditionGroup.isPresent()) {
              CriteriaConditionGroup criteriaCondition = critConditionGroup.get();
              addOrReplace(paw.getId(), criteriaCondition);
              loaded++;
              pawStats.endLog();
              LOGGER.debug("Loaded grouped protected area/warning {}/{} (area_warn_id: {}), {}",
                  criteriaCondition.getProtectedArea().getName(),
                  criteriaCondition.getGroupConfig().getName(), paw.getId(), pawStats);
            }
      }
    }
    LOGGER.info("Finished adding/updating {} of {} protected area/warnings, {}", loaded,
        protectedAreaWarnings.size(), pawStats);
    cacheReady = true;
  }

  @Override
  public void remove(long id) {
    LOGGER.debug("Alert cache condition removed area_warn_id: {}", id);
    conditionCache.remove(id);
    conditionGroupCache.remove(id);
    removeSyncKeyForId(id);
  }

  @Override
  public Optional<CriteriaCondition> getSingle(long id) {
    CriteriaCondition cc = conditionCache.get(id);
    // Absent ids give an empty Optional, never null.
    return cc != null ? Optional.of(cc) : Optional.empty();
  }

  @Override
  public Optional<CriteriaConditionGroup> getGroup(long id) {
    CriteriaConditionGroup ccg = conditionGroupCache.get(id);
    return ccg != null ? Optional.of(ccg) : Optional.empty();
  }

  @Override
  public List<CriteriaCondition> getAllSingles() {
    // A copy, so callers may change it and later cache updates do not show in it.
    return new ArrayList<>(conditionCache.values());
  }

  @Override
  public List<CriteriaConditionGroup> getAllGroups() {
    return new ArrayList<>(conditionGroupCache.values());
  }

  @Override
  public List<CriteriaCondition> getAllSinglesForArea(long areaId) {
    // Filters a fresh snapshot of the singles by protected area id.
    return getAllSingles().stream().filter(cc -> cc.getProtectedArea().getId().equals(areaId))
        .collect(Collectors.toList());
  }

  @Override
  public List<CriteriaConditionGroup> getAllGroupsForArea(long areaId) {
    return getAllGroups().stream().filter(ccg -> ccg.getProtectedArea().getId().equals(areaId))
        .collect(Collectors.toList());
  }

  @Override
  public AlertSyncKey getSyncKeyForId(Long id) {
    if (id == null) {
      throw new AlertCheckException("SyncKey id cannot be null");
    }
    return alertSyncKeys.get(id);
  }

  private void setSyncKeyForId(Long id) {
    if (id == null) {
      throw new AlertCheckException("SyncKey id cannot be null");
    }
    // computeIfAbsent keeps the first key made for an id, so replacing a condition keeps the same
    // AlertSyncKey instance.
    alertSyncKeys.computeIfAbsent(id, AlertSyncKey::new);
  }

  private void removeSyncKeyForId(Long id) {
    if (id == null) {
      throw new AlertCheckException("SyncKey id cannot be null");
    }
    // Called from remove, so the id's key is dropped together with its cache entries.
    alertSyncKeys.remove(id);
  }
}
