package com.landetia.fire.server.rpg.reprojection;

import com.landetia.fire.core.shared.dto.SpecialValue;
import com.landetia.fire.server.rpg.math.Function2dInterpolatedGrid;
import com.landetia.fire.server.rpg.math.Function2dx;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.fire.shared.util.DataScaleConverterFactory;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.GeoCoordinateTransformer;
import com.landetia.platform.projections.shared.GeoCoordinateTransformerFactory;
import com.landetia.platform.projections.shared.RasterCoordinateTransformer;
import com.landetia.platform.projections.shared.UnwrappingCoordinateTransformer;
import com.landetia.platform.projections.shared.WrappingUtils;

import java.util.Arrays;

/**
 * Reprojection utility function library.
 */
public final class Reprojector {
	private Reprojector() {
		// Throwing here blocks instantiation even when the constructor is reached through
		// reflection.
		throw new AssertionError("Utility class");
	}

	/**
	 * Reprojects an image using fast reprojection.
	 * <p>
	 * This method performs an optimized and less precise version of the
	 * reprojection algorithm, using interpolated grids to map target pixels
	 * to source pixels.
	 * @param rasterProduct
	 *            input image and projection for input image
	 * @param targetProjection
	 *            target projection
	 * @param ctf
	 * 		      coordinate transformer factory
	 * @return reprojected image
	 */
	public static RasterProduct reproject(RasterProduct rasterProduct,
										  Srs targetProjection,
										  GeoCoordinateTransformerFactory ctf) {
		// Defaults to the fast, interpolated algorithm.
		return reproject(rasterProduct, targetProjection, false, ctf);
	}

	/**
	 * Reprojects an image. Automatically detects input image projection from the
	 * {@link RasterShape} object.
	 * @param rasterProduct
	 *            input image and projection for input image
	 * @param targetSrs
	 *            target projection
	 * @param accurateAndSlow
	 *            if true, uses the slow but accurate algorithm. If false,
	 *            uses the fast and less accurate algorithm.
	 * @param ctf
	 * 			  coordinate transformer factory
	 * @return reprojected image
	 */
	public static RasterProduct reproject(RasterProduct rasterProduct,
									   Srs targetSrs,
									   boolean accurateAndSlow,
									   GeoCoordinateTransformerFactory ctf) {

		RasterShape rasterShape = rasterProduct.getRasterShape();
		Srs sourceSrs = rasterShape.getSrs();

		// Check for noop
		if (sourceSrs.equals(targetSrs)) {
			// The input instance itself is returned, not a copy.
			return rasterProduct;
		}

		// Create transformer, output bounding box and size
		GeoCoordinateTransformer ct = ctf.getCoordinateTransformer(sourceSrs, targetSrs);
		BoundingBox newBoundingBox = reprojectBoundingBox(ct, targetSrs, rasterShape.getBoundingBox());
		// The output keeps the source pixel dimensions, and only the bounding box and projection
		// change. Pixel density therefore varies with how much the box grows.
		RasterSize newSize = rasterShape.getRasterSize();

		// Select appropriate reprojection method
		return accurateAndSlow ?
				reprojectAccurate(rasterProduct, targetSrs, ct, newBoundingBox,
						newSize) :
				reprojectFast(rasterProduct, targetSrs, ct, newBoundingBox, newSize);
	}

	/**
	 * Reprojects an image using the optimized version of the algorithm. This is
	 * much faster but less precise.
	 * @param rasterProduct
	 *            input image and projection for input image
	 * @param targetSrs
	 *            target projection
	 * @param ct
	 *            coordinate transformer for input image and target projection
	 * @param newBoundingBox
	 *            bounding box of the new image
	 * @param newSize
	 *            size of the new image
	 * @return reprojected image
	 */
	public static RasterProduct reprojectFast(RasterProduct rasterProduct,
										   Srs targetSrs,
										   GeoCoordinateTransformer ct,
										   BoundingBox newBoundingBox,
										   RasterSize newSize) {

		Function2dInterpolatedGrid[] funcs = reprojectFastPrecalc(rasterProduct.getRasterShape(), ct, targetSrs, newBoundingBox, newSize);
		// funcs[0] maps target pixels to source X and funcs[1] to source Y, following the array
		// order built in the precalculation.
		return reprojectFastCore(rasterProduct, targetSrs, newBoundingBox, newSize, funcs[0], funcs[1]);
	}

