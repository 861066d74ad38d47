/*
 * Immutable holder of three int values named not scanned, under threshold and unknown. Its JSON
 * carries a "type" property holding the class name, which Jackson uses to choose the class when
 * reading.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@Value.Immutable
@JsonTypeInfo(use= JsonTypeInfo.Id.CLASS, include= JsonTypeInfo.As.PROPERTY, property="type")
@JsonSerialize(as = ImmutableSpecialValueHolder.class)
@JsonDeserialize(as = ImmutableSpecialValueHolder.class)
@Value.Style( privateNoargConstructor = true )
public interface SpecialValueHolder{

    public int getNotScanned();
    public int getUnderThreshold();
    public int getUnknown();
}
