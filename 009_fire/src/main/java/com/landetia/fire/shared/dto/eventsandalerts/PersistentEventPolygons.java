/*
 * Describes a persisted group of event polygons as an immutable value holding a time interval, a
 * first time and a set of EventPolygons. Jackson reads and writes it through
 * ImmutablePersistentEventPolygons, not through this interface.
 */
package com.landetia.fire.shared.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.shared.dto.DateTime;

import java.io.Serializable;
import java.util.Set;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutablePersistentEventPolygons.class)
@JsonDeserialize(as = ImmutablePersistentEventPolygons.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface PersistentEventPolygons extends Serializable {

  @NotNull
  TimeInterval getTimeInterval();

  @NotNull
  DateTime getFirstTime();

  /**
   * Being a Set, EventPolygons that are equal collapse into one entry.
   */
  @NotNull
  Set<EventPolygons> getEventPolygons();

}
