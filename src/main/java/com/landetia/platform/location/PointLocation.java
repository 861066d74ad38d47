/*
 * Wraps one Coordinates as a point location; Jackson builds it from the "coordinates" property,
 * and the type is always POINT.
 */
package com.landetia.platform.location;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * A point location: {@code {"type": "Point", "coordinates": [lon, lat, alt]}}.
 */
public final class PointLocation implements Location, Serializable {
    private static final long serialVersionUID = 1L;

    private final Coordinates coordinates;

    @JsonCreator
    public PointLocation(@JsonProperty("coordinates") Coordinates coordinates) {
        // Null coordinates, such as JSON without that property, fail here with a
        // NullPointerException naming the field.
        this.coordinates = Objects.requireNonNull(coordinates, "coordinates");
    }

    @Override
    public LocationType getType() {
        return LocationType.POINT;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }

    @Override
    public boolean equals(Object o) {
        // Only the coordinates are compared, and hashCode uses the same value.
        return o instanceof PointLocation && coordinates.equals(((PointLocation) o).coordinates);
    }

    @Override
    public int hashCode() {
        return coordinates.hashCode();
    }

    @Override
    public String toString() {
        // This prints, for example, PointLocation[1.0, 2.0, 0.0] through Coordinates.toString.
        return "PointLocation" + coordinates;
    }
}
