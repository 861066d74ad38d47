/*
 * Builds a maximum-reflectivity raster in which each pixel takes the largest bin among the sweeps
 * whose beam height lies between minHeight and maxHeight at that pixel's ground distance. When the
 * sidebar width is positive, the top rows and right columns are left out of the main loop and two
 * bar images are built. Each scanned pixel samples a vertical profile across the height band and
 * folds it into the top bar's column and the right bar's row, keeping the larger value per cell.
 * The main image is returned together with the bars and band parameters, which are null without
 * sidebars.
 */
package com.landetia.fire.server.rpg;

import com.landetia.fire.core.shared.dto.SpecialValue;
import com.landetia.fire.server.rpg.math.Function2dInterpolatedGrid;
import com.landetia.fire.shared.dto.MaxSpecialProductData;
import com.landetia.fire.shared.dto.RasterImage;
import com.landetia.fire.shared.dto.RasterImageAndData;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.platform.core.shared.dto.RasterSize;

import java.util.Arrays;

public final class MaxRpg {

    private MaxRpg() {
        throw new RuntimeException("Utility class. Shouldn't be instantiated");
    }

    /**
     * funcs[0] supplies ray angles and funcs[1] ground distances in steps of stepScale, and
     * sidebarWidth is a percentage of the raster height.
     */
    public static RasterImageAndData getMaxRasters(final RasterSize rasterSize, final RpgRadar radar, final Function2dInterpolatedGrid[] funcs,
                                              final RpgDataScale representationDataScale, final RpgStepScale stepScale,
                                              final int minHeight, final int maxHeight, final int sidebarWidth, final double gridLines) {
        
        final RasterImage image = new RasterImage(rasterSize);
        final int startX = 0;
        final int startY = 0;
        final int intersectedWidth = rasterSize.getWidth();
        final int intersectedHeight = rasterSize.getHeight();
        // For example, a 600-pixel-high raster with sidebarWidth 15 reserves 90 pixels; a result
        // of 0 disables both bars and all profile work.
        final int sidebarWidthPx = getSidebarWidthInPx(intersectedHeight, sidebarWidth);
        final boolean isSideBars = sidebarWidthPx > 0;
        final RasterImage topImage;
        final RasterImage rightImage;
        final int notScanned = representationDataScale.dataScaleConverter.getIntValue(SpecialValue.NOT_SCANNED);
        final int underThreshold = representationDataScale.dataScaleConverter.getIntValue(SpecialValue.UNDER_THRESHOLD);
        final int[] topBar;
        final int[] rightBar;
        final int[] scannedAirColumn;
        if (isSideBars) {
            topImage = new RasterImage(new RasterSize(intersectedWidth, sidebarWidthPx));
            topBar = topImage.getData();
            // Bars start as NOT_SCANNED, so getValueInSideBar lets any later scanned value take a
            // cell.
            Arrays.fill(topBar, notScanned);
            rightImage = new RasterImage(new RasterSize(sidebarWidthPx, intersectedHeight));
            rightBar = rightImage.getData();
            Arrays.fill(rightBar, notScanned);
            // One shared column of UNDER_THRESHOLD values serves every pixel whose maximum is
            // under threshold, so no profile has to be computed for them.
            scannedAirColumn = new int[sidebarWidthPx];
            Arrays.fill(scannedAirColumn, underThreshold);
        } else {
            topImage = null;
            topBar = null;
            rightImage = null;
            rightBar = null;
            scannedAirColumn = null;
        }
        int ix0;
        final int[] outData = image.getData();
        final int width = image.getSize().getWidth();

        final double[] angleRow = funcs[0].makeRow();
        final double[] distRow = funcs[1].makeRow();

        // The cut-off is the largest reach over all sweeps, so a pixel is processed when any sweep
        // reaches it.
        final double[] maxSweepOrthoDistances = new double[radar.sweeps.length];
        double maxOrthoDistance = 0;
        for (int i = 0; i < radar.sweeps.length; i++) {
            maxSweepOrthoDistances[i] = RpgCore.getMaxOrthoDistanceForSweep(radar.altitude, radar.sweeps[i]);
            maxOrthoDistance = Math.max(maxOrthoDistance, maxSweepOrthoDistances[i]);
        }

        // Rows start below the top bar and columns stop before the right bar. Grid rows, output
        // rows and right-bar rows all use the absolute y.
        for (int y = sidebarWidthPx; y < intersectedHeight; y++) {
            funcs[0].getRow(angleRow, y);
            funcs[1].getRow(distRow, y);
            ix0 = (y + startY) * width + startX;
            for (int x = 0, ix = ix0; x < intersectedWidth - sidebarWidthPx; x++, ix++) {
                double distance = distRow[x] * stepScale.step;
                // Non-finite grid distances are handled like points beyond every sweep's reach.
                if (!Double.isFinite(distance) || distance > maxOrthoDistance) {
                    outData[ix] = notScanned;
                } else {
                    final double angle = angleRow[x];
                    final int rayIndex = (int) angle;

                    outData[ix] = getMaximumReflectivity(radar, distance, rayIndex, representationDataScale, minHeight, maxHeight);

                    // NOT_SCANNED pixels leave both bars untouched; the others fold their profile
                    // into column x of the top bar and row y of the right bar.
                    if (isSideBars) {
                        if (outData[ix] == underThreshold) {
                            updateTopSideBarColumn(topBar, intersectedWidth, x, scannedAirColumn, representationDataScale, sidebarWidthPx);
                            updateRightSideBarColumn(rightBar, y * sidebarWidthPx, scannedAirColumn, representationDataScale, sidebarWidthPx);
                        } else if (outData[ix] != notScanned) {
                            int[] airColumn = getAirColumn(radar, distance, rayIndex, representationDataScale, maxOrthoDistance, maxSweepOrthoDistances,
                                                           maxHeight, minHeight, radar.dataScale.getDataScaleConverter(), sidebarWidthPx);
                            updateTopSideBarColumn(topBar, intersectedWidth, x, airColumn, representationDataScale, sidebarWidthPx);
                            updateRightSideBarColumn(rightBar, y * sidebarWidthPx, airColumn, representationDataScale, sidebarWidthPx);
                        }
                    }
                }
            }
        }


        final MaxSpecialProductData maxSpecialProductData =
            isSideBars ? new MaxSpecialProductData(topImage, rightImage, minHeight, maxHeight,
                                                          sidebarWidth, gridLines) : null;
        return new RasterImageAndData(image, maxSpecialProductData);
    }
    
