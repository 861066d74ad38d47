package com.landetia.fire.client.map;

/**
 * Opaque time range
 */
public class AnimationRange {
	/**
	 * Held as long milliseconds; AnimationRangeType keeps only whole seconds.
	 */
	private final long beginMillis;
	private final long endMillis;

	public AnimationRange(long beginMillis, long endMillis) {
		this.beginMillis = beginMillis;
		this.endMillis = endMillis;
	}

	public long getBeginMillis() {
		return beginMillis;
	}

	public long getEndMillis() {
		return endMillis;
	}
}
