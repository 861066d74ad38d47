package com.landetia.fire.server.service;

import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.Srs;

/**
 * The raster overload takes its source Srs from the product itself; the bounding-box overload
 * needs it passed in explicitly.
 */
public interface ReprojectorService {

    /**
     * Reprojects the given raster product to the given {@link Srs}.
     *
     * <p>
     * If the source and target {@link Srs} are the same, then no reprojection is done.
     * </p>
     *
     * @return the raster product reprojected to the given {@link Srs}
     */
    RasterProduct reproject(RasterProduct rasterProduct, Srs targetSrs);

    /**
     * Reprojects the given bounding box to the given target {@link Srs} from the given source {@link Srs}.
     */
    BoundingBox reproject(BoundingBox bbox, Srs source, Srs target);

}
