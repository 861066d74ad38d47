/*
 * Live raster options extended with a reflectivity threshold held as a primitive double.
 */
package com.landetia.fire.shared.dto;

public interface HeightProductOptions extends LiveRasterOptions {

    double getReflectivityThreshold();
}
