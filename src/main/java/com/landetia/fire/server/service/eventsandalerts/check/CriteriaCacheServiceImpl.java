/*
 * Keeps the cached state of alert criteria conditions, either stand-alone conditions or members of
 * a priority group, by merging in new lightning, LTZ polygon, radar polygon and persistent
 * positive-time results and pruning them once they are older than a cutoff. Each public update
 * reads the current copy from criteriaConditionCache by config id, builds a new immutable copy
 * through a private merge helper, and writes it back with addOrReplace. Missing cache entries
 * raise AlertCheckException. Within a group, handleConditionGroup keeps at most one condition
 * active by priority and parks lower-priority events as standby events. Group pruning later posts
 * those events through the EventService when no member is active.
 */
package com.landetia.fire.server.service.eventsandalerts.check;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.landetia.fire.lightning.LightningEvent;
import com.landetia.fire.server.dto.eventsandalerts.CheckResult;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaCondition;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaConditionGroup;
import com.landetia.fire.server.dto.eventsandalerts.CriterionCondition;
import com.landetia.fire.server.dto.eventsandalerts.ImmutableCriteriaCondition;
import com.landetia.fire.server.dto.eventsandalerts.ImmutableCriteriaConditionGroup;
import com.landetia.fire.server.dto.eventsandalerts.ImmutableCriterionCondition;
import com.landetia.fire.server.dto.eventsandalerts.ImmutableLightningCheckResult;
import com.landetia.fire.server.dto.eventsandalerts.ImmutableLtzCheckResult;
import com.landetia.fire.server.dto.eventsandalerts.ImmutablePersistentCheckResult;
import com.landetia.fire.server.dto.eventsandalerts.ImmutableRadarCheckResult;
import com.landetia.fire.server.dto.eventsandalerts.ImmutableRadarCriterionConfig;
import com.landetia.fire.server.dto.eventsandalerts.ImmutableRadarPolygons;
import com.landetia.fire.server.dto.eventsandalerts.LightningCheckResult;
import com.landetia.fire.server.dto.eventsandalerts.LtzCheckResult;
import com.landetia.fire.server.dto.eventsandalerts.PersistentCheckResult;
import com.landetia.fire.server.dto.eventsandalerts.RadarCheckResult;
import com.landetia.fire.server.dto.eventsandalerts.RadarCriterionConfig;
import com.landetia.fire.server.dto.eventsandalerts.RadarPolygons;
import com.landetia.fire.shared.common.RadarSourceId;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.eventsandalerts.CriteriaType;
import com.landetia.fire.shared.dto.eventsandalerts.CriterionPlan;
import com.landetia.fire.shared.dto.preconfiguredproduct.AlertPreconfiguredProduct;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.event.service.api.DtoEvent;
import com.landetia.platform.event.service.api.EventService;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Default implementation for service related to cache operations.
 */
@Service("criteriaCacheService")
public class CriteriaCacheServiceImpl implements CriteriaCacheService {

    private static final Logger LOG = LoggerFactory.getLogger(CriteriaCacheServiceImpl.class);

    /**
     * Message for every AlertCheckException raised when the cached single, group or group member
     * lookup comes back empty.
     */
    private static final String ALERT_CONFIG_NOT_ENABLED = "Alert configuration no longer enabled";

    /**
     * Lightning event times are divided by this to get epoch milliseconds, so getTime() is treated
     * as nanoseconds. For example, 1,700,000,000,123,456,789 becomes 1,700,000,000,123 ms.
     */
    private static final int NANOS_IN_MILLI = 1000000;
    /**
     * Resolves a preconfigured product's source id to the RadarSourceId used as the key of
     * per-radar maps.
     */
    @Inject
    private AlertDataService alertDataService;
    /**
     * The only state this service reads and writes: single conditions and groups, both stored and
     * fetched by their config id.
     */
    @Inject
    private CriteriaConditionCache criteriaConditionCache;
    /**
     * Used only to post standby events when group pruning promotes a waiting condition to active.
     */
    @Inject
    private EventService eventService;

    /**
     * Returns a copy with every criterion result cut to entries strictly after cutoffTime and
     * persistent times pruned against the current clock. An expired condition (as judged by
     * CriteriaConditionUtils) is reset to inactive, with no expiry and no standby events.
     * Otherwise it keeps its active flag and expiry and loses only the standby events that have
     * run out. Nothing is written to the cache here.
     */
    @Override
    public CriteriaCondition pruneCheckResults(CriteriaCondition criteriaCondition, DateTime cutoffTime) {
        List<CriterionCondition> criterionConds = criteriaCondition.getCriterionConditions();
        List<CriterionCondition> prunedCriterionConds = new ArrayList<>();
        // Every criterion keeps its config. Its result may become empty when nothing survives for
        // radar or lightning, while an LTZ result always stays present, even with an empty map.
        for (CriterionCondition criterionCond : criterionConds) {
            Optional<CheckResult> oldCheckResult = criterionCond.getCheckResult();
            Optional<CheckResult> prunedCheckResult = pruneCheckResult(cutoffTime, oldCheckResult);
            CriterionCondition prunedCriterionCondition = ImmutableCriterionCondition.builder()
                    .criterionConfig(criterionCond.getCriterionConfig()).checkResult(prunedCheckResult).build();
            prunedCriterionConds.add(prunedCriterionCondition);
        }
        // This step ignores cutoffTime: a source is dropped only when its latest time is more than
        // 20 minutes before now.
        Optional<List<PersistentCheckResult>> previousTimes = getPrunedPersistentResults(criteriaCondition);

        boolean isActive;
        Optional<Instant> hasExpiryTime;
        Set<DtoEvent> prunedStandByEvents;
        // The expired branch clears all three fields together, so an expired condition cannot stay
        // active or carry events that could later be posted.
        if (CriteriaConditionUtils.isConditionExpired(criteriaCondition)) {
            isActive = false;
            hasExpiryTime = Optional.empty();
            prunedStandByEvents = ImmutableSet.of();
        } else {
            isActive = criteriaCondition.getActive();
            hasExpiryTime = criteriaCondition.getExpiryTime();
            // A standby event survives only while its own expiry, occurred plus all_clear minutes,
            // is after the cutoff.
            prunedStandByEvents = pruneStandByEvents(criteriaCondition.getStandbyEvents(), cutoffTime);
        }

        // The cast needs the incoming condition to be the generated immutable type; any other
        // implementation throws ClassCastException.
        return ((ImmutableCriteriaCondition) criteriaCondition).withCriterionConditions(prunedCriterionConds)
                .withPositiveTimes(previousTimes)
                .withStandbyEvents(prunedStandByEvents)
                .withExpiryTime(hasExpiryTime)
                .withActive(isActive);
    }

