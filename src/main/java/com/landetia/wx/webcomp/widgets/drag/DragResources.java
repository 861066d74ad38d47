/*
 * Declares the CSS bundle for dragging, with class names for drag handles, for regions that must
 * not start a drag, and for an element being dragged.
 */
package com.landetia.wx.webcomp.widgets.drag;

import com.google.gwt.core.shared.GWT;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

public interface DragResources extends DayThemedResources {
    DragResources INSTANCE = GWT.create(DragResources.class);

    interface Css extends ThemeBasedCss {
        String draggable();
        String notDraggable();
        String dragging();
    }

    @Override
    @Source({"com/landetia/wx/theme/common/ThemeBasedCss.css", "com/landetia/wx/theme/common/day.css",
            "drag.css"})
    Css css();
}
