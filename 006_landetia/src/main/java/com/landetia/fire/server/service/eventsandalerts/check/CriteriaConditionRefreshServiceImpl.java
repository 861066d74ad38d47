/*
 * Keeps a criteria condition's stored check results up to date. It trims results older than a
 * cutoff, registers newly added radar preconfigured products, and merges fresh radar polygons,
 * lightning events, lightning-zone polygons and persistent positive times into the condition.
 * Every update except product registration builds a new condition through the Immutable builders
 * and their copyOf and with methods, replacing the affected criterion condition instead of editing
 * it. Pruning sends each CheckResult to a pruner for its concrete type, and persistent results are
 * aged separately against the clock. Several add methods append stored data into collections
 * passed in by the caller, so those arguments change during the call.
 */
package com.landetia.fire.server.service.eventsandalerts.check;

import com.landetia.fire.lightning.LightningEvent;
import com.landetia.fire.server.dto.eventsandalerts.CheckResult;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaCondition;
import com.landetia.fire.server.dto.eventsandalerts.CriterionCondition;
import com.landetia.fire.server.dto.eventsandalerts.CriterionConfig;
import com.landetia.fire.server.dto.eventsandalerts.ImmutableCriteriaCondition;
import com.landetia.fire.server.dto.eventsandalerts.ImmutableCriterionCondition;
import com.landetia.fire.server.dto.eventsandalerts.ImmutableLightningCheckResult;
import com.landetia.fire.server.dto.eventsandalerts.ImmutableLtzCheckResult;
import com.landetia.fire.server.dto.eventsandalerts.ImmutablePersistentCheckResult;
import com.landetia.fire.server.dto.eventsandalerts.ImmutableRadarCheckResult;
import com.landetia.fire.server.dto.eventsandalerts.ImmutableRadarPolygons;
import com.landetia.fire.server.dto.eventsandalerts.LightningCheckResult;
import com.landetia.fire.server.dto.eventsandalerts.LtzCheckResult;
import com.landetia.fire.server.dto.eventsandalerts.PersistentCheckResult;
import com.landetia.fire.server.dto.eventsandalerts.RadarCheckResult;
import com.landetia.fire.server.dto.eventsandalerts.RadarCriterionConfig;
import com.landetia.fire.server.dto.eventsandalerts.RadarPolygons;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.eventsandalerts.CriterionPlan;
import com.landetia.fire.shared.dto.preconfiguredproduct.AlertPreconfiguredProduct;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.jx.core.time.JxDateTimeBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Registered as a Spring bean named criteriaConditionRefreshService. It holds only static
 * constants, so one instance can serve every call.
 */
