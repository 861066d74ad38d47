package com.landetia.fire.imageexport;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;

import org.immutables.value.Value;

/**
 * RasterShape request parameters
 */
@JsonSerialize(as = ImmutableRasterShapeRequest.class)
@JsonDeserialize(as = ImmutableRasterShapeRequest.class)
@JsonIgnoreProperties(ignoreUnknown = true)
@Value.Immutable
public interface RasterShapeRequest {
    
    /**
     * Builds the RasterShape from the request. Values pass straight through, and the positivity
     * and corner order stated below are not checked here.
     */
    static RasterShape getRasterShape(final RasterShapeRequest raster) {
    
        final Srs srs = new Srs(raster.srs());
        
        // Width first, then height, both in pixels.
        final RasterSize rasterSize = new RasterSize(raster.width(), raster.height());
        
        final double x1 = raster.lowerLeftX();
        final double y1 = raster.lowerLeftY();
        final double x2 = raster.upperRightX();
        final double y2 = raster.upperRightY();
        // Lower-left corner first, then upper-right, in the units of the given SRS.
        final BoundingBox bounds = new BoundingBox(x1, y1, x2, y2);
        
        return new RasterShape(bounds, rasterSize, srs);
    }
    
    /**
     * The width of the image raster to be produced.
     * 
     * @return Positive.
     */
    @Value
    int width();
    
    /**
     * The height of the image raster to be produced.
     * 
     * @return Positive.
     */
    @Value
    int height();
    
    /**
     * The Spatial Reference System code identifying the coordinate system used for the bounding rectangle. Must be a
     * supported SRS.
     * 
     * @return The EPSG code.
     */
    @Value
    String srs();
    
    /**
     * The lower left X value of the raster bounding box.
     * 
     * @return A raster X value (longitude or Mercator X) in the units of the given {@link #srs()}
     */
    @Value
    double lowerLeftX();
    
    /**
     * The lower left Y value of the raster bounding box.
     * 
     * @return A raster Y value (latitude or Mercator Y) in the units of the given {@link #srs()}
     */
    @Value
    double lowerLeftY();
    
    /**
     * The upper right X value of the raster bounding box.
     * 
     * @return A raster X value (longitude or Mercator X) in the units of the given {@link #srs()}
     */
    @Value
    double upperRightX();
    
    /**
     * The upper right Y value of the raster bounding box.
     * 
     * @return A raster Y value (latitude or Mercator Y) in the units of the given {@link #srs()}
     */
    @Value
    double upperRightY();
    
}
