/*
 * Pixel operations on row-major int arrays of raster images. shadow marks empty pixels in place
 * when the pixel ss rows up and ss columns left holds a value. shrink builds a half-size copy from
 * 2x2 blocks, with special values winning over averaging. translateImage writes the transpose of a
 * source array into a caller-supplied destination. The methods share no state and can be called in
 * any order.
 */
package com.landetia.fire.server.rpg;

import com.landetia.fire.core.shared.dto.SpecialValue;
import com.landetia.fire.shared.dto.RasterImage;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.platform.core.shared.dto.RasterSize;

public final class RasterImageEffects {
    private RasterImageEffects() {
        throw new AssertionError("Utility class");
    }

    /**
     * shadowingModel is indexed directly by pixel value, so every value read as a neighbor must be
     * a valid index into it.
     */
    public static void shadow(RasterImage image, ShadowingValue[] shadowingModel, int ss) {
        RasterSize rasterSize = image.getSize();
        int w = rasterSize.getWidth();
        int h = rasterSize.getHeight();

        int[] data = image.getData();

        // Offset back ss rows and ss columns; e.g. w=4, ss=1 gives 5, reaching from column 1 of
        // the bottom row to column 0 of the row above.
        int dif = w * ss + ss;
        // Rows are walked bottom up, so each neighbor read comes from a row not yet written;
        // pixels just set to -1 are never looked up in the model and never cast further shadow.
        for (int y = 0; y < h - ss; y++) {
            int ix = (h - 1 - y) * w + ss;
            int x = 0;
            while (x < w - ss) {
                ShadowingValue v = shadowingModel[data[ix - dif]];
                if (v == ShadowingValue.HAS_VALUE) {
                    if (shadowingModel[data[ix]] == ShadowingValue.EMPTY) {
                        data[ix] = -1;
                    }
                }
                x++;
                ix++;
            }
        }
    }

    /**
     * Shrink image by 1/2 in both dimensions. Take care of special values during shrinking. All edges need to be
     * divisible by two.
     */
    public static RasterImage shrink(RasterImage rasterImage, DataScaleConverter dataScaleConverter) {
        RasterSize rasterSize = rasterImage.getSize();
        assert rasterSize.getWidth() % 2 == 0;
        assert rasterSize.getHeight() % 2 == 0;

        int[] src = rasterImage.getData();

        int UNDER_THRESHOLD = dataScaleConverter.getIntValue(SpecialValue.UNDER_THRESHOLD);
        int NOT_SCANNED = dataScaleConverter.getIntValue(SpecialValue.NOT_SCANNED);
        int UNKNOWN_QUANTITY = dataScaleConverter.getIntValue(SpecialValue.UNKNOWN_QUANTITY);

        int[] dst = new int[src.length / 4];

        int w = rasterSize.getWidth();
        int h = rasterSize.getHeight();
        int ix = 0;
        int ixout = 0;
        for (int y = 0; y < h; y += 2) {
            int x = 0;
            while (x < w) {
                int v1 = src[ix];
                int v2 = src[ix + 1];
                int v3 = src[ix + w];
                int v4 = src[ix + w + 1];
                // The order of the checks sets the priority: NOT_SCANNED beats UNKNOWN_QUANTITY,
                // which beats UNDER_THRESHOLD, and any one of them in the block replaces the
                // average.
                if (v1 == NOT_SCANNED || v2 == NOT_SCANNED || v3 == NOT_SCANNED || v4 == NOT_SCANNED) {
                    dst[ixout] = NOT_SCANNED;
                } else if (v1 == UNKNOWN_QUANTITY || v2 == UNKNOWN_QUANTITY || v3 == UNKNOWN_QUANTITY
                        || v4 == UNKNOWN_QUANTITY) {
                    dst[ixout] = UNKNOWN_QUANTITY;
                } else if (v1 == UNDER_THRESHOLD || v2 == UNDER_THRESHOLD || v3 == UNDER_THRESHOLD
                        || v4 == UNDER_THRESHOLD) {
                    dst[ixout] = UNDER_THRESHOLD;
                } else {
                    // Integer division truncates, e.g. 1, 2, 2, 2 gives 7 / 4 = 1.
                    dst[ixout] = (v1 + v2 + v3 + v4) / 4;
                }
                ixout++;
                x += 2;
                ix += 2;
            }
            // After the x loop ix sits at the start of the pair's second row; skipping w more
            // moves it to the next pair.
            ix += w;
        }

        RasterSize half = new RasterSize(rasterSize.getWidth() / 2, rasterSize.getHeight() / 2);
        return new RasterImage(half, dst);
    }

    /**
     * Transpose given image.
     */
    public static void translateImage(RasterSize rasterSize, int[] src, int[] dst) {
        int w = rasterSize.getWidth();
        int h = rasterSize.getHeight();

        int blocksize = 16;
        for (int y = 0; y < h; y += blocksize) {
            for (int x = 0; x < w; x += blocksize) {
                int endX = Math.min(x + blocksize, w);
                int endY = Math.min(y + blocksize, h);
                for (int yy = y; yy < endY; yy++) {
                    int ix = x + yy * w;
                    // dst rows are h long, so (xx, yy) lands at yy + xx * h, and each step in xx
                    // adds h; dst needs at least w * h entries. E.g. w=3, h=2: src index 1 goes to
                    // dst 2.
                    int ixout = yy + x * h;
                    for (int xx = x; xx < endX; xx++) {
                        dst[ixout] = src[ix];
                        ix++;
                        ixout += h;
                    }
                }
            }
        }
    }
}
