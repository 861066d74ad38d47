/*
 * Matches WarningPolygons attribute for attribute, except that the map values are sets of
 * CriteriaPlan instead of CriteriaPolygons. Every attribute carries @NotNull, and Jackson binds
 * the type through ImmutableWarningPlan.
 */
package com.landetia.fire.shared.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableWarningPlan.class)
@JsonDeserialize(as = ImmutableWarningPlan.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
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

  @NotNull
  ProtectedAreaWarning getProtectedAreaWarning();

  /**
   * Each string key maps to a set, so equal CriteriaPlan values under one key collapse into one.
   */
  @NotNull
  Map<String, Set<CriteriaPlan>> getCriteriaPlans();

}
