/*
 * GWT client bundle supplying the tracking tool's two help images and a CSS resource built from
 * the common theme CSS, the day theme CSS and the tool's own stylesheet, read through one shared
 * INSTANCE created by deferred binding.
 */
package com.landetia.fire.client.map.tools.tracking;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

public interface TrackingToolResources extends DayThemedResources {
    public static final TrackingToolResources INSTANCE = GWT.create(TrackingToolResources.class);

    @ClientBundle.Source("tracking-tool-help1.png")
    ImageResource help1();

    @ClientBundle.Source("tracking-tool-help2.png")
    ImageResource help2();

    /**
     * The override narrows the return type to the extended Css, so callers get the tool's class
     * names and constants alongside the theme ones.
     */
    @Source({"com/landetia/wx/theme/common/ThemeBasedCss.css", "com/landetia/wx/theme/common/day.css",
            "TrackingTool.css"})
    @Override
    TrackingToolResources.Css css();

    public interface Css extends ThemeBasedCss {
        String trackingColor();

        String predictionColor();

        int hourMarkerRadius();

        int trackingPointRadius();

        String trackingToolPanel();

        String help();

        String valueLabel();
    }
}
