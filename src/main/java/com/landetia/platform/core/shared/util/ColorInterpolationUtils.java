package com.landetia.platform.core.shared.util;

import com.landetia.platform.core.shared.dto.Color;

/**
 * Blends two colors; the coefficient 0 gives the first color, 1 the second.
 */
public final class ColorInterpolationUtils {
    private static final double GAMMA = 2.2;

    private ColorInterpolationUtils() {
        throw new AssertionError("Utility class");
    }

    /**
     * Channel-wise linear blend of the sRGB values (and alpha).
     */
    public static Color interpolateColorLinear(double coefficient, Color from, Color to) {
        double t = clamp(coefficient);
        return new Color(mix(from.getRed(), to.getRed(), t), mix(from.getGreen(), to.getGreen(), t),
                mix(from.getBlue(), to.getBlue(), t), mix(from.getAlpha(), to.getAlpha(), t));
    }

    /**
     * Blend in linear light: channels are decoded with gamma 2.2, blended, and encoded again;
     * alpha is blended linearly.
     */
    public static Color interpolateColorGamma(double coefficient, Color from, Color to) {
        double t = clamp(coefficient);
        return new Color(mixGamma(from.getRed(), to.getRed(), t), mixGamma(from.getGreen(), to.getGreen(), t),
                mixGamma(from.getBlue(), to.getBlue(), t), mix(from.getAlpha(), to.getAlpha(), t));
    }

    private static double clamp(double t) {
        return Math.max(0.0, Math.min(1.0, t));
    }

    private static int mix(int a, int b, double t) {
        return (int) Math.round(a + (b - a) * t);
    }

    private static int mixGamma(int a, int b, double t) {
        double la = Math.pow(a / 255.0, GAMMA);
        double lb = Math.pow(b / 255.0, GAMMA);
        return (int) Math.round(Math.pow(la + (lb - la) * t, 1 / GAMMA) * 255.0);
    }
}
