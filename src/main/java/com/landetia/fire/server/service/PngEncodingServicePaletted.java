/*
 * Encodes raster images as palette PNGs and colors non-map data values, both from one cached
 * palette model built from the converter, the color scale and the not-scanned color. The cache is
 * created in setup, which the container runs after construction, and holds up to 100 models.
 * getPng and getNonmapColor both go through getPaletteModel, so the same inputs give the same
 * palette in both.
 */
package com.landetia.fire.server.service;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.server.rpg.RasterImagePngUtils;
import com.landetia.fire.server.rpg.SpecialColors;
import com.landetia.fire.shared.dto.RasterImage;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.platform.cacheutils.CacheAccess;
import com.landetia.platform.cacheutils.GuavaCacheAccess;
import com.landetia.platform.core.shared.dto.Color;

import java.io.Serializable;
import java.util.Arrays;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Service;

@Service
public class PngEncodingServicePaletted implements PngEncodingService {

	private CacheAccess<Serializable, RasterImagePngUtils.PaletteModel> paletteCache;

	@PostConstruct
	public void setup() {
		Cache<Serializable, RasterImagePngUtils.PaletteModel> paletteCacheImpl = 
				CacheBuilder.newBuilder().
				maximumSize(100).
				build(); 
		
		this.paletteCache = new GuavaCacheAccess<Serializable, RasterImagePngUtils.PaletteModel>(paletteCacheImpl, false);

	}

	/**
	 * Returns a PNG from raster slice and color table.
	 * 
	 * This caches color table in memory. Cache size is 100.
	 * 
	 */
	@Override
	public byte[] getPng(RasterImage image,
			DataScaleConverter converter, 
			ColorScaleWithId colorTable, 
			Color notScannedColor) {
		
		return RasterImagePngUtils.convertRasterImageToPalettePng(image,
				getPaletteModel(converter, colorTable, notScannedColor));
	}

	/**
	 * Colours of nonmap (RTI, turbulence) data values, one {r, g, b, a} per value, from the same
	 * cached palettes as the PNGs.
	 */
	public int[][] getNonmapColor(int[] data, DataScaleConverter converter, ColorScaleWithId colorTable,
			Color notScannedColor) {
		return RasterImagePngUtils.convertAllNonmapDataToPaletteColorScheme(data,
				getPaletteModel(converter, colorTable, notScannedColor));
	}

	private RasterImagePngUtils.PaletteModel getPaletteModel(DataScaleConverter converter,
			ColorScaleWithId colorTable, Color notScannedColor) {
		// The key is the converter's string form, the color scale id and the not-scanned color, so
		// converters with equal toString output share one palette model.
		Serializable key = (Serializable) Arrays.asList(converter.toString(), colorTable.getId(), notScannedColor);
		return paletteCache.getCached(key, () -> {
			SpecialColors specials = new SpecialColors();
			specials.notScanned = notScannedColor;
			// Unlike the full-color encoder, the model is built from the inner color scale rather
			// than the ColorScaleWithId wrapper, with only the not-scanned special color set.
			return RasterImagePngUtils.createPaletteModel(
					converter, 
					colorTable.getColorScale(), 
					specials);
		});
	}

}
