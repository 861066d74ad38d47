package com.landetia.fire.server.service.eventsandalerts.lightning;

import com.landetia.fire.lightning.LightningEvent;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaCondition;

import java.util.List;

/**
 * Filters lightning events against an alert criteria condition. An event is kept only if it passes
 * every filter. The implementation builds a new list and leaves the input unchanged.
 */
public interface LightningAlertService
{
    /**
     * Filters the provided {@code lightningEvents} in the following ways:
     * <p>
     * 1. to only those that are more recent than the all clear time of the lightning criterion
     * </p>
     * <p>
     * 2. to only those whose type and sign are enabled in the product settings of the lightning criterion
     * </p>
     * <p>
     * 3. to only those that are within the {@link CriteriaCondition#getProtectedArea() protected area} of the provided
     * {@code criteriaCondition}
     * </p>
     *
     * @param lightningEvents
     *            - the {@link LightningEvent LightningEvents} to apply the filter to. Cannot be {@code null}.
     * @param criteriaCondition
     *            - the {@link CriteriaCondition} to use in the filter process. Cannot be {@code null}
     * @return a {@link List} of all {@link LightningEvent LightningEvents} in the provided {@link List} that passes the
     *         above filter
     */
    List<LightningEvent> filterLightningBySettings(List<LightningEvent> lightningEvents,
            CriteriaCondition criteriaCondition);
}