    /**
     * Prunes each member with its own cutoff from CriteriaConditionUtils and orders the members by
     * priority. If no member is left active, it promotes the first member, in priority order, that
     * still holds standby events. Promotion posts those events and marks that member active with
     * an expiry taken from them. Because events are posted here, this method has side effects
     * beyond building the returned group.
     */
    @Override
    public CriteriaConditionGroup pruneCheckResults(CriteriaConditionGroup critCondGroup) {
        List<CriteriaCondition> criteriaConditions = critCondGroup.getCriteriaConditions();
        List<CriteriaCondition> updatedCritConds = new ArrayList<>();

        for (CriteriaCondition cc : criteriaConditions) {
            DateTime cutoffTime = CriteriaConditionUtils.getCutoffTime(cc);
            updatedCritConds.add(pruneCheckResults(cc, cutoffTime));
        }

        // Ascending priority puts the smallest number, the most important condition, first.
        // List.sort is stable, so members with equal priority keep their incoming order.
        Comparator<CriteriaCondition> comp = Comparator
                .comparing(c -> c.getCriteriaConfig().getPriority());
        updatedCritConds.sort(comp);

        // Only whether some member is active matters; which member it is goes unused.
        Optional<CriteriaCondition> onCC = updatedCritConds.stream()
                .filter(CriteriaCondition::getActive)
                .findFirst();
        CriteriaCondition updatedCond = null;
        if (!onCC.isPresent()) {
            for (CriteriaCondition cc : updatedCritConds) {
                Optional<Set<DtoEvent>> standbyEvents = cc.getStandbyEvents();
                if (standbyEvents.isPresent() && !standbyEvents.get().isEmpty()) {
                    // The expiry comes from the latest-expiring event. For events at 10:00 with
                    // all_clear 30 and at 10:05 with all_clear 15, the expiries are 10:30 and
                    // 10:20, so the result is 10:30. The value is non-null here because the set is
                    // non-empty.
                    Instant expiryTime = getExpiryTime(standbyEvents.get());
                    Optional<Instant> optExpTime = expiryTime != null ?
                            Optional.of(expiryTime) : Optional.empty();
                    // The events are posted before the promoted copy goes into the list. If
                    // building the copy failed afterwards, the events would already be out.
                    standbyEvents.get().forEach(sbe -> eventService.postEvent(sbe));

                    // Standby is cleared on promotion so that a later prune cannot post the same
                    // events again.
                    updatedCond = ImmutableCriteriaCondition.copyOf(cc)
                            .withExpiryTime(optExpTime)
                            .withStandbyEvents(Optional.empty())
                            .withActive(true);
                    // At most one member is promoted per call; the rest keep their standby events
                    // for a later prune.
                    break;
                }
            }
        }

        // The promoted copy replaces its old entry, matched by config name. Remove-then-add moves
        // it to the end of the list, so the returned order is sorted by priority except for that
        // one member.
        if (updatedCond != null) {
            String name = updatedCond.getCriteriaConfig().getName();
            CriteriaCondition oldCond = updatedCritConds.stream()
                    .filter(c -> c.getCriteriaConfig().getName().equals(name)).findFirst()
                    .orElseThrow(() -> new CriteriaConditionException("Condition absent from group"));
            updatedCritConds.remove(oldCond);
            updatedCritConds.add(updatedCond);
        }

        // Same cast requirement as for single conditions: the group must be the generated
        // immutable type.
        return ((ImmutableCriteriaConditionGroup) critCondGroup).withCriteriaConditions(updatedCritConds);
    }

    /**
     * The passed condition supplies only identity: its config id, plus its name for group members.
     * The merge always starts from the cache's current copy, so results stored since the caller
     * read its copy are kept. Criteria types other than SINGLE and GROUP are rejected before the
     * cache is touched.
     */
    @Override
    public void addNewLightningResults(List<LightningEvent> lightningEvents, CriteriaCondition criteriaCondition, DateTime newLastTrigger) {
        boolean isSingle = criteriaCondition.getCriteriaConfig().getCriteriaType().equals(CriteriaType.SINGLE);
        boolean isGroup = criteriaCondition.getCriteriaConfig().getCriteriaType().equals(CriteriaType.GROUP);
        if (!isSingle && !isGroup) {
            throw new AlertCheckException("Criteria type not supported");
        }
        if (isSingle) {
            // The parameter is reassigned to the cached copy, and that copy is the one merged and
            // stored.
            criteriaCondition = criteriaConditionCache.getSingle(criteriaCondition.getCriteriaConfig().getId())
                    .orElseThrow(() -> new AlertCheckException(ALERT_CONFIG_NOT_ENABLED));
            CriteriaCondition updatedCriteriaCondition = getConditionWithLgtResultsAdded(criteriaCondition, lightningEvents, newLastTrigger);
            criteriaConditionCache.addOrReplace(updatedCriteriaCondition.getCriteriaConfig().getId(), updatedCriteriaCondition);
        } else {
            // For GROUP conditions the condition's own config id is the key that finds the whole
            // group. The member is then picked by name, and the rebuilt group is stored under the
            // group config's id.
            CriteriaConditionGroup group = criteriaConditionCache.getGroup(criteriaCondition.getCriteriaConfig().getId())
                    .orElseThrow(() -> new AlertCheckException(ALERT_CONFIG_NOT_ENABLED));
            String critName = criteriaCondition.getCriteriaConfig().getName();
            criteriaCondition = CriteriaConditionUtils.getConditionFromGroup(group, critName)
                    .orElseThrow(() -> new AlertCheckException(ALERT_CONFIG_NOT_ENABLED));
            CriteriaCondition updatedCriteriaCondition = getConditionWithLgtResultsAdded(criteriaCondition, lightningEvents, newLastTrigger);
            CriteriaConditionGroup updatedGroup = CriteriaConditionUtils.replaceConditionInGroup(group, updatedCriteriaCondition);
            criteriaConditionCache.addOrReplace(updatedGroup.getGroupConfig().getId(), updatedGroup);
        }
    }

    /**
     * Same read-merge-write flow as the lightning update, but it merges LTZ polygons keyed by
     * ltzRefTime. The condition must contain an LTZ criterion, or the merge helper throws.
     */
    @Override
    public void addNewLtzResults(CriteriaCondition criteriaCondition, DateTime ltzRefTime, List<WellKnownTextType> polygons) {
        boolean isSingle = criteriaCondition.getCriteriaConfig().getCriteriaType().equals(CriteriaType.SINGLE);
        boolean isGroup = criteriaCondition.getCriteriaConfig().getCriteriaType().equals(CriteriaType.GROUP);
        if (!isSingle && !isGroup) {
            throw new AlertCheckException("Criteria type not supported");
        }
        if (isSingle) {
            criteriaCondition = criteriaConditionCache.getSingle(criteriaCondition.getCriteriaConfig().getId())
                    .orElseThrow(() -> new AlertCheckException(ALERT_CONFIG_NOT_ENABLED));
            CriteriaCondition updatedCriteriaCondition = getConditionWithLtzResultsAdded(criteriaCondition, ltzRefTime, polygons);
            criteriaConditionCache.addOrReplace(updatedCriteriaCondition.getCriteriaConfig().getId(), updatedCriteriaCondition);
        } else {
            CriteriaConditionGroup group = criteriaConditionCache.getGroup(criteriaCondition.getCriteriaConfig().getId())
                    .orElseThrow(() -> new AlertCheckException(ALERT_CONFIG_NOT_ENABLED));
            String critName = criteriaCondition.getCriteriaConfig().getName();
            criteriaCondition = CriteriaConditionUtils.getConditionFromGroup(group, critName)
                    .orElseThrow(() -> new AlertCheckException(ALERT_CONFIG_NOT_ENABLED));
            CriteriaCondition updatedCriteriaCondition = getConditionWithLtzResultsAdded(criteriaCondition, ltzRefTime, polygons);
            CriteriaConditionGroup updatedGroup = CriteriaConditionUtils.replaceConditionInGroup(group, updatedCriteriaCondition);
            criteriaConditionCache.addOrReplace(updatedGroup.getGroupConfig().getId(), updatedGroup);
        }
    }

