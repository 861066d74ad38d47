/*
 * Lightning options for the network-health layer, adding nothing beyond LightningOptions. Jackson
 * writes a "type" property holding LightningNetworkHealthOptions and, on reading, maps that name
 * back to the generated immutable class.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
        @JsonSubTypes.Type(value = ImmutableLightningNetworkHealthOptions.class, name = "LightningNetworkHealthOptions"),
})
@JsonSerialize(as = ImmutableLightningNetworkHealthOptions.class)
@JsonDeserialize(as = ImmutableLightningNetworkHealthOptions.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface LightningNetworkHealthOptions extends LightningOptions {

}
