/*
 * Immutable pair of a raster image and its product time. The Immutables library generates
 * ImmutableRasterImageWithTime, which Jackson uses both to read and to write JSON.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

import org.immutables.value.Value;

@Value.Immutable
@JsonSerialize(as = ImmutableRasterImageWithTime.class)
@JsonDeserialize(as = ImmutableRasterImageWithTime.class)
@Value.Style( privateNoargConstructor = true )
public interface RasterImageWithTime extends Serializable {

    public RasterImage getRasterImage();

    public ProductTime getProductTime();
}
