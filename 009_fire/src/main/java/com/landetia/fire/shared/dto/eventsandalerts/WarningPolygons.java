/*
 * Defines the attributes from which ImmutableWarningPolygons is generated: six required single
 * values and a map from string keys to sets of CriteriaPolygons.
 */
package com.landetia.fire.shared.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableWarningPolygons.class)
@JsonDeserialize(as = ImmutableWarningPolygons.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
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
   * Unlike the six attributes above, the builder does not require this map, so build succeeds with
   * no entries and fromJson keeps an empty map when JSON omits it.
   */
  @NotNull
  Map<String, Set<CriteriaPolygons>> getCriteriaPolygons();

}
