package com.landetia.platform.sdk.sourcegroup.event;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.landetia.platform.sdk.internal.immutables.DefaultImmutableStyle;

import java.time.Instant;

import javax.annotation.Nonnull;

import org.immutables.serial.Serial;
import org.immutables.value.Value;

/**
 * A {@code SourceGroupCreatedEvent} describing the creation of a new SourceGroup.
 */
@JsonTypeName("CREATED")
@JsonDeserialize(builder = SourceGroupCreatedEventBuilder.class)
@Value.Immutable
@DefaultImmutableStyle
@Serial.Version(1L)
public abstract class SourceGroupCreatedEvent extends SourceGroupEvent {

  /**
   * Returns the valid from time of the created SourceGroup
   * <p>The time from which the created SourceGroup is valid from
   * </p>
   * @return The valid from time of the created source group
   */
  @Nonnull
  public abstract Instant getValidFrom();

}
