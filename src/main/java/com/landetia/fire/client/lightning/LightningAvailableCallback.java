package com.landetia.fire.client.lightning;

/**
 * call backs after lightning data is fetched
 * 
 */
public abstract class LightningAvailableCallback {

	/**
	 * start time
	 */
	private final long startTime;

	/**
	 * end time
	 */
	private final long endTime;

	/**
	 * The requested time range travels with the callback, and both bounds are fixed at
	 * construction.
	 */
	public LightningAvailableCallback(long startTime, long endTime) {
		this.startTime = startTime;
		this.endTime = endTime;
	}

	/**
	 * @return the startTime
	 */
	public final long getStartTime() {
		return startTime;
	}

	/**
	 * @return the endTime
	 */
	public final long getEndTime() {
		return endTime;
	}

	/**
	 * called on successful fetch
	 */
	public abstract void dataAvailable();

	/**
	 * called on error
	 */
	public abstract void failedToGetData();

}
