/*
 * Records an area id paired with a warning id, who created the record and when, and optionally who
 * removed it and when, as an immutable value that Jackson binds through
 * ImmutableProtectedAreaWarning.
 */
package com.landetia.fire.shared.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.jx.core.time.JxDateTime;

import java.io.Serializable;

import javax.annotation.Nullable;
import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableProtectedAreaWarning.class)
@JsonDeserialize(as = ImmutableProtectedAreaWarning.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface ProtectedAreaWarning extends Serializable {

  /**
   * Nullable, unlike areaId and warningId, so a record can be built before it has an id.
   */
  @Nullable
  Long getId();

  @NotNull
  Long getAreaId();

  @NotNull
  String getWarningId();

  @NotNull
  JxDateTime getCreatedTime();

  /**
   * Removal time and remover are checked independently, so either one may be set without the
   * other.
   */
  @Nullable
  JxDateTime getRemovedTime();

  @NotNull
  String getCreatedBy();

  @Nullable
  String getRemovedBy();

}