    /**
     * Adds persistent positive times for one source through the same read-merge-write flow. Only
     * persistent conditions are accepted; addPersistentTimes enforces this.
     */
    @Override
    public void addNewPositiveTimesToCache(CriteriaCondition criteriaCondition, String source, Set<DateTime> newPositiveTimes) {
        boolean isSingle = criteriaCondition.getCriteriaConfig().getCriteriaType().equals(CriteriaType.SINGLE);
        boolean isGroup = criteriaCondition.getCriteriaConfig().getCriteriaType().equals(CriteriaType.GROUP);
        if (!isSingle && !isGroup) {
            throw new AlertCheckException("Criteria type not supported");
        }
        // The type check runs first, so an unsupported type still throws even when there are no
        // times. A null or empty set leaves the cache untouched.
        if (newPositiveTimes == null || newPositiveTimes.isEmpty()) {
            return;
        }
        if (isSingle) {
            criteriaCondition = criteriaConditionCache.getSingle(criteriaCondition.getCriteriaConfig().getId())
                    .orElseThrow(() -> new AlertCheckException(ALERT_CONFIG_NOT_ENABLED));
            criteriaCondition = addPersistentTimes(criteriaCondition, newPositiveTimes, source);
            criteriaConditionCache.addOrReplace(criteriaCondition.getCriteriaConfig().getId(), criteriaCondition);
        } else {
            CriteriaConditionGroup group = criteriaConditionCache.getGroup(criteriaCondition.getCriteriaConfig().getId())
                    .orElseThrow(() -> new AlertCheckException(ALERT_CONFIG_NOT_ENABLED));
            String critName = criteriaCondition.getCriteriaConfig().getName();
            criteriaCondition = CriteriaConditionUtils.getConditionFromGroup(group, critName)
                    .orElseThrow(() -> new AlertCheckException(ALERT_CONFIG_NOT_ENABLED));
            CriteriaCondition updatedCriteriaCondition = addPersistentTimes(criteriaCondition, newPositiveTimes, source);
            CriteriaConditionGroup updatedGroup = CriteriaConditionUtils.replaceConditionInGroup(group, updatedCriteriaCondition);
            criteriaConditionCache.addOrReplace(updatedGroup.getGroupConfig().getId(), updatedGroup);
        }
    }

    /**
     * Same flow for radar polygons, keyed by the plan's product source and product time. Unlike
     * the other add methods it returns the merged condition, so the caller can keep checking it
     * without another cache read.
     */
    @Override
    public CriteriaCondition addNewRadarResultsToCache(CriteriaCondition criteriaCondition, CriterionPlan plan,
            Set<WellKnownTextType> planPolygons) {
        boolean isSingle = criteriaCondition.getCriteriaConfig().getCriteriaType().equals(CriteriaType.SINGLE);
        boolean isGroup = criteriaCondition.getCriteriaConfig().getCriteriaType().equals(CriteriaType.GROUP);
        if (!isSingle && !isGroup) {
            throw new AlertCheckException("Criteria type not supported");
        }
        CriteriaCondition updatedCriteriaCondition;
        if (isSingle) {
            criteriaCondition = criteriaConditionCache.getSingle(criteriaCondition.getCriteriaConfig().getId())
                    .orElseThrow(() -> new AlertCheckException(ALERT_CONFIG_NOT_ENABLED));
            updatedCriteriaCondition = getConditionWithRadarResultsAdded(criteriaCondition, plan, planPolygons);
            criteriaConditionCache.addOrReplace(updatedCriteriaCondition.getCriteriaConfig().getId(), updatedCriteriaCondition);
        } else {
            CriteriaConditionGroup groupCondition = criteriaConditionCache.getGroup(criteriaCondition.getCriteriaConfig().getId())
                    .orElseThrow(() -> new AlertCheckException(ALERT_CONFIG_NOT_ENABLED));
            String critName = criteriaCondition.getCriteriaConfig().getName();
            // The member is found by comparing config names directly, which gives the same match
            // as the name lookup the other add methods use.
            criteriaCondition = groupCondition.getCriteriaConditions().stream()
                    .filter(cc -> cc.getCriteriaConfig().getName().equals(critName)).findFirst()
                    .orElseThrow(() -> new AlertCheckException(ALERT_CONFIG_NOT_ENABLED));
            updatedCriteriaCondition = getConditionWithRadarResultsAdded(criteriaCondition, plan, planPolygons);

            CriteriaConditionGroup updatedGroup = CriteriaConditionUtils.replaceConditionInGroup(groupCondition,
                    updatedCriteriaCondition);
            criteriaConditionCache.addOrReplace(updatedGroup.getGroupConfig().getId(), updatedGroup);
        }
        return updatedCriteriaCondition;
    }

    /**
     * Prunes the cached copy of a condition and stores it back, then returns the pruned condition.
     * A single condition uses a fixed cutoff of 20 minutes before now. A group member is pruned
     * through the group method, which uses per-member cutoffs and may post standby events.
     */
    @Override
    public CriteriaCondition refreshConditionCache(CriteriaCondition criteriaCondition) {
        boolean isSingle = criteriaCondition.getCriteriaConfig().getCriteriaType().equals(CriteriaType.SINGLE);
        boolean isGroup = criteriaCondition.getCriteriaConfig().getCriteriaType().equals(CriteriaType.GROUP);
        if (!isSingle && !isGroup) {
            throw new AlertCheckException("Criteria type not supported");
        }
        // The cutoff is strict. At 12:00 the cutoff is 11:40, so a radar entry timed exactly 11:40
        // is dropped and one at 11:41 is kept.
        DateTime cutoffTime = new DateTimeImpl(JxDateTimeBuilder.fromNow()).minusMinutes(20);
        CriteriaCondition prunedCondition;
        if (isSingle) {
            prunedCondition = criteriaConditionCache.getSingle(criteriaCondition.getCriteriaConfig().getId())
                    .orElseThrow(() -> new AlertCheckException(ALERT_CONFIG_NOT_ENABLED));
            prunedCondition = pruneCheckResults(prunedCondition, cutoffTime);
            criteriaConditionCache.addOrReplace(criteriaCondition.getCriteriaConfig().getId(), prunedCondition);
        } else {
            CriteriaConditionGroup groupCondition = criteriaConditionCache.getGroup(criteriaCondition.getCriteriaConfig().getId())
                    .orElseThrow(() -> new AlertCheckException(ALERT_CONFIG_NOT_ENABLED));
            groupCondition = pruneCheckResults(groupCondition);
            // The member is found again by name after pruning, because pruning may have replaced
            // or reordered it within the group.
            prunedCondition = groupCondition.getCriteriaConditions().stream()
                    .filter(cc -> cc.getCriteriaConfig().getName().equals(criteriaCondition.getCriteriaConfig().getName()))
                    .findFirst()
                    .orElseThrow(() -> new AlertCheckException("Cannot find condition in group"));
            criteriaConditionCache.addOrReplace(groupCondition.getGroupConfig().getId(), groupCondition);
        }
        return prunedCondition;
    }

    /**
     * The passed group supplies only its id. The cached copy is pruned and written back only when
     * CriteriaConditionUtils reports the group expired; otherwise the cached copy is returned as
     * stored.
     */
    @Override
    public CriteriaConditionGroup refreshGroupCache(CriteriaConditionGroup group) {
        group = criteriaConditionCache.getGroup(group.getGroupConfig().getId())
                .orElseThrow(() -> new AlertCheckException("Cannot find group in cache"));
        if (CriteriaConditionUtils.isGroupExpired(group)) {
            group = pruneCheckResults(group);
            criteriaConditionCache.addOrReplace(group.getGroupConfig().getId(), group);
        }
        return group;
    }

