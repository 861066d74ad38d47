package com.landetia.fire.mvf.shared;

import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.fire.shared.dto.SpecialProductData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Composition times, radar range and raster shape of a motion vector field product
 */
public class MotionVectorFieldSpecialProductData implements SpecialProductData {
  // Time values of the rasters of the composition
  private List<DateTime> compositionRasterTimes;

  private double radarRange;

  // Raster shape of the composition rasters
  private RasterShape rasterShape;

  // Pixel diameter divided by the average interval between raster times in seconds
  private double scalingCoefficient;


  private MotionVectorFieldSpecialProductData() {
  }

  /**
   * For null or empty rasters, rasterShape stays null and scalingCoefficient stays 0.
   */
  public MotionVectorFieldSpecialProductData(List<RasterProduct> rasters, double radarRange) {
    compositionRasterTimes = new ArrayList<>();
    this.radarRange = radarRange;
    if (rasters!=null && !rasters.isEmpty()) {
      for (RasterProduct raster : rasters) {
        compositionRasterTimes.add(raster.getProductKey().getTime());
      }
      // The times are sorted before the average interval is taken. The shape comes from the first
      // raster in input order, which the time sort does not change.
      Collections.sort(compositionRasterTimes);
      this.rasterShape = rasters.get(0).getRasterShape();
      calculateScalingCoefficient();
    }
  }

  /**
   * The times list is kept as passed, with no sort and no copy, and rasterShape must not be null.
   */
  public MotionVectorFieldSpecialProductData(
      List<DateTime> compositionRasterTimes,
      double radarRange,
      RasterShape rasterShape
  ) {
    this.compositionRasterTimes = compositionRasterTimes;
    this.radarRange = radarRange;
    this.rasterShape = rasterShape;
    calculateScalingCoefficient();
  }

  /**
   * The new instance shares this instance's times list and recomputes the coefficient for the new
   * shape.
   */
  public MotionVectorFieldSpecialProductData from(RasterShape rasterShape) {
    return new MotionVectorFieldSpecialProductData(
        this.compositionRasterTimes,
        this.radarRange,
        rasterShape);
  }

  public double getScalingCoefficient() {
    return scalingCoefficient;
  }

  private void calculateScalingCoefficient() {
    // Example: radarRange 250000 and a raster height of 500 give a pixel diameter of 1000. A 300 s
    // average interval then gives about 3.33. An interval of 0 gives Infinity or NaN, not an
    // exception.
    double pixelDiameter = 2.0*radarRange / rasterShape.getRasterSize().getHeight();
    scalingCoefficient = pixelDiameter / averageIntervalInSeconds();
  }

  public RasterShape getRasterShape() {
    return rasterShape;
  }

  public int averageIntervalInSeconds() {
    return MotionVectorFieldUtils.calculateAverageTimeBetween(compositionRasterTimes);
  }
}
