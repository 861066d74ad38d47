package com.landetia.fire.server.rpg;

import java.io.Serializable;

/**
 * Defines where data value bins lie along some range.
 */
public final class RpgStepScale implements Serializable {
    private static final long serialVersionUID = -6454253684658493063L;
    public final double start;
    public final double step;
    public final int count;

    public RpgStepScale(double start, double step, int count) {
        this.start = start;
        this.step = step;
        this.count = count;
    }

    /**
     * @return the range bin that is closest to given range.
     */
    public int getBin(double range) {
        // Gives the nearest bin without clamping. With start 0.5 and step 1, range 3.2 gives 3,
        // and ranges outside the scale give bins below 0 or at least count.
        return (int) Math.round((range - start)/step);
    }

    /**
     * @return the range of the center of a bin.
     */
    public double centerRadius(double bin) {
        return bin * step + start;
    }

    /**
     * @return inner(closest from center) edge of a bin.
     */
    public double innerRadius(double bin) {
        return centerRadius(bin - 0.5);
    }

    /**
     * @return inner edge of the inner most(closest to center) bin.
     */
    public double innerRadius() {
        return innerRadius(0);
    }

    /**
     * @return outer edge of a bin.
     */
    public double outerRadius(double bin) {
        return centerRadius(bin + .5);
    }

    /**
     * @return outer edge of the outer most(farthest from center) bin.
     */
    public double outerRadius() {
        return outerRadius(count - 1);
    }

    /**
     * Moves a start value that lies inside the first step out to at least half a step.
     */
    public static double autoCorrectStart(double start, double step) {
        // With step 2, start 0.4 becomes 1.4, start -3 becomes 1 and start 1 stays 1. The result
        // always meets the start >= step/2 rule of isValid.
        final double binCenter = step / 2;
        if(start >= binCenter) return start;

        return Math.max(binCenter + start, binCenter);
    }

    public static RpgStepScale limitSteps(double start, double stepSize, int stepCount, int stepCountLimit) {
        if(stepCount > stepCountLimit) {
            // Keeps the covered span: 1000 steps of 0.25 limited to 500 become 500 steps of 0.5.
            stepSize = stepSize * stepCount / stepCountLimit;
            stepCount = stepCountLimit;
        }
        // Corrected against the final step, so the start meets start >= step/2 after enlarging.
        start = autoCorrectStart(start, stepSize);
        return new RpgStepScale(start, stepSize, stepCount);
    }

    public RpgStepScale limitSteps(int stepCountLimit) {
        return limitSteps(this.start, this.step, this.count, stepCountLimit);
    }


    @Override
    public String toString() {
        return "RpgStepScale{" +
                "start=" + start +
                ", step=" + step +
                ", count=" + count +
                '}';
    }

    /**
     * Number of bins from zero range to the outer edge of the scale, plus the given extra bins.
     */
    public int binRangeAllocate(int extra) {
        // Counted from zero range, not from start. Start 0.5, step 1 and count 10 give an outer
        // edge of 10, so the result is 10 + extra.
        return extra + (int) Math.ceil(outerRadius()/step);
    }

    public boolean isValid() {
        return
               // there are valid scales where there is one step :)
               count >= 1
               && step >= 0
               // scale should not start inside of first step
               && start >= (step/2d);
    }

    public void validate() {
        if(!isValid()) {
            throw new IllegalStateException("RpgStepScale values in an illegal state " + this);
        }
    }
}
