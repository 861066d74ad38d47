package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

/**
 * Options of the live CAPPI product: the altitude, and whether a pseudo CAPPI (filled from the nearest sweeps) is made. Jackson writes the "CappiOptions" name into the "type" property, as image keys declare options only
 * as LiveOptions.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "type")
@JsonSubTypes({
    @JsonSubTypes.Type(value = ImmutableCappiOptions.class, name = "CappiOptions")
})
@JsonSerialize(
    as = ImmutableCappiOptions.class
)
@JsonDeserialize(
    as = ImmutableCappiOptions.class
)
@Value.Immutable
@Value.Style(
    privateNoargConstructor = true
)
public interface CappiOptions extends LiveRasterOptions {
    double getAltitude();

    boolean getPseudoCappi();
}
