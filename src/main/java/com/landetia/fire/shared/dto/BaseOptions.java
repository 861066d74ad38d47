package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

/**
 * Options of the live BASE product (echo base height). Jackson writes the "BaseOptions" name into the "type" property, as image keys declare options only
 * as LiveOptions.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "type")
@JsonSubTypes({
    @JsonSubTypes.Type(value = ImmutableBaseOptions.class, name = "BaseOptions")
})
@JsonSerialize(
    as = ImmutableBaseOptions.class
)
@JsonDeserialize(
    as = ImmutableBaseOptions.class
)
@Value.Immutable
@Value.Style(
    privateNoargConstructor = true
)
public interface BaseOptions extends HeightProductOptions {
}
