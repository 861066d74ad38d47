/*
 * Display options shared by lightning layers, currently just opacity, serialized by Jackson
 * through the generated immutable class.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableLightningOptions.class)
@JsonDeserialize(as = ImmutableLightningOptions.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface LightningOptions extends Serializable {
    int getOpacity();
}
