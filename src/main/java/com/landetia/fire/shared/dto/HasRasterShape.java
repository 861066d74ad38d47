/*
 * Implemented by types that can report their RasterShape.
 */
package com.landetia.fire.shared.dto;

public interface HasRasterShape {

    RasterShape getRasterShape();
}
