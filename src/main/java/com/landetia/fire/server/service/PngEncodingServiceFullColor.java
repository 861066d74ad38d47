/*
 * Encodes raster images as full-color PNGs, building a color table from the converter, the color
 * scale and the not-scanned color and caching it so later requests with the same inputs reuse it.
 * setup, run by the container after construction, has to happen before getPng because the cache is
 * created there.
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

/**
 * Uses full color pngs.
 * 
 * This caches color tables in this service
 * 
 */
@Service
public class PngEncodingServiceFullColor implements PngEncodingService {

	/**
	 * Null until setup runs; afterwards it holds up to 100 color tables.
	 */
	private CacheAccess<Serializable, Color[]> colorTableCache;

	@PostConstruct
	public void setup() {
		Cache<Serializable, Color[]> colorTableCacheImpl = 
				CacheBuilder.newBuilder().
				maximumSize(100).
				build(); 
		
		this.colorTableCache = new GuavaCacheAccess<Serializable, Color[]>(colorTableCacheImpl, false);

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
		
		// The key is the converter's string form, the color scale id and the not-scanned color, so
		// two converters with equal toString output share one table.
		Serializable key = (Serializable) Arrays.asList(converter.toString(), colorTable.getId(), notScannedColor);
		// On a miss the table is built with only the not-scanned special color set.
		Color[] table = colorTableCache.getCached(key, () -> {
				SpecialColors specialColors = new SpecialColors();
				specialColors.notScanned = notScannedColor;
				return RasterImagePngUtils.createColorTable(converter, colorTable, specialColors);
		});
		
		return RasterImagePngUtils.convertRasterImageToFullColorPng(image, table);
	}

}
