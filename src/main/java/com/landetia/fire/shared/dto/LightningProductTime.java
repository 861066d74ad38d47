/*
 * Time entry for a lightning product, combining ProductTime and the histogram attributes with an
 * event count, serialized through the generated immutable class.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableLightningProductTime.class)
@JsonDeserialize(as = ImmutableLightningProductTime.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface LightningProductTime extends ProductTime, HasHistogramAttributes {
    int getEvents();
}
