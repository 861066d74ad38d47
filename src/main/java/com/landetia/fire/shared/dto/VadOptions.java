/*
 * Immutable Jackson-mapped product options that carry a single required maximum velocity, built
 * through the generated ImmutableVadOptions.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableVadOptions.class)
@JsonDeserialize(as = ImmutableVadOptions.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface VadOptions extends ProductOptions {

    double getMaxVelocity();
}
