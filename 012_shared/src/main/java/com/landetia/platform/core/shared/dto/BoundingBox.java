package com.landetia.platform.core.shared.dto;

import java.io.Serializable;

/**
 * An axis-aligned rectangle in map coordinates: minimum and maximum x and y.
 */
public class BoundingBox implements Serializable {
    private double minX;
    private double minY;
    private double maxX;
    private double maxY;

    private BoundingBox() {
    }

    public BoundingBox(double minX, double minY, double maxX, double maxY) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
    }

    /**
     * Parses "minX,minY,maxX,maxY" (the WMS BBOX form).
     */
    public static BoundingBox fromCommaDelimited(String value) {
        return fromDelimitedString(value, ",");
    }

    /**
     * Parses the four values minX, minY, maxX, maxY separated by the given delimiter.
     */
    public static BoundingBox fromDelimitedString(String value, String delimiter) {
        if (value == null) {
            throw new IllegalArgumentException("Bounding box string is null");
        }
        String[] parts = value.split(delimiter);
        if (parts.length != 4) {
            throw new IllegalArgumentException("Bounding box needs four values: " + value);
        }
        return new BoundingBox(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                Double.parseDouble(parts[2].trim()), Double.parseDouble(parts[3].trim()));
    }

    public double getMinX() {
        return minX;
    }

    public double getMinY() {
        return minY;
    }

    public double getMaxX() {
        return maxX;
    }

    public double getMaxY() {
        return maxY;
    }

    public double getWidth() {
        return maxX - minX;
    }

    public double getHeight() {
        return maxY - minY;
    }

    public String toCommaDelimited() {
        return minX + "," + minY + "," + maxX + "," + maxY;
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
        return Double.compare(minX, b.minX) == 0 && Double.compare(minY, b.minY) == 0
                && Double.compare(maxX, b.maxX) == 0 && Double.compare(maxY, b.maxY) == 0;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(minX);
        bits = bits * 31 + Double.doubleToLongBits(minY);
        bits = bits * 31 + Double.doubleToLongBits(maxX);
        bits = bits * 31 + Double.doubleToLongBits(maxY);
        return (int) (bits ^ (bits >>> 32));
    }

    @Override
    public String toString() {
        return toCommaDelimited();
    }
}
