package com.landetia.fire.shared.dto;

import org.immutables.value.Value;

/** Special product data with a layer count */
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface CappiSpecialProductData extends SpecialProductData {
    /**
     * Number of layers; no range is enforced here.
     */
    int getLayerCount();
}
