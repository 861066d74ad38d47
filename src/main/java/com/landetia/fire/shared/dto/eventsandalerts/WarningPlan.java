/*
 * Serializable value type for a warning plan, holding symbol, icon, areaSqKm, name, time interval,
 * protected-area warning and sets of CriteriaPlan grouped under string keys.
 */
package com.landetia.fire.shared.dto.eventsandalerts;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

/**
 * Immutables generates the concrete class and builder from this annotation, as
 * ImmutableWarningPolygons is for WarningPolygons.
 */
@Value.Immutable
public interface WarningPlan extends Serializable {

    @NotNull
    String getSymbol();

    @NotNull
    Icon getIcon();

    @NotNull
    Double getAreaSqKm();

    @NotNull
    String getName();

    @NotNull
    TimeInterval getTimeInterval();

    @NotNull ProtectedAreaWarning getProtectedAreaWarning();

    @NotNull
    Map<String, Set<CriteriaPlan>> getCriteriaPlans();

}
