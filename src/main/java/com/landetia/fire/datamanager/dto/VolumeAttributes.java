/*
 * Holds four numbers describing a volume, two bin counts and two double measures, set once in the
 * constructor and read back through getters.
 */
package com.landetia.fire.datamanager.dto;

public class VolumeAttributes
{
	private int totalNumberOfBins;
	private int binsWithValues;
	private double volumeSize;
	private double volumeIntensity;
	
	/**
	 * The binCount argument is stored as totalNumberOfBins, and all values are kept as given,
	 * without range checks.
	 */
	public VolumeAttributes(
		final int binCount,
		final int binsWithValues,
		final double volumeSize,
		final double volumeIntensity
	)
	{
		this.totalNumberOfBins = binCount;
		this.binsWithValues = binsWithValues;
		this.volumeSize = volumeSize;
		this.volumeIntensity = volumeIntensity;
	}
	
	public int getTotalNumberOfBins()
	{
		return totalNumberOfBins;
	}
	
	public int getBinsWithValues()
	{
		return binsWithValues;
	}
	
	public double getVolumeSize()
	{
		return volumeSize;
	}
	
	public double getVolumeIntensity()
	{
		return volumeIntensity;
	}	
}