	/**
	 * Do pre-calculations required by the fast version of the
	 * reprojection. The end result are two interpolation function grids which
	 * can be used to reproject the image.
	 * @param rasterShape shape of the original image
	 * @param ct coordinate transformer for input image and target projection
	 * @param targetSrs target projection
	 * @param newBoundingBox bounding box of the new image
	 * @param newSize size of the new image
	 * @return grids mapping new pixels to original pixel X and Y coordinates
	 */
	public static Function2dInterpolatedGrid[] reprojectFastPrecalc(RasterShape rasterShape,
													   GeoCoordinateTransformer ct,
													   Srs targetSrs,
													   BoundingBox newBoundingBox,
													   RasterSize newSize) {
		// Maps geocoordinates to original pixels
		RasterCoordinateTransformer pixelCt = new RasterCoordinateTransformer(rasterShape.getBoundingBox(), rasterShape.getRasterSize());

		// Map new pixels to original pixels
		Function2dInterpolatedGrid xFunc = new Function2dInterpolatedGrid(newBoundingBox, newSize, 8, null);
		Function2dInterpolatedGrid yFunc = new Function2dInterpolatedGrid(newBoundingBox, newSize, 8, null);

		// Width of rolling dimension X if it is not 0
		double mapWidth = WrappingUtils.getMapWidth(targetSrs);

		// The array order fixes the mapping: index 0 receives the first returned value (source X)
		// and index 1 the second (source Y). reprojectFast relies on this order.
		Function2dInterpolatedGrid[] funcs = new Function2dInterpolatedGrid[] {xFunc, yFunc};
		Function2dInterpolatedGrid.multiInitialize(funcs, new Function2dx() {
			@Override
			public double[] getValue(double x, double y) {
				// Target projection coordinates
				GeoPoint newXy = new GeoPoint(x, y);

				// Roll X coordinate if required
				if (mapWidth != 0.0) {
					// A map width of 0 means the target projection does not wrap, and coordinates
					// are used as they are.
					newXy = WrappingUtils.rollX(newXy, mapWidth);
				}

				// Convert to original image coordinates
				GeoPoint oldXy;
				try {
					// The exception is caught so that points the projection cannot invert do not
					// abort the whole grid.
					oldXy = ct.inverseTransform(newXy);
				}
				catch (RuntimeException e) {
					// This happens outside destination projection, fill with NaNs.
					return new double[]{Double.NaN, Double.NaN};
				}

				// Convert to original pixel coordinates
				Pixel oldPixel = pixelCt.inverseTransform(oldXy);

				// Return
				return new double[]{oldPixel.getX(), oldPixel.getY()};
			}

		});

		return funcs;
	}

	/**
	 * Reprojects an image using precalculated interpolation grids.
	 * @param rasterProduct input image and projection for input image
	 * @param targetSrs target projection
	 * @param newBoundingBox bounding box of the new image
	 * @param newSize size of the new image
	 * @param xFunc grid mapping new pixels to original pixel X coordinates
	 * @param yFunc grid mapping new pixels to original pixel Y coordinates
	 * @return reprojected image
	 */
	public static RasterProduct reprojectFastCore(RasterProduct rasterProduct,
										   Srs targetSrs,
										   BoundingBox newBoundingBox,
										   RasterSize newSize,
										   Function2dInterpolatedGrid xFunc,
										   Function2dInterpolatedGrid yFunc) {
		// Size of input raster product
		RasterSize size = rasterProduct.getRasterShape().getRasterSize();

		// Target data
		int[] newData = makeNewDataArray(rasterProduct, newSize);

		// Target dimensions
		int newWidth = newSize.getWidth();
		int newHeight = newSize.getHeight();

		// Original dimensions and data
		int width = size.getWidth();
		int[] data = rasterProduct.getData();

		// Index for target array
		int ix = 0;

		// The target array index is increased for each pixel inside the loop, and we also need x and y for coordinate calculations.
		// To avoid having to calculate the x (and y) from the array index, the loop is a double loop with x and y as loop variables.
		// However, this causes the process to call Function2d getValue for each pixel. To avoid this, the values which
		// represent the x and y values are calculated row by row to arrays from which they are read in the main loop.
		double[] xRow = xFunc.makeRow();
		// The row buffers are allocated once and overwritten for each row, which avoids per-row
		// allocation inside the loop.
		double[] yRow = yFunc.makeRow();

		// Do reprojection
		for (int y = 0; y < newHeight; y++) {

			// Get X and Y coordinates for this row
			xFunc.getRow(xRow, y);
			// Both grids cover the same box and size, so xRow[x] and yRow[x] describe the same
			// target pixel.
			yFunc.getRow(yRow, y);

			for (int x = 0; x < newWidth; x++) {

				double xv = xRow[x];
				double yv = yRow[x];

				// Original array indices
				int oixi = (int) (xv + 0.5);
				int oiyi = (int) (yv + 0.5);

				// Process input pixel
				if (!Double.isNaN(xv) && !Double.isNaN(yv) && size.isInside(oixi, oiyi)) {
					// Source data is row-major. With width 100, pixel (3, 2) is at index 3 + 2 *
					// 100 = 203.
					newData[ix] = data[oixi + oiyi * width];
				}

				// Next array index
				ix++;
			}
		}

		return RasterProduct.builder()
				.productKey(rasterProduct.getProductKey())
				.rasterShape(new RasterShape(newBoundingBox, newSize, targetSrs))
				.data(newData)
				.dataScale(rasterProduct.getDataScale())
				.dataType(rasterProduct.getDataType())
				.productSpecificInfo(rasterProduct.getProductSpecificInfo())
				.specialProductData(rasterProduct.getSpecialProductData())
				.isFutureProduct(rasterProduct.isFutureProduct())
				.build();
	}

