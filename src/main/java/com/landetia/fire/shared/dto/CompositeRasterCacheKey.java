/*
 * Cache key for a composite raster: the list of live raster image keys plus the algorithm that
 * combines them. The generated equals compares the list element by element in order, so the same
 * image keys in another order form a different cache key.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.shared.composites.CompositeAlgorithm;

import java.io.Serializable;
import java.util.ArrayList;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableCompositeRasterCacheKey.class)
@JsonDeserialize(as = ImmutableCompositeRasterCacheKey.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface CompositeRasterCacheKey extends Serializable {

    ArrayList<LiveRasterProductImageKey> getLiveRasterProductImageKeys();

    CompositeAlgorithm getCompositeAlgorithm();
}
