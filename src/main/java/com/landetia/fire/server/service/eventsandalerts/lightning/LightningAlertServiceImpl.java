/*
 * Filters lightning events against the lightning criterion of an alert condition.
 * filterLightningBySettings reads the criterion's product settings once per call and turns them
 * into a cutoff time, a set of allowed classifications, and separate allowed-sign sets for ground
 * and cloud lightning. It then checks each event against these and against the condition's
 * protected-area polygon through the injected GeometryService. Setting values are parsed as
 * integers, and only the value 1 enables a setting.
 */
package com.landetia.fire.server.service.eventsandalerts.lightning;

import com.landetia.fire.lightning.LightningEvent;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaCondition;
import com.landetia.fire.server.dto.eventsandalerts.CriterionCondition;
import com.landetia.fire.server.service.event.GeometryService;
import com.landetia.fire.server.service.eventsandalerts.check.AlertCheckException;
import com.landetia.fire.server.service.eventsandalerts.check.CriteriaConditionUtils;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.eventsandalerts.Criterion;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Point2d;
import com.landetia.tlp.vdata.Classification;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("lightningAlertService")
public class LightningAlertServiceImpl implements LightningAlertService
{
    private static final Logger LOG = LoggerFactory.getLogger(LightningAlertServiceImpl.class);

    /**
     * Event times are in nanoseconds, and integer division truncates them to milliseconds, so
     * 5_250_000 ns becomes 5 ms.
     */
    private static final int NANOS_IN_MILLI = 1_000_000;

    /**
     * The all-clear duration in minutes, read only when the condition is lightning-only.
     */
    private static final String ALL_CLEAR = "clearTime";

    /**
     * The four type keys each enable one sign of one kind, ground (CG) or cloud (IC), when their
     * value is 1.
     */
    private static final String POSITIVE_CG = "lightningTypePositiveCG";

    private static final String NEGATIVE_CG = "lightningTypeNegativeCG";

    private static final String NEGATIVE_IC = "lightningTypeNegativeIC";

    private static final String POSITIVE_IC = "lightningTypePositiveIC";

    @Inject
    private GeometryService geometryService;

    @Override
    public List<LightningEvent> filterLightningBySettings(final List<LightningEvent> lightningEvents,
            final CriteriaCondition criteriaCondition)
    {
        // Null input fails here with AlertCheckException, while a condition without a lightning
        // criterion fails below with LightningAlertException.
        if (lightningEvents == null || criteriaCondition == null)
        {
            throw new AlertCheckException("Error filtering lightning");
        }

        // The loop below runs over this array copy rather than over the list.
        final LightningEvent[] lightningArray = new LightningEvent[lightningEvents.size()];
        lightningEvents.toArray(lightningArray);

        final CriterionCondition ltgCritCond = CriteriaConditionUtils.getLightningCriterion(criteriaCondition).orElseThrow(
                () -> new LightningAlertException("Criteria without lightning condition matched for lightning check"));

        final Criterion ltgCriterion = ltgCritCond.getCriterionConfig().getCriterion();
        // The cutoff is computed once, so every event in this call is compared with the same
        // instant.
        final DateTime cutoffTime = getCutoffTime(criteriaCondition, ltgCriterion);

        final Map<String, String> productSettings = ltgCriterion.getProductSettings();
        // This holds only when assertions are enabled; otherwise a null map fails in the helpers
        // below.
        assert productSettings != null;

        final Set<Classification> allowedTypes = getAllowedTypes(productSettings);
        final Set<LightningSign> allowedGroundSigns = getAllowedSigns(productSettings, POSITIVE_CG, NEGATIVE_CG);
        final Set<LightningSign> allowedCloudSigns = getAllowedSigns(productSettings, POSITIVE_IC, NEGATIVE_IC);

        final List<LightningEvent> filteredLgt = new ArrayList<>();
        for (LightningEvent lgt : lightningArray)
        {
            // The checks short-circuit, so the polygon test runs only for events that are recent
            // and of an allowed type and sign.
            final boolean isValid = isLightningRecent(cutoffTime, lgt) && isLightningOfType(lgt, allowedTypes,
                    allowedGroundSigns, allowedCloudSigns) && isLightningInsideArea(criteriaCondition, lgt);
            if (isValid)
            {
                filteredLgt.add(lgt);
            }
        }
        return filteredLgt;
    }

    /**
     * The comparison is strict, so an event exactly at the cutoff is rejected, and sub-millisecond
     * detail is dropped before comparing.
     */
    private static boolean isLightningRecent(final DateTime cutoffTime, final LightningEvent lgt)
    {
        final long lgtMillis = lgt.getTime() / NANOS_IN_MILLI;
        final DateTime lgtTime = new DateTimeImpl(JxDateTimeBuilder.fromMillis(lgtMillis));

        return lgtTime.isAfter(cutoffTime);
    }