    /**
     * Handle updating state and storing of alert condition.
     */
    @Override
    public Set<DtoEvent> handleConditionGroup(CriteriaCondition criteriaCondition, Set<DtoEvent> events) {
        // The method returns the events the caller should act on now. It returns all of them when
        // the new condition becomes or stays active, and an empty set when a higher-priority
        // member is already active. The priority is read before the empty-events check, so a
        // config without a priority fails even when there are no events.
        @NotNull Integer newPriority = criteriaCondition.getCriteriaConfig().getPriority();
        // No events means no state change: the cache is not read and the result is a new mutable
        // empty set.
        if (events == null || events.isEmpty()) {
            return new HashSet<>();
        }

        // The group is looked up by the condition's own config id, the same key used when storing
        // in handleConditionGroupNotInAlertState.
        Optional<CriteriaConditionGroup> hasCritGroup =
                criteriaConditionCache.getGroup(criteriaCondition.getCriteriaConfig().getId());
        if (!hasCritGroup.isPresent()) {
            throw new AlertCheckException("CriteriaConditionGroup not present in the cache");
        }
        CriteriaConditionGroup criteriaGroup = hasCritGroup.get();

        List<CriteriaCondition> activeList = criteriaGroup.getCriteriaConditions().stream()
                .filter(CriteriaCondition::getActive).collect(Collectors.toList());

        if (LOG.isTraceEnabled()) {
            LOG.trace("<>>> CriteriaCacheService.handleConditionGroup cache group: {}",
                    CriteriaConditionUtils.log(criteriaGroup));
        }
        // The group must have at most one active member at a time. Every branch below either
        // activates only the new condition or swaps the old active member for it, so this check
        // guards that rule.
        if (activeList.size() > 1) {
            throw new AlertCheckException("More than one condition active at the same time in group");
        }

        // The value is non-null because events is known to be non-empty. It is the latest occurred
        // plus all_clear over the events.
        Instant expiryTime = getExpiryTime(events);
        if (LOG.isTraceEnabled()) {
            LOG.trace("<>>> CriteriaCacheService.handleConditionGroup expiryTime = {}",
                    expiryTime);
        }

        // No member is in alert, so the new condition becomes active with the expiry just
        // computed.
        if (activeList.isEmpty()) {
            handleConditionGroupNotInAlertState(criteriaCondition, criteriaGroup, expiryTime);
            LOG.debug("Priority level {} of {} new events on previously inactive {}/{}",
                    newPriority, events.size(), criteriaGroup.getProtectedArea().getName(),
                    criteriaGroup.getGroupConfig().getName());
            return events;
        }

        // The one active member, whose priority decides which of the three remaining cases
        // applies.
        CriteriaCondition alreadyOnCC = activeList.get(0);
        if (LOG.isTraceEnabled()) {
            LOG.trace("<>>> CriteriaCacheService.handleConditionGroup alreadyOnCC: {}",
                    CriteriaConditionUtils.log(alreadyOnCC));
        }
        @NotNull Integer oldPriority = alreadyOnCC.getCriteriaConfig().getPriority();

        // At equal priority, only the expiry is moved forward; the active member is not swapped.
        if (newPriority.equals(oldPriority)) {
            handleConditionGroupSamePriority(criteriaCondition, criteriaGroup, expiryTime);
            LOG.debug("Priority level {} of {} new events, matches old priority level for {}/{}",
                    newPriority, events.size(), criteriaGroup.getProtectedArea().getName(),
                    criteriaGroup.getGroupConfig().getName());
            return events;
        }

        // For example, active priority 1 and new priority 2 lands here. The events are held back
        // as standby on the new condition, and the caller gets nothing to send.
        if (newPriority > oldPriority) { // higher number = lower priority
            handleConditionGroupLowerPriority(criteriaCondition, criteriaGroup, events);
            LOG.debug("Lower priority level {} of {} new events cached for now, {}/{} remaining at priority level {}",
                    newPriority, events.size(), criteriaGroup.getProtectedArea().getName(),
                    criteriaGroup.getGroupConfig().getName(), oldPriority);
            return ImmutableSet.of();
        } else { // higher priority, just flip
            LOG.debug("Higher priority level {} of {} new events, {}/{} state changing from priority level {} to {}",
                    newPriority, events.size(), criteriaGroup.getProtectedArea().getName(),
                    criteriaGroup.getGroupConfig().getName(), oldPriority, newPriority);
            // The state change is stored before the events are returned, so the caller sees the
            // group already switched.
            handleConditionGroupHigherPriority(criteriaCondition, criteriaGroup, expiryTime, alreadyOnCC);
            return events;
        }
    }

    /**
     * Returns the cached groups that CriteriaConditionUtils reports as expired, without pruning or
     * storing them; the list is empty when none are expired. The variable now goes unused.
     */
    @Override
    public List<CriteriaConditionGroup> getExpiredGroups() {
        List<CriteriaConditionGroup> allGroups = criteriaConditionCache.getAllGroups();
        List<CriteriaConditionGroup> updGroups = new ArrayList<>();
        Instant now = Instant.now();

        for (CriteriaConditionGroup g : allGroups) {
            if (CriteriaConditionUtils.isGroupExpired(g)) {
                updGroups.add(g);
            }
        }
        return updGroups;
    }

    /**
     * Adds a preconfigured product to the radar criterion whose criterion id equals the product's
     * criteria id. The product is filed under the RadarSourceId resolved from its source id.
     * Returns null when no criterion matches or when that radar already lists an equal product.
     * The result is not written to the cache; the caller decides whether to store it.
     */
    @Override
    public CriteriaCondition updateProductInCondition(CriteriaCondition criteriaCondition,
            AlertPreconfiguredProduct preconfiguredProduct) {

        // First find correct criterioncondition
        Optional<CriterionCondition> hasCriterionCondition = criteriaCondition.getCriterionConditions().stream()
                .filter(c -> preconfiguredProduct.getCriteriaId().equals(c.getCriterionConfig().getCriterion().getId()))
                .findAny();

        if (!hasCriterionCondition.isPresent()) {
            LOG.error("No criterion condition present for preconfigured product");
            return null;
        }

        CriterionCondition criterionCondition = hasCriterionCondition.get();
        // The matched criterion's config must be a RadarCriterionConfig, or the cast throws
        // ClassCastException.
        RadarCriterionConfig criterionConfig = (RadarCriterionConfig)criterionCondition.getCriterionConfig();
        // The map and the per-radar list are copied, so the additions below never touch the
        // collections held by the existing config.
        Map<RadarSourceId, List<AlertPreconfiguredProduct>> preconfsByRadar =
                new HashMap<>(criterionConfig.getPreconfiguredProductsByRadar());
        RadarSourceId radarSourceId = alertDataService.getRadarSourceId(preconfiguredProduct.getSourceId());
        List<AlertPreconfiguredProduct> preconfsForRadar = preconfsByRadar.get(radarSourceId);
        preconfsForRadar = (preconfsForRadar == null ? new ArrayList<>() : preconfsForRadar);
        List<AlertPreconfiguredProduct> alertPreconfiguredProducts = new ArrayList<>(preconfsForRadar);
        // Duplicates are detected with equals on the product, per radar. The same product under a
        // different radar is accepted.
        if (alertPreconfiguredProducts.contains(preconfiguredProduct)) {
            LOG.warn("Alert check config already contains preconfigured product");
            return null;
        }
        alertPreconfiguredProducts.add(preconfiguredProduct);
        preconfsByRadar.put(radarSourceId, alertPreconfiguredProducts);

        criterionConfig = ImmutableRadarCriterionConfig.builder()
                .criterion(criterionConfig.getCriterion())
                .preconfiguredProductsByRadar(preconfsByRadar)
                .build();

        // The rebuilt criterion keeps its existing check result; only its config changes.
        criterionCondition = ImmutableCriterionCondition.builder()
                .criterionConfig(criterionConfig)
                .checkResult(criterionCondition.getCheckResult())
                .build();

        // Every criterion with the product's criteria id is removed before the rebuilt one is
        // appended, so the list holds exactly one such criterion, at the end.
        List<CriterionCondition> criterionConditions = criteriaCondition.getCriterionConditions().stream()
                .filter(cc -> !preconfiguredProduct.getCriteriaId().equals(cc.getCriterionConfig().getCriterion().getId()))
                .collect(Collectors.toList());
        criterionConditions.add(criterionCondition);

        return ImmutableCriteriaCondition.copyOf(criteriaCondition)
                .withCriterionConditions(criterionConditions);
    }

