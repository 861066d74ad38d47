package com.landetia.platform.sdk.sourcegroup.event;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.landetia.platform.sdk.internal.immutables.DefaultImmutableStyle;

import java.time.Instant;

import javax.annotation.Nonnull;

import org.immutables.serial.Serial;
import org.immutables.value.Value;

/**
 * A {@code SourceGroupUpdatedEvent} describing the update of a SourceGroup.
 */
@JsonTypeName("UPDATED")
@JsonDeserialize(builder = SourceGroupUpdatedEventBuilder.class)
@Value.Immutable
@DefaultImmutableStyle
@Serial.Version(1L)
public abstract class SourceGroupUpdatedEvent extends SourceGroupEvent {

  /**
   * Returns the valid from time of the updated SourceGroup
   * <p>The time from which the updated SourceGroup is valid from.
   * </p>
   * @return The valid from time of the updated source group
   */
  @Nonnull
  public abstract Instant getValidFrom();
}