    private static int getSidebarWidthInPx(final int height, final int sidebarWidth) {
        // The width is the percentage of the height, truncated; for example, 600 * 15 / 100 gives
        // 90.
        return (int) (height * sidebarWidth / 100d);
    }

    private static void updateTopSideBarColumn(final int[] topBar, 
                                         final int intersectedWidth, 
                                         final int startIndex, 
                                         final int[] airColumn, 
                                         final RpgDataScale representationDataScale,
                                         final int sidebarWidthPx) {
        if (airColumn != null) {
            // Walks down column startIndex one bar row (intersectedWidth cells) at a time while
            // reading the profile from its end. The highest sample lands in the top row, and
            // minHeight lands in the row that borders the main image.
            for (int i = startIndex, j = sidebarWidthPx - 1; j >= 0; j--, i += intersectedWidth) {
                topBar[i] = getValueInSideBar(topBar[i], airColumn[j], representationDataScale);
            }
        }
    }

    private static void updateRightSideBarColumn(final int[] rightBar, 
                                     final int startIndex, 
                                     final int[] airColumn, 
                                     final RpgDataScale representationDataScale,
                                     final int sidebarWidthPx) {
        if (airColumn != null) {
            // Fills one bar row from left to right, so minHeight lands in the column that borders
            // the main image and the highest sample lands at the outer edge.
            for (int i = startIndex, j = 0; j < sidebarWidthPx; j++, i++) {
                rightBar[i] = getValueInSideBar(rightBar[i], airColumn[j], representationDataScale);
            }
        }
    }

