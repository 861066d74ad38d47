/*
 * Tests whether a page coordinate lies inside a widget's rendered box.
 */
package com.landetia.wx.webcomp.widgets;

import com.google.gwt.user.client.ui.Widget;

/** Additional utility functions beyond those of WidgetUtils. */
public final class WidgetUtilsExtra {

    private WidgetUtilsExtra() {
        throw new AssertionError("Utility class");
    }

    public static boolean isPixelInsideWidget(Widget widget, int x, int y) {
        int x1 = widget.getAbsoluteLeft();
        int y1 = widget.getAbsoluteTop();
        int width = widget.getOffsetWidth();
        int height = widget.getOffsetHeight();
        // The left and top edges count as inside, the right and bottom do not: with left 100 and
        // width 50, x values from 100 to 149 are accepted.
        return x>=x1 && y>=y1 && x < x1+width && y < y1+height;
    }
}