    /**
     * Activates the incoming condition with the given expiry, or none if null, and clears its
     * standby. It then stores the rebuilt group under the condition's config id, the key
     * handleConditionGroup used to fetch the group.
     */
    private void handleConditionGroupNotInAlertState(CriteriaCondition criteriaCondition, CriteriaConditionGroup criteriaGroup,
            Instant expiryTime) {
        if (LOG.isTraceEnabled()) {
            LOG.trace("<>>> CriteriaCacheService.handleConditionGroup NOT IN ALERT");
        }
        Optional<Instant> optExpTime = expiryTime != null ? Optional.of(expiryTime) : Optional.empty();
        CriteriaCondition updatedCondition = ImmutableCriteriaCondition.copyOf(criteriaCondition)
                .withActive(true)
                .withExpiryTime(optExpTime)
                .withStandbyEvents(Optional.empty());

        if (LOG.isTraceEnabled()) {
            LOG.trace("<>>> CriteriaCacheService.handleConditionGroup updatedCC: "
                    + CriteriaConditionUtils.log(updatedCondition));
        }
        CriteriaConditionGroup updatedGroup = CriteriaConditionUtils.replaceConditionInGroup(criteriaGroup, updatedCondition);
        if (LOG.isTraceEnabled()) {
            LOG.trace("<>>> CriteriaCacheService.handleConditionGroup updatedGroup: "
                    + CriteriaConditionUtils.log(updatedGroup));
        }

        criteriaConditionCache.addOrReplace(criteriaCondition.getCriteriaConfig().getId(), updatedGroup);
    }

    private void handleConditionGroupSamePriority(CriteriaCondition criteriaCondition, CriteriaConditionGroup criteriaGroup,
            Instant expiryTime) {
        if (LOG.isTraceEnabled()) {
            LOG.trace("<>>> CriteriaCacheService.handleConditionGroup SAME ALERT");
        }
        // The previous expiry is read from the passed condition, not from the cached active
        // member. If the passed condition has no expiry, CriteriaConditionException is thrown.
        Instant prevExpTime = criteriaCondition.getExpiryTime().orElseThrow(
                () -> new CriteriaConditionException("Condition in group not marked active"));
        // This assert only runs with assertions enabled. The caller passes a value computed from a
        // non-empty event set.
        assert expiryTime != null;
        // The later of the two expiries wins, so new events never shorten the alert. For a
        // previous expiry of 10:30 and a new one of 10:20, 10:30 is kept; for a new one of 10:45,
        // 10:45 is used.
        expiryTime = expiryTime.isAfter(prevExpTime) ? expiryTime : prevExpTime;
        if (LOG.isTraceEnabled()) {
            LOG.trace("<>>> CriteriaCacheService.handleConditionGroup new expiryTime = " + expiryTime);
        }

        CriteriaCondition updatedCondition = ImmutableCriteriaCondition.copyOf(criteriaCondition)
                .withActive(true)
                .withExpiryTime(expiryTime)
                .withStandbyEvents(Optional.empty());

        updateConditionInGroup(updatedCondition, criteriaGroup);
    }

    private void handleConditionGroupLowerPriority(CriteriaCondition criteriaCondition, CriteriaConditionGroup criteriaGroup,
            Set<DtoEvent> events) {
        LOG.trace("<>>> CriteriaCacheService.handleConditionGroup LOWER ALERT");
        // Standby events already parked on this condition are merged with the new ones. Equal
        // events collapse into one, because the merge is a set union.
        Set<DtoEvent> cachedEvents = new HashSet<>(criteriaCondition.getStandbyEvents().orElse(Collections.emptySet()));
        cachedEvents.addAll(events);
        // The condition stays inactive with no expiry. Its events wait until group pruning finds
        // no active member and promotes it.
        CriteriaCondition updatedCondition = ImmutableCriteriaCondition.copyOf(criteriaCondition)
                .withActive(false)
                .withExpiryTime(Optional.empty())
                .withStandbyEvents(Optional.of(cachedEvents));

        updateConditionInGroup(updatedCondition, criteriaGroup);
    }

    private void handleConditionGroupHigherPriority(CriteriaCondition criteriaCondition, CriteriaConditionGroup criteriaGroup,
            Instant expiryTime, CriteriaCondition alreadyOnCC) {
        LOG.trace("<>>> CriteriaCacheService.handleConditionGroup HIGHER ALERT");
        // The demoted member also loses its expiry and standby events, so it holds no pending
        // events.
        CriteriaCondition oldOnUpdated = ImmutableCriteriaCondition.copyOf(alreadyOnCC)
                .withActive(false)
                .withExpiryTime(Optional.empty())
                .withStandbyEvents(Optional.empty());

        Optional<Instant> optExpTime = expiryTime != null ? Optional.of(expiryTime) : Optional.empty();
        CriteriaCondition newOnUpdated = ImmutableCriteriaCondition.copyOf(criteriaCondition)
                .withActive(true)
                .withExpiryTime(optExpTime)
                .withStandbyEvents(Optional.empty());

        // Both members are replaced in one group rebuild and one cache write, so the cache never
        // holds a state with two active members or none.
        CriteriaConditionGroup updatedGroup = CriteriaConditionUtils.replaceConditionsInGroup(criteriaGroup, ImmutableList.of(oldOnUpdated, newOnUpdated));

        if (LOG.isTraceEnabled()) {
            LOG.trace("<>>> CriteriaCacheService.handleConditionGroup updatedGroup: {}", CriteriaConditionUtils.log(updatedGroup));
        }

        criteriaConditionCache.addOrReplace(updatedGroup.getGroupConfig().getId(), updatedGroup);
    }

    /**
     * Swaps one member in the group and stores the result under the group config's id.
     */
    private void updateConditionInGroup(CriteriaCondition updatedCondition, CriteriaConditionGroup criteriaGroup) {
        if (LOG.isTraceEnabled()) {
            LOG.trace("<>>> CriteriaCacheService.handleConditionGroup updatedCC: "
                    + CriteriaConditionUtils.log(updatedCondition));
        }
        CriteriaConditionGroup updatedGroup = CriteriaConditionUtils.replaceConditionInGroup(criteriaGroup, updatedCondition);
        if (LOG.isTraceEnabled()) {
            LOG.trace("<>>> CriteriaCacheService.handleConditionGroup updatedGroup: "
                    + CriteriaConditionUtils.log(updatedGroup));
        }

        criteriaConditionCache.addOrReplace(updatedGroup.getGroupConfig().getId(), updatedGroup);
    }