	/**
	 * Makes a new data array for storing reprojected data. The new data array
	 * is initially filled with {@link SpecialValue#NOT_SCANNED} values.
	 * @param rasterProduct input product
	 * @param newSize size of the new product
	 * @return new data array
	 */
	public static int[] makeNewDataArray(RasterProduct rasterProduct,
										 RasterSize newSize) {

		// Target data
		int[] newData = new int[newSize.getArea()];
		DataScaleConverter dataScaleConverter = DataScaleConverterFactory.getDataScaleConverter(rasterProduct.getDataScale());
		// The fill value is converted to the product's own integer scale, so unfilled pixels read
		// back as NOT_SCANNED after decoding.
		Arrays.fill(newData, dataScaleConverter.getIntValue(SpecialValue.NOT_SCANNED));

		return newData;
	}

	/**
	 * Reprojects an image using the more accurate and slower version of the
	 * algorithm. The difference is that every target pixel is transformed
	 * individually instead of using interpolated grids.
	 * @param rasterProduct
	 *            input image and projection for input image
	 * @param targetSrs
	 *            target projection
	 * @param ct
	 *            coordinate transformer for input image and target projection
	 * @param newBoundingBox
	 *            bounding box of the new image
	 * @param newSize
	 *            size of the new image
	 * @return reprojected image
	 */
	public static RasterProduct reprojectAccurate(RasterProduct rasterProduct,
										   Srs targetSrs,
										   GeoCoordinateTransformer ct,
										   BoundingBox newBoundingBox,
										   RasterSize newSize) {

		// Bounding box and size of original image
		RasterShape rasterShape = rasterProduct.getRasterShape();
		BoundingBox boundingBox = rasterShape.getBoundingBox();
		RasterSize size = rasterShape.getRasterSize();

		// Original dimensions and data
		int width = size.getWidth();
		int[] data = rasterProduct.getData();

		// Target dimensions
		int newWidth = newSize.getWidth();
		int newHeight = newSize.getHeight();

		// Target data
		int[] newData = makeNewDataArray(rasterProduct, newSize);

		// Maps geocoordinates to original pixels
		RasterCoordinateTransformer pixelCt = new RasterCoordinateTransformer(boundingBox, size);

		// Maps new pixels to geocoordinates
		RasterCoordinateTransformer newPixelCt = new RasterCoordinateTransformer(newBoundingBox, newSize);

		// Width of rolling dimension
		double mapWidth = WrappingUtils.getMapWidth(targetSrs);

		// Index for target array
		int ix = 0;

		// Do reprojection
		for (int y = 0; y < newHeight; y++) {
			for (int x = 0; x < newWidth; x++) {

				// Target projection coordinates
				Pixel newPixel = new Pixel(x, y);
				// Each target pixel is transformed on its own, with no interpolation, which gives
				// this path its accuracy and its cost.
				GeoPoint newXy = newPixelCt.transform(newPixel);

				// Roll X coordinate if required
				if (mapWidth != 0.0) {
					// Same wrapping rule as the fast path, so both paths treat wrapped target
					// coordinates alike.
					newXy = WrappingUtils.rollX(newXy, mapWidth);
				}

				// Convert to original image coordinates
				GeoPoint oldXy;
				try {
					oldXy = ct.inverseTransform(newXy);
				}
				catch (RuntimeException e) {
					// Outside destination projection, leave pixel unfilled
					ix++;
					continue;
				}

				// Convert to original pixel coordinates
				Pixel oldPixel = pixelCt.inverseTransform(oldXy);
				final int oixi = (int)(oldPixel.getX() + 0.5);
				final int oiyi = (int)(oldPixel.getY() + 0.5);

				// Process input pixel
				if (size.isInside(oixi, oiyi)) {
					// Same row-major indexing as the fast path. Pixels that map outside the source
					// keep their NOT_SCANNED fill.
					newData[ix] = data[oixi + oiyi * width];
				}

				// Next array index
				ix++;
			}
		}

		return RasterProduct.builder()
				.productKey(rasterProduct.getProductKey())
				.rasterShape(new RasterShape(newBoundingBox, newSize, targetSrs))
				.data(newData)
				.dataScale(rasterProduct.getDataScale())
				.dataType(rasterProduct.getDataType())
				.productSpecificInfo(rasterProduct.getProductSpecificInfo())
				.specialProductData(rasterProduct.getSpecialProductData())
				.isFutureProduct(rasterProduct.isFutureProduct())
				.build();
	}

