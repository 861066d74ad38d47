/*
 * LiveRasterOptions plus a reflectivity threshold, a primitive double that cannot be null.
 */
package com.landetia.fire.shared.dto;

public interface HeightProductOptions extends LiveRasterOptions {
  double getReflectivityThreshold();
}