    /**
     * Keeps the events whose expiry is strictly after the cutoff. With a cutoff of 11:40, an event
     * from 11:00 with all_clear 30 (expiry 11:30) is dropped, and one from 11:20 with all_clear 30
     * (expiry 11:50) is kept. An absent set yields an empty set, not an empty Optional.
     */
    private Set<DtoEvent> pruneStandByEvents(Optional<Set<DtoEvent>> standbyEvents, DateTime cutoffTime) {
        if (!standbyEvents.isPresent()) {
            return new HashSet<DtoEvent>();
        }
        Set<DtoEvent> leftEvents = new HashSet<DtoEvent>();
        Instant cutoff = Instant.ofEpochMilli(cutoffTime.getMillis());
        for (DtoEvent event : standbyEvents.get()) {
            if (getEventExpiryTime(event).isAfter(cutoff)) {
                leftEvents.add(event);
            }
        }
        return leftEvents;
    }

    /**
     * Returns null for a null or empty set; callers turn that into an empty Optional expiry. Ties
     * between events give the same instant, so which tied event max picks doesn't change the
     * result.
     */
    private Instant getExpiryTime(Set<DtoEvent> events) {
        if (events != null && !events.isEmpty()) {

            Comparator<DtoEvent> cmp =
                    Comparator.comparing(this::getEventExpiryTime);
            DtoEvent lastEvent = Collections.max(events, cmp);

            // This recomputes the same occurred plus all_clear value that the comparator used for
            // the chosen event.
            return lastEvent.getOccurred().plus(getEventAllClear(lastEvent), ChronoUnit.MINUTES);

        }
        return null;
    }

    /**
     * An event's expiry is its occurred instant plus all_clear minutes. For example, 10:00 plus 15
     * gives 10:15.
     */
    private Instant getEventExpiryTime(DtoEvent event) {
        int minToLive = getEventAllClear(event);
        return event.getOccurred().plus(minToLive, ChronoUnit.MINUTES);
    }

    /**
     * The all_clear entry must be a String holding whole minutes. A missing or non-numeric value
     * makes Integer.parseInt throw.
     */
    private static int getEventAllClear(DtoEvent ev) {
        // This runs for every event during comparison and pruning. One event with a bad all_clear
        // value makes the whole prune or group update fail with NumberFormatException.
        return Integer.parseInt(ev.getCustomData().asMap().get("all_clear"));
    }

    /**
     * Merges LTZ polygons for one reference time into the condition's LTZ criterion. It copies the
     * stored time map, adds any polygons already stored for ltzRefTime to the incoming list, and
     * puts that list under ltzRefTime. The LTZ criterion is then moved to the end of the criterion
     * list. The stored result must be an LtzCheckResult, or the cast throws.
     */
    private CriteriaCondition getConditionWithLtzResultsAdded(CriteriaCondition criteriaCond, DateTime ltzRefTime,
            List<WellKnownTextType> polygons) {
        Optional<CriterionCondition> ltzCriterion  = CriteriaConditionUtils.getLtzCriterion(criteriaCond);
        if (!ltzCriterion.isPresent()) {
            throw new AlertCheckException("Lightning criterion not part of condition");
        }
        Optional<CheckResult> checkRes = ltzCriterion.get().getCheckResult();
        Map<DateTime, List<WellKnownTextType>> ltzPolysByTime = new HashMap<>();
        if (checkRes.isPresent()) {
            LtzCheckResult ltzCheckResult = (LtzCheckResult) checkRes.get();
            ltzPolysByTime = new HashMap<>(ltzCheckResult.getLtzPolygonsByTime());
            List<WellKnownTextType> polysAtSameTime = ltzPolysByTime.get(ltzRefTime);
            if (!Objects.isNull(polysAtSameTime)) {
                // The incoming list itself is extended and then stored. If T holds [A] and the
                // call passes [B], T ends up holding [B, A]. The list must therefore be mutable.
                polygons.addAll(polysAtSameTime);
            }
        }
        ltzPolysByTime.put(ltzRefTime, polygons);
        LtzCheckResult mergedCheckResult = ImmutableLtzCheckResult.builder().ltzPolygonsByTime(ltzPolysByTime).build();
        CriterionCondition updatedLtzCriterion = ImmutableCriterionCondition.copyOf(ltzCriterion.get()).withCheckResult(mergedCheckResult);
        // The helper returns the criteria without the LTZ one; the list must be mutable for the
        // add below.
        List<CriterionCondition> updatedCriterionConds = CriteriaConditionUtils.getCriteriaCondsNoLtz(criteriaCond);
        updatedCriterionConds.add(updatedLtzCriterion);

        return ImmutableCriteriaCondition.copyOf(criteriaCond).withCriterionConditions(updatedCriterionConds);
    }

    /**
     * Merges one radar product's polygons into the criterion whose criterion equals the plan's
     * criterion; a missing one throws CriteriaConditionException. An existing result is merged per
     * radar and time. With no result yet, a fresh one is built holding only this radar and time.
     * The updated criterion is moved to the end of the list.
     */
    private CriteriaCondition getConditionWithRadarResultsAdded(CriteriaCondition criteriaCond, CriterionPlan plan,
            Set<WellKnownTextType> polygons) {
        List<CriterionCondition> criterionConditions = new ArrayList<>(criteriaCond.getCriterionConditions());

        Optional<CriterionCondition> criterionCondOpt = criterionConditions.stream()
                .filter(cc -> plan.getCriterion().equals(cc.getCriterionConfig().getCriterion()))
                .findFirst();

        if (!criterionCondOpt.isPresent()) {
            throw new CriteriaConditionException("Criterion not part of condition");
        }

        CriterionCondition criterionCondition = criterionCondOpt.get();
        Optional<CheckResult> checkResult = criterionCondition.getCheckResult();

        String sourceId = plan.getPreconfiguredProduct().getSourceId();
        DateTime time = plan.getProductTime().getTime();
        // The stored result must be a RadarCheckResult, or the cast inside map throws.
        RadarCheckResult radarCheckResult = checkResult
                .map(result ->mergeRadarCheckResult(polygons, (RadarCheckResult) result, sourceId, time))
                .orElseGet(() -> getNewRadarCheckResult(polygons, sourceId, time));

        CriterionCondition updatedCriterionCond = ImmutableCriterionCondition.builder()
                .criterionConfig(criterionCondition.getCriterionConfig())
                .checkResult(radarCheckResult)
                .build();

        criterionConditions = criterionConditions.stream()
                .filter(cc -> !cc.getCriterionConfig().getCriterion().equals(plan.getCriterion()))
                .collect(Collectors.toList());

        criterionConditions.add(updatedCriterionCond);
        return ImmutableCriteriaCondition.copyOf(criteriaCond).withCriterionConditions(criterionConditions);
    }

