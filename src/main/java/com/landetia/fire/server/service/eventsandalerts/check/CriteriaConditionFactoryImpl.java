/*
 * Builds runnable criteria conditions from a ProtectedAreaWarning by pulling the warning or
 * warning group, the protected area and the radar preconfigured products from injected services.
 * The single path loads one Warning and passes it to getSingleConditionForWarning, which turns
 * each Criterion into a CriterionCondition by dispatching on its product value or product type.
 * The group path runs the same helper for each child warning of the WarningGroup and drops any
 * child that yields nothing. It then wraps the rest with a group config and the protected area and
 * hands the group to alertDataService.cleanAlerts before returning it. Every condition built here
 * starts inactive, with empty expiry, standby events, positive times and check results.
 */
package com.landetia.fire.server.service.eventsandalerts.check;

import com.google.common.collect.ImmutableList;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaCondition;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaConditionGroup;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaConfig;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaGroupConfig;
import com.landetia.fire.server.dto.eventsandalerts.CriterionCondition;
import com.landetia.fire.server.dto.eventsandalerts.CriterionConfig;
import com.landetia.fire.server.dto.eventsandalerts.ImmutableCriteriaCondition;
import com.landetia.fire.server.dto.eventsandalerts.ImmutableCriteriaConditionGroup;
import com.landetia.fire.server.dto.eventsandalerts.ImmutableCriteriaConfig;
import com.landetia.fire.server.dto.eventsandalerts.ImmutableCriteriaGroupConfig;
import com.landetia.fire.server.dto.eventsandalerts.ImmutableCriterionCondition;
import com.landetia.fire.server.dto.eventsandalerts.ImmutableLightningCriterionConfig;
import com.landetia.fire.server.dto.eventsandalerts.ImmutableLtzCriterionConfig;
import com.landetia.fire.server.dto.eventsandalerts.ImmutableRadarCriterionConfig;
import com.landetia.fire.server.service.eventsandalerts.CriteriaConfigException;
import com.landetia.fire.server.service.eventsandalerts.WarningGroupService;
import com.landetia.fire.server.service.eventsandalerts.WarningService;
import com.landetia.fire.server.service.preconfiguredproduct.AlertPreconfiguredProductService;
import com.landetia.fire.server.service.ProtectedAreaService;
import com.landetia.fire.shared.common.RadarSourceId;
import com.landetia.fire.shared.dto.eventsandalerts.CriteriaType;
import com.landetia.fire.shared.dto.eventsandalerts.Criterion;
import com.landetia.fire.shared.dto.eventsandalerts.PrioritizedWarning;
import com.landetia.fire.shared.dto.eventsandalerts.ProtectedAreaWarning;
import com.landetia.fire.shared.dto.eventsandalerts.Warning;
import com.landetia.fire.shared.dto.eventsandalerts.WarningGroup;
import com.landetia.fire.shared.dto.preconfiguredproduct.AlertPreconfiguredProduct;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * An implementation that compiles the CriteriaConditionGroup information from the corresponding
 * services, among other things.
 *
 */
@Service("criteriaConditionFactory")
@SuppressWarnings("PMD.TooManyMethods")
public final class CriteriaConditionFactoryImpl implements CriteriaConditionFactory {
    private static final Logger LOG = LoggerFactory.getLogger(CriteriaConditionFactoryImpl.class);
    //Warning constants
    private static final String PPI = "PPI";
    private static final String CAPPI = "CAPPI";
    private static final String BASE = "BASE";
    private static final String TOPS = "TOPS";
    private static final String THICK = "THICK";
    private static final String MAX = "MAX";
    /**
     * Compared with Criterion.getProductValue; the constant name differs from its string, so
     * "TIME_SPAN" is the value that selects the lightning branch.
     */
    private static final String LIGHTNING = "TIME_SPAN";
    private static final String LTZ = "LTZ";
    /**
     * Unlike the other constants, this one is matched against the criterion's product type, not
     * its product value.
     */
    private static final String PREGEN = "PREGEN";
    /**
     * A product value in this list, or a PREGEN product type, routes a criterion to the radar
     * config.
     */
    private static final List<String> RADAR_TYPES = ImmutableList.of(PPI, CAPPI, BASE, TOPS, THICK, MAX);

    @Inject
    private WarningService warningService;
    @Inject
    private WarningGroupService warningGroupService;
    @Inject
    private ProtectedAreaService protectedAreaService;
    @Inject
    private AlertPreconfiguredProductService alertPreconfiguredProductService;
    /**
     * Used both to resolve radar source IDs for preconfigured products and to clean alerts on a
     * finished group.
     */
    @Inject
    private AlertDataService alertDataService;


