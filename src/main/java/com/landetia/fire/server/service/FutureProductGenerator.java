package com.landetia.fire.server.service;

import com.landetia.fire.shared.dto.PregenProductKey;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.exception.ProductNotFoundException;

/**
 * Generates future pregenerated products on demand.
 *
 */
public interface FutureProductGenerator
{
    /**
     * Generates a future product for the given product key.
     * @param key the key of the future product to generate.
     * @return a generated future product for the given key.
     * @throws ProductNotFoundException when the product could not be generated.
     */
    public RasterProduct generateFutureProduct(PregenProductKey key) throws ProductNotFoundException;
}
