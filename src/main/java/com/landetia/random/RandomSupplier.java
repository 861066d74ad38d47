package com.landetia.random;

/**
 * Provides a source of random values over a limited range, between 0 and 1.
 *
 */
public interface RandomSupplier {
    
	/**
	 * Obtain a new random value. This value is expected to be between 
	 * 0 (inclusive) and 1 (exclusive).
	 * 
	 * @return new random value 
	 */
	public double next();
}
