/*
 * Turns a sweep's rays, each tagged with an azimuth interval, into a fixed array of 3600 slots,
 * one per tenth of a degree. makeRpgRaySweep runs the steps in order: placeRays puts each ray into
 * the slots its interval covers, gaps up to half a degree wide take the nearest real ray, and any
 * slot still null gets one shared not-scanned row. Slots hold references, so several slots can
 * share one row array.
 */
package com.landetia.fire.server.rpg;

import com.landetia.fire.shared.dto.Interval;
import com.landetia.fire.shared.util.IrisDataScaleConverter;

import java.util.Arrays;

/**
 * Helper functions for arranging sweep ray data into RPG ray arrays.
 */
public final class RpgSweepDataUtils {
    /**
     * Slot index is the azimuth in tenths of a degree.
     */
    private static final int RPG_ANGLES_PER_DEGREE = 10;
    private static final int RPG_ANGLES = 360 * RPG_ANGLES_PER_DEGREE;
    private RpgSweepDataUtils() { throw new AssertionError("Utility class"); }


    /**
     * Searches outward from each null slot up to floor(fillDistanceDegrees * 10) slots, checking
     * the lower neighbour first, so at equal distance the lower angle wins; the search wraps
     * across slot 0.
     */
    static void fillMissingAzimuthsFromAdjacent(int[][] data, double fillDistanceDegrees) {
        if(data.length != RPG_ANGLES) throw new IllegalArgumentException(String.format("%s ray RpgSweepData required", RPG_ANGLES));
        final int neighboringIndices = (int) Math.floor(fillDistanceDegrees * RPG_ANGLES_PER_DEGREE);

        // rays that were filled here are not used as a source
        boolean[] filledIndices = new boolean[data.length];

        // fill each missing ray from the closest ray that has data
        for(int i=0; i<data.length; i++) {
            if (data[i] != null) continue;
            for(int j = 1; j <= neighboringIndices; j++) {
                int prevIndex = i - j;
                int nextIndex = i + j;
                prevIndex = incrementPreviousIndex(prevIndex);
                nextIndex = decrementNextIndex(nextIndex);

                // Skipping filled slots stops chained filling: with a 5-slot limit and a real ray
                // only at slot 0, slot 6 stays null even though slot 5 was just filled.
                if(!filledIndices[prevIndex] && data[prevIndex] != null) {
                    data[i] = data[prevIndex];
                    filledIndices[i] = true;
                    break;
                } else if(!filledIndices[nextIndex] && data[nextIndex] != null) {
                    data[i] = data[nextIndex];
                    filledIndices[i] = true;
                    break;
                }
            }
        }
    }

    /**
     * binCount only sets the length of the not-scanned row; placed rays keep their own lengths.
     */
    public static int[][] makeRpgRaySweep(int[][] originalRays, Interval[] azimuths, int binCount, int notScannedValue) {
        final int[][] result = new int[RPG_ANGLES][];
        placeRays(originalRays, result, azimuths);
        fillMissingAzimuthsFromAdjacent(result, .5);

        final int[] notScanned = new int[binCount];
        Arrays.fill(notScanned, notScannedValue);
        fillMissingAzimuthsWithArray(result, notScanned);

        return result;
    }

    static void fillMissingAzimuthsWithArray(int[][] result, int[] notScanned) {
        for(int i=0; i<result.length; i++) {
            if(result[i] == null) result[i] = notScanned;
        }
    }

    static int[][] placeRays(int[][] data, int[][] result, Interval[] azimuths) {
        assert result.length == RPG_ANGLES;
        assert data.length == azimuths.length;

        for(int i = 0; i < azimuths.length; i++) {
            final Interval az = azimuths[i];
            final double start = az.getStart();
            final double end = az.getStop();

            final int startIndex = (int)Math.round(start * RPG_ANGLES_PER_DEGREE);
            final int endIndex = (int)Math.round(end * RPG_ANGLES_PER_DEGREE);
            // 360/2 is integer 180, so endpoints this far apart cross 0 degrees: 359.8 to 0.3
            // gives indices 3598 and 3, filling 3598-3599 then 0-2.
            final boolean wraps = Math.abs(start - end) > (360/2); // more than a hemisphere apart

            // wraps on left and right side of bin
            if(wraps) {
                // fill left
                final int left = Math.max(startIndex, endIndex);
                assert left > (RPG_ANGLES - 10 * RPG_ANGLES_PER_DEGREE); // 350 degree
                assert left < RPG_ANGLES;
                for (int j=left; j < RPG_ANGLES; j++) result[j] = data[i];

                // fill right
                final int right = Math.min(startIndex, endIndex);
                for (int j=0; j < right; j++) result[j] = data[i];
            } else {
                assert startIndex != endIndex;
                int left = Math.min(startIndex, endIndex);
                // A stop of 360.0 rounds to 3600, so it is clamped; the range is end-exclusive and
                // later intervals overwrite earlier ones.
                final int right = Math.min(Math.max(startIndex, endIndex), RPG_ANGLES);
                assert left < right;
                for (int j=left; j < right; j++) result[j] = data[i];
            }
        }

        return result;
    }

    public static void maskHydroClass(int[][] binData) {
        for(int[] ints : binData) {
            for(int j = 0; j < ints.length; j++) {
                ints[j] = IrisDataScaleConverter.maskHydroClassValue(ints[j]);
            }

        }
    }
    // utility methods to simplify the edge case handling

    private static int incrementPreviousIndex(int prevIndex) {if (prevIndex < 0) prevIndex += RPG_ANGLES; return prevIndex;}

    /**
     * Wraps with a single subtraction, which is enough while the search distance stays under 3600
     * slots.
     */
    private static int decrementNextIndex(int nextIndex) {if (nextIndex > (RPG_ANGLES - 1)) nextIndex -= RPG_ANGLES; return nextIndex;}
}
