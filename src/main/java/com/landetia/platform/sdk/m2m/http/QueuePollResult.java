/*
 * Holds one poll response: a serial number and the raw JSON messages, which HttpEventClient
 * decodes into events.
 */
package com.landetia.platform.sdk.m2m.http;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.platform.sdk.internal.immutables.DefaultImmutableStyle;

import java.util.List;

import javax.annotation.Nonnull;

import org.immutables.serial.Serial;
import org.immutables.value.Value;

@JsonSerialize(as = QueuePollResultBuilder.ImmutableQueuePollResult.class)
@JsonDeserialize(builder = QueuePollResultBuilder.class)
@Value.Immutable
@DefaultImmutableStyle
@Serial.Version(1L)
public interface QueuePollResult {
    /**
     * Must equal the client's count of earlier polls, starting at 0, so 0, 1, 2 in turn; otherwise
     * the client ends the stream with an IllegalStateException.
     */
    int getSerial();
    @Nonnull List<JsonNode> getMessages();
}
