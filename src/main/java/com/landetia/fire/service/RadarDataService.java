/*
 * Declares lookups over radar products, narrowing from the available sources to the product types
 * of one source, then to the metadata, names and times for a given source and type, and finally to
 * a raster product fetched by key.
 */
package com.landetia.fire.service;

import com.landetia.fire.shared.dto.PregenProductKey;
import com.landetia.fire.shared.dto.ProductSource;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.SelectionMetadata;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.platform.core.shared.dto.RasterSize;

import java.util.List;

public interface RadarDataService {
    List<ProductSource> getProductSources();

    List<ProductType> getProductTypes(SourceId sourceId);

    List<SelectionMetadata> getProductMetadata(SourceId sourceId, ProductType productType);

    List<String> getProductNames(SourceId sourceId, ProductType productType);

    List<ProductTime> getProductTimes(SourceId sourceId, ProductType productType, String Name);

    RasterProduct getProduct(PregenProductKey productKey) throws ProductNotFoundException;

    /**
     * Same lookup as the one-argument form, but with a requested raster size; both report an
     * unknown key with ProductNotFoundException.
     */
    RasterProduct getProduct(PregenProductKey productKey, RasterSize scale) throws ProductNotFoundException;
}