    /**
     * Merges lightning events into the condition's lightning criterion. The stored events are
     * appended after the new ones, without removing duplicates. The last trigger time becomes the
     * later of the new and stored values. The criterion is rebuilt and moved to the end of the
     * list.
     */
    private CriteriaCondition getConditionWithLgtResultsAdded(CriteriaCondition criteriaCond,
            List<LightningEvent> lightningEvents, DateTime newTriggerTime) {
        Optional<CriterionCondition> lgtCriterion  = CriteriaConditionUtils.getLightningCriterion(criteriaCond);
        if (!lgtCriterion.isPresent()) {
            throw new AlertCheckException("Lightning criterion not part of condition");
        }
        Optional<CheckResult> checkRes = lgtCriterion.get().getCheckResult();
        // Starts from the new trigger time, and is compared against a stored result if one exists.
        Optional<DateTime> triggerTime = Optional.ofNullable(newTriggerTime);
        if (checkRes.isPresent()) {
            LightningCheckResult checkResult = (LightningCheckResult) checkRes.get();
            // The incoming list is the one extended and stored, so it must be mutable; it ends up
            // with new events first, then the stored ones.
            lightningEvents.addAll(checkResult.getLightningEvents());
            triggerTime = getTriggerTime(newTriggerTime, checkResult);
        }
        LightningCheckResult mergedCheckResult = ImmutableLightningCheckResult.builder()
                .lightningEvents(lightningEvents)
                .lastTriggerTime(triggerTime)
                .build();

        CriterionCondition updatedLgtCriterion = ImmutableCriterionCondition.copyOf(lgtCriterion.get())
                .withCheckResult(mergedCheckResult);
        // The helper returns the criteria without the lightning one; the list must be mutable for
        // the add below.
        List<CriterionCondition> updatedCriterionConds = CriteriaConditionUtils.getCriteriaCondsNoLightning(criteriaCond);
        updatedCriterionConds.add(updatedLgtCriterion);

        return ImmutableCriteriaCondition.copyOf(criteriaCond).withCriterionConditions(updatedCriterionConds);
    }

    /**
     * Keeps one PersistentCheckResult per source. The stored times for this source and the new
     * ones are combined in a TreeSet, which sorts them by natural order and collapses duplicates.
     * Stored {10:00, 10:05} plus new {10:05, 10:10} gives {10:00, 10:05, 10:10}. Results from
     * other sources are kept, and this source's merged entry is appended last.
     */
    private CriteriaCondition addPersistentTimes(CriteriaCondition criteriaCond, Set<DateTime> times, String source) {
        if (!CriteriaConditionUtils.isPersistentCondition(criteriaCond)) {
            throw new AlertCheckException("Non-persistent criteria condition provided");
        }
        Optional<List<PersistentCheckResult>> hasPositiveTimes = criteriaCond.getPositiveTimes();
        // The set is never empty here, because the only caller returns early on empty input. This
        // matters for prunePersistentResults, which calls last() on it.
        TreeSet<DateTime> mergedTimes = new TreeSet<>(times);
        List<PersistentCheckResult> mergedPcrList = new ArrayList<>();

        if (hasPositiveTimes.isPresent()) {
            mergedPcrList = hasPositiveTimes.get().stream().filter(pcr -> !pcr.getSource().equals(source))
                    .collect(Collectors.toList());

            Optional<PersistentCheckResult> hasPersistentCheckResult = hasPositiveTimes.get().stream()
                    .filter(pcr -> pcr.getSource().equals(source)).findAny();
            hasPersistentCheckResult.ifPresent(persistentCheckResult -> mergedTimes.addAll(persistentCheckResult.getPreviousTimes()));
        }

        PersistentCheckResult mergedPCR = ImmutablePersistentCheckResult.builder()
                .source(source)
                .previousTimes(mergedTimes)
                .build();
        mergedPcrList.add(mergedPCR);

        return ImmutableCriteriaCondition.copyOf(criteriaCond).withPositiveTimes(mergedPcrList);
    }

    private RadarCheckResult mergeRadarCheckResult(Set<WellKnownTextType> polygons, RadarCheckResult radarCheckResult,
            String sourceId, DateTime time) {
        // Both levels of the stored maps are copied with null checks, so a missing per-radar or
        // per-time map starts empty instead of failing.
        Map<RadarSourceId, RadarPolygons> polygonsByRadar = new HashMap<>();
        if (radarCheckResult.getRadarPolygonsByRadar() != null) {
            polygonsByRadar = new HashMap<>(radarCheckResult.getRadarPolygonsByRadar());
        }

        RadarSourceId radarSourceId = alertDataService.getRadarSourceId(sourceId);
        RadarPolygons radarPolygons = polygonsByRadar.get(radarSourceId);
        Map<DateTime, Set<WellKnownTextType>> polygonsByTime = new HashMap<>();
        if (radarPolygons != null && radarPolygons.getPolygonsByTime() != null) {
            polygonsByTime = new HashMap<>(radarPolygons.getPolygonsByTime());
        }
        Set<WellKnownTextType> existingPolygonsAtTime = polygonsByTime.get(time);
        if (existingPolygonsAtTime != null && !existingPolygonsAtTime.isEmpty()) {
            // As with LTZ, the passed polygon set is extended with the stored polygons for the
            // same time and then stored. It must be mutable.
            polygons.addAll(existingPolygonsAtTime);
        }
        polygonsByTime.put(time, polygons);

        RadarPolygons mergedRadarPolygons = ImmutableRadarPolygons.builder()
                .sourceId(radarSourceId).polygonsByTime(polygonsByTime).build();
        // The radar's entry is replaced with polygons rebuilt from the merged time map; other
        // radars are carried over unchanged.
        polygonsByRadar.put(radarSourceId, mergedRadarPolygons);
        return ImmutableRadarCheckResult.builder().radarPolygonsByRadar(polygonsByRadar).build();
    }

    /**
     * Picks the later trigger time. With a stored 10:00 and a new 10:05, the result is 10:05. With
     * a stored 10:10 and a new 10:05, 10:10 is kept. A null new time keeps the stored value,
     * present or not, and equal times keep the stored one.
     */
    private Optional<DateTime> getTriggerTime(DateTime lastTriggerTime, LightningCheckResult checkResult) {
        Optional<DateTime> triggerTime = checkResult.getLastTriggerTime();
        if (lastTriggerTime != null) {
            Optional<DateTime> prevLastTriggerTime = checkResult.getLastTriggerTime();
            if (!prevLastTriggerTime.isPresent() || prevLastTriggerTime.get().isBefore(lastTriggerTime)) {
                triggerTime = Optional.of(lastTriggerTime);
            }
        }
        return triggerTime;
    }

    /**
     * Returns an empty Optional for non-persistent conditions. For persistent ones it returns a
     * present list, possibly empty, holding only the sources still within 20 minutes of now.
     */
    private Optional<List<PersistentCheckResult>> getPrunedPersistentResults(CriteriaCondition criteriaCondition) {
        Optional<List<PersistentCheckResult>> previousTimes = Optional.empty();
        if (CriteriaConditionUtils.isPersistentCondition(criteriaCondition)) {
            Optional<List<PersistentCheckResult>> positiveTimes = criteriaCondition.getPositiveTimes();
            List<PersistentCheckResult> prunedTimes = new ArrayList<>();

            if (positiveTimes.isPresent()) {
                for (PersistentCheckResult pcr : positiveTimes.get()) {
                    Optional<PersistentCheckResult> prunedPCR = prunePersistentResults(pcr);
                    prunedPCR.ifPresent(prunedTimes::add);
                }
            }
            previousTimes = Optional.of(prunedTimes);
        }
        return previousTimes;
    }

