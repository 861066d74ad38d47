/*
 * Holds the server-assigned queue id that HttpEventClient uses to poll and unsubscribe.
 */
package com.landetia.platform.sdk.m2m.http;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.platform.sdk.internal.immutables.DefaultImmutableStyle;

import javax.annotation.Nonnull;

import org.immutables.serial.Serial;
import org.immutables.value.Value;

/**
 * Jackson deserializes through the builder, whose build fails if id is missing.
 */
@JsonSerialize(as = QueueDescriptorBuilder.ImmutableQueueDescriptor.class)
@JsonDeserialize(builder = QueueDescriptorBuilder.class)
@Value.Immutable
@DefaultImmutableStyle
@Serial.Version(1L)
public interface QueueDescriptor {
    @Nonnull
    String getId();
}
