/*
 * Adds shadow and composite algorithm settings to the live options that raster products share.
 */
package com.landetia.fire.shared.dto;

import com.landetia.fire.shared.composites.CompositeAlgorithm;

public interface LiveRasterOptions extends LiveOptions {
    public boolean getShadow();
    public CompositeAlgorithm getCompositeAlgorithm();
}