    /**
     * Builds a result holding one radar and one time, used when the criterion has no stored result
     * yet. The polygon set is stored as given.
     */
    private RadarCheckResult getNewRadarCheckResult(Set<WellKnownTextType> polygons, String sourceId, DateTime time) {
        Map<DateTime, Set<WellKnownTextType>> polysByTimeMap = new HashMap<>();
        polysByTimeMap.put(time, polygons);

        RadarSourceId radarSourceId = alertDataService.getRadarSourceId(sourceId);
        RadarPolygons radarPolygons = ImmutableRadarPolygons.builder()
                .sourceId(radarSourceId)
                .polygonsByTime(polysByTimeMap)
                .build();

        Map<RadarSourceId, RadarPolygons> polysByRadarMap = new HashMap<>();
        polysByRadarMap.put(radarSourceId, radarPolygons);
        return ImmutableRadarCheckResult.builder()
                .radarPolygonsByRadar(polysByRadarMap)
                .build();
    }

    /**
     * An absent result stays absent. Each known result type is pruned by its own rule; any other
     * CheckResult type throws CriteriaConditionException.
     */
    private Optional<CheckResult> pruneCheckResult(DateTime cutoffTime, Optional<CheckResult> oldCheckResult) {
        if (!oldCheckResult.isPresent()) {
            return oldCheckResult;
        }

        CheckResult checkResult = oldCheckResult.get();
        Optional<CheckResult> prunedCheckResult;
        if (checkResult instanceof LightningCheckResult) {
            prunedCheckResult = pruneLightningCheckResult(cutoffTime, (LightningCheckResult) checkResult);
        } else if (checkResult instanceof RadarCheckResult) {
            prunedCheckResult = pruneRadarCheckResult(cutoffTime, ((RadarCheckResult) checkResult));
        } else if (checkResult instanceof LtzCheckResult) {
            prunedCheckResult = pruneLtzCheckResult(cutoffTime, (LtzCheckResult) checkResult);
        } else {
            throw new CriteriaConditionException("Unknown check result type: " + checkResult.getClass());
        }

        return prunedCheckResult;
    }

    /**
     * A whole source is dropped once its latest time, the last element of the sorted set, plus 20
     * minutes is before now. With a last time of 11:30, the source is dropped at 11:55 (11:50 <
     * 11:55) and kept at 11:45. An empty set would make last() throw NoSuchElementException.
     */
    private Optional<PersistentCheckResult> prunePersistentResults(PersistentCheckResult checkResult) {
        DateTime now = new DateTimeImpl(JxDateTimeBuilder.fromNow());
        TreeSet<DateTime> previousTimes = checkResult.getPreviousTimes();
        if (previousTimes.last().plusMinutes(20).isBefore(now)) {
            return Optional.empty();
        }
        return Optional.of(checkResult);
    }

    /**
     * Keeps the times strictly after the cutoff. Unlike the radar and lightning rules, this always
     * returns a present result, even when its map ends up empty.
     */
    private Optional<CheckResult> pruneLtzCheckResult(DateTime cutoffTime, LtzCheckResult checkResult) {
        Map<DateTime, List<WellKnownTextType>> filteredLtzPolygons = new HashMap<>();
        Map<DateTime, List<WellKnownTextType>> ltzPolygons = checkResult.getLtzPolygonsByTime();

        for (DateTime time : ltzPolygons.keySet()) {
            if (time.isAfter(cutoffTime)) {
                filteredLtzPolygons.put(time, ltzPolygons.get(time));
            }
        }

        CheckResult result = ImmutableLtzCheckResult.builder().ltzPolygonsByTime(filteredLtzPolygons).build();
        return Optional.of(result);
    }

    /**
     * Radars with no remaining times are left out. If no radar remains, the result becomes empty,
     * so the criterion loses its radar result entirely.
     */
    private Optional<CheckResult> pruneRadarCheckResult(DateTime cutoffTime, RadarCheckResult oldCheckResult) {
        Optional<CheckResult> prunedCheckResult = Optional.empty();
        Map<RadarSourceId, RadarPolygons> radarPolygonsByRadar = oldCheckResult.getRadarPolygonsByRadar();
        Map<RadarSourceId, RadarPolygons> prunedRadarPolygonsByRadar = new HashMap<>();

        for (RadarSourceId radar : radarPolygonsByRadar.keySet()) {
            RadarPolygons polygonsOfRadar = pruneResultsByRadar(cutoffTime, radarPolygonsByRadar, radar);
            if (polygonsOfRadar != null) {
                prunedRadarPolygonsByRadar.put(radar, polygonsOfRadar);
            }
        }

        if (!prunedRadarPolygonsByRadar.isEmpty()) {
            RadarCheckResult prunedRadarCheckResult = ImmutableRadarCheckResult.builder()
                    .radarPolygonsByRadar(prunedRadarPolygonsByRadar).build();
            prunedCheckResult = Optional.of(prunedRadarCheckResult);
        }
        return prunedCheckResult;
    }

    /**
     * Returns the radar's polygons restricted to times strictly after the cutoff, or null when
     * none remain, which tells the caller to omit that radar.
     */
    private RadarPolygons pruneResultsByRadar(DateTime dateTime, Map<RadarSourceId, RadarPolygons> radarPolygonsByRadar,
            RadarSourceId radar) {
        RadarPolygons radarPolygons = radarPolygonsByRadar.get(radar);
        Map<DateTime, Set<WellKnownTextType>> polysByTime = radarPolygons.getPolygonsByTime();
        Map<DateTime, Set<WellKnownTextType>> prunedPolysByTime = new HashMap<>();

        for (DateTime polyTime : polysByTime.keySet()) {
            if (polyTime.isAfter(dateTime)) {
                prunedPolysByTime.put(polyTime, polysByTime.get(polyTime));
            }
        }

        if (!prunedPolysByTime.isEmpty()) {
            return ImmutableRadarPolygons.builder()
                    .sourceId(radar).polygonsByTime(prunedPolysByTime).build();
        }

        return null;
    }

    /**
     * Keeps the events strictly after the cutoff. The last trigger time is kept only if it is also
     * after the cutoff. The whole result is dropped when no events remain, even if the trigger
     * time would have survived.
     */
    private Optional<CheckResult> pruneLightningCheckResult(DateTime cutoffTime, LightningCheckResult oldCheckResult) {

        Optional<CheckResult> prunedCheckResult = Optional.empty();
        List<LightningEvent> lgtEvents = oldCheckResult.getLightningEvents();
        List<LightningEvent> prunedLgtEvents = new ArrayList<>();

        for (LightningEvent lgtEv : lgtEvents) {
            // Integer division truncates to whole milliseconds: 999,999 ns counts as 0 ms, so an
            // event that close to the cutoff may compare as not after it.
            long lgtMillis = lgtEv.getTime() / NANOS_IN_MILLI;
            DateTime lgtTime = new DateTimeImpl(JxDateTimeBuilder.fromMillis(lgtMillis));
            if (lgtTime.isAfter(cutoffTime)) {
                prunedLgtEvents.add(lgtEv);
            }
        }

        Optional<DateTime> newLastTrigger = Optional.empty();
        Optional<DateTime> lastTrigger = oldCheckResult.getLastTriggerTime();
        if (lastTrigger.isPresent() && lastTrigger.get().isAfter(cutoffTime)) {
            newLastTrigger = lastTrigger;
        }

        if (!prunedLgtEvents.isEmpty()) {
            LightningCheckResult prunedLgtCheckResult = ImmutableLightningCheckResult.builder()
                    .lightningEvents(prunedLgtEvents).lastTriggerTime(newLastTrigger).build();
            prunedCheckResult = Optional.of(prunedLgtCheckResult);
        }

        return prunedCheckResult;
    }
}
