package com.landetia.platform.sdk.util;

/**
 * Tools for comparable objects
 */
public final class Comparables {
	/**
	 * Private so the class only serves as a holder for static helpers.
	 */
	private Comparables() {} // can't be instantiated
	
	/**
	 * Return comparable that always reports itself as smaller than any other object.
	 */
	public static <T> Comparable<T> minimal() {
		// Returns -1 for every argument, including itself and null, so the result never reads as
		// equal or greater.
		return other -> -1;
	}
	
	
}
