/*
 * Immutable PreconfiguredProduct that also carries a saved view id; its other attributes come from
 * the parent interface, and Jackson maps it to its generated class.
 */
package com.landetia.fire.shared.dto.preconfiguredproduct;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableSavedViewPreconfiguredProduct.class)
@JsonDeserialize(as = ImmutableSavedViewPreconfiguredProduct.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface SavedViewPreconfiguredProduct extends PreconfiguredProduct {

    /**
     * Boxed Long, but still required: it has no nullable marker, so building without it fails.
     */
    @NotNull
    Long getSavedViewId();

}
