package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

/**
 * Options of the live THICK product (echo thickness). Jackson writes the "ThickOptions" name into the "type" property, as image keys declare options only
 * as LiveOptions.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "type")
@JsonSubTypes({
    @JsonSubTypes.Type(value = ImmutableThickOptions.class, name = "ThickOptions")
})
@JsonSerialize(
    as = ImmutableThickOptions.class
)
@JsonDeserialize(
    as = ImmutableThickOptions.class
)
@Value.Immutable
@Value.Style(
    privateNoargConstructor = true
)
public interface ThickOptions extends HeightProductOptions {
}
