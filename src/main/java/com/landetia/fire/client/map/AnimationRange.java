package com.landetia.fire.client.map;

/**
 * Opaque time range
 */
public class AnimationRange {
	/**
	 * Held as int milliseconds; AnimationRangeType keeps only whole seconds.
	 */
	private final int beginMillis;
	private final int endMillis;

	public AnimationRange(int beginMillis, int endMillis) {
		this.beginMillis = beginMillis;
		this.endMillis = endMillis;
	}

	public int getBeginMillis() {
		return beginMillis;
	}

	public int getEndMillis() {
		return endMillis;
	}
}
