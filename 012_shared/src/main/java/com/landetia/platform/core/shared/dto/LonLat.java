package com.landetia.platform.core.shared.dto;

import java.io.Serializable;

/**
 * A geographic position in degrees (WGS84): longitude, latitude.
 */
public class LonLat implements Serializable {
    private double longitude;
    private double latitude;

    private LonLat() {
    }

    public LonLat(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LonLat other = (LonLat) o;
        return Double.compare(longitude, other.longitude) == 0 && Double.compare(latitude, other.latitude) == 0;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(longitude) * 31 + Double.doubleToLongBits(latitude);
        return (int) (bits ^ (bits >>> 32));
    }

    @Override
    public String toString() {
        return "LonLat[" + longitude + ", " + latitude + "]";
    }
}
