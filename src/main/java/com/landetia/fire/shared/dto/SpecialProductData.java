/*
 * Marker type for extra product data attached to rasters; it only requires Serializable.
 */
package com.landetia.fire.shared.dto;

import java.io.Serializable;

public interface SpecialProductData extends Serializable {

}
