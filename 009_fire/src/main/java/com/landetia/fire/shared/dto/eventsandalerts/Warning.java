/*
 * Describes a warning definition as an immutable value: a symbol and icon, an area size in square
 * kilometres, a time interval, an access setting and an optional list of criteria. The id,
 * creation and removal fields are all nullable, so a Warning can be built without them.
 */
package com.landetia.fire.shared.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.jx.core.time.JxDateTime;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Nullable;
import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableWarning.class)
@JsonDeserialize(as = ImmutableWarning.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface Warning extends Serializable {

  @Nullable
  String getId();

  @Nullable
  JxDateTime getCreatedTime();

  @Nullable
  JxDateTime getRemovedTime();

  @Nullable
  String getCreatedBy();

  @Nullable
  String getRemovedBy();

  @NotNull
  String getName();

  @NotNull
  Double getAreaSqKm();

  @NotNull
  TimeInterval getTimeInterval();

  /**
   * Nullable instead of defaulting to empty, so callers must handle both null and an empty list.
   */
  @Nullable
  List<Criteria> getCriterias();

  @NotNull
  Access getAccess();

  @NotNull
  String getSymbol();

  @NotNull
  Icon getIcon();

}
