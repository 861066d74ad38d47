/*
 * Serializable point on a color scale: a numeric value with up to three colors, one for the side
 * before the value, one at it and one after it. Instances come from the nested Builder, whose
 * fields the constructor copies over. The constructor rejects a joint with no color. For any joint
 * built this way, each fallback getter returns the requested color or, when that is absent,
 * another non-null one, so it never returns null.
 */
package com.landetia.fire.colorscale.shared.dto;

import com.landetia.platform.core.shared.dto.Color;

import java.io.Serializable;

public class ColorScaleJoint implements Serializable {

    private Color colorBefore;
    private Color color;
    private Color colorAfter;
    private double value;

    private ColorScaleJoint() {
    }

    public ColorScaleJoint(Builder builder) {
        value = builder.value;
        colorBefore = builder.colorBefore;
        color = builder.color;
        colorAfter = builder.colorAfter;
        // At least one of the three colors must be set, but any subset is allowed; for example, a
        // joint with only colorAfter is valid.
        if (color == null && colorBefore == null && colorAfter == null)
            throw new IllegalStateException(
                    "No color specified for joint");
    }

    public Color getColorBefore() {
        return colorBefore;
    }

    public Color getColor() {
        return color;
    }

    public Color getColorAfter() {
        return colorAfter;
    }

    public double getValue() {
        return value;
    }

    /**
     * Lookup order is color, colorBefore, colorAfter; for example, a joint with only colorAfter
     * set returns colorAfter.
     */
    public Color getColorFallback() {
        Color c = getColor();
        if (c == null)
            c = getColorBefore();
        if (c == null)
            c = getColorAfter();
        return c;
    }

    /**
     * Lookup order is colorAfter, color, colorBefore.
     */
    public Color getColorAfterFallback() {
        Color c = getColorAfter();
        if (c == null)
            c = getColor();
        if (c == null)
            c = getColorBefore();
        return c;
    }

    /**
     * Lookup order is colorBefore, color, colorAfter.
     */
    public Color getColorBeforeFallback() {
        Color c = getColorBefore();
        if (c == null)
            c = getColor();
        if (c == null)
            c = getColorAfter();
        return c;
    }

    @Override
    public String toString() {
        return "ColorScaleJoint{" +
                "color=" + (color == null ? null : color.toHex()) +
                ", colorBefore=" + (colorBefore == null ? null : colorBefore.toHex()) +
                ", colorAfter=" + (colorAfter == null ? null : colorAfter.toHex()) +
                ", value=" + value +
                '}';
    }

    public static Builder builder(double value) {
        return new Builder(value);
    }

    public static class Builder {
        private final double value;
        private Color colorBefore;
        private Color color;
        private Color colorAfter;

        public Builder(double value) {
            this.value = value;
        }

        /**
         * Replaces all three colors with the joint's, nulls included; the value stays the one
         * given to the Builder constructor.
         */
        public Builder copy(ColorScaleJoint joint) {
            this.colorAfter = joint.getColorAfter();
            this.colorBefore = joint.getColorBefore();
            this.color = joint.getColor();
            return this;
        }

        public Builder colorBefore(Color colorBefore) {
            this.colorBefore = colorBefore;
            return this;
        }

        public Builder color(Color color) {
            this.color = color;
            return this;
        }

        public Builder colorAfter(Color colorAfter) {
            this.colorAfter = colorAfter;
            return this;
        }

        public ColorScaleJoint build() {
            return new ColorScaleJoint(this);
        }
    }
}
