package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

/**
 * Options of the live PPI product: the sweep shown. Jackson writes the "PpiOptions" name into the "type" property, as image keys declare options only
 * as LiveOptions.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "type")
@JsonSubTypes({
    @JsonSubTypes.Type(value = ImmutablePpiOptions.class, name = "PpiOptions")
})
@JsonSerialize(
    as = ImmutablePpiOptions.class
)
@JsonDeserialize(
    as = ImmutablePpiOptions.class
)
@Value.Immutable
@Value.Style(
    privateNoargConstructor = true
)
public interface PpiOptions extends LiveRasterOptions {
    ElevationIndex getSweepIndex();
}
