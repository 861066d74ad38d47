package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

/**
 * Options of the live TOPS product (echo top height). Jackson writes the "TopsOptions" name into the "type" property, as image keys declare options only
 * as LiveOptions.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "type")
@JsonSubTypes({
    @JsonSubTypes.Type(value = ImmutableTopsOptions.class, name = "TopsOptions")
})
@JsonSerialize(
    as = ImmutableTopsOptions.class
)
@JsonDeserialize(
    as = ImmutableTopsOptions.class
)
@Value.Immutable
@Value.Style(
    privateNoargConstructor = true
)
public interface TopsOptions extends HeightProductOptions {
}
