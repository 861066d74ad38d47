package com.landetia.platform.sdk.sourcegroup.event;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.landetia.platform.sdk.internal.immutables.DefaultImmutableStyle;

import org.immutables.serial.Serial;
import org.immutables.value.Value;

/**
 * A {@code SourceGroupDeletedEvent} describing the deletion of a SourceGroup.
 */
@JsonTypeName("DELETED")
@JsonDeserialize(builder = SourceGroupDeletedEventBuilder.class)
@Value.Immutable
@DefaultImmutableStyle
@Serial.Version(1L)
public abstract class SourceGroupDeletedEvent extends SourceGroupEvent {
}
