/*
 * Serializable value type implemented by ImmutableWarningPolygons, whose builder refuses to build
 * until all six scalar attributes are set, while criteriaPolygons may stay empty.
 */
package com.landetia.fire.shared.dto.eventsandalerts;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@Value.Immutable
public interface WarningPolygons extends Serializable {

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

    @NotNull
    ProtectedAreaWarning getProtectedAreaWarning();

    /**
     * The implementation stores this as an ImmutableMap, so a key put twice through its builder
     * fails at build time.
     */
    @NotNull
    Map<String, Set<CriteriaPolygons>> getCriteriaPolygons();

}
