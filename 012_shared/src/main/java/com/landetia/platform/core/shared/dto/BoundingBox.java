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
     * Parses the four values minX, minY, maxX, maxY separated by the given delimiter (a plain
     * string, not a pattern).
     */
    public static BoundingBox fromDelimitedString(String value, String delimiter) {
        if (value == null) {
            throw new IllegalArgumentException("Bounding box string is null");
        }
        double[] v = new double[4];
        int start = 0;
        for (int i = 0; i < 4; i++) {
            int end = i < 3 ? value.indexOf(delimiter, start) : value.length();
            if (end < 0) {
                throw new IllegalArgumentException("Bounding box needs four values: " + value);
            }
            v[i] = Double.parseDouble(value.substring(start, end).trim());
            start = end + delimiter.length();
        }
        return new BoundingBox(v[0], v[1], v[2], v[3]);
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
     * This box grown on every side by the given fraction of its width and height.
     */
    public BoundingBox expanded(double fraction) {
        double dx = getWidth() * fraction;
        double dy = getHeight() * fraction;
        return new BoundingBox(lowerLeft.getX() - dx, lowerLeft.getY() - dy, upperRight.getX() + dx,
                upperRight.getY() + dy);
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

    /**
     * "minX,minY,maxX,maxY".
     */
    @Override
    public String toString() {
        return lowerLeft.getX() + "," + lowerLeft.getY() + "," + upperRight.getX() + "," + upperRight.getY();
    }
}
