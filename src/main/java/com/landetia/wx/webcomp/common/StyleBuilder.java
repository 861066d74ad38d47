/*
 * Builds inline CSS with chained calls: each setter appends declarations to one SafeStylesBuilder
 * and returns this builder. build() then returns everything collected so far. All sizes and
 * offsets are given in pixels.
 */
package com.landetia.wx.webcomp.common;

import com.google.gwt.dom.client.Style.Unit;
import com.google.gwt.safecss.shared.SafeStyles;
import com.google.gwt.safecss.shared.SafeStylesBuilder;
import com.google.gwt.safecss.shared.SafeStylesUtils;

/**
 * Builds the inline style of an absolutely positioned element.
 */
public class StyleBuilder {

    private final SafeStylesBuilder builder = new SafeStylesBuilder();

    /**
     * Sets the width through width() and the height directly, both in pixels.
     */
    public StyleBuilder size(int width, int height) {
        width(width);
        builder.height(height, Unit.PX);
        return this;
    }

    public StyleBuilder width(int width) {
        builder.width(width, Unit.PX);
        return this;
    }

    /** Positions the element at (left, top) pixels in its parent. */
    public StyleBuilder pos(int left, int top) {
        // Every call to pos also sets absolute positioning, so left and top are measured from the
        // positioned parent.
        builder.position(com.google.gwt.dom.client.Style.Position.ABSOLUTE);
        builder.left(left, Unit.PX);
        builder.top(top, Unit.PX);
        return this;
    }

    public StyleBuilder bgColor(String color) {
        builder.trustedBackgroundColor(color);
        return this;
    }

    /**
     * The style is lowercased before use. For example, border(1, "SOLID", "#ccc") appends
     * "border:1px solid #ccc;". A null style throws a NullPointerException.
     */
    public StyleBuilder border(int width, String style, String color) {
        builder.append(SafeStylesUtils.fromTrustedString(
                "border:" + width + "px " + style.toLowerCase() + " " + color + ";"));
        return this;
    }

    public SafeStyles build() {
        return builder.toSafeStyles();
    }
}
