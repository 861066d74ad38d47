package com.landetia.random;

import com.landetia.config.ValueLookup;

import java.util.Properties;
import java.util.Random;

/**
 * The collection of various methods for working with random values that go 
 * beyond the current abilities natural in the Java libraries.
 *
 */
public final class RandomTools {
	/** Cannot use a gaussian supplier if the range is this low */
	public final static double MIN_GAUSSIAN_RANGE = 0.1;
	
	/** Instances of the random values to use */
	private static Random rngInstance = new Random();

	// -- Do not construct
	private RandomTools() { }
	

	//--- Supplier creation
	/** Create a supplier that uses an internal GaussianGenerator
	 * 
	 */
	private static class GaussianSupplier implements RandomSupplier {
		private final Random rng;
		private final double range;
		private final boolean left;
		private final boolean right;
		
		/** Create a Gaussian Supplier */
		private GaussianSupplier(Random rng, double range, 
			boolean left, boolean right
		) {
			// A null generator uses the shared Random instance.
			this.rng = (rng == null) ? rngInstance : rng; 
			this.range = range;
			this.left = left;
			this.right = right;
			
			// -- Too low and results are just nonsense
			if (this.range < MIN_GAUSSIAN_RANGE) {
				// Callers reading configuration clamp to MIN_GAUSSIAN_RANGE first, so this is not
				// reached from there.
				throw new IllegalArgumentException();
			}
		}
	
		@Override
		public double next() {
			// -- try up to 25 draws for a value strictly between -1 and 1
			double val = 0;
			double valAbs = 0;
			// If all 25 draws fail, val and valAbs stay 0. With range 0.1 about 8% of draws pass,
			// so roughly 12% of calls end that way.
			for (int i=0; i<25; i++) {
				// Dividing by range makes larger values narrower: with range 2 only draws within
				// two standard deviations are kept.
				double nextVal = rng.nextGaussian() / range;
				double nextValAbs = Math.abs(nextVal);
				if (nextValAbs < 1) {
					val = nextVal;
					valAbs = nextValAbs;
					break;
				}
			}
			
			// -- Force even the edges though they may or may not actually get used
			if (right) {
				// Mapping into [0,1]: with both edges, positive draws go to (0.5,1] near 1 and the
				// rest to [0,0.5) near 0. Right only gives (0,1] near 1, left only [0,1) near 0,
				// and neither (0,1) centred on 0.5.
				if (left) {
					if (val > 0) {
						// -- positive is actually to the right
						val = 1 - (valAbs / 2);
					} else {
						val = valAbs / 2;
					}
				} else {
					val = 1 - valAbs;
				}
			} else if (left) {
				val = valAbs;
			} else {
				val = 0.5 + (val / 2);
			}
			
			// -- the upper end of the range causes problems
			if (val >= 1) {
				// Only the right-only case with valAbs 0 reaches 1; drawing again keeps values
				// below 1 as RandomSupplier requires.
				val = this.next();
			}
			return val;
		}
		
	}
	
	/** Create a RandomSupplier based on a uniform random class. */
	public static RandomSupplier createUniformSupplier(Random rng) {
		if (rng == null) {
			rng = rngInstance;
		}
		// The method reference binds to the generator chosen above.
		return rng::nextDouble;
	}
	
	/** Create a gaussian supplier */
	public static RandomSupplier createGaussianSupplier(Random rng, 
		double howFarOut
	) {
		return new GaussianSupplier(rng, howFarOut, false, false);
	}
	
	/** Create a gaussian supplier that is focused on the left side only */
	public static RandomSupplier createGaussianLeftSupplier(Random rng, 
		double howFarOut
	) {
		return new GaussianSupplier(rng, howFarOut, true, false);
	}
	
	/** Create a gaussian suppler that is Focused on the top edge */
	public static RandomSupplier createGaussianRightSupplier(Random rng, 
		double howFarOut
	) {
		return new GaussianSupplier(rng, howFarOut, false, true);
	}
	
