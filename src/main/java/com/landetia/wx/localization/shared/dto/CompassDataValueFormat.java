/*
 * A DataValueFormat carrying the compass point names and a flag for also showing degrees; the
 * names array is stored and returned as given, without a copy.
 */
package com.landetia.wx.localization.shared.dto;

/**
 * Shows a direction by its compass point, with or without the degrees.
 */
public class CompassDataValueFormat extends DataValueFormat {

    private static final long serialVersionUID = 1L;

    private String[] compassDirections;

    /**
     * True to show the degrees along with the compass point.
     */
    private boolean degrees;

    protected CompassDataValueFormat() {
    }

    public CompassDataValueFormat(String[] compassDirections, boolean degrees) {
        this.compassDirections = compassDirections;
        this.degrees = degrees;
    }

    public String[] getCompassDirections() {
        return compassDirections;
    }

    public boolean getDegrees() {
        return degrees;
    }
}
