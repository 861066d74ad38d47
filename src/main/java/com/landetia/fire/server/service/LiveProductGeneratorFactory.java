/*
 * Supplies the product generator for a live image key, with one lookup for map raster products and
 * one for nonmap products.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.product.LiveNonmapProductGenerator;
import com.landetia.fire.product.LiveRasterProductGenerator;
import com.landetia.fire.shared.dto.LiveNonmapProductImageKey;
import com.landetia.fire.shared.dto.LiveRasterProductImageKey;
import com.landetia.fire.shared.exception.ProductNotFoundException;

public interface LiveProductGeneratorFactory
{
    /**
     * Resolves the raster generator for the key; the declaration allows ProductNotFoundException
     * when no product matches.
     */
    LiveRasterProductGenerator getGenerator(LiveRasterProductImageKey imageKey) throws ProductNotFoundException;

    /** The RTI (nonmap) generator of the key's live scan and moment. */
    LiveNonmapProductGenerator getGenerator(LiveNonmapProductImageKey imageKey);
}
