/*
 * Holds the display settings for lightning threat zones as an immutable value, and is one of the
 * LightningOptions implementations that JSON can resolve by name.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

/**
 * Writing a "type" property with the value "LightningThreatZoneOptions" lets JSON declared as the
 * LightningOptions supertype deserialize back to this concrete class.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    property = "type"
)
@JsonSubTypes({@JsonSubTypes.Type(
    value = ImmutableLightningThreatZoneOptions.class,
    name = "LightningThreatZoneOptions"
)})
@JsonSerialize(
    as = ImmutableLightningThreatZoneOptions.class
)
@JsonDeserialize(
    as = ImmutableLightningThreatZoneOptions.class
)
@Value.Immutable
@Value.Style(
    privateNoargConstructor = true
)
public interface LightningThreatZoneOptions extends LightningOptions {
    boolean getSevereOnly();
    boolean getShowAreas();
    boolean getShowVectors();
    int getReliabilityLevel();

}