	/** Create a guassian supplier on the edge vaulse (0 and 1) */
	public static RandomSupplier createGaussianEdgeSupplier(Random rng, 
		double howFarOut
	) {
		return new GaussianSupplier(rng, howFarOut, true, true);
	}
	
	//-- Based on Config File
	/** Create a new RandomSupplier from information in the config file */
	public static RandomSupplier createRandomSupplier(ValueLookup cfg, 
		String key, RandomSupplier defVal
	) {
		RandomSupplier rs = defVal;
		
		// -- What is the type
		String distrib = cfg.getString(key + ".distrib", null);
		// With no .distrib entry, or a name not matched below, defVal is returned. howFarOut
		// defaults to 2.0 and is clamped so the Gaussian constructor never throws.
		if (distrib != null) {
			// -- How far out does this go (never below the usable minimum)
			double howFarOut = Math.max(MIN_GAUSSIAN_RANGE, 
				cfg.getDouble(key + ".gaussian", 2.0)
			);

			// -- Figure out which distribution to use 
			switch(distrib) {
				case "left":
					// Each configured supplier gets its own new Random rather than the shared one.
					rs = RandomTools.createGaussianLeftSupplier(
						new Random(), howFarOut
					);
					break;

				case "right":
					rs = RandomTools.createGaussianRightSupplier(
						new Random(), howFarOut
					);
					break;

				case "middle":
					rs = RandomTools.createGaussianSupplier(
						new Random(), howFarOut
					);
					break;

				case "edges":
					rs = RandomTools.createGaussianEdgeSupplier(
						new Random(), howFarOut
					);
					break;

				case "uniform":
					rs = RandomTools.createUniformSupplier(
						new Random()
					);
					break;
			}
		}
		return rs;
	}
	
	public static RandomSupplier createRandomSupplier(Properties props, 
		String key, RandomSupplier defVal
	) {
		return createRandomSupplier(ValueLookup.fromProperties(
			props, null, false
		), key, defVal);
	}
	
	
	//-- Other Config stuff
	
	/** Read in the Range from the parameters in the configuration file */
	public static RandomRange createRandomRange(ValueLookup cfg,
		String key, RandomRange defVal
	) {
		RandomRange rng = defVal;
		Double minVal = cfg.getDouble(key + ".min", null);
		Double maxVal = cfg.getDouble(key + ".max", null);
		// Both .min and .max are required; key "delay" reads delay.min, delay.max, delay.distrib
		// and delay.gaussian.
		if (minVal != null && maxVal != null) {
			RandomSupplier rs = RandomTools.createRandomSupplier(
				cfg, key, null
			);
			// Falls back to uniform when no distribution is configured.
			if (rs == null) {
				rs = RandomTools.createUniformSupplier(new Random());
			}
			rng = new RandomRange(
				rs, minVal, maxVal
			);
		}
		return rng;
	}
	
	public static RandomRange createRandomRange(Properties props, 
		String key, RandomRange defVal
	) {
		return createRandomRange(ValueLookup.fromProperties(
			props, null, false
		), key, defVal);
	}

	/** Create a random value using the given prefix to read in cummulatives */
	public static RandomWeighted createRandomWeighted(ValueLookup cfg, 
		String prefix, String[] keys, 
		RandomWeighted defVal
	) {
		RandomWeighted rng = defVal;
		boolean found = false;
		double[] weights = new double[keys.length];
		for (int i=0; i<keys.length; i++) {
			// Keys are appended to prefix with no separator.
			Double weight = cfg.getDouble(prefix + keys[i], 0.);
			// Zero or negative weights stay 0, so the constructor never sees a negative value; if
			// none is positive, defVal is returned.
			if (weight > 0) {
				weights[i] = weight;
				found = true;
			}
		}
		if (found)  {
			rng = new RandomWeighted(weights);
		}
		return rng;
	}
	
	public static RandomWeighted createRandomWeighted(Properties props, 
		String prefix, String[] keys, RandomWeighted defVal
	) {
		return createRandomWeighted(ValueLookup.fromProperties(
			props, null, false
		), prefix, keys, defVal);
	}
}
