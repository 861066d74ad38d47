package com.landetia.wx.localization.shared.datavalue;

/**
 * Shows a direction in degrees (0 = north, clockwise) by its compass point, the points dividing the circle
 * evenly; with degrees set, the rounded degrees follow.
 */
public class CompassDataValueFormatter extends DataValueFormatterBase {

    private final String[] compassDirections;

    private final boolean degrees;

    public CompassDataValueFormatter(String[] compassDirections, boolean degrees) {
        this.compassDirections = compassDirections;
        this.degrees = degrees;
    }

    @Override
    public String format(double value) {
        if (Double.isNaN(value)) {
            return getDetailMissingText();
        }
        final int count = compassDirections.length;
        final int index = (int) ((Math.round(value * count / 360.0d) % count + count) % count);
        return degrees ? compassDirections[index] + " " + Math.round(value) + "\u00B0" : compassDirections[index];
    }
}
