/*
 * An immutable point whose JSON form comes from toJson, which hands off to LocationDesSerUtils.
 * Reading it back goes through the deserializer declared on Location.
 */
package com.landetia.platform.sdk.location;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Map;
import java.util.Objects;

/**
 * A point: longitude and latitude in degrees (WGS 84), with an optional altitude in metres.
 */
public final class PointLocation implements Location {
    public static final String TYPE = "Point";

    private final double longitude;
    private final double latitude;
    /**
     * Boxed so that a point with no altitude can hold null.
     */
    private final Double altitude;

    public PointLocation(double longitude, double latitude, Double altitude) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.altitude = altitude;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public Double getAltitude() {
        return altitude;
    }

    @JsonValue
    Map<String, Object> toJson() {
        return LocationDesSerUtils.convertLocationToMap(this);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PointLocation)) {
            return false;
        }
        PointLocation other = (PointLocation) o;
        // Altitude is compared with Objects.equals, so two points without an altitude match.
        return longitude == other.longitude && latitude == other.latitude && Objects.equals(altitude, other.altitude);
    }

    @Override
    public int hashCode() {
        return Objects.hash(longitude, latitude, altitude);
    }

    @Override
    public String toString() {
        // The altitude is printed only when it is present.
        return "PointLocation{" + longitude + ", " + latitude + (altitude != null ? ", " + altitude : "") + "}";
    }
}
