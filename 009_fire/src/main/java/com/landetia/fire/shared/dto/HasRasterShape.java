/*
 * Single accessor through which any implementing type exposes its RasterShape.
 */
package com.landetia.fire.shared.dto;

public interface HasRasterShape {
  RasterShape getRasterShape();
}
