/*
 * Image key that adds no attributes to ProductImageKey; Immutables generates its concrete class,
 * which Jackson uses in both directions.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableActiveProtectedAreaLayerKey.class)
@JsonDeserialize(as = ImmutableActiveProtectedAreaLayerKey.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface ActiveProtectedAreaLayerKey extends ProductImageKey {
}
