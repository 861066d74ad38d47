/*
 * Marks a product image key for the lightning network-health layer, adding nothing to
 * ProductImageKey; Jackson reads and writes it as the generated immutable class.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableLightningNetworkHealthLayerKey.class)
@JsonDeserialize(as = ImmutableLightningNetworkHealthLayerKey.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface LightningNetworkHealthLayerKey extends ProductImageKey {

}