    /**
     * The default window is 20 minutes. A lightning-only condition uses the clearTime setting
     * instead, so clearTime=30 gives now minus 30 minutes. A missing or non-numeric clearTime
     * makes parseInt throw NumberFormatException.
     */
    private static DateTime getCutoffTime(final CriteriaCondition criteriaCondition, final Criterion ltgCriterion)
    {
        int allClearMinutes = 20;
        if (CriteriaConditionUtils.isLightningOnly(criteriaCondition))
        {
            allClearMinutes = Integer.parseInt(ltgCriterion.getProductSettings().get(ALL_CLEAR));
        }
        return new DateTimeImpl(JxDateTimeBuilder.fromNow()).minusMinutes(allClearMinutes);
    }

    /**
     * The point is built longitude first and tested against the protected area's unwrapped lon/lat
     * polygon.
     */
    private boolean isLightningInsideArea(final CriteriaCondition criteriaCondition,
            final LightningEvent lightningEvent)
    {
        final ProtectedArea area = criteriaCondition.getProtectedArea();
        final Point2d location = new LonLat(lightningEvent.getLongitude(), lightningEvent.getLatitude());

        return geometryService.polygonContainsPoint(location, area.getUnwrappedMapLonLats());
    }

    private static boolean isLightningOfType(final LightningEvent lightning,
            final Set<Classification> allowedTypes,
            final Set<LightningSign> allowedGroundSigns,
            final Set<LightningSign> allowedCloudSigns)
    {
        final Classification type = Classification.fromId(lightning.getClassification());
        // Only a signal above zero counts as positive, so a signal of 0 is treated as negative.
        final LightningSign sign = lightning.getSignal() > 0 ? LightningSign.POSITIVE : LightningSign.NEGATIVE;
        // A ground type is checked against the CG signs and a cloud type against the IC signs.
        return allowedTypes.contains(type) && (type.isGround() ? allowedGroundSigns : allowedCloudSigns).contains(sign);
    }

    /**
     * Any enabled CG key allows every ground classification, and any enabled IC key allows every
     * cloud classification. The sign is then checked against the keys of the same kind, so, for
     * example, positiveCG=1 and negativeIC=1 accept positive CG and negative IC only.
     */
    private static Set<Classification> getAllowedTypes(final Map<String, String> productSettings)
    {
        // If no type key has the value 1, the set stays empty and every event fails the type
        // check.
        final Set<Classification> allowedTypes = EnumSet.noneOf(Classification.class);

        for (Map.Entry<String, String> entry : productSettings.entrySet())
        {
            final String key = entry.getKey();
            // Every entry is parsed, including keys that are not type keys, so any non-numeric
            // value in the settings throws NumberFormatException.
            final int value = Integer.parseInt(entry.getValue());

            // Only exactly 1 enables a key, so "0" or "2" adds nothing.
            if (value == 1 && (key.equals(POSITIVE_CG) || key.equals(NEGATIVE_CG)))
            {
                possiblyAddClassifications(allowedTypes, true);
            }
            else if (value == 1 && (key.equals(NEGATIVE_IC) || key.equals(POSITIVE_IC)))
            {
                possiblyAddClassifications(allowedTypes, false);
            }
        }
        return allowedTypes;
    }

    /**
     * Adds ground or cloud classifications from all enum values. A classification that is neither
     * ground nor cloud is never added, and adding an existing one again leaves the set unchanged.
     */
    private static void possiblyAddClassifications(final Set<Classification> result, final boolean isGround)
    {
        for (Classification c : Classification.values())
        {
            if ((isGround && c.isGround()) || (!isGround && c.isCloud()))
            {
                result.add(c);
            }
        }
    }

    /**
     * Returns the signs whose key has the value 1. For example, a positive key of 1 and a negative
     * key of 0 give {POSITIVE}. A missing key counts as disabled.
     */
    private static Set<LightningSign> getAllowedSigns(final Map<String, String> productSettings,
            final String positiveKey, final String negativeKey)
    {
        final Set<LightningSign> allowedSigns = EnumSet.noneOf(LightningSign.class);

        for (Map.Entry<String, String> entry : productSettings.entrySet())
        {
            final String key = entry.getKey();

            // Unlike getAllowedTypes, this parses only the two given type keys, so other settings
            // never affect the sign.
            if (key.equals(positiveKey))
            {
                final int value = Integer.parseInt(entry.getValue());
                if (value == 1)
                {
                    allowedSigns.add(LightningSign.POSITIVE);
                }
            }
            else if (key.equals(negativeKey))
            {
                final int value = Integer.parseInt(entry.getValue());
                if (value == 1)
                {
                    allowedSigns.add(LightningSign.NEGATIVE);
                }
            }
        }
        return allowedSigns;
    }
}
