/*
 * Gives a lightning threat zone product time together with its threat count and the histogram
 * attributes, as an immutable value.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonSerialize(
    as = ImmutableLtzProductTime.class
)
@JsonDeserialize(
    as = ImmutableLtzProductTime.class
)
@Value.Immutable
@Value.Style(
    privateNoargConstructor = true
)
public interface LtzProductTime extends ProductTime, HasHistogramAttributes {
    int getThreats();
}