@Service("criteriaConditionRefreshService")
public class CriteriaConditionRefreshServiceImpl implements
        CriteriaConditionRefreshService {

    private static final Logger LOG = LoggerFactory.getLogger(CriteriaConditionRefreshServiceImpl.class);
    /**
     * Divisor that turns a LightningEvent time, read as nanoseconds, into milliseconds before that
     * time is compared with the cutoff.
     */
    private static final int NANOS_IN_MILLI = 1000000;

    /**
     * Rebuilds every criterion condition with its pruned check result, keeping the list order, and
     * then replaces the persistent positive times. The cast in the return statement requires the
     * incoming condition to be an ImmutableCriteriaCondition; any other implementation fails with
     * a ClassCastException. A criterion whose result prunes away completely keeps its config but
     * gets an empty check result.
     */
    @Override
    public CriteriaCondition
            pruneCheckResults(CriteriaCondition criteriaCondition,
                              DateTime cutoffTime) {

        List<CriterionCondition> criterionConds = criteriaCondition.getCriterionConditions();
        List<CriterionCondition> prunedCriterionConds = new ArrayList<>();

        for (CriterionCondition criterionCond : criterionConds) {

            Optional<CheckResult> oldCheckResult = criterionCond.getCheckResult();
            // An empty result stays empty; otherwise the type-specific pruner decides. An
            // unrecognised result type throws CriteriaConditionException, which aborts the whole
            // prune.
            Optional<CheckResult> prunedCheckResult =
                    pruneCheckResult(cutoffTime, oldCheckResult);

            CriterionCondition prunedCriterionCondition =
                    ImmutableCriterionCondition.builder()
                                               .criterionConfig(criterionCond.getCriterionConfig())
                                               .checkResult(prunedCheckResult)
                                               .build();

            prunedCriterionConds.add(prunedCriterionCondition);
        }

        // Persistent times are aged against the current clock, not against cutoffTime. For a
        // non-persistent condition this yields Optional.empty, which clears the positive times.
        Optional<List<PersistentCheckResult>> previousTimes =
                getPersistentCheckResults(criteriaCondition);

        return ((ImmutableCriteriaCondition) criteriaCondition).withCriterionConditions(prunedCriterionConds)
                                                               .withPositiveTimes(previousTimes);
    }

    /**
     * Appends the product to each radar criterion whose criterion id equals the product's criteria
     * id, filed under the product's source id. Unlike the other updates, this one edits the map
     * held by the existing config in place and returns the same condition instance. It therefore
     * needs getPreconfiguredProductsByRadar to return a modifiable map. Adding the same product
     * twice stores it twice, because the list is never checked for duplicates.
     */
    @Override
    public CriteriaCondition
            newPreconfiguredProductAdded(CriteriaCondition criteriaCondition,
                                         AlertPreconfiguredProduct preconfiguredProduct) {

        List<CriterionCondition> criterionConditions = criteriaCondition.getCriterionConditions();

        for (CriterionCondition criterionCond : criterionConditions) {

            CriterionConfig criterionConfig = criterionCond.getCriterionConfig();
            String criterionId = criterionConfig.getCriterion().getId();

            // Both checks must hold: a non-radar config, or a radar config for a different
            // criterion, is skipped untouched.
            if (criterionConfig instanceof RadarCriterionConfig
                    && preconfiguredProduct.getCriteriaId()
                                           .equals(criterionId)) {
                Map<String, List<AlertPreconfiguredProduct>> preconfiguredProductsByRadar = ((RadarCriterionConfig) criterionConfig).getPreconfiguredProductsByRadar();
                // The first product for a radar creates that radar's list; later products for the
                // same radar join it.
                List<AlertPreconfiguredProduct> chosenRadarPreconfs =
                        preconfiguredProductsByRadar.computeIfAbsent(preconfiguredProduct.getSourceId(),
                                                                     k -> new ArrayList<>());
                chosenRadarPreconfs.add(preconfiguredProduct);
            }

        }

        return criteriaCondition;
    }

    /**
     * Finds the criterion condition whose criterion equals the plan's criterion and merges the new
     * polygons into its radar result, at the plan's product time and source. It then returns a
     * copy of the condition with that entry replaced. Throws CriteriaConditionException when no
     * criterion matches. The updated entry moves to the end of the list, so list order changes
     * across calls.
     */
    @Override
    public CriteriaCondition
            addNewRadarResults(CriteriaCondition criteriaCond,
                               CriterionPlan plan,
                               Set<WellKnownTextType> polygons) {

        // The list is copied so the filtering and append below leave the input condition's list
        // untouched.
        List<CriterionCondition> criterionConditions = new ArrayList<>(criteriaCond.getCriterionConditions());

        Optional<CriterionCondition> criterionCondOpt = criterionConditions.stream()
                                                                           .filter(cc -> plan.getCriterion()
                                                                                             .equals(cc.getCriterionConfig()
                                                                                                       .getCriterion()))
                                                                           .findFirst();

        if (!criterionCondOpt.isPresent()) {
            throw new CriteriaConditionException("Criterion not part of condition");
        }

        CriterionCondition criterionCondition = criterionCondOpt.get();
        Optional<CheckResult> checkResult = criterionCondition.getCheckResult();

        String sourceId = plan.getPreconfiguredProduct().getSourceId();
        DateTime time = plan.getProductTime().getTime();

        // An existing result is cast to RadarCheckResult, so the matched criterion must hold radar
        // results. With no prior result, a fresh one is built that holds only this source and
        // time.
        RadarCheckResult radarCheckResult =
                checkResult.map(result -> mergeRadarCheckResult(polygons,
                                                                (RadarCheckResult) result,
                                                                sourceId,
                                                                time))
                           .orElseGet(() -> getNewRadarCheckResult(polygons,
                                                                   sourceId,
                                                                   time));

        CriterionCondition updatedCriterionCond =
                ImmutableCriterionCondition.builder()
                                           .criterionConfig(criterionCondition.getCriterionConfig())
                                           .checkResult(radarCheckResult)
                                           .build();

        // Removes every entry equal to the plan's criterion, not just the one found above, and
        // then appends the updated entry. Duplicate entries for that criterion therefore collapse
        // into one.
        criterionConditions = criterionConditions.stream()
                                                 .filter(cc -> !cc.getCriterionConfig()
                                                                  .getCriterion()
                                                                  .equals(plan.getCriterion()))
                                                 .collect(Collectors.toList());
        criterionConditions.add(updatedCriterionCond);

        CriteriaCondition criteriaCondition =
                ImmutableCriteriaCondition.copyOf(criteriaCond)
                                          .withCriterionConditions(criterionConditions);

        return criteriaCondition;

    }

    /**
     * Merges new lightning events into the lightning criterion's result and keeps the later of the
     * stored and the new trigger time. Throws AlertCheckException if the condition has no
     * lightning criterion. The returned condition holds every other criterion condition plus the
     * updated lightning one, appended last.
     */
    @Override
    public CriteriaCondition
            addNewLightningResults(CriteriaCondition criteriaCond,
                                   List<LightningEvent> lightningEvents,
                                   DateTime newTriggerTime) {

        Optional<CriterionCondition> lgtCriterion = CriteriaConditionUtils.getLightningCriterion(criteriaCond);

        if (!lgtCriterion.isPresent()) {

            throw new AlertCheckException("Lightning criterion not part of condition");

        }

        Optional<CheckResult> checkRes = lgtCriterion.get().getCheckResult();

        // Starts from the new trigger time, and is compared against a stored result if one exists.
        Optional<DateTime> triggerTime = Optional.ofNullable(newTriggerTime);

        if (checkRes.isPresent()) {
            LightningCheckResult checkResult =
                    (LightningCheckResult) checkRes.get();
            // Stored events are appended to the caller's list, which then holds the new events
            // first and the stored ones after. The caller's list must therefore be modifiable, and
            // it grows as a side effect of the call.
            lightningEvents.addAll(checkResult.getLightningEvents());

            // A null newTriggerTime keeps the stored trigger time, which may itself be empty.
            triggerTime = getTriggerTime(newTriggerTime, checkResult);
        }

        LightningCheckResult mergedCheckResult =
                ImmutableLightningCheckResult.builder()
                                             .lightningEvents(lightningEvents)
                                             .lastTriggerTime(triggerTime)
                                             .build();

        CriterionCondition updatedLgtCriterion =
                ImmutableCriterionCondition.copyOf(lgtCriterion.get())
                                           .withCheckResult(mergedCheckResult);

        // The add on the next line needs this list to be modifiable.
        List<CriterionCondition> updatedCriterionConds = CriteriaConditionUtils.getCriteriaCondsNoLightning(criteriaCond);
        updatedCriterionConds.add(updatedLgtCriterion);

        return ImmutableCriteriaCondition.copyOf(criteriaCond)
                                         .withCriterionConditions(updatedCriterionConds);
    }

    /**
     * Stores zone polygons under ltzRefTime in the LTZ criterion's time-keyed map and returns a
     * copy of the condition with the LTZ entry replaced and moved last. Throws AlertCheckException
     * when the condition has no LTZ criterion. With no prior result the map starts empty, so the
     * new polygons become its only entry.
     */
    @Override
    public CriteriaCondition addNewLtzResults(CriteriaCondition criteriaCond,
                                              DateTime ltzRefTime,
                                              List<WellKnownTextType> polygons) {

        Optional<CriterionCondition> ltzCriterion = CriteriaConditionUtils.getLtzCriterion(criteriaCond);

        if (!ltzCriterion.isPresent()) {
            throw new AlertCheckException("Lightning criterion not part of condition");
        }

        Optional<CheckResult> checkRes = ltzCriterion.get().getCheckResult();

        Map<DateTime, List<WellKnownTextType>> ltzPolysByTime = new HashMap<>();

        if (checkRes.isPresent()) {

            LtzCheckResult ltzCheckResult = (LtzCheckResult) checkRes.get();
            // The stored map is copied so the put below does not alter the existing result.
            ltzPolysByTime = new HashMap<>(ltzCheckResult.getLtzPolygonsByTime());

            // NOTE: When there are two sets of polygons for the same reference
            // time, append both sets to the reference time key
            List<WellKnownTextType> polysAtSameTime =
                    ltzPolysByTime.get(ltzRefTime);
            if (!Objects.isNull(polysAtSameTime)) {
                // Merging appends the stored polygons into the caller's list, which then becomes
                // the stored value. It is a list, so a polygon present in both sets appears twice.
                polygons.addAll(polysAtSameTime);
            }
        }

        // Replaces any older entry for the same time; that entry's polygons were already added to
        // polygons above.
        ltzPolysByTime.put(ltzRefTime, polygons);

        LtzCheckResult mergedCheckResult =
                ImmutableLtzCheckResult.builder().ltzPolygonsByTime(ltzPolysByTime).build();

        CriterionCondition updatedLtzCriterion =
                ImmutableCriterionCondition.copyOf(ltzCriterion.get())
                                           .withCheckResult(mergedCheckResult);

        List<CriterionCondition> updatedCriterionConds = CriteriaConditionUtils.getCriteriaCondsNoLtz(criteriaCond);
        updatedCriterionConds.add(updatedLtzCriterion);

        return ImmutableCriteriaCondition.copyOf(criteriaCond)
                                         .withCriterionConditions(updatedCriterionConds);
    }

    /**
     * Merges the times into the persistent result for the given source and leaves results from
     * other sources as they were. Throws AlertCheckException for a non-persistent condition.
     * Example: stored A {10:00} and B {10:05}; adding {10:10} for A gives B {10:05} followed by A
     * {10:00, 10:10}. The entry for this source always moves to the end of the list.
     */
    @Override
    public CriteriaCondition addPersistentTimes(CriteriaCondition criteriaCond,
                                                Set<DateTime> times,
                                                String source) {

        if (!CriteriaConditionUtils.isPersistentCondition(criteriaCond)) {
            throw new AlertCheckException("Non-persistent criteria condition provided");
        }

        Optional<List<PersistentCheckResult>> hasPositiveTimes =
                criteriaCond.getPositiveTimes();

        // The TreeSet sorts the times and drops duplicates, so a time already stored for this
        // source is held only once. The caller's set is copied, not changed.
        TreeSet<DateTime> mergedTimes = new TreeSet<>(times);
        List<PersistentCheckResult> mergedPcrList = new ArrayList<>();

        if (hasPositiveTimes.isPresent()) {

            // Every result from another source is kept and every result for this source is
            // removed. If several results share this source, only the one found by findAny below
            // contributes its times.
            mergedPcrList = hasPositiveTimes.get()
                                            .stream()
                                            .filter(pcr -> !pcr.getSource()
                                                               .equals(source))
                                            .collect(Collectors.toList());

            Optional<PersistentCheckResult> hasPersistentCheckResult =
                    hasPositiveTimes.get()
                                    .stream()
                                    .filter(pcr -> pcr.getSource()
                                                      .equals(source))
                                    .findAny();

            hasPersistentCheckResult.ifPresent(persistentCheckResult -> mergedTimes.addAll(persistentCheckResult.getPreviousTimes()));

        }

        PersistentCheckResult mergedPCR =
                ImmutablePersistentCheckResult.builder()
                                              .source(source)
                                              .previousTimes(mergedTimes)
                                              .build();

        mergedPcrList.add(mergedPCR);

        return ImmutableCriteriaCondition.copyOf(criteriaCond)
                                         .withPositiveTimes(mergedPcrList);
    }

    /**
     * Merges the polygons into one source's radar result at one time. Both map levels are copied
     * before editing, so the stored maps are not changed, and a null map at either level counts as
     * empty. The incoming polygons set receives any polygons already stored at that time and then
     * becomes the stored value, so it must be modifiable.
     */
    private RadarCheckResult
            mergeRadarCheckResult(Set<WellKnownTextType> polygons,
                                  RadarCheckResult radarCheckResult,
                                  String sourceId,
                                  DateTime time) {

        Map<String, RadarPolygons> polygonsByRadar = new HashMap<>();

        if (radarCheckResult.getRadarPolygonsByRadar() != null) {
            polygonsByRadar =
                    new HashMap<>(radarCheckResult.getRadarPolygonsByRadar());
        }

        RadarPolygons radarPolygons = polygonsByRadar.get(sourceId);
        Map<DateTime, Set<WellKnownTextType>> polygonsByTime = new HashMap<>();

        if (radarPolygons != null && radarPolygons.getPolygonsByTime() != null) {
            polygonsByTime = new HashMap<>(radarPolygons.getPolygonsByTime());
        }

        // NOTE: In the uncommon case when there are two sets of polygons
        // created from radar images at the same time, append both sets to the
        // time key

        Set<WellKnownTextType> existingPolygonsAtTime =
                polygonsByTime.get(time);
        // A set union: with {p1, p2} stored at 10:00 and {p2, p3} arriving, the time key ends up
        // holding p1, p2 and p3, with p2 kept once as the set's equality decides.
        if (existingPolygonsAtTime != null && !existingPolygonsAtTime.isEmpty()) {
            polygons.addAll(existingPolygonsAtTime);
        }

        polygonsByTime.put(time, polygons);

        RadarPolygons mergedRadarPolygons =
                ImmutableRadarPolygons.builder()
                                      .sourceId(sourceId)
                                      .polygonsByTime(polygonsByTime)
                                      .build();
        // Replaces only this source's entry; polygons from other radars carry over from the copied
        // map.
        polygonsByRadar.put(sourceId, mergedRadarPolygons);

        return ImmutableRadarCheckResult.builder()
                                        .radarPolygonsByRadar(polygonsByRadar)
                                        .build();
    }

    /**
     * Returns the later of lastTriggerTime and the stored trigger time. Examples: stored 10:00 and
     * new 10:05 give 10:05; stored 10:05 and new 10:00 keep 10:05; a null new time keeps the
     * stored value; no stored value takes the new time. Equal times keep the stored one, because
     * isBefore is strict.
     */
    private Optional<DateTime> getTriggerTime(DateTime lastTriggerTime,
                                              LightningCheckResult checkResult) {
        Optional<DateTime> triggerTime = checkResult.getLastTriggerTime();
        if (lastTriggerTime != null) {
            Optional<DateTime> prevLastTriggerTime =
                    checkResult.getLastTriggerTime();
            if (!prevLastTriggerTime.isPresent()
                    || prevLastTriggerTime.get().isBefore(lastTriggerTime)) {
                triggerTime = Optional.of(lastTriggerTime);
            }
        }
        return triggerTime;
    }

    /**
     * Returns empty for a non-persistent condition. For a persistent one it always returns a
     * present list, which is empty when no positive times were stored or all of them aged out.
     */
    private Optional<List<PersistentCheckResult>>
            getPersistentCheckResults(CriteriaCondition criteriaCondition) {

        Optional<List<PersistentCheckResult>> previousTimes = Optional.empty();

        if (CriteriaConditionUtils.isPersistentCondition(criteriaCondition)) {

            Optional<List<PersistentCheckResult>> positiveTimes = criteriaCondition.getPositiveTimes();
            List<PersistentCheckResult> prunedTimes = new ArrayList<>();

            if (positiveTimes.isPresent()) {
                for (PersistentCheckResult pcr : positiveTimes.get()) {
                    Optional<PersistentCheckResult> prunedPCR =
                            prunePersistentResults(pcr);
                    prunedPCR.ifPresent(prunedTimes::add);
                }
            }

            previousTimes = Optional.of(prunedTimes);
        }

        return previousTimes;
    }

    /**
     * Builds a radar result that holds a single source with a single time entry; the polygons set
     * is stored as it was passed in.
     */
    private
            RadarCheckResult
            getNewRadarCheckResult(Set<WellKnownTextType> polygons,
                                   String sourceId,
                                   DateTime time) {

        Map<DateTime, Set<WellKnownTextType>> polysByTimeMap = new HashMap<>();
        polysByTimeMap.put(time, polygons);
        RadarPolygons radarPolygons =
                ImmutableRadarPolygons.builder()
                                      .sourceId(sourceId)
                                      .polygonsByTime(polysByTimeMap)
                                      .build();
        Map<String, RadarPolygons> polysByRadarMap = new HashMap<>();
        polysByRadarMap.put(sourceId, radarPolygons);
        RadarCheckResult radarCheckResult =
                ImmutableRadarCheckResult.builder()
                                         .radarPolygonsByRadar(polysByRadarMap)
                                         .build();
        return radarCheckResult;
    }

    private Optional<CheckResult> pruneCheckResult(DateTime cutoffTime,
                                                   Optional<CheckResult> oldCheckResult) {

        if (!oldCheckResult.isPresent()) {
            return oldCheckResult;
        }

        CheckResult checkResult = oldCheckResult.get();
        Optional<CheckResult> prunedCheckResult;

        // The lightning and radar pruners can return empty when nothing survives, while the LTZ
        // pruner always returns a result.
        if (checkResult instanceof LightningCheckResult) {
            prunedCheckResult = pruneLightningCheckResult(cutoffTime,
                                                          (LightningCheckResult) checkResult);

        } else if (checkResult instanceof RadarCheckResult) {
            prunedCheckResult = pruneRadarCheckResult(cutoffTime,
                                                      (RadarCheckResult) checkResult);

        } else if (checkResult instanceof LtzCheckResult) {
            prunedCheckResult = pruneLtzCheckResult(cutoffTime,
                                                    (LtzCheckResult) checkResult);

        } else {
            throw new CriteriaConditionException("Unknown check result type: "
                    + checkResult.getClass());
        }

        return prunedCheckResult;
    }

    /**
     * Keeps or drops a whole per-source result according to its newest time, which is last() of
     * the sorted set. Example: with the newest time at 10:00 and the clock at 10:25, 10:20 is
     * before 10:25, so the result is dropped; at 10:15 it is kept. Older times inside a kept
     * result are not trimmed. An empty previousTimes set makes last() throw
     * NoSuchElementException.
     */
    private Optional<PersistentCheckResult>
            prunePersistentResults(PersistentCheckResult checkResult) {

        DateTime now = new DateTimeImpl(JxDateTimeBuilder.fromNow());

        TreeSet<DateTime> previousTimes = checkResult.getPreviousTimes();

        // Drop results whose latest positive time is more than 20 minutes old
        if ((previousTimes.last()).plusMinutes(20).isBefore(now)) {
            return Optional.empty();
        }

        return Optional.of(checkResult);
    }

    /**
     * Keeps only times strictly after the cutoff, so an entry exactly at the cutoff is dropped. It
     * always returns a present result, even when the map ends up empty, so the LTZ criterion never
     * loses its result here.
     */
    private Optional<CheckResult> pruneLtzCheckResult(DateTime cutoffTime,
                                                      LtzCheckResult checkResult) {

        Map<DateTime, List<WellKnownTextType>> filteredLtzPolygons =
                new HashMap<>();

        Map<DateTime, List<WellKnownTextType>> ltzPolygons =
                checkResult.getLtzPolygonsByTime();

        for (DateTime time : ltzPolygons.keySet()) {
            if (time.isAfter(cutoffTime)) {
                filteredLtzPolygons.put(time, ltzPolygons.get(time));
            }
        }

        CheckResult result =
                ImmutableLtzCheckResult.builder()
                                       .ltzPolygonsByTime(filteredLtzPolygons)
                                       .build();
        return Optional.of(result);
    }

    /**
     * Prunes each radar's time-keyed polygons and drops radars left with nothing. If no radar
     * survives, it returns empty and the criterion is left without a result.
     */
    private
            Optional<CheckResult>
            pruneRadarCheckResult(DateTime cutoffTime,
                                  RadarCheckResult oldCheckResult) {

        Optional<CheckResult> prunedCheckResult = Optional.empty();
        Map<String, RadarPolygons> radarPolygonsByRadar =
                oldCheckResult.getRadarPolygonsByRadar();
        Map<String, RadarPolygons> prunedRadarPolygonsByRadar =
                new HashMap<>();

        for (String radar : radarPolygonsByRadar.keySet()) {
            RadarPolygons polygonsOfRadar =
                    pruneResultsByRadar(cutoffTime, radarPolygonsByRadar, radar);
            if (polygonsOfRadar != null) {
                prunedRadarPolygonsByRadar.put(radar, polygonsOfRadar);
            }
        }

        if (!prunedRadarPolygonsByRadar.isEmpty()) {
            RadarCheckResult prunedRadarCheckResult =
                    ImmutableRadarCheckResult.builder()
                                             .radarPolygonsByRadar(prunedRadarPolygonsByRadar)
                                             .build();
            prunedCheckResult = Optional.of(prunedRadarCheckResult);
        }
        return prunedCheckResult;
    }

    /**
     * Keeps polygon sets whose time is strictly after dateTime. Returns null when none remain, and
     * the caller reads that as a signal to drop this radar. The radar key always exists here,
     * because the caller iterates the same map's keys.
     */
    private RadarPolygons
            pruneResultsByRadar(DateTime dateTime,
                                Map<String, RadarPolygons> radarPolygonsByRadar,
                                String radar) {

        RadarPolygons radarPolygons = radarPolygonsByRadar.get(radar);
        Map<DateTime, Set<WellKnownTextType>> polysByTime =
                radarPolygons.getPolygonsByTime();
        Map<DateTime, Set<WellKnownTextType>> prunedPolysByTime =
                new HashMap<>();

        for (DateTime polyTime : polysByTime.keySet()) {
            if (polyTime.isAfter(dateTime)) {
                prunedPolysByTime.put(polyTime, polysByTime.get(polyTime));
            }
        }

        if (!prunedPolysByTime.isEmpty()) {
            return ImmutableRadarPolygons.builder()
                                         .sourceId(radar)
                                         .polygonsByTime(prunedPolysByTime)
                                         .build();
        }

        return null;
    }

    /**
     * Keeps only events strictly after the cutoff, and keeps the trigger time only if it is also
     * after the cutoff. If no events survive, the whole result becomes empty, even when the
     * trigger time alone would have survived.
     */
    private
            Optional<CheckResult>
            pruneLightningCheckResult(DateTime cutoffTime,
                                      LightningCheckResult oldCheckResult) {

        Optional<CheckResult> prunedCheckResult = Optional.empty();
        List<LightningEvent> lgtEvents = oldCheckResult.getLightningEvents();
        List<LightningEvent> prunedLgtEvents = new ArrayList<>();

        for (LightningEvent lgtEv : lgtEvents) {

            // Integer division drops the sub-millisecond part: 5,250,000 ns becomes 5 ms.
            long lgtMillis = lgtEv.getTime() / NANOS_IN_MILLI;
            DateTime lgtTime =
                    new DateTimeImpl(JxDateTimeBuilder.fromMillis(lgtMillis));
            if (lgtTime.isAfter(cutoffTime)) {
                prunedLgtEvents.add(lgtEv);
            }
        }

        Optional<DateTime> newLastTrigger = Optional.empty();
        Optional<DateTime> lastTrigger = oldCheckResult.getLastTriggerTime();

        if (lastTrigger.isPresent()) {
            if (lastTrigger.get().isAfter(cutoffTime)) {
                newLastTrigger = lastTrigger;
            }
        }

        // An empty event list discards newLastTrigger along with the result.
        if (!prunedLgtEvents.isEmpty()) {
            LightningCheckResult prunedLgtCheckResult =
                    ImmutableLightningCheckResult.builder()
                                                 .lightningEvents(prunedLgtEvents)
                                                 .lastTriggerTime(newLastTrigger)
                                                 .build();
            prunedCheckResult = Optional.of(prunedLgtCheckResult);
        }

        return prunedCheckResult;
    }

}
