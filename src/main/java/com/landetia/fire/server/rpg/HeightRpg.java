/*
 * Finds echo top and base heights for one ray at one ground distance from a radar. The sweep-index
 * searches classify each sweep's bin with getBinScanValue. The height searches then start from a
 * sweep's height and move by ALTITUDE_STEP_SIZE, sampling interpolated constant-altitude values
 * through RpgCore. They stop when a sample is missing, not scanned, under threshold or below the
 * caller's threshold. All methods are static and keep no state between calls.
 */
package com.landetia.fire.server.rpg;

import java.util.Objects;

import com.landetia.fire.core.shared.dto.SpecialValue;
import com.landetia.fire.shared.util.DataScaleConverter;

/**
 * Helper class that contains functions for use in rendering Top, Height and Base
 * 
 */
public final class HeightRpg {

    /**
     * Throwing here blocks instantiation, even through reflection.
     */
    private HeightRpg() {
        throw new RuntimeException("Utility class. Shouldn't be instantiated");
    }

    /**
     * Altitude limits and step size shared by the upward and downward height searches.
     */
    public static final double MAX_ALTITUDE = 20000;
    public static final double MIN_ALTITUDE = 0;
    public static final double ALTITUDE_STEP_SIZE = 200;

    /**
     * Walks the sweeps from the last array index down and returns the first one whose bin passes
     * the threshold. If none pass, it returns -1 when at least one bin was under threshold.
     * Otherwise it returns -2, which covers every bin being not scanned or outside its sweep, and
     * also an empty sweep array.
     */
    public static int getIndexOfHighestSweep(RpgRadar radar, double distance, int rayIndex,
            final int inputScaleThresholdValue,
            final RpgDataScale inputDataScale) {
        int finalBinScanValue = -2;
        for (int i = radar.sweeps.length - 1; i > -1; i--) {
            int binScanValue = getBinScanValue(radar.altitude, distance, rayIndex, radar.sweeps[i], 
                                            inputScaleThresholdValue, inputDataScale);
            if (binScanValue > 0) {
                return i;
            } else if (binScanValue == -1) {
                finalBinScanValue = -1;
            }
        }
        return finalBinScanValue;
    }

    /**
     * Uses the same classification as the highest-sweep search but walks upward from index 0, with
     * the same -1 and -2 fallbacks.
     */
    public static int getIndexOfLowestSweep(RpgRadar radar, double distance, int rayIndex,
            final int inputScaleThresholdValue,
            final RpgDataScale inputDataScale) {
        int finalBinScanValue = -2;
        for (int i = 0; i < radar.sweeps.length; i++) {
            int binScanValue = getBinScanValue(radar.altitude, distance, rayIndex, radar.sweeps[i], 
                                            inputScaleThresholdValue, inputDataScale);
            if (binScanValue > 0) {
                return i;
            } else if (binScanValue == -1) {
                finalBinScanValue = -1;
            }
        }
        return finalBinScanValue;
    }
    
    public static double getMaxHeightValue(double highestSweepHeight, 
                                        RpgDataScale inputDataScale, 
                                        RpgRadar radar, 
                                        int rayIndex, 
                                        int inputScaleThresholdValue, 
                                        double distance, 
                                        double[] maxSweepOrthoDistances, 
                                        boolean interpolation, 
                                        double extrapolateRayWidthDeg, 
                                        double maxOrthoDistance,
                                        DataScaleConverter dataScaleConverter) {
        double height = highestSweepHeight;
        // The first probe is one step above the starting height, and the start is returned
        // unchanged if that probe fails. For example, a start of 1000 with 1200 passing and 1400
        // failing gives 1200.
        double range = highestSweepHeight + ALTITUDE_STEP_SIZE;
        int notScanned = inputDataScale.dataScaleConverter.getIntValue(SpecialValue.NOT_SCANNED);
        int underThreshold = inputDataScale.dataScaleConverter.getIntValue(SpecialValue.UNDER_THRESHOLD);
        // The loop stops before reaching MAX_ALTITUDE, so a start of 19900 returns 19900 without
        // taking any sample.
        while (range < MAX_ALTITUDE) {
            DistanceData distanceData = RpgCore.getCappiDistanceData(radar, distance, range, maxSweepOrthoDistances, false, interpolation,
                                                                    extrapolateRayWidthDeg, maxOrthoDistance, dataScaleConverter);
            // If there is no distance data at this altitude, the climb ends at the last accepted
            // height.
            if (Objects.isNull(distanceData)) {
                return height;
            }
            int interpolatedReflectivityBinValue = RpgCore.getInterpolatedBinValue(inputDataScale, radar.sweeps, rayIndex, distanceData);
            if (interpolatedReflectivityBinValue == notScanned || interpolatedReflectivityBinValue == underThreshold
                    || interpolatedReflectivityBinValue < inputScaleThresholdValue) {
                return height;
            }
            // Only a passing sample raises the result, so height always trails range by one step.
            height = range;
            range += ALTITUDE_STEP_SIZE;
        }
        return height;
    }
    
