/*
 * Immutable, serializable pairing of an id and a type string with live raster options.
 */
package com.landetia.fire.shared.dto.preconfiguredproduct;

import com.landetia.fire.shared.dto.LiveRasterOptions;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@Value.Immutable
public interface PreconfiguredProductOptions extends Serializable {
    @NotNull String getId();

    @NotNull String getType();

    /**
     * All three attributes are non-null.
     */
    @NotNull LiveRasterOptions getOptions();
}