    @Override
    public Optional<CriteriaConditionGroup> getConditionGroup(final ProtectedAreaWarning protectedAreaWarning) {
        // Only SINGLE is rejected, so any other criteria type is treated as a group.
        if (protectedAreaWarning.getCriteriaType().equals(CriteriaType.SINGLE)) {
            throw new CriteriaConditionException("Not a condition group");
        }
        // Checked only when JVM assertions are enabled; this id becomes both the group config id
        // and each child's config id.
        assert protectedAreaWarning.getId() != null;
        //Warning group
        final WarningGroup warnGroup = warningGroupService.getWarningGroupById(protectedAreaWarning.getWarningId());
        final List<PrioritizedWarning> groupWarnings = warnGroup.getWarnings();
        // An empty group is a configuration error and throws, instead of returning an empty
        // Optional as a warning without criteria does.
        if (groupWarnings == null || groupWarnings.isEmpty()) {
            throw new CriteriaConfigException("Cannot have a group without any warnings");
        }
        //Conditions of the child warnings
        final List<CriteriaCondition> singles = new ArrayList<>();
        // Children that yield an empty Optional are left out, so a group of three warnings where
        // one has no criteria holds two conditions. An unknown product in any child throws and
        // aborts the whole group.
        for (final Warning warn : groupWarnings) {
            final Optional<CriteriaCondition> singleCondition = getSingleConditionForWarning(protectedAreaWarning, warn);
            singleCondition.ifPresent(singles::add);
        }
        //Protected area - copied into the group as well
        final ProtectedArea protectedArea = protectedAreaService.getById(protectedAreaWarning.getAreaId());
        //Criteria config for group
        final CriteriaGroupConfig groupConfig = ImmutableCriteriaGroupConfig.builder()
                .id(protectedAreaWarning.getId())
                .name(warnGroup.getName())
                .userId(protectedAreaWarning.getCreatedBy())
                .build();
        // Unlike the single path, this method never returns an empty Optional once it gets past
        // the checks above.
        final CriteriaConditionGroup ccg = ImmutableCriteriaConditionGroup.builder()
                .criteriaConditions(singles)
                .protectedArea(protectedArea)
                .groupConfig(groupConfig)
                .build();
        // The group is fully built before cleanAlerts sees it, so cleanAlerts gets every child
        // condition and the group config.
        alertDataService.cleanAlerts(ccg);
        return Optional.of(ccg);
    }

    @Override
    public Optional<CriteriaCondition> getSingleCondition(final ProtectedAreaWarning protectedAreaWarning) {
        // Only GROUP is rejected; a warning with no criteria still comes back as an empty Optional
        // rather than an exception.
        if (protectedAreaWarning.getCriteriaType().equals(CriteriaType.GROUP)) {
            throw new CriteriaConditionException("Not a single condition");
        }
        //Warning
        final Warning warning = warningService.getById(protectedAreaWarning.getWarningId());
        return getSingleConditionForWarning(protectedAreaWarning, warning);
    }

    /**
     * Works all-or-nothing over the warning's criteria. Priority is taken from a
     * PrioritizedWarning (group children) and otherwise defaults to 0.
     */
    @SuppressWarnings("PMD.NullAssignment")
    private Optional<CriteriaCondition> getSingleConditionForWarning(
            final ProtectedAreaWarning protectedAreaWarning,
            final Warning warning) {
        assert protectedAreaWarning.getId() != null;
        //No criteria, no condition
        if (warning.getCriteria() == null || warning.getCriteria().isEmpty()) {
            return Optional.empty();
        }
        //Criteria Conditions
        final List<CriterionCondition> criterionConditions = new ArrayList<>();
        for (final Criterion criterion : warning.getCriteria()) {
            final CriterionCondition criterionCondition = getCriterionCondition(criterion);
            //Check that criteria condition was actually valid
            if (criterionCondition == null) {
                return Optional.empty();
            }
            criterionConditions.add(criterionCondition);
        }
        //Protected area
        final ProtectedArea protectedArea = protectedAreaService.getById(protectedAreaWarning.getAreaId());
        //Criteria config
        final CriteriaType criteriaType = protectedAreaWarning.getCriteriaType();
        // Stays 0 for plain warnings loaded through warningService.
        int priority = 0;
        //Child warnings in a group may have a priority used
        if (warning instanceof PrioritizedWarning) {
            priority = ((PrioritizedWarning) warning).getPriority();
        }
        final CriteriaConfig criteriaConfig = ImmutableCriteriaConfig.builder()
                .areaSqKm(warning.getAreaSqKm())
                .id(protectedAreaWarning.getId())
                .icon(warning.getIcon())
                .timeInterval(warning.getTimeInterval())
                .name(warning.getName())
                .userId(protectedAreaWarning.getCreatedBy())
                .symbol(warning.getSymbol())
                .criteriaType(criteriaType)
                .priority(priority)
                .warningId(warning.getId())
                .build();
        final CriteriaCondition criteriaCondition = ImmutableCriteriaCondition.builder()
                .criteriaConfig(criteriaConfig)
                .protectedArea(protectedArea)
                .criterionConditions(criterionConditions)
                .active(false)
                .expiryTime(Optional.empty())//Never active
                .standbyEvents(Optional.empty())
                .positiveTimes(Optional.empty())
                .build();
        return Optional.of(criteriaCondition);
    }