    private static int getValueInSideBar(final int barValue, final int airColumnValue, final RpgDataScale representationDataScale) {
        // Keeps the larger encoded value and treats NOT_SCANNED as absent. A NOT_SCANNED bar with
        // a profile value of 40 gives 40, a bar of 30 with a profile of 20 keeps 30, and a
        // NOT_SCANNED profile keeps the bar.
        final int notScanned = representationDataScale.dataScaleConverter.getIntValue(SpecialValue.NOT_SCANNED);
        if (airColumnValue == notScanned) {
            return barValue;
        }
        if (barValue == notScanned || airColumnValue > barValue) {
            return airColumnValue;
        }
        return barValue;
    }

    private static int[] getAirColumn(final RpgRadar radar, 
                                         final double distance, 
                                         final int rayIndex,
                                         final RpgDataScale representationDataScale,
                                         final double maxOrthoDistance,
                                         final double[] maxSweepOrthoDistances,
                                         final double maxHeight,
                                         final int minHeight,
                                         final DataScaleConverter dataScaleConverter,
                                         final int sidebarWidthPx) {
        final int[] column = new int[sidebarWidthPx];
        // The band is split into sidebarWidthPx samples that include both ends. For example, 0 to
        // 10000 over 101 pixels gives steps of 100. maxHeight is a double, so the division is not
        // integer division.
        final double stepSize = (maxHeight - minHeight) / (sidebarWidthPx - 1);
        double height = minHeight;
        for (int i = 0; i < sidebarWidthPx; i++) {
            // An inverted band produces a column made entirely of UNDER_THRESHOLD.
            if (minHeight > maxHeight) {
                column[i] = representationDataScale.dataScaleConverter.getIntValue(SpecialValue.UNDER_THRESHOLD);
                continue;
            }
            final DistanceData distanceData = RpgCore.getCappiDistanceData(radar, distance, height, maxSweepOrthoDistances,
                false, true, RpgCore.getDegreesForRayExtrapolation(), maxOrthoDistance, dataScaleConverter);

            // A null lookup is recorded as NOT_SCANNED; otherwise RpgCore interpolates a bin value
            // for this ray from the returned distance data.
            if (distanceData == null) {
                column[i] = representationDataScale.dataScaleConverter.getIntValue(SpecialValue.NOT_SCANNED);
            } else {
                column[i] = RpgCore.getInterpolatedBinValue(representationDataScale, radar.sweeps, rayIndex, distanceData);
            }
            height += stepSize;
        }
        return column;
    }
    
    private static int getMaximumReflectivity(final RpgRadar radar, final double distance, final int rayIndex,
                                              final RpgDataScale representationDataScale, final int minHeight, final int maxHeight) {
        // Because the search starts at UNDER_THRESHOLD, a pixel with no qualifying bin reports
        // UNDER_THRESHOLD, and a bin only replaces it when its encoded value is larger.
        int maxReflectivity = representationDataScale.dataScaleConverter.getIntValue(SpecialValue.UNDER_THRESHOLD);
        for (int i = 0; i < radar.sweeps.length; i++) {
            final double height = BeamFormulas.getBeamHeight(radar.altitude, distance, Math.toRadians(radar.sweeps[i].elevationDeg));
            // The loop stops at the first sweep above maxHeight, so later sweeps are expected to
            // be at least as high at this distance, as they are when ordered by rising elevation.
            // Sweeps below minHeight are skipped one at a time.
            if (height > maxHeight) {
                break;
            }
            if (height < minHeight) {
                continue;
            }
            final int binIndex = RpgCore.getBinIndex(radar.altitude, distance, radar.sweeps[i]);
            // Sweeps with a negative bin index at this distance and bins holding NOT_SCANNED take
            // no part in the maximum.
            if (binIndex < 0) {
                continue;
            }
            final int binValue = radar.sweeps[i].rayData[rayIndex][binIndex];
            if (binValue == representationDataScale.dataScaleConverter.getIntValue(SpecialValue.NOT_SCANNED)) {
                continue;
            }
            maxReflectivity = binValue > maxReflectivity ? binValue : maxReflectivity;
        }
        return maxReflectivity;
    }

}
