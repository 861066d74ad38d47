/*
 * Carries the same six scalar attributes as WarningPlan, but its map groups CriteriaPlanData sets
 * instead of CriteriaPlan sets.
 */
package com.landetia.fire.shared.dto.eventsandalerts;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@Value.Immutable
public interface WarningPlanData extends Serializable {

    @NotNull
    Icon getIcon();

    @NotNull
    String getSymbol();

    @NotNull
    Double getAreaSqKm();

    @NotNull
    String getName();

    @NotNull
    TimeInterval getTimeInterval();

    @NotNull
    ProtectedAreaWarning getProtectedAreaWarning();

    /**
     * Immutables strips the get prefix, so generated builder and with-methods use the
     * criteriaPlanData attribute name.
     */
    @NotNull
    Map<String, Set<CriteriaPlanData>> getCriteriaPlanData();
}
