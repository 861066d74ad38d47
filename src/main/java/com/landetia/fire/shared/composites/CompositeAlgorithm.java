/*
 * Combines several same-sized raster images into one, with each constant choosing how the
 * non-special values at a point are reduced. getMergedRasterImage looks only at the first image:
 * if it carries MaxSpecialProductData, the main images and their top and side bars are merged
 * separately and rewrapped, otherwise only the main images are merged. getSingleMergedRasterImage
 * filters the three special values out at each point and calls getPointValue on what remains.
 */
package com.landetia.fire.shared.composites;

import com.landetia.fire.shared.dto.MaxSpecialProductData;
import com.landetia.fire.shared.dto.RasterImage;
import com.landetia.fire.shared.dto.RasterImageAndData;
import com.landetia.fire.shared.dto.SpecialProductData;
import com.landetia.fire.shared.dto.SpecialValueHolder;
import com.landetia.fire.shared.exception.CompositeConfigurationException;
import com.landetia.platform.core.shared.dto.RasterSize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum CompositeAlgorithm {
	MAXIMUM {
		@Override
		int getPointValue(List<Integer> individualRasterValues) {
			// Called only with a non-empty list (see the filtering in getSingleMergedRasterImage),
			// so Collections.max never meets an empty collection.
			return Collections.max(individualRasterValues);
		}
	},
	AVERAGE {
		@Override
		int getPointValue(List<Integer> individualRasterValues) {
			Integer sum = 0;
			for (int value : individualRasterValues) {
				sum = sum + value;
			}
			// Rounds the mean half up: [7, 12] gives 9.5 and so 10.
			return (int) Math.round(sum.doubleValue() / individualRasterValues.size());
		}
	},
	UNKNOWN {
		@Override
		int getPointValue(List<Integer> individualRasterValues) {
			// Reached only for points with at least one non-special value; a merge where every
			// point is made wholly of special values still finishes without throwing.
			throw new CompositeConfigurationException("Unknown composite algorithm type");
		}
	};

	abstract int getPointValue(List<Integer> imageValuesPerPoint);


	public RasterImage getMergedRasterImage(
		List<RasterImage> rasterImages, SpecialValueHolder specialValues) {

		// Only the first image decides the path; if it carries MaxSpecialProductData, every other
		// image is cast the same way, so a mixed list throws ClassCastException, and an empty list
		// already fails here.
		RasterImage firstImage = rasterImages.get(0);

		if (firstImage instanceof RasterImageAndData) {
			RasterImageAndData firstRasterImageAndData = (RasterImageAndData) firstImage;
			SpecialProductData firstSpecialProductData = firstRasterImageAndData.getSpecialProductData();
			if (firstSpecialProductData instanceof MaxSpecialProductData) {
				MaxSpecialProductData firstMaxSpecialProductData = (MaxSpecialProductData) firstSpecialProductData;

				List<RasterImage> topRasterImages = new ArrayList<>();
				List<RasterImage> sideRasterImages = new ArrayList<>();

				for (RasterImage image : rasterImages) {
					MaxSpecialProductData specialProductData = (MaxSpecialProductData)
						((RasterImageAndData) image).getSpecialProductData();
					topRasterImages.add(specialProductData.getTopBar());
					sideRasterImages.add(specialProductData.getSideBar());
				}

				RasterImage topImage = getSingleMergedRasterImage(topRasterImages, specialValues);
				RasterImage sideImage = getSingleMergedRasterImage(sideRasterImages, specialValues);
				RasterImage mainImage = getSingleMergedRasterImage(rasterImages, specialValues);

				// Bottom and top heights, panel width and grid lines are copied from the first
				// image, not merged.
				return new RasterImageAndData(mainImage,
					new MaxSpecialProductData(
						topImage,
						sideImage,
						firstMaxSpecialProductData.getBottomHeight(),
						firstMaxSpecialProductData.getTopHeight(),
						firstMaxSpecialProductData.getPanelWidth(),
						firstMaxSpecialProductData.getGridLines()
					)
				);
			}
		}
		return getSingleMergedRasterImage(rasterImages, specialValues);
	}

	/**
	 * Merges the given raster images point by point, ignoring any SpecialProductData
	 */
	public RasterImage getSingleMergedRasterImage(List<RasterImage> rasterImages,
												  SpecialValueHolder specialValues) {
		// The size comes from the first image; every other image needs data at least this long or
		// the indexing below fails.
		RasterSize rasterSize = rasterImages.get(0).getSize();
		RasterImage output = new RasterImage(rasterSize);
		int[] outArray = output.getData();

		Integer notScanned = specialValues.getNotScanned();
		Integer underThreshold = specialValues.getUnderThreshold();
		Integer unknown = specialValues.getUnknown();

		// Points where every image is notScanned are skipped below and keep this fill value.
		Arrays.fill(outArray, notScanned);

		for (int i = 0; i < outArray.length; i++) {
			List<Integer> imageValuesPerPoint = new ArrayList<>();

			for (RasterImage componentImage : rasterImages) {
				int singleRasterValue = componentImage.getData()[i];
				imageValuesPerPoint.add(singleRasterValue);
			}

			int notScannedFreq = Collections.frequency(imageValuesPerPoint, notScanned);

			if (notScannedFreq != rasterImages.size()) {
				// Precedence per point is a non-special value, then underThreshold, then unknown,
				// then notScanned: [notScanned, unknown, 7, 12] drops notScanned, then unknown,
				// leaving [7, 12], while [notScanned, unknown, underThreshold] ends as
				// underThreshold.
				imageValuesPerPoint.removeAll(Collections.singleton(notScanned));

				int unknownThresholdFreq = Collections.frequency(imageValuesPerPoint, unknown);

				if (unknownThresholdFreq == imageValuesPerPoint.size()) {

					outArray[i] = unknown;

				} else {

					imageValuesPerPoint.removeAll(Collections.singleton(unknown));

					int underThresholdFreq = Collections.frequency(imageValuesPerPoint, underThreshold);

					if (underThresholdFreq == imageValuesPerPoint.size()) {

						outArray[i] = underThreshold;

					} else {

						imageValuesPerPoint.removeAll(Collections.singleton(underThreshold));

						// Each earlier removal happens only when a non-matching value remains, so
						// this list always holds at least one non-special value.
						outArray[i] = getPointValue(imageValuesPerPoint);
					}
				}
			}
		}

		return new RasterImage(rasterSize, outArray);
	}

}
