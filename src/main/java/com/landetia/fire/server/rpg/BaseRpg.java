/*
 * Renders a raster in which each pixel holds a height taken from the lowest radar sweep that
 * HeightRpg finds against a reflectivity threshold at that pixel's ground distance. getBase
 * converts the threshold into the input scale once and renders the whole raster through
 * renderBaseOnImage, which can also fill a sub-rectangle of an existing image. For each pixel, two
 * interpolated grids supply the ray angle and the distance in steps, and getBaseValue encodes the
 * resulting height, or a special value, in the representation scale.
 */
package com.landetia.fire.server.rpg;

import com.landetia.fire.core.shared.dto.ScalarValue;
import com.landetia.fire.core.shared.dto.SpecialValue;
import com.landetia.fire.server.rpg.math.Function2dInterpolatedGrid;
import com.landetia.fire.shared.dto.RasterImage;
import com.landetia.fire.util.PrimitiveArrayTools;
import com.landetia.platform.core.shared.dto.RasterSize;

public final class BaseRpg {

    private BaseRpg() {
        throw new RuntimeException("Utility class. Shouldn't be instantiated");
    }

    /**
     * funcs[0] is used as the angle grid and funcs[1] as the distance grid, so the array needs at
     * least two entries. An IntersectedRaster at 0,0 with the full size makes the render cover
     * every pixel.
     */
    public static RasterImage getBase(final RasterSize rasterSize, final RpgRadar radar, final Function2dInterpolatedGrid[] funcs,
                                      final RpgDataScale inputDataScale, final RpgDataScale representationDataScale, final double reflectivityThreshold) {
        final RasterImage image = new RasterImage(rasterSize);
        final int inputScaleThresholdValue = inputDataScale.dataScaleConverter.getIntValue(new ScalarValue(reflectivityThreshold));
        renderBaseOnImage(image, inputDataScale, representationDataScale, radar, funcs[0], funcs[1],
                          new IntersectedRaster(0, 0, rasterSize, null), inputScaleThresholdValue);
        return image;
    }

    public static void renderBaseOnImage(final RasterImage image, final RpgDataScale inputDataScale, final RpgDataScale representationDataScale,
                                         final RpgRadar radar, final Function2dInterpolatedGrid angleFunc, final Function2dInterpolatedGrid distFunc,
                                         final IntersectedRaster intersectedRaster, final int inputScaleThresholdValue) {
        final int startX = intersectedRaster.getStartX();
        final int startY = intersectedRaster.getStartY();
        final int intersectedWidth = intersectedRaster.getRasterSize().getWidth();
        final int intersectedHeight = intersectedRaster.getRasterSize().getHeight();
        int ix0;
        final int[] outData = image.getData();
        final int width = image.getSize().getWidth();

        // Row buffers are allocated once and refilled by getRow for each y.
        final double[] angleRow = angleFunc.makeRow();
        final double[] distRow = distFunc.makeRow();

        // The sweep with the largest ground reach sets both the NOT_SCANNED cut-off and the step
        // scale that turns grid values into distances.
        final double[] maxSweepOrthoDistances = RpgCore.getOrthoDistances(radar.altitude, radar.sweeps);
        final int maxSweepIdx = PrimitiveArrayTools.indexOfMax(maxSweepOrthoDistances);
        final RpgSweepData maxSweep = radar.sweeps[maxSweepIdx];
        final double maxOrthoDistance = maxSweepOrthoDistances[maxSweepIdx];

        // Grid distances are counted in steps of this sweep's scale, capped at MAX_CYLINDRICAL_BIN
        // steps; for example, a grid value of 120.5 with a step of 250 gives 30125.
        final RpgStepScale stepScale = maxSweep.stepScale.limitSteps(RpgCore.MAX_CYLINDRICAL_BIN);

        for (int y = 0; y < intersectedHeight; y++) {
            angleFunc.getRow(angleRow, y);
            distFunc.getRow(distRow, y);
            // Grid rows are indexed relative to the sub-rectangle, while the output index is
            // offset into the full image; for example, width 800, startY 10, startX 20 and y 0
            // give ix0 8020.
            ix0 = (y + startY) * width + startX;
            for (int x = 0, ix = ix0; x < intersectedWidth; x++, ix++) {
                final double distance = distRow[x] * stepScale.step;
                if (distance > maxOrthoDistance) {
                    outData[ix] = representationDataScale.dataScaleConverter.getIntValue(SpecialValue.NOT_SCANNED);
                } else {
                    final double angle = angleRow[x];
                    // Truncation picks the ray whose sector holds the angle, so 17.9 selects ray
                    // 17.
                    final int rayIndex = (int) angle;
                    outData[ix] = getBaseValue(radar, distance, rayIndex, inputDataScale, inputScaleThresholdValue,
                        representationDataScale, maxSweepOrthoDistances, maxOrthoDistance);
                }
            } 
        }
    }

    private static int getBaseValue(final RpgRadar radar, final double distance, final int rayIndex, final RpgDataScale inputDataScale,
                                    final int inputScaleThresholdValue, final RpgDataScale representationDataScale, final double[] maxSweepOrthoDistances,
                                    final double maxOrthoDistance) {
        // Index 0, -1 and -2 are mapped to special values; any other index goes on to the height
        // computation.
        final int lowestSweepIndex = HeightRpg.getIndexOfLowestSweep(radar, distance, rayIndex, inputScaleThresholdValue, inputDataScale);
        if (lowestSweepIndex == 0) {
            return representationDataScale.dataScaleConverter.getIntValue(SpecialValue.UNKNOWN_QUANTITY);
        } else if (lowestSweepIndex == -2) {
            return representationDataScale.dataScaleConverter.getIntValue(SpecialValue.NOT_SCANNED);
        } else if (lowestSweepIndex == -1) {
            return representationDataScale.dataScaleConverter.getIntValue(SpecialValue.UNDER_THRESHOLD);
        }
        // The found sweep's beam height at this distance is the starting estimate that
        // getMinHeightValue then refines.
        final double minHeightOfSweep = BeamFormulas.getBeamHeight(radar.altitude, distance, Math.toRadians(radar.sweeps[lowestSweepIndex].elevationDeg));
        final double minHeight = HeightRpg.getMinHeightValue(minHeightOfSweep, inputDataScale, radar, rayIndex, inputScaleThresholdValue, distance, maxSweepOrthoDistances, true,
                                                             RpgCore.getDegreesForRayExtrapolation(), maxOrthoDistance, radar.dataScale.getDataScaleConverter());

        // The height is divided by 1000 before encoding, so 2500 is stored as the scalar 2.5.
        return representationDataScale.dataScaleConverter.getIntValue(new ScalarValue(minHeight / 1000.0));
    }
}
