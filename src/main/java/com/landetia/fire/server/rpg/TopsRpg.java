/*
 * Builds a raster of echo tops: each pixel gets the height of the highest sweep whose data passes
 * a threshold, refined by HeightRpg and divided by 1000. getTops converts the threshold to the
 * input scale's int form once. renderTopsOnImage turns the angle and distance grids into a ray
 * index and a distance for each pixel, and getTopsValue encodes the height. It encodes a special
 * value instead for pixels past the farthest sweep reach, not scanned or below threshold, or whose
 * data reaches the last sweep.
 */
package com.landetia.fire.server.rpg;

import com.landetia.fire.core.shared.dto.ScalarValue;
import com.landetia.fire.core.shared.dto.SpecialValue;
import com.landetia.fire.server.rpg.math.Function2dInterpolatedGrid;
import com.landetia.fire.shared.dto.RasterImage;
import com.landetia.fire.util.PrimitiveArrayTools;
import com.landetia.platform.core.shared.dto.RasterSize;

/**
 * Class containing the logic / code for tops images.
 */
public final class TopsRpg {
    private TopsRpg() {
        throw new RuntimeException("Utility class. Shouldn't be instantiated");
    }

    /**
     * @param reflectivityThreshold Threshold value, converted with the input data scale
     */
    public static RasterImage getTops(RasterSize rasterSize, RpgRadar radar,
                                      Function2dInterpolatedGrid[] funcs, RpgDataScale inputDataScale,
                                      RpgDataScale representationDataScale, double reflectivityThreshold) {
        RasterImage image = new RasterImage(rasterSize);
        
        // One conversion serves every pixel, since the same int threshold is handed to HeightRpg
        // for each of them.
        int inputScaleThresholdValue = inputDataScale.dataScaleConverter.getIntValue(
                new ScalarValue(reflectivityThreshold));
        
        // funcs[0] must be the angle grid and funcs[1] the distance grid. The raster at 0, 0 with
        // the full size makes the whole image the target area.
        renderTopsOnImage(image, inputDataScale, representationDataScale, radar, funcs[0], funcs[1],
                        new IntersectedRaster(0, 0, rasterSize, null), inputScaleThresholdValue);
        return image;
    }

    /**
     * Renders the tops values into the intersected area of the image.
     */
    public static void renderTopsOnImage(RasterImage image, RpgDataScale inputDataScale,
                                         RpgDataScale representationDataScale, RpgRadar radar,
                                         Function2dInterpolatedGrid angleFunc, Function2dInterpolatedGrid distFunc,
                                         IntersectedRaster intersectedRaster, int inputScaleThresholdValue) {
       
         int startX = intersectedRaster.getStartX();
         int startY = intersectedRaster.getStartY();
         int intersectedWidth = intersectedRaster.getRasterSize().getWidth();
         int intersectedHeight = intersectedRaster.getRasterSize().getHeight();
 
         int[] outData = image.getData();
         int width = image.getSize().getWidth();
         
         //Get rows
         double[] angleRow = angleFunc.makeRow();
         double[] distRow = distFunc.makeRow();
         double[] maxSweepOrthoDistances = RpgCore.getOrthoDistances(radar.altitude, radar.sweeps);
         int maxSweepIdx = PrimitiveArrayTools.indexOfMax(maxSweepOrthoDistances);
         RpgSweepData maxSweep = radar.sweeps[maxSweepIdx];
         // Distances above this largest ortho distance are written as NOT_SCANNED without asking
         // HeightRpg.
         double maxOrthoDistance = maxSweepOrthoDistances[maxSweepIdx];
         // If the farthest sweep has more bins than MAX_CYLINDRICAL_BIN, its step grows to keep
         // the span, and grid distances are scaled by that larger step.
         RpgStepScale stepScale = maxSweep.stepScale.limitSteps(RpgCore.MAX_CYLINDRICAL_BIN);
         
         //Calculate value at every point in image.
         for (int y = 0; y < intersectedHeight; y++) {
             
             angleFunc.getRow(angleRow, y);
             distFunc.getRow(distRow, y);
             // Width 300, startY 4, startX 2 and y 1 give ix 1502, the first pixel of the target
             // area in that image row.
             int ix = (y + startY) * width + startX; //IX is in the image coordinates
             
             for (int x = 0; x < intersectedWidth; x++, ix++) { // ix is pixel index in image, x is index in dist arrays
                 double distance = distRow[x] * stepScale.step;
                 
                 if (distance > maxOrthoDistance) {
                     outData[ix] = representationDataScale.dataScaleConverter.getIntValue(
                             SpecialValue.NOT_SCANNED);
                 } else {
                     double angle = angleRow[x];
                     // Truncating the angle means 7.6 and 7.1 both read ray 7.
                     int rayIndex = (int)angle;
                     
                     outData[ix] = getTopsValue(radar, distance, rayIndex, inputDataScale, inputScaleThresholdValue,
                             representationDataScale, maxSweepOrthoDistances, maxOrthoDistance);
                 }
             }
         }
     }
    
    /**
     * Tops value at a point as the maximum height with valid data.
     */
     private static int getTopsValue(RpgRadar radar, double distance, int rayIndex,
                                     RpgDataScale inputDataScale, int inputScaleThresholdValue,
                                     RpgDataScale representationDataScale, double[] maxSweepOrthoDistances, double maxOrthoDistance) { 
        // Get index of highest point with valid radar data.
         int highestSweepIndex = HeightRpg.getIndexOfHighestSweep(radar, distance, rayIndex,
                         inputScaleThresholdValue, inputDataScale);
                      
         //Handle special values: -2 is not scanned, -1 is under threshold
         if (highestSweepIndex == radar.sweeps.length - 1) { return representationDataScale.dataScaleConverter.getIntValue(SpecialValue.UNKNOWN_QUANTITY); }
         if (highestSweepIndex == -2) { return representationDataScale.dataScaleConverter.getIntValue(SpecialValue.NOT_SCANNED); }
         if (highestSweepIndex == -1) { return representationDataScale.dataScaleConverter.getIntValue(SpecialValue.UNDER_THRESHOLD); }
         
         // The elevation is stored in degrees and converted to radians for the beam height at this
         // distance.
         double maxHeightOfSweep = BeamFormulas.getBeamHeight(radar.altitude, distance,
                 Math.toRadians(radar.sweeps[highestSweepIndex].elevationDeg));
         double maxHeight = HeightRpg.getMaxHeightValue(maxHeightOfSweep, inputDataScale, radar, rayIndex, inputScaleThresholdValue, distance,
                 maxSweepOrthoDistances, true, RpgCore.getDegreesForRayExtrapolation(), maxOrthoDistance,
                 radar.dataScale.getDataScaleConverter());
         
         // A refined maximum of 7250 is stored as 7.25 through the representation scale converter.
         return representationDataScale.dataScaleConverter.getIntValue(new ScalarValue(maxHeight / 1000.0));
     }
}
