/*
 * Declares the image and CSS bundle for the floating tool window, created once through GWT.create
 * into INSTANCE. The css method overrides the themed stylesheet, combining the shared theme CSS,
 * the day theme CSS and the window's own stylesheet in that order.
 */
package com.landetia.fire.client.map;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

public interface FloatingToolWindowResources extends DayThemedResources {
    FloatingToolWindowResources INSTANCE = GWT.create(FloatingToolWindowResources.class);

    @ClientBundle.Source("images/icon-move-controls.png")
    ImageResource moveControls();

    @ClientBundle.Source("images/icon-collapse-controls.png")
    ImageResource collapseControls();

    @ClientBundle.Source("images/icon-expand-controls.png")
    ImageResource expandControls();

    @Override
    @ClientBundle.Source({ "com/landetia/wx/theme/common/ThemeBasedCss.css", "com/landetia/wx/theme/common/day.css", "FloatingToolWindow.css" })
    Css css();

    interface Css extends ThemeBasedCss {

        String box();

        String header();

        String body();

        String open();

        String headerHelp();

        String headerMinimizeButton();

        String headerGrip();

        String headerText();

        /**
         * An integer read from the stylesheet, which FloatingToolWindow uses as its default width
         * in pixels.
         */
        int boxWidth();
    }

}
