/*
 * Static helpers that sort a CriteriaCondition's criterion conditions by config type (lightning or
 * LTZ), read integer product settings from them, derive all-clear and cutoff times, swap
 * conditions inside a group by config name, build log strings and test expiry. Most lookups stream
 * getCriterionConditions() and filter with instanceof on the criterion config. getAllClearMinutes
 * and getCutoffTime build on isLightningOnly and getLightningCriterion, and
 * replaceConditionsInGroup repeats replaceConditionInGroup. A group may hold at most one active
 * condition, and isGroupExpired throws if more than one has expired.
 */
package com.landetia.fire.server.service.eventsandalerts.check;

import com.landetia.fire.server.dto.eventsandalerts.CheckResult;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaCondition;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaConditionGroup;
import com.landetia.fire.server.dto.eventsandalerts.CriterionCondition;
import com.landetia.fire.server.dto.eventsandalerts.CriterionConfig;
import com.landetia.fire.server.dto.eventsandalerts.ImmutableCriteriaConditionGroup;
import com.landetia.fire.server.dto.eventsandalerts.LightningCheckResult;
import com.landetia.fire.server.dto.eventsandalerts.LightningCriterionConfig;
import com.landetia.fire.server.dto.eventsandalerts.LtzCriterionConfig;
import com.landetia.fire.server.dto.eventsandalerts.RadarCheckResult;
import com.landetia.fire.server.dto.eventsandalerts.RadarPolygons;
import com.landetia.fire.shared.common.RadarSourceId;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.eventsandalerts.Criterion;
import com.landetia.fire.shared.dto.eventsandalerts.TimeInterval;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.jx.core.time.JxDateTimeBuilder;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public class CriteriaConditionUtils {
    /**
     * All-clear window used whenever the condition is not made only of lightning criteria.
     */
    public static final int  ALL_CLEAR_DEFAULT_MINUTES = 20;
    /**
     * Product-setting keys whose values are parsed with Integer.parseInt.
     */
    private static final String CLEAR_TIME = "clearTime";
    private static final String STROKE_COUNT = "strokeCount";

    /**
     * Keys that getLtzMinutes maps to 10 through 60 minutes; any other setting key is ignored
     * there.
     */
    private static final String LTZ_10_MIN = "lightningThreatZoneType10Min";
    private static final String LTZ_20_MIN = "lightningThreatZoneType20Min";
    private static final String LTZ_30_MIN = "lightningThreatZoneType30Min";
    private static final String LTZ_40_MIN = "lightningThreatZoneType40Min";
    private static final String LTZ_50_MIN = "lightningThreatZoneType50Min";
    private static final String LTZ_60_MIN = "lightningThreatZoneType60Min";

    /**
     * Throwing here also blocks instantiation through reflection.
     */
    private CriteriaConditionUtils() {
        throw new RuntimeException("Utils class should not be instantiated");
    }

    /**
     * Adds the raw hours, minutes and seconds fields without unit conversion, so an interval of 0h
     * 0m 30s gives 30 > 0 and counts as persistent.
     */
    public static boolean isPersistentCondition(CriteriaCondition criteriaCondition) {
        TimeInterval timeInterval = criteriaCondition.getCriteriaConfig().getTimeInterval();

        return (timeInterval.getHours() + timeInterval.getMinutes() + timeInterval.getSeconds()) > 0;
    }

    /**
     * One Criterion per criterion condition, in list order, with duplicates kept.
     */
    public static List<Criterion> getAllCriterions(CriteriaCondition criteriaCondition) {
        List<Criterion> criterions = new ArrayList<>();

        criteriaCondition.getCriterionConditions().forEach(cc ->
            criterions.add(cc.getCriterionConfig().getCriterion())
        );

        return criterions;
    }

    /**
     * Compares the lightning count with the total; with no criterion conditions both are 0, so an
     * empty condition counts as lightning-only.
     */
    public static boolean isLightningOnly(CriteriaCondition criteriaCondition) {
        long lightCount = criteriaCondition
                .getCriterionConditions()
                .stream()
                .filter(cc -> cc.getCriterionConfig() instanceof LightningCriterionConfig)
                .count();
        int totalCount = criteriaCondition.getCriterionConditions().size();

        return lightCount == totalCount;
    }

    /**
     * Same counting as isLightningOnly for LTZ configs, so an empty condition also returns true.
     */
    public static boolean isLtzOnly(CriteriaCondition criteriaCondition) {
        long ltzCount = criteriaCondition
                .getCriterionConditions()
                .stream()
                .filter(cc -> cc.getCriterionConfig() instanceof  LtzCriterionConfig)
                .count();
        int totalCount = criteriaCondition.getCriterionConditions().size();

        return ltzCount == totalCount;
    }

    /**
     * Only the first lightning criterion condition in list order is returned; later ones are
     * ignored by every caller here.
     */
    public static Optional<CriterionCondition> getLightningCriterion(CriteriaCondition criteriaCondition) {
        return criteriaCondition.getCriterionConditions()
                .stream()
                .filter(cc -> cc.getCriterionConfig() instanceof LightningCriterionConfig)
                .findFirst();
    }

    public static Optional<CriterionCondition> getLtzCriterion(CriteriaCondition criteriaCondition) {
        return criteriaCondition.getCriterionConditions()
                .stream()
                .filter(cc -> cc.getCriterionConfig() instanceof LtzCriterionConfig)
                .findFirst();
    }

    public static int getAllClearMinutes(CriteriaCondition criteriaCondition) {
        int allClearMinutes = ALL_CLEAR_DEFAULT_MINUTES;

        // hasLightningCondition rules out the empty case that isLightningOnly accepts, so get()
        // below always finds a value. With clearTime "30" the result is 30; a condition mixing
        // lightning and another type returns 20.
        if (isLightningOnly(criteriaCondition) && hasLightningCondition(criteriaCondition)) {
            CriterionCondition lgtCriterion = getLightningCriterion(criteriaCondition).get();
            LightningCriterionConfig config = (LightningCriterionConfig) lgtCriterion.getCriterionConfig();
            // Integer.parseInt throws NumberFormatException if clearTime is missing or not an
            // integer.
            allClearMinutes = Integer.parseInt(config.getCriterion().getProductSettings().get(CLEAR_TIME));
        }

        return allClearMinutes;
    }

    /**
     * Requires a lightning criterion and throws AlertCheckException otherwise; the strokeCount
     * setting must hold an integer string.
     */
    public static int getNeededStrikes(CriteriaCondition criteriaCondition) {
        Optional<CriterionCondition> lgtCriterionCond = getLightningCriterion(criteriaCondition);

        if (!lgtCriterionCond.isPresent()) {
            throw new AlertCheckException("No lightning condition");
        }

        Map<String, String> productSettings = lgtCriterionCond.get().getCriterionConfig().getCriterion().getProductSettings();
        // Checked only when assertions are enabled with -ea.
        assert productSettings != null;

        return Integer.parseInt(productSettings.get(STROKE_COUNT));
    }

    /**
     * Empty when there is no lightning criterion or it has no stored check result.
     */
    public static Optional<LightningCheckResult> getLightningResult(CriteriaCondition criteriaCondition) {
        Optional<CriterionCondition> lgtCrit = getLightningCriterion(criteriaCondition);

        if (!lgtCrit.isPresent()) {
            return Optional.empty();
        }

        Optional<CheckResult> hasPreviousResults = lgtCrit
                .get()
                .getCheckResult();

        // The cast throws ClassCastException if the stored result is not a LightningCheckResult.
        return hasPreviousResults.map(checkResult -> (LightningCheckResult) checkResult);
    }

    public static boolean hasLightningCondition(CriteriaCondition criteriaCondition) {
        return getLightningCriterion(criteriaCondition).isPresent();
    }

    /**
     * Stops at the first condition holding a lightning criterion; an empty group returns false.
     */
    public static boolean hasLightningCondition(CriteriaConditionGroup conditionGroup) {
        for (CriteriaCondition cc : conditionGroup.getCriteriaConditions()) {
            if (hasLightningCondition(cc)) {
                return true;
            }
        }

        return false;
    }

    public static boolean hasLtzCondition(CriteriaCondition criteriaCondition) {
        return getLtzCriterion(criteriaCondition).isPresent();
    }

    /**
     * Same early-exit search as the lightning overload, for LTZ criteria.
     */
    public static boolean hasLtzCondition(CriteriaConditionGroup conditionGroup) {
        for (CriteriaCondition cc : conditionGroup.getCriteriaConditions()) {
            if (getLtzCriterion(cc).isPresent()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Throws AlertCheckException for non-LTZ configs. Output order follows the settings map's key
     * iteration, not the minute values.
     */
    public static List<Integer> getLtzMinutes(CriterionConfig criterionConfig) {
        if (!(criterionConfig instanceof  LtzCriterionConfig)) {
            throw new AlertCheckException("The provided criterion is not of LTZ type");
        }

        List<Integer> ltzMinutes = new ArrayList<>();
        Map<String, String> settings = criterionConfig.getCriterion().getProductSettings();

        for (String name : settings.keySet()) {
            String value = settings.get(name);

            // Only the exact string "0" disables a zone; any other value enables it. For example
            // {10Min:"1", 20Min:"0", 30Min:"2"} yields 10 and 30.
            if ("0".equals(value)) {
                continue;
            }

            // No default branch, so unrecognised keys add nothing.
            switch (name) {
                case LTZ_10_MIN:
                    ltzMinutes.add(10);
                    break;
                case LTZ_20_MIN:
                    ltzMinutes.add(20);
                    break;
                case LTZ_30_MIN:
                    ltzMinutes.add(30);
                    break;
                case LTZ_40_MIN:
                    ltzMinutes.add(40);
                    break;
                case LTZ_50_MIN:
                    ltzMinutes.add(50);
                    break;
                case LTZ_60_MIN:
                    ltzMinutes.add(60);
                    break;
            }
        }

        return ltzMinutes;
    }

    public static double getAreaSqKm(CriteriaCondition criteriaCondition) {
        return criteriaCondition.getCriteriaConfig().getAreaSqKm();
    }

    /**
     * Returns a new list of every non-lightning criterion condition in original order.
     */
    public static List<CriterionCondition> getCriteriaCondsNoLightning(CriteriaCondition criteriaCond) {
        return criteriaCond
                .getCriterionConditions()
                .stream()
                .filter(cc -> !(cc.getCriterionConfig() instanceof LightningCriterionConfig))
                .collect(Collectors.toList());
    }

    /**
     * Returns a new list of every non-LTZ criterion condition in original order.
     */
    public static List<CriterionCondition> getCriteriaCondsNoLtz(CriteriaCondition criteriaCond) {
        return criteriaCond
                .getCriterionConditions()
                .stream()
                .filter(cc -> !(cc.getCriterionConfig() instanceof LtzCriterionConfig))
                .collect(Collectors.toList());
    }

    /**
     * Replaces the CriteriaCondition in the CriteriaConditionGroup, using matching CriteriaConfig name.
     *
     * @return Immutable CriteriaConditionGroup
     */
    public static CriteriaConditionGroup replaceConditionInGroup(CriteriaConditionGroup group, CriteriaCondition criteriaCondition) {
        List<CriteriaCondition> conds = group.getCriteriaConditions();
        // Matches on config name only; the first match wins, and a missing name throws
        // CriteriaConditionException.
        CriteriaCondition condToReplace = conds.stream()
                .filter(cc -> cc.getCriteriaConfig().getName().equals(criteriaCondition.getCriteriaConfig().getName()))
                .findFirst()
                .orElseThrow(() -> new CriteriaConditionException("Condition not present in group"));

        // A new list is built here, so the group's own list is never modified.
        List<CriteriaCondition> updatedConds = new ArrayList<>(group.getCriteriaConditions());
        // remove(Object) drops the first element equal to the match, and add appends the
        // replacement, so the condition moves to the end: replacing B in [A, B, C] gives [A, C,
        // B'].
        updatedConds.remove(condToReplace);
        updatedConds.add(criteriaCondition);

        return ImmutableCriteriaConditionGroup.copyOf(group).withCriteriaConditions(updatedConds);
    }

    /**
     * Replaces the list of CriteriaConditions in the CriteriaConditionGroup, using matching CriteriaConfig name.
     *
     * @return Immutable CriteriaConditionGroup
     */
    public static CriteriaConditionGroup replaceConditionsInGroup(CriteriaConditionGroup group, List<CriteriaCondition> criteriaConditions) {
        // Replacements run in list order, each on the previous result; a name missing from the
        // group throws, and no partial result is returned.
        CriteriaConditionGroup result = group;

        for (CriteriaCondition cc : criteriaConditions) {
            result = replaceConditionInGroup(result, cc);
        }

        return result;
    }

    /**
     * First condition whose config name equals the given name, or empty.
     */
    public static Optional<CriteriaCondition> getConditionFromGroup(CriteriaConditionGroup group, String name) {
        return group
                .getCriteriaConditions()
                .stream()
                .filter(cc -> cc.getCriteriaConfig().getName().equals(name))
                .findFirst();
    }

    /**
     * The oldest data to include when getting results.
     *
     * @return the present time minus the all-clear minutes
     */
    public static DateTime getCutoffTime(CriteriaCondition criteriaCondition) {
        int allClearMinutes = ALL_CLEAR_DEFAULT_MINUTES;

        // getAllClearMinutes already falls back to the default for mixed conditions, so this check
        // only skips the call. Example: clearTime "30" gives now minus 30 minutes.
        if (isLightningOnly(criteriaCondition)) {
            allClearMinutes = CriteriaConditionUtils.getAllClearMinutes(criteriaCondition);
        }

        return new DateTimeImpl(JxDateTimeBuilder.fromNow()).minusMinutes(allClearMinutes);
    }

    /**
     * Null input returns "null". Positive times and standby events appear as counts only, and an
     * absent optional prints "0".
     */
    public static String log(CriteriaCondition cc) {
        if (cc == null) {
            return "null";
        }

        StringBuilder criterions = new StringBuilder("[");
        for (CriterionCondition crit : cc.getCriterionConditions()) {
            criterions.append(log(crit));
        }
        criterions.append("]");

        return "CriteriaCondition{" +
                "CriterionConditions=" + criterions +
                ", CriteriaConfig=" + cc.getCriteriaConfig() +
                ", ProtectedArea=" + cc.getProtectedArea().getName() +
                ", PositiveTimes=" + (cc.getPositiveTimes().isPresent() ? cc.getPositiveTimes().get().size() : "0") +
                ", Active=" + cc.getActive() +
                ", ExpiryTime=" + (cc.getExpiryTime().isPresent() ? cc.getExpiryTime().get() : "0") +
                ", StandByEvents=" + (cc.getStandbyEvents().isPresent() ? cc.getStandbyEvents().get().size() : "0") +
                '}';
    }

    public static String log(CriterionCondition cc) {
        if (cc == null) {
            return "null";
        }

        CheckResult checkResult = cc.getCheckResult().orElse(null);
        StringBuilder resultString = new StringBuilder("[");

        // An absent result prints "null"; a radar result lists each source with its number of
        // polygon time keys.
        if (checkResult == null) {
            resultString = new StringBuilder("null");
        } else if (checkResult instanceof RadarCheckResult) {
            Map<RadarSourceId, RadarPolygons> radarPolygonsByRadar = ((RadarCheckResult) checkResult).getRadarPolygonsByRadar();

            for (RadarSourceId sourceId : radarPolygonsByRadar.keySet()) {
                RadarPolygons polygons = radarPolygonsByRadar.get(sourceId);
                Map<DateTime, Set<WellKnownTextType>> polygonsByTime = polygons.getPolygonsByTime();
                // Each source contributes "id=count, ", so the list ends with a trailing separator
                // before "]".
                resultString.append(sourceId).append("=").append(polygonsByTime.size()).append(", ");
            }
            resultString.append("]");
        }

        return "CriterionCondition{" +
                "criterionConfig=" + cc.getCriterionConfig() +
                ", checkResult=" + resultString +
                '}';
    }

    /**
     * Nests each condition's log string in list order, with no separator between entries.
     */
    public static String log(CriteriaConditionGroup g) {
        if (g == null) {
            return "null";
        }

        StringBuilder gString = new StringBuilder();
        gString.append("CriteriaConditionGroup{")
                .append("GroupConfig=").append(g.getGroupConfig())
                .append(", ProtectedArea=").append(g.getProtectedArea().getName())
                .append(", Criterias=[");

        for (CriteriaCondition cc : g.getCriteriaConditions()) {
            gString.append(log(cc));
        }

        gString.append("]")
               .append("}");

        return gString.toString();
    }

    public static boolean isConditionExpired(CriteriaCondition cc) {
        // Inactive conditions never count as expired.
        if (!cc.getActive()) {
            return false;
        }

        Instant now = Instant.now();
        // An active condition must carry an expiry time, or CriteriaConditionException is thrown.
        Instant expiryTime = cc.getExpiryTime().orElseThrow(() -> new CriteriaConditionException("Condition cannot be active without an expiry time"));

        // isAfter is strict, so a condition whose expiry equals the current instant is not yet
        // expired.
        return now.isAfter(expiryTime);
    }

    public static boolean isGroupExpired(CriteriaConditionGroup cg) {
        // Only active conditions can be expired, so this list also counts active conditions past
        // their expiry.
        List<CriteriaCondition> expiredConds = cg.getCriteriaConditions().stream()
                .filter(CriteriaConditionUtils::isConditionExpired)
                .collect(Collectors.toList());

        if (expiredConds.size() > 1) {
            //Sanity check: Group cannot have multiple Active conditions
            throw new RuntimeException("Group cannot have multiple active conditions");
        }

        // True exactly when one condition has expired.
        return expiredConds.size() == 1;
    }


}
