/*
 * Holds the lightning time-span display settings as an immutable value: a span length and four
 * independent boolean filters.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

/**
 * The "type" property carries "LightningTimeSpanOptions", so polymorphic LightningOptions JSON is
 * read back into this implementation.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    property = "type"
)
@JsonSubTypes({@JsonSubTypes.Type(
    value = ImmutableLightningTimeSpanOptions.class,
    name = "LightningTimeSpanOptions"
)})
@JsonSerialize(
    as = ImmutableLightningTimeSpanOptions.class
)
@JsonDeserialize(
    as = ImmutableLightningTimeSpanOptions.class
)
@Value.Immutable
@Value.Style(
    privateNoargConstructor = true
)
public interface LightningTimeSpanOptions extends LightningOptions {
    int getTimeSpan();

    boolean getPositiveCG();
    boolean getNegativeCG();
    boolean getPositiveIC();
    boolean getNegativeIC();
}
