/*
 * Serializable value type for Immutables generation, holding a required time interval, a first
 * DateTime and a set of EventPolygons.
 */
package com.landetia.fire.shared.dto.eventsandalerts;

import com.landetia.fire.shared.dto.DateTime;

import java.io.Serializable;
import java.util.Set;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@Value.Immutable
public interface PersistentEventPolygons extends Serializable {


    @NotNull
    TimeInterval getTimeInterval();

    @NotNull
    DateTime getFirstTime();

    @NotNull
    Set<EventPolygons> getEventPolygons();

}
