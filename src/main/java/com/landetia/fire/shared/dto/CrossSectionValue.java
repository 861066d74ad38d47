/*
 * Holds one value along a cross section together with its location and altitude, as a Serializable
 * holder whose fields are set only through the constructor.
 */
package com.landetia.fire.shared.dto;

import com.landetia.platform.core.shared.dto.LonLat;

import java.io.Serializable;

public class CrossSectionValue implements Serializable {

    private ProductDataValue value;
    private LonLat location;
    private double altitude;

    /**
     * Leaves value and location null and altitude at 0.
     */
    private CrossSectionValue() {

    }

    public CrossSectionValue(ProductDataValue value, LonLat location, double altitude) {
        this.value = value;
        this.location = location;
        this.altitude = altitude;
    }

    public ProductDataValue getValue() {
        return value;
    }

    public LonLat getLocation() {
        return location;
    }

    public double getAltitude() {
        return altitude;
    }

    @Override
    public String toString() {
        return "CrossSectionValue{" +
                "value=" + value +
                ", location=" + location +
                ", altitude=" + altitude +
                '}';
    }
}
