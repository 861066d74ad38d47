/*
 * Carries the samples for the non-map live display, with their time and range bounds, colours and
 * data type, in a class built only through its Builder. The Builder gathers values in any order,
 * and build() runs validate() before it passes itself to the constructor, which copies each field
 * across. The arrays are held by reference from the builder through to the getters, so the
 * builder, the instance and every caller share the same arrays. createDefaultBuilder() gives a
 * builder that is already valid, with placeholder bounds.
 */
package com.landetia.fire.shared.dto;

import com.landetia.fire.colorscale.shared.dto.DataType;

import java.io.Serializable;

/**
 * The data contained in the NonMap display mode: data points
 * that can be correlated with a time/range.
 */
public class LiveNonmapProductData implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * validate() keeps these bounds ordered, with minTime <= maxTime and minRange <= maxRange;
     * equal values pass.
     */
    private long minTime;
    private long maxTime;
    private int minRange;
    private int maxRange;

    /**
     * No length relation between these arrays is checked here, so each consumer must match indexes
     * itself.
     */
    private int[] ranges;
    private long[] startTimes;
    private int[] uniqueRanges;
    private long[] uniqueTimes;

    private int[][] rgb;
    private double[] data;
    private double[] azimuths;
    private double[] elevations;
    /**
     * Holds a data type name as a String, such as the DataType.REFLECTIVITY.name() set by
     * createDefaultBuilder().
     */
    private String dataType;

    /**
     * Assigns the builder's array references without copying them. Only build() runs validate(),
     * so calling this constructor directly accepts null arrays or reversed bounds.
     */
    public LiveNonmapProductData(Builder theBuilder){
        this.minTime = theBuilder.minTime;
        this.maxTime = theBuilder.maxTime;
        this.minRange = theBuilder.minRange;
        this.maxRange = theBuilder.maxRange;

        this.ranges = theBuilder.ranges;
        this.startTimes = theBuilder.startTimes;
        this.uniqueRanges = theBuilder.uniqueRanges;
        this.uniqueTimes = theBuilder.uniqueTimes;

        this.rgb = theBuilder.rgb;
        this.data = theBuilder.data;
        this.azimuths = theBuilder.azimuths;
        this.elevations = theBuilder.elevations;
        this.dataType = theBuilder.dataType;
    }

    /**
     * Leaves every field at zero or null; code outside the class can reach it only by reflection,
     * as serialization frameworks do.
     */
    private LiveNonmapProductData() {
    }

    public long getMinTime() {
        return this.minTime;
    }

    public long getMaxTime() {
        return this.maxTime;
    }

    public int getMinRange() {
        return this.minRange;
    }

    public int getMaxRange() {
        return this.maxRange;
    }

    /**
     * Returns the internal array itself, so writes to it change this object and any other holder
     * of the same array.
     */
    public int[] getRanges() {
        return this.ranges;
    }

    public long[] getStartTimes() {
        return this.startTimes;
    }

    public int[] getUniqueRanges() {
        return this.uniqueRanges;
    }

    public long[] getUniqueTimes() {
        return this.uniqueTimes;
    }

    public int[][] getRgb() {
        return this.rgb;
    }

    public double[] getData() {
        return this.data;
    }

    public double[] getAzimuths() {
        return this.azimuths;
    }

    public double[] getElevations() {
        return this.elevations;
    }

    public String getDataType() {
        return this.dataType;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every field starts at zero or null, so a setter left uncalled for a checked array makes
     * build() throw.
     */
    public static final class Builder {

        private long minTime;
        private long maxTime;
        private int minRange;
        private int maxRange;

        private int[] ranges;
        private long[] startTimes;
        private int[] uniqueRanges;
        private long[] uniqueTimes;

        private int[][] rgb;
        private double[] data;
        private double[] azimuths;
        private double[] elevations;
        private String dataType;

        private Builder() {
        }

        public Builder minTime(long minTime) {
            this.minTime = minTime;
            return this;
        }

        public Builder maxTime(long maxTime) {
            this.maxTime = maxTime;
            return this;
        }

        public Builder minRange(int minRange) {
            this.minRange = minRange;
            return this;
        }

        public Builder maxRange(int maxRange) {
            this.maxRange = maxRange;
            return this;
        }

        public Builder ranges(int[] ranges) {
            this.ranges = ranges;
            return this;
        }

        public Builder startTimes(long[] startTimes) {
            this.startTimes = startTimes;
            return this;
        }

        public Builder uniqueRanges(int[] uniqueRanges) {
            this.uniqueRanges = uniqueRanges;
            return this;
        }

        public Builder uniqueTimes(long[] uniqueTimes) {
            this.uniqueTimes = uniqueTimes;
            return this;
        }

        public Builder rgb(int[][] rgb) {
            this.rgb = rgb;
            return this;
        }

        public Builder data(double[] data) {
            this.data = data;
            return this;
        }

        public Builder azimuths(double[] azimuths) {
            this.azimuths = azimuths;
            return this;
        }

        public Builder elevations(double[] elevations) {
            this.elevations = elevations;
            return this;
        }

        public Builder dataType(String dataType) {
            this.dataType = dataType;
            return this;
        }

        /**
         * Rejects a null in any of the seven checked fields; azimuths and elevations are not
         * checked and may remain null. A minRange of 150 with a maxRange of 100 throws, as does a
         * minTime above maxTime.
         */
        public void validate() {
            if (this.ranges == null || this.uniqueRanges == null || this.uniqueTimes == null || this.startTimes == null
                    || this.data == null || this.rgb == null || this.dataType == null) {
                throw new IllegalStateException("Null array values not permitted in LiveNonmapProductData");
            }
            if (this.minRange > this.maxRange || this.minTime > this.maxTime) {
                throw new IllegalStateException("Negative ranges are not permitted in LiveNonmapProductData");
            }
        }
        /**
         * Validation has to run first so that no instance leaves the builder with unchecked
         * values.
         */
        public LiveNonmapProductData build() {
            this.validate();
            return new LiveNonmapProductData(this);
        }

    }
    /**
     * Returns the builder unbuilt so callers can override fields before build(). Tracing it:
     * dummyMaxTime = 946684800 + 300, and maxTime = dummyMaxTime + 300, so maxTime lies 300 past
     * the last start time. Data and rgb are empty arrays, so there are no samples, and azimuths
     * and elevations stay null.
     */
    public static Builder createDefaultBuilder(){
      Builder builder = LiveNonmapProductData.builder();
      long dummyMinTime = 946684800L;
      long dummyMaxTime = dummyMinTime + (5 * 60);
      int dummyMinRange = 100;
      int dummyMaxRange = 150;

      builder.dataType(DataType.REFLECTIVITY.name())
      .minTime(dummyMinTime)
      .maxTime(dummyMaxTime + (5 * 60))
      .startTimes(new long[] {dummyMinTime, dummyMaxTime})
      .uniqueTimes(new long[] {dummyMinTime, dummyMaxTime})
      .minRange(dummyMinRange)
      .maxRange(dummyMaxRange)
      .ranges(new int[] {dummyMinRange, dummyMaxRange})
      .uniqueRanges(new int[] {dummyMinRange, dummyMaxRange})
      .data(new double[0])
      .rgb(new int[0][0]);
      return builder;
    }

}
