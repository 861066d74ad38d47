/*
 * JSON message with three string fields, bound by Jackson through the Immutables implementation in
 * both directions. Its builder requires all three fields to be non-null.
 */
package com.landetia.fire.serialization.messsages;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableConfigPregenSelectionMessage.class)
@JsonDeserialize(as = ImmutableConfigPregenSelectionMessage.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface ConfigPregenSelectionMessage {

    String sourceId();
    
    String productType();
    
    String productName();
    
}
