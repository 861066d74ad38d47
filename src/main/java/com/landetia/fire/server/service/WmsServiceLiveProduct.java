package com.landetia.fire.server.service;

import com.landetia.fire.product.LiveRasterProductGenerator;
import com.landetia.fire.shared.dto.LiveRasterProductImageKey;
import com.landetia.fire.shared.dto.RasterImage;
import com.landetia.fire.shared.exception.ProductNotFoundException;

/**
 * Adds rendering of a live raster product image, identified by its key and drawn with the supplied
 * generator.
 */
public interface WmsServiceLiveProduct extends WmsService {

    /**
     * Returns the rasterized product image.
     *
     * @param key       Live Product Image Key
     * @param generator Live Product Generator
     * @return rendered image
     * @throws ProductNotFoundException
     */
    RasterImage getRaster(LiveRasterProductImageKey key, LiveRasterProductGenerator generator)
            throws ProductNotFoundException;
}
