/*
 * Immutable RGBA color whose four channels are checked to lie in 0-255 by every public way of
 * making one, since the constants, factories and hex and packed-int parsers all end in the
 * checking constructor. Equality and hashing both use the packed int from getRGBA. toHex writes
 * only the color channels, so a color read from "#rrggbbaa" loses its alpha when written back with
 * toHex.
 */
package com.landetia.platform.core.shared.dto;

import java.io.Serializable;

/**
 * An sRGB color with alpha, each channel 0-255.
 */
public class Color implements Serializable {
    public static final Color TRANSPARENT = new Color(0, 0, 0, 0);
    public static final Color BLACK = new Color(0, 0, 0, 255);
    public static final Color WHITE = new Color(255, 255, 255, 255);
    public static final Color RED = new Color(255, 0, 0, 255);

    private int red;
    private int green;
    private int blue;
    private int alpha;

    /**
     * Leaves every channel at 0, the same values as TRANSPARENT.
     */
    private Color() {
    }

    public Color(int red, int green, int blue, int alpha) {
        this.red = checkChannel(red);
        this.green = checkChannel(green);
        this.blue = checkChannel(blue);
        this.alpha = checkChannel(alpha);
    }

    public static Color fromChannels(int red, int green, int blue) {
        return new Color(red, green, blue, 255);
    }

    public static Color fromChannels(int red, int green, int blue, int alpha) {
        return new Color(red, green, blue, alpha);
    }

    /**
     * From a packed int as java.awt packs it: alpha in bits 24-31, red 16-23, green 8-15, blue 0-7.
     */
    public static Color fromRGBA(int rgba) {
        // The unsigned shift keeps alpha in 0-255 even when bit 31 is set: 0x80FF0000 gives alpha
        // 128, red 255, green 0 and blue 0.
        return new Color((rgba >> 16) & 0xff, (rgba >> 8) & 0xff, rgba & 0xff, (rgba >>> 24) & 0xff);
    }

    /**
     * From "#rrggbb" (opaque) or "#rrggbbaa"; the leading '#' is optional.
     */
    public static Color fromHex(String hex) {
        // Only the length is checked here; a non-hex digit makes Integer.parseInt throw
        // NumberFormatException, which is itself an IllegalArgumentException. For "#ff000080", h
        // is "ff000080", giving red 255 and alpha 128.
        String h = hex.startsWith("#") ? hex.substring(1) : hex;
        if (h.length() != 6 && h.length() != 8) {
            throw new IllegalArgumentException("Not a hex color: " + hex);
        }
        int alpha = h.length() == 8 ? Integer.parseInt(h.substring(6, 8), 16) : 255;
        return new Color(Integer.parseInt(h.substring(0, 2), 16), Integer.parseInt(h.substring(2, 4), 16),
                Integer.parseInt(h.substring(4, 6), 16), alpha);
    }

    private static int checkChannel(int value) {
        if (value < 0 || value > 255) {
            throw new IllegalArgumentException("Color channel out of range 0-255: " + value);
        }
        return value;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    public int getAlpha() {
        return alpha;
    }

    /**
     * The packed int as {@link #fromRGBA(int)} reads it.
     */
    public int getRGBA() {
        // Inverse of fromRGBA. An alpha of 128 or more sets the sign bit, so opaque colors pack to
        // negative ints: BLACK is 0xff000000.
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    /**
     * "#rrggbb", without alpha (CSS form).
     */
    public String toHex() {
        return "#" + hex2(red) + hex2(green) + hex2(blue);
    }

    private static String hex2(int value) {
        String s = Integer.toHexString(value);
        // Pads one-digit values so each channel takes exactly two characters, so 10 gives "0a";
        // Integer.toHexString emits lowercase letters.
        return s.length() == 1 ? "0" + s : s;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Color)) {
            return false;
        }
        return getRGBA() == ((Color) o).getRGBA();
    }

    @Override
    public int hashCode() {
        return getRGBA();
    }

    @Override
    public String toString() {
        return "Color[" + red + ", " + green + ", " + blue + ", " + alpha + "]";
    }
}
