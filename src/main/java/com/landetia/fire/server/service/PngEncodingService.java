/*
 * Contract for turning a raster image into PNG bytes using a data-scale converter, a color scale
 * and a color for unscanned cells.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.shared.dto.RasterImage;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.platform.core.shared.dto.Color;

public interface PngEncodingService {

	public byte[] getPng(RasterImage slice,
			DataScaleConverter converter,
			ColorScaleWithId colorTable,
			Color notScannedColor);

}
