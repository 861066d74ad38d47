package com.landetia.platform.core.shared.dto;

import java.io.Serializable;

/**
 * An axis-aligned rectangle in map coordinates, by its lower left and upper right corners.
 */
public class BoundingBox implements Serializable {
    private GeoPoint lowerLeft;
    private GeoPoint upperRight;

    private BoundingBox() {
    }

    public BoundingBox(GeoPoint lowerLeft, GeoPoint upperRight) {
        this.lowerLeft = lowerLeft;
        this.upperRight = upperRight;
    }

    public BoundingBox(double minX, double minY, double maxX, double maxY) {
        this(new GeoPoint(minX, minY), new GeoPoint(maxX, maxY));
    }

    /**
     * Parses "minX,minY,maxX,maxY" (the WMS BBOX form).
     */
    public static BoundingBox fromCommaDelimited(String value) {
        return fromDelimitedString(value, ",");
    }

    /**
     * Parses the four values minX, minY, maxX, maxY separated by the given delimiter (a regular
     * expression, as its callers pass it: "\\|" for "a|b|c|d").
     */
    public static BoundingBox fromDelimitedString(String value, String delimiter) {
        if (value == null) {
            throw new IllegalArgumentException("Bounding box string is null");
        }
        String[] v = value.split(delimiter);
        if (v.length != 4) {
            throw new IllegalArgumentException("Bounding box needs four values: " + value);
        }
        return new BoundingBox(Double.parseDouble(v[0].trim()), Double.parseDouble(v[1].trim()),
                Double.parseDouble(v[2].trim()), Double.parseDouble(v[3].trim()));
    }

    public GeoPoint getLowerLeft() {
        return lowerLeft;
    }

    public GeoPoint getUpperRight() {
        return upperRight;
    }

    public double getWidth() {
        return upperRight.getX() - lowerLeft.getX();
    }

    public double getHeight() {
        return upperRight.getY() - lowerLeft.getY();
    }

    /**
     * The box grown on every side by the fraction of its width (x) and height (y): 0.01 adds 1 %
     * of the width to the left and to the right.
     */
    public BoundingBox expanded(double fraction) {
        double dx = getWidth() * fraction;
        double dy = getHeight() * fraction;
        return new BoundingBox(lowerLeft.getX() - dx, lowerLeft.getY() - dy, upperRight.getX() + dx,
                upperRight.getY() + dy);
    }

    /**
     * "minX,minY,maxX,maxY" (the WMS BBOX form), read back by {@link #fromCommaDelimited(String)}.
     */
    public String toCommaDelimited() {
        return lowerLeft.getX() + "," + lowerLeft.getY() + "," + upperRight.getX() + "," + upperRight.getY();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BoundingBox)) {
            return false;
        }
        BoundingBox b = (BoundingBox) o;
        return lowerLeft.equals(b.lowerLeft) && upperRight.equals(b.upperRight);
    }

    @Override
    public int hashCode() {
        return 31 * lowerLeft.hashCode() + upperRight.hashCode();
    }

    @Override
    public String toString() {
        return toCommaDelimited();
    }
}
