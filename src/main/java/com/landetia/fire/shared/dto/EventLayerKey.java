/*
 * Adds nothing to ProductImageKey except its own generated Immutables class, which Jackson uses
 * for serialization and deserialization.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableEventLayerKey.class)
@JsonDeserialize(as = ImmutableEventLayerKey.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface EventLayerKey extends ProductImageKey {
}
