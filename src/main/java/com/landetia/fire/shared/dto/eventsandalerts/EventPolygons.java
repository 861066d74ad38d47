/*
 * Immutable value for one event on a protected area: symbol, icon, name, time and interval, radar
 * id, and the matching criterias and polygons.
 */
package com.landetia.fire.shared.dto.eventsandalerts;

import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;

import java.io.Serializable;
import java.util.Set;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@Value.Immutable
public interface EventPolygons extends Serializable {
    @NotNull String getSymbol();
    @NotNull Icon getIcon();
    @NotNull String getName();
    @NotNull TimeInterval getTimeInterval();
    @NotNull DateTime getTime();
    @NotNull String getRadarId();

    @NotNull Long getProtectedAreaId();
    /**
     * Stored as sets, so value-equal criterias or polygons are kept only once.
     */
    @NotNull Set<Criteria> getCriterias();
    @NotNull Set<WellKnownTextType> getPolygons();
}
