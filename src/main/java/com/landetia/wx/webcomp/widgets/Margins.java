/*
 * An immutable set of four pixel margins, with totals for each axis.
 */
package com.landetia.wx.webcomp.widgets;

/**
 * Margins in pixels around an area.
 */
public class Margins {

    /**
     * Shared instance with all four margins at zero.
     */
    public static final Margins ZERO = new Margins(0, 0, 0, 0);

    private final int top;
    private final int right;
    private final int bottom;
    private final int left;

    public Margins(int top, int right, int bottom, int left) {
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public int getLeft() {
        return left;
    }

    /**
     * For new Margins(5, 10, 5, 20), the total width is 20 + 10 = 30 and the total height is 5 + 5
     * = 10.
     */
    public int getTotalWidth() {
        return left + right;
    }

    public int getTotalHeight() {
        return top + bottom;
    }
}
