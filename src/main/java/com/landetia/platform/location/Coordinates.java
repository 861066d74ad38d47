/*
 * Holds an immutable x, y, z triple that Jackson reads from and writes as a JSON number array
 * through fromArray and toArray; equality and hashing go by all three values.
 */
package com.landetia.platform.location;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

/**
 * A position: x is the longitude and y the latitude in degrees (WGS 84), z the altitude in
 * metres. Written in JSON as the GeoJSON array {@code [x, y, z]}.
 */
public final class Coordinates implements Serializable {
    private static final long serialVersionUID = 1L;

    private final double x;
    private final double y;
    private final double z;

    public Coordinates(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @JsonCreator
    static Coordinates fromArray(double[] values) {
        // Fewer than two numbers is rejected. A missing z becomes 0 and values past the third are
        // ignored, so [10, 20] reads as x 10, y 20, z 0.
        if (values.length < 2) {
            throw new IllegalArgumentException("Coordinates need at least x and y: " + Arrays.toString(values));
        }
        return new Coordinates(values[0], values[1], values.length > 2 ? values[2] : 0d);
    }

    @JsonValue
    double[] toArray() {
        // The array always has three elements, so input given as [10, 20] is written back as
        // [10.0, 20.0, 0.0].
        return new double[] {x, y, z};
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Coordinates)) {
            return false;
        }
        Coordinates other = (Coordinates) o;
        return x == other.x && y == other.y && z == other.z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, z);
    }

    @Override
    public String toString() {
        return "[" + x + ", " + y + ", " + z + "]";
    }
}
