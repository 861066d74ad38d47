/*
 * Computes the circular mean and the opposite direction of angles given in degrees, with both
 * results normalized into the range 0 to 360.
 */
package com.landetia.fire.client.map.tools.tracking;

public class AngleCalculator {

    public static double averageAngle(final double[] anglesInDegrees) {
        double sumSin = 0;
        double sumCos = 0;
        for (final double bear : anglesInDegrees) {
            sumSin += Math.sin(Math.toRadians(bear));
            sumCos += Math.cos(Math.toRadians(bear));
        }
        // Averaging unit vectors handles wrap-around, so 350 and 10 average to 0 rather than 180;
        // an empty array gives atan2(0, 0), which is 0.
        final double averageRad = Math.atan2(sumSin, sumCos);
        final double averageDeg = Math.toDegrees(averageRad);
        return (averageDeg + 360) % 360;
    }

    public static double oppositeAngle(double angleInDegrees) {
        while (angleInDegrees < 0) {
            angleInDegrees += 360;
        }
        return (angleInDegrees + 180) % 360;
    }

}
