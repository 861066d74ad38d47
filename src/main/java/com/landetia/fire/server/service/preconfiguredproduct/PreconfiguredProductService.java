package com.landetia.fire.server.service.preconfiguredproduct;

import com.landetia.fire.shared.dto.LiveProductTime;
import com.landetia.fire.shared.dto.PregenProductTime;
import com.landetia.fire.shared.dto.RasterImageWithTime;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProduct;

public interface PreconfiguredProductService {
    /**
     * The product type must be LIVE, ignoring case. Returns null when no raster was produced.
     */
    RasterImageWithTime getLiveRaster(PreconfiguredProduct preconfiguredProduct, LiveProductTime productTime);
    /**
     * Gets the requested raster specified by productTime.  The raster is reprojected to WEB_MERCATOR srs.
     * @param preconfiguredProduct product to render
     * @param productTime specificy time of raster
     * @return raster product corresponding to copnfiguration and productTime
     */
    RasterProduct getPregenRaster(PreconfiguredProduct preconfiguredProduct, PregenProductTime productTime);
}