    public static double getMinHeightValue(double lowestSweepHeight, 
                                        RpgDataScale inputDataScale, 
                                        RpgRadar radar, 
                                        int rayIndex, 
                                        int inputScaleThresholdValue, 
                                        double distance, 
                                        double[] maxSweepOrthoDistances, 
                                        boolean interpolation, 
                                        double extrapolateRayWidthDeg, 
                                        double maxOrthoDistance,
                                        DataScaleConverter dataScaleConverter) {
        double height = lowestSweepHeight;
        // Mirrors the upward search. For example, a start of 300 probes 100, and the next probe at
        // -100 fails the loop test, so the result is 100 if that probe passes and 300 if it fails.
        double range = lowestSweepHeight - ALTITUDE_STEP_SIZE;
        int notScanned = inputDataScale.dataScaleConverter.getIntValue(SpecialValue.NOT_SCANNED);
        int underThreshold = inputDataScale.dataScaleConverter.getIntValue(SpecialValue.UNDER_THRESHOLD);
        while (range > MIN_ALTITUDE) {
            DistanceData distanceData = RpgCore.getCappiDistanceData(radar, distance, range, maxSweepOrthoDistances, false, interpolation,
                                                                    extrapolateRayWidthDeg, maxOrthoDistance, dataScaleConverter);
            if (Objects.isNull(distanceData)) {
                return height;
            }
            int interpolatedReflectivityBinValue = RpgCore.getInterpolatedBinValue(inputDataScale, radar.sweeps, rayIndex, distanceData);
            if (interpolatedReflectivityBinValue == notScanned || interpolatedReflectivityBinValue == underThreshold
                    || interpolatedReflectivityBinValue < inputScaleThresholdValue) {
                return height;
            }
            height = range;
            range -= ALTITUDE_STEP_SIZE;
        }
        return height;
    }

    /**
     * returns "at-the-point" scan value in the sweep treating non-scanned point as -2.
     * Finer non-zero interpolation skipped.
     * @param radarAltitude
     * @param distance
     * @param rayIndex to accelerate operation
     * @param sweep
     * @param inputDataScale
     * @return -2 (not scanned), -1 (under threshold) or 1
     */
    public static int getBinScanValue(double radarAltitude, double distance, int rayIndex, RpgSweepData sweep, 
                                    int inputScaleThresholdValue, RpgDataScale inputDataScale) {
        int binIndex = RpgCore.getBinIndex(radarAltitude, distance, sweep);
        // A -1 bin index is reported as not scanned, the same as a bin holding the NOT_SCANNED
        // value.
        if (binIndex == -1) {
            return -2;
        }
        int binValue = sweep.rayData[rayIndex][binIndex];
        if (binValue != inputDataScale.dataScaleConverter.getIntValue(SpecialValue.NOT_SCANNED)) {
            // A scanned bin counts as 1 only when it is at or above the threshold and is not the
            // under-threshold code. For example, with a threshold of 20, a value of 25 maps to 1
            // and 15 maps to -1.
            return binValue >= inputScaleThresholdValue 
                    && binValue != inputDataScale.dataScaleConverter.getIntValue(SpecialValue.UNDER_THRESHOLD) 
                    ? 1 : -1;
        } else {
            return -2;
        }
    }

}
