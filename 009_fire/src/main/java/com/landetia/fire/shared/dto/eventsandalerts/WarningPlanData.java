/*
 * Holds the same attributes as WarningPlan, except that its map holds sets of CriteriaPlanData.
 * Jackson binds it through ImmutableWarningPlanData.
 */
package com.landetia.fire.shared.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableWarningPlanData.class)
@JsonDeserialize(as = ImmutableWarningPlanData.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface WarningPlanData extends Serializable {

  /**
   * Declaring icon before symbol changes only the attribute order in generated code, such as
   * toString and hashCode, and not which values are required.
   */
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

  @NotNull
  Map<String, Set<CriteriaPlanData>> getCriteriaPlanData();

}