	/**
	 * Reprojects a bounding box such that it will cover the same area
	 * but needs not to be edge-to-edge aligned.
	 * @param ct
	 *            coordinate transformer
	 * @param targetSrs
	 *            target projection
	 * @param boundingBox
	 *            bounding box to reproject
	 * @return reprojected bounding box
	 */
	public static BoundingBox reprojectBoundingBox(GeoCoordinateTransformer ct,
												   Srs targetSrs,
												   BoundingBox boundingBox) {

		// Width of rolling dimension X if it is not 0
		double mapWidth = WrappingUtils.getMapWidth(targetSrs);

		// Use unwrapped transformer if bounding box would be larger than half of the wrapped world
		if (mapWidth != 0.0) {
			// A coarse 3 x 3 sample is enough to tell whether the box spans more than half of the
			// wrapped world.
			BoundingBox testBox = reprojectBoundingBoxHelper(ct, boundingBox, 3);
			if (testBox.getWidth() > mapWidth * 0.5) {
				// Wrapping the transformer keeps a box that crosses the wrap line from being
				// measured the long way around the world.
				ct = new UnwrappingCoordinateTransformer(ct, mapWidth);
			}
		}

		// Reproject the whole box, slightly expanded to hide FP errors
		return reprojectBoundingBoxHelper(ct, boundingBox, 20).expanded(0.01);
	}

	/**
	 * Helps fit the reprojected bounding box to the given area.
	 * @param ct
	 *            coordinate transformer
	 * @param boundingBox
	 *            bounding box to reproject
	 * @param steps
	 *            number of steps for each dimension
	 * @return reprojected bounding box
	 */
	private static BoundingBox reprojectBoundingBoxHelper(GeoCoordinateTransformer ct, BoundingBox boundingBox, int steps) {
		final BoundingBoxBuilder bbc = new BoundingBoxBuilder();
		final double x1 = boundingBox.getLowerLeft().getX();
		final double y1 = boundingBox.getLowerLeft().getY();
		final double x2 = boundingBox.getUpperRight().getX();
		final double y2 = boundingBox.getUpperRight().getY();
		for(int yi = 0; yi < steps; yi++) {
			for(int xi = 0; xi < steps; xi++) {
				// Samples run from edge to edge inclusive: with steps = 3 the fractions are 0, 0.5
				// and 1. Steps must be at least 2, because steps = 1 divides 0 by 0 and gives NaN
				// coordinates.
				double x = x1 + (x2-x1)*((double)xi/(steps-1));
				double y = y1 + (y2-y1)*((double)yi/(steps-1));
				// The box only covers the sampled points, so an extreme lying between samples can
				// be missed. This is why the final pass uses 20 steps and expands the result.
				bbc.updateBounds(ct.transform(new GeoPoint(x, y)));
			}
		}
		return bbc.build();
	}
}
