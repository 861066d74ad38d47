package com.landetia.fire.client.map.tools.cursor;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

public interface CursorToolResources extends DayThemedResources {

    //
    // Stylesheet
    //

    interface Css extends ThemeBasedCss {

        /**
         * Floating popup panel.
         */
        String cursorToolPopup();

        /**
         * Frame for regular value.
         */
        String cursorToolValueFrame();

        /**
         * Frame for highlighted value.
         */
        String cursorToolValueFrameActive();

        /**
         * Value label.
         */
        String cursorToolValue();

        /**
         * Value label for event type.
         */
        String cursorToolValueCustom();

        /**
         * Wide value label.
         */
        String cursorToolWideValue();

        /**
         * Value label for details of event.
         */
        String cursorToolDetailsValue();

        /**
         * Value index.
         */
        String cursorToolValueIndex();

        /**
         * Latitude and longitude panel.
         */
        String lonLatPanel();

        /**
         * Highlight for value
         */
        String highlightValue();
    }

    //
    // Resource access
    //

    CursorToolResources INSTANCE = GWT.create(CursorToolResources.class);

    /**
     * The sources are concatenated in this order, so CursorTool.css comes after the shared theme
     * and day palette and wins over them on rules of equal specificity.
     */
    @Override
    @ClientBundle.Source(value = { "com/landetia/wx/theme/common/ThemeBasedCss.css", "com/landetia/wx/theme/common/day.css",
            "CursorTool.css" })
    Css css();

}
