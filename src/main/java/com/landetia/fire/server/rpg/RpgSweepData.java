/*
 * Mutable holder for one sweep: ray values by azimuth and bin, the elevation, range-bin and data
 * scales, per-ray azimuths, and cyclic value bounds with an unambiguous velocity. All fields are
 * public and set directly, with no check tying rayData to bins or angles.
 */
package com.landetia.fire.server.rpg;

import com.landetia.fire.shared.util.LinearDataScale;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Storage of information to create RPG ray arrays.
 */
public final class RpgSweepData implements Serializable {
    private static final long serialVersionUID = -3331784843884638264L;

    /** indexed by angle, then bin */
    public int[][] rayData;
    public int bins;
    public int angles;

    public double elevationDeg;

    public RpgStepScale stepScale;
    public LinearDataScale dataScale;

    public double[] azimuths;
    public double unambVelocity;
    public int cyclicMinValue;
    public int cyclicMaxValue;

    @Override
    public String toString() {
        // Arrays.toString on the outer array prints each row's identity rather than its values,
        // and azimuths is not printed.
        return "RpgSweepData{" +
                "rayData=" + Arrays.toString(rayData) +
                ", bins=" + bins +
                ", angles=" + angles +
                ", elevationDeg=" + elevationDeg +
                ", stepScale=" + stepScale +
                ", dataScale=" + dataScale +
                ", unambVelocity=" + unambVelocity +
                ", cyclicMinValue=" + cyclicMinValue +
                ", cyclicMaxValue=" + cyclicMaxValue +
                '}';
    }
}
