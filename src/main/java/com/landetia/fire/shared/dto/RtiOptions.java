package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

/**
 * Options of the live RTI (range-time) product: the sweep shown. Jackson writes the "RtiOptions" name into the "type" property, as image keys declare options only
 * as LiveOptions.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "type")
@JsonSubTypes({
    @JsonSubTypes.Type(value = ImmutableRtiOptions.class, name = "RtiOptions")
})
@JsonSerialize(
    as = ImmutableRtiOptions.class
)
@JsonDeserialize(
    as = ImmutableRtiOptions.class
)
@Value.Immutable
@Value.Style(
    privateNoargConstructor = true
)
public interface RtiOptions extends LiveOptions {
    ElevationIndex getSweepIndex();
}
