/*
 * Defines a point-shaped protected area; Jackson binds it through ImmutablePointMarker, the value
 * class Immutables generates from it.
 */
package com.landetia.fire.shared.dto.protectedarea;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.platform.core.shared.dto.LonLat;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutablePointMarker.class)
@JsonDeserialize(as = ImmutablePointMarker.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface PointMarker extends ProtectedArea {
  /**
   * Position of the marker as a longitude and latitude pair.
   */
  LonLat getLocation();

  boolean showConcentricCircles();
}