    /**
     * The order of the tests matters. A product value of "LTZ" selects LTZ even when the product
     * type is PREGEN, because the radar test comes last. A value of "CAPPI" selects radar, and an
     * unlisted value with product type PREGEN also selects radar.
     */
    private CriterionCondition getCriterionCondition(final Criterion criterion) {
        if (LIGHTNING.equals(criterion.getProductValue())) {
            return getLightningCriterionCondition(criterion);
        } else if (LTZ.equals(criterion.getProductValue())) {
            return getLtzCriterionCondition(criterion);
            //Check if valid radar type
        } else if (RADAR_TYPES.contains(criterion.getProductValue()) || PREGEN.equals(criterion.getProductType())) {
            return getRadarCriterionCondition(criterion);
        } else {
            // The exception propagates to the caller; in the group path it fails the whole group.
            throw new CriteriaConditionException("Unknown product specified in criterion: " + criterion);
        }
    }

    /**
     * Groups this criterion's preconfigured products by the radar each one resolves to. With no
     * preconfigured products the map is empty, but the condition is still built.
     */
    private CriterionCondition getRadarCriterionCondition(final Criterion criterion) {
        //Preconfigured products relating to criterion
        final List<AlertPreconfiguredProduct> preconfList = alertPreconfiguredProductService
                .getAllWithCriteriaId(criterion.getId());
        //Populate the preconfigured products
        //grouped by their resolved radarSourceId
        final Map<RadarSourceId, List<AlertPreconfiguredProduct>> preconfsByRadar = new HashMap<>();
        for (final AlertPreconfiguredProduct preconf : preconfList) {
            try {
                // Example: three products where two resolve to radar A and one to radar B give a
                // map with two keys, holding lists of sizes 2 and 1.
                final RadarSourceId radarSourceId = alertDataService.getRadarSourceId(preconf.getSourceId());
                List<AlertPreconfiguredProduct> radarPreconfs = preconfsByRadar.get(radarSourceId);
                // Get-or-create of the per-radar list; the put below stores a newly created list
                // and re-puts an existing one unchanged.
                radarPreconfs = (radarPreconfs == null) ? new ArrayList<>() : radarPreconfs;
                radarPreconfs.add(preconf);
                preconfsByRadar.put(radarSourceId, radarPreconfs);
            } catch (RuntimeException err) {
                LOG.error("Failed to get source ID for preconfigured source: {} associated with criterion {},"
                        + " ignoring", preconf.getSourceId(), criterion.getId(), err);
            }
        }
        //Make the criterion config
        final CriterionConfig criterionConfig = ImmutableRadarCriterionConfig.builder()
                .criterion(criterion)
                .preconfiguredProductsByRadar(preconfsByRadar)
                .build();
        //Make the criterion condition
        return ImmutableCriterionCondition.builder()
                .criterionConfig(criterionConfig)
                .checkResult(Optional.empty())
                .build();
    }

    /**
     * Wraps the criterion only, with no service lookups. It is static because it uses no injected
     * state.
     */
    private static CriterionCondition getLightningCriterionCondition(final Criterion criterion) {
        //Make the criterion config
        final CriterionConfig criterionConfig = ImmutableLightningCriterionConfig.builder()
                .criterion(criterion)
                .build();
        //Make the criterion condition
        return ImmutableCriterionCondition.builder()
                .criterionConfig(criterionConfig)
                .checkResult(Optional.empty())
                .build();
    }

    /**
     * Same shape as the lightning builder, but it uses the LTZ config type so the condition is
     * told apart by its config class.
     */
    private static CriterionCondition getLtzCriterionCondition(final Criterion criterion) {
        //Make the criterion config
        final CriterionConfig criterionConfig = ImmutableLtzCriterionConfig.builder()
                .criterion(criterion)
                .build();
        //Make the criterion condition
        return ImmutableCriterionCondition.builder()
                .criterionConfig(criterionConfig)
                .checkResult(Optional.empty())
                .build();
    }
}
