/*
 * Immutable envelope holding a message type, a message id and a payload kept as a JSON string.
 * Jackson maps it through ImmutableFireMessage.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableFireMessage.class)
@JsonDeserialize(as = ImmutableFireMessage.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface FireMessage {

    FireMessageType getMessageType();
    String getMessageId();
    String getJsonMessage();
}
