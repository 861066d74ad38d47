package com.landetia.random;

/**
 * Provide an integer value that is limited to a range between (including) 0
 * and a maximum value. All values are not uniform in the selection, but they
 * are selected based on how closer the value relates to the total weights
 *
 */
public class RandomWeighted {

	//-- Constants

	/**
	 * The default value is a standard range between 0 and the number of values
	 */
	private final static RandomSupplier randomSupplierInstance;

	static {
		randomSupplierInstance = RandomTools.createUniformSupplier(null);
	}

	// -- Private data
	/**
	 * List of running weight values
	 */
	private final double[] cutoffs;

	/**
	 * Random generator being used
	 */
	private final RandomSupplier rng;

	/**
	 * Overall sum of all values
	 */
	private final double sum;

	//-- Construction
	/**
	 * Create a random number selector that has the given weights. The value
	 * of the weights are not important as long as they are positive values.
	 * If the values are all zero this is an illegal condition.
	 *
	 * @param weights Weight value for each item
	 */
	public RandomWeighted(final double[] weights) {
		this(randomSupplierInstance, weights);
	}

	/**
	 * Create a random selector based on weights that uses provided RandomSupplier
	 * instance to create its values.
	 *
	 * @param rng Generator to use as the source of the local random values
	 * @param weights list of weight value - not all values are zero.
	 */
	public RandomWeighted(final RandomSupplier rng, final double[] weights) {
		this.rng = (rng == null) ? randomSupplierInstance : rng;

		// cutoffs holds running sums: weights {1, 0, 3} give cutoffs {1, 1, 4} and sum 4.
		this.cutoffs = new double[weights.length];

		double sum = 0;
		for (int i = 0; i < weights.length; i++) {
			double val = weights[i];
			if (val < 0) {
				throw new IllegalArgumentException();
			}
			sum += val;
			cutoffs[i] = sum;
		}

		// An empty or all-zero list is rejected, so next() always has at least one entry.
		if (sum == 0) {
			throw new IllegalArgumentException();
		}
		this.sum = sum;
	}

	/**
	 * Count the total number of different available values.
	 *
	 * @return total number of values that can be returned
	 */
	public int size() {
		return cutoffs.length;
	}

	/**
	 * Select the next random number from the supplied set, chosen according
	 * to the weights.
	 *
	 * @return selected number that ranges from 0 to (but not including) the number
	 * of possible values (size)
	 */
	public int next() {
		// -- scale a uniform value onto the running total of the weights
		final double cutoff = sum * rng.next();

		// -- this is a brute force method of finding it
		int n = cutoffs.length;
		for (int i = 0; i < n; i++) {
			// The first running sum at or above the scaled value wins. With cutoffs {1, 1, 4}, 0.4
			// picks 0 and 2.0 picks 2, so a zero weight after index 0 is never picked. A zero
			// weight at index 0 is picked only when the supplier returns exactly 0.
			if (cutoffs[i] >= cutoff) {
				return i;
			}
		}

		// -- by default selecting the toppest value
		return n - 1;
	}

}
