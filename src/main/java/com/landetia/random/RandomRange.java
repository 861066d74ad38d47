package com.landetia.random;

/**
 * This is the generalization of the random class in order to extend the 
 * selection to be non-integer values, like floating point numbers. 
 * <p> The value that is generated is based on a value between '0' and '1' to 
 * select how far between the range of the left and right side the value should 
 * be selected. So the final version will be:
 * 
 *     (random * range) + left side
 * 
 *
 */
public class RandomRange {
    //-- Constants
    
    /** The default value is a standard range between 0 and 1. */
    private static final RandomSupplier rngInstance = 
        RandomTools.createUniformSupplier(null);
    
    
    //-- Private data
    /** Value that is chosen for the right/top side of the range */
    private final double rightSide; 
    
    /** Random generator being used */
    private final RandomSupplier rng;

    /** Value that is chosen for the left/bottom side of the range */
    private final double leftSide; 
    
    /** Range amount between sides */
    private final double range;

    /** Unchanging value */
    private final boolean fixedVal;


    //-- Construction

    /**
     * Set up the random generator with a default range from 0 to 1 (exclusive) 
     * for the value.
     */
    public RandomRange() {
        this(0, 1);
    }
    
    /**
     * Set up the random generator with specified min/max range values for the 
     * value.
     * 
     * @param lowVal smallest value that can be returned
     * @param highVal highest value possible, not inclusive
     */
    public RandomRange(double lowVal, double highVal) {
        // Uses the shared uniform supplier.
        this(rngInstance, lowVal, highVal);
    }
    
    /**
     * Create a system using the given random number generator and range of 
     * test values. The order of the left and right sides of the range does 
     * not matter.
     * 
     * @param random handles the selection of random value from the source 
     * @param side1 one of the sides of the range
     * @param side2 other side of the range
     */
    public RandomRange(RandomSupplier random, double side1, double side2) {
        // A null supplier falls back to the shared uniform one.
        rng = (random == null) ? rngInstance : random;
        // Exact equality only; a fixed range never consults the supplier.
        fixedVal = (side1 == side2);
        
        // Sides keep the given order, so range is negative when side1 > side2. With 5 and 2 the
        // range is -3 and next() yields values in (2, 5].
        leftSide = side1;
        rightSide = side2;
        range = rightSide - leftSide;
    }

    
    /**
     * Retrieve the starting range limit that was specified in construction.
     * 
     * @return one of the range values
     * @see #getRightSide() 
     */
    public final double getLeftSide() {
        return leftSide;
    }

    /**
     * Obtain the ending range limit, which is an exclusive range value.
     * 
     * @return exclusive range value
     * @see #getLeftSide() 
     */
    public final double getRightSide() {
        return rightSide;
    }
    
    /**
     * Obtain the amount of variance in the test values, which addition to the 
     * minimum side results in the maximum value for the range.
     * 
     * @return variation within the range
     */
    public final double getRange() {
        return range;
    }

    /** Is this a non-variable value
     * 
     * @return Is the range limits the same
     */
    public final boolean isFixed() {
        return fixedVal;
    }

    
    /**
     * Obtain the next value within the stated parameters, which is a value 
     * from the lower range to the close to- but not including- the upper-side 
     * of the range.
     * 
     * @return new value in the range
     * @see #nextInt() 
     * @see #nextFloat() 
     */
    public final double next() {
        if (fixedVal) {
            return leftSide;
        }
        // With a supplier in [0,1) the result runs from leftSide inclusive toward rightSide
        // exclusive, in either direction.
        return (rng.next() * range) + leftSide;
    }
    
    /**
     * Obtain the next value that is within the specified range and return
     * the value as an integer value. If the range goes beyond the 
     * boundaries of the normal Integer range then the value returned is 
     * either be the smallest or largest possible int value.
     * 
     * @return value within range as an integer
     */
    public final int nextInt() {
        final double val = next();
        // Rounding toward leftSide keeps rightSide out: 2..5 gives 2, 3 or 4, and 5..2 gives 3, 4
        // or 5. Doubles outside the int range saturate to Integer.MIN_VALUE or MAX_VALUE in the
        // Java cast.
        return (int) ((range < 0) ? Math.ceil(val) : Math.floor(val));
    }

    /**
     * Obtain the next value that is within the specified range and return
     * the value as a long value. If the range goes beyond the 
     * boundaries of the normal Long range then the value returned is 
     * either be the smallest or largest possible long value.
     * 
     * @return value within the range as a long
     */
    public final long nextLong() {
        final double val = next();
        // Same rounding as nextInt, saturating at the long limits.
        return (long) ((range < 0) ? Math.ceil(val) : Math.floor(val));
    }
    
    /**
     * Retrieve the next floating point value but cut the double value into a 
     * floating point value. This may result in the value being mapped to the 
     * upper bit of the range.
     * 
     * @return floating point value within the range 
     */
    public float nextFloat() {
        float val = (float) next();
        // Narrowing to float can round a value just below rightSide onto it; the float is widened
        // back to double for this comparison.
        if (val != rightSide ) {
            return val;
        }

        // -- Make sure we are not selecting just the right side
        val = (float) leftSide;
        // Up to three redraws, then leftSide is returned.
        for (int i=0; i<3;i++) {
            // -- may get lucky             
            float nextAttempt = (float) next();
            if (nextAttempt != rightSide) {
                val = nextAttempt;
                break;
            }
        }
        return val;
    }
}
