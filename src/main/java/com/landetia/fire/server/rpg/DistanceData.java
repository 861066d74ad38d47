/*
 * Mutable holder for where a point falls between two sweeps and two bins. A value of -1 marks an
 * unset index and -999 marks an unset sweep-2 weight.
 */
package com.landetia.fire.server.rpg;

public class DistanceData {
    public int sweepIx1 = -1;
    public int sweepIx2 = -1;
    public int binIx1 = -1;
    public int binIx2 = -1;
    public int sweep2weight = -999;
    public boolean notScanned;
    public int minDetectablePower = -1;
    public boolean cyclic = false;
    public int cycleMinValue = -1;
    public int cycleMaxValue = -1;


    @Override
    public String toString() {
        return "DistanceData{" +
                "sweepIx1=" + sweepIx1 +
                ", sweepIx2=" + sweepIx2 +
                ", binIx1=" + binIx1 +
                ", binIx2=" + binIx2 +
                ", sweep2weight=" + sweep2weight +
                ", notScanned=" + notScanned +
                '}';
    }

    /**
     * Marks the point as outside any scan by setting the indices and the weight to -1 and setting
     * notScanned. The threshold and cycle fields are left unchanged.
     */
    public void setAsNotScanned() {
        sweepIx2 = -1;
        sweepIx1 = -1;
        binIx2 = -1;
        binIx1 = -1;
        sweep2weight = -1;
        notScanned = true;
    }

}
