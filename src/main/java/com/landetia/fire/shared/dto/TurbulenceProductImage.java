/*
 * Serializable holder for turbulence image data: time and range bounds, per-sample ranges, start
 * times and availabilities, the unique ranges and times, an RGB grid and raw data values.
 * Instances come from the nested Builder, which is either filled field by field or preset by
 * startNoResults and then finished with build(). The built object has no setters, so each field is
 * fixed at construction.
 */
package com.landetia.fire.shared.dto;

import java.io.Serializable;

public class TurbulenceProductImage implements Serializable {

	/**
	 * Leaves every field at its default of zero or null, and only code inside this class can call
	 * it.
	 */
	private TurbulenceProductImage() {
	}

	/**
	 * Copies each builder field by reference, so the arrays are shared with the builder and with
	 * whoever passed them in. Changing one afterwards shows through the getters.
	 */
	public TurbulenceProductImage(Builder builder) {
		maxTime = builder.maxTime;
		minTime = builder.minTime;
		maxRange = builder.maxRange;
		minRange = builder.minRange;
		ranges = builder.ranges;
		startTimes = builder.startTimes;
		availabilities = builder.availabilities;
		uniqueRanges = builder.uniqueRanges;
		uniqueTimes = builder.uniqueTimes;
		rgb = builder.rgb;
		data = builder.data;
	}
	
	/**
	 * Returns a builder, not a built object, preset for a result with no samples: the given time
	 * bounds, a fixed range span of 100 to 7100, and zero-length arrays everywhere, including an
	 * rgb grid with no rows. Callers may override any field before calling build().
	 */
	public static Builder startNoResults(long minTime, long maxTime) {
	    Builder builder = new Builder();
        double[] emptyDouble = new double[0];
        int[] emptyInt = new int[0];
        long[] emptyLong = new long[0];
        builder.minTime(minTime);
        builder.maxTime(maxTime);
        builder.minRange(100);
        builder.maxRange(7100);
        builder.availabilities(emptyDouble);
        builder.data(emptyDouble);
        builder.ranges(emptyInt);
        builder.startTimes(emptyLong);
        builder.uniqueRanges(emptyInt);
        builder.uniqueTimes(emptyLong);
        builder.rgb(new int[0][0]);
	    return builder;
	}

	private long maxTime;
	private long minTime;
	private int maxRange;
	private int minRange;
	private int[] ranges;
	private long[] startTimes;   
	private int[] uniqueRanges;
	private long[] uniqueTimes;
	private double[] availabilities;
	private int[][] rgb;
	private double[] data;
	
	/**
	 * Each setter stores its argument and returns this, so calls chain. Any field that is never
	 * set stays zero or null in the built image.
	 */
	public static class Builder {

		private long maxTime;
		private long minTime;
		private int maxRange;
		private int minRange;
		private int[] ranges;
		private long[] startTimes;   
		private double[] availabilities;
		private int[] uniqueRanges;
		private long[] uniqueTimes;
		private int[][] rgb;
		private double[] data;
	
		public Builder maxTime(long maxTime) {
			this.maxTime = maxTime;
			return this;
		}

		public Builder minTime(long minTime) {
			this.minTime = minTime;
			return this;
		}

		public Builder maxRange(int maxRange) {
			this.maxRange = maxRange;
			return this;
		}

		public Builder minRange(int minRange) {
			this.minRange = minRange;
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

		public Builder availabilities(double[] availabilities) {
			this.availabilities = availabilities;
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

		public TurbulenceProductImage build() {
			return new TurbulenceProductImage(this);
		}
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
	
	public int[] getRanges() {
		return ranges;
	}
	
	public double[] getAvailabilities() {
		return availabilities;
	}
	
	public long[] getStartTimes() {
		return startTimes;
	}
	
	public int[] getUniqueRanges() {
		return uniqueRanges;
	}
	
	public long[] getUniqueTimes() {
		return uniqueTimes;
	}
	
	public int[][] getRgb() {
		return rgb;
	}

	public double[] getData() {
		return data;
	}
}
