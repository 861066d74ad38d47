package com.landetia.fire.client.map.animation;

/**
 * Immutable encapsulation of turbulence product data aggregated over time and
 * vertical scale.
 */
public class TurbulenceProductData {

    /**
     * This constant imposes a hard limit for the number of timesteps that can fit
     * into a storchart.
     */
    public static final int MAX_STEPS = 1000;

    /**
     * Data in case of no result.
     */
    private static final long NO_RESULTS_TIME = 946684800;

    /**
     * NO_RESULTS spans NO_RESULTS_TIME to NO_RESULTS_TIME + 300 and ranges 100 to 150. Its
     * per-element arrays are empty, so computeFilterMask returns an empty mask for it.
     */
    public static final TurbulenceProductData NO_RESULTS = new TurbulenceProductData(NO_RESULTS_TIME + 300,
            NO_RESULTS_TIME, 150, 100, new long[0], new int[0], new double[0],
            new long[] { NO_RESULTS_TIME, NO_RESULTS_TIME + 300 }, new int[] { 100, 150 }, new int[0][0], new double[0]);

    private final long maxTime;
    private final long minTime;
    private final int maxRange;
    private final int minRange;
    private final long[] startTimes;
    private final int[] ranges;
    private final double[] availabilities;
    private final int[][] rgb;
    private final long[] uniqueTimes;
    private final int[] uniqueRanges;
    private final double[] data;

    /**
     * Arguments give the maximum before the minimum for both time and range. Arrays are stored as
     * passed and the getters return the same references, so the object stays unchanged only while
     * no caller writes into them.
     */
    public TurbulenceProductData( //
            long maxTime, long minTime, //
            int maxRange, int minRange, //
            long[] startTimes, //
            int[] ranges, //
            double[] availabilities, //
            long[] uniqueTimes, //
            int[] uniqueRanges, //
            int[][] rgb, //
            double[] data //
    ) {
        this.maxTime = maxTime;
        this.minTime = minTime;
        this.maxRange = maxRange;
        this.minRange = minRange;
        this.startTimes = startTimes;
        this.ranges = ranges;
        this.availabilities = availabilities;
        this.uniqueRanges = uniqueRanges;
        this.uniqueTimes = uniqueTimes;
        this.rgb = rgb;
        this.data = data;
    }

    public long getMaxTime() {
        return maxTime;
    }

    public long getMinTime() {
        return minTime;
    }

    public int getMaxRange() {
        return maxRange;
    }

    public int getMinRange() {
        return minRange;
    }

    public long[] getStartTimes() {
        return startTimes;
    }

    public int[] getRanges() {
        return ranges;
    }

    public double[] getAvailabilities() {
        return availabilities;
    }

    public long[] getUniqueTimes() {
        return uniqueTimes;
    }

    public int[] getUniqueRanges() {
        return uniqueRanges;
    }

    public int[][] getRgb() {
        return rgb;
    }

    public double[] getData() {
        return data;
    }

    /**
     * Computes binary int mask of data elements, where 1 indicates data element is
     * to be shown, 0 not.
     * 
     * Data element #i is to be shown if
     * <ul>
     * <li>availability for the coordinate is positive and high enough (parameter
     * availabilityRatio relative value)</li> and
     * <li>model prediction is rectified and available (no negatives allowed)</li>
     * </ul>
     * 
     * If one or both the input data arrays are missing, returned array is empty.
     * 
     * @param availabilityRatio
     *            in range 0..1
     * 
     * @return data element mask ({@code int[]})
     */
    public int[] computeFilterMask(double availabilityRatio) {
        if (availabilities == null || data == null) {
            return new int[0];
        }
        // The mask is as long as the shorter array, so trailing entries of the longer array get no
        // mask entry.
        int n = Math.min(availabilities.length, data.length);
        int[] filter = new int[n];
        for (int i = 0; i < n; i++) {
            // The availabilities[i] > 0 check drops zero availability even when availabilityRatio
            // is 0. Data values must also be non-negative, and NaN in either array gives 0.
            filter[i] = (availabilities[i] >= availabilityRatio && data[i] >= 0 && availabilities[i] > 0) ? 1 : 0;
        }
        return filter;
    }

    /**
     * Queries bar count for a given query time and time step size.
     * 
     * This is <code>ceil(queryTime/stepSize)</code> as long as step size is a
     * positive integer.
     * 
     * @param queryTime
     *            in seconds
     * @param stepSize
     *            in seconds, an integer &gt; 0
     * 
     * @return number of steps, or bars in storchart
     */
    public static int getBarCount(int queryTime, int stepSize) {
        // Example: queryTime 3601 with stepSize 300 gives 12 + 1 = 13 bars, while 3600 gives
        // exactly 12. A stepSize of 0 throws ArithmeticException.
        return queryTime / stepSize + (queryTime % stepSize == 0 ? 0 : 1);
    }

    /**
     * Scales query time to nearest larger query time that results exact number of
     * fixed-width bins.
     * 
     * @param queryTime
     *            in seconds
     * @param stepSize
     *            in seconds.
     * 
     * @return the "nice" query time
     */
    public static int adjustQueryTime(int queryTime, int stepSize) {
        // Example: 3601 with step 300 becomes 13 * 300 = 3900. A query time that is already a
        // multiple of the step comes back unchanged.
        return getBarCount(queryTime, stepSize) * stepSize;
    }

}
