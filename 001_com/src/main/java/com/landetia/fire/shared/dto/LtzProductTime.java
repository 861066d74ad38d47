/*
 * Adds no attributes of its own, so its values are only those of ProductTime and
 * HasHistogramAttributes. Jackson binds it as the generated immutable class.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableLtzProductTime.class)
@JsonDeserialize(as = ImmutableLtzProductTime.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface LtzProductTime extends ProductTime, HasHistogramAttributes {
}
