/*
 * Supplies the help-button images and the documentation stylesheet, built on the day-theme
 * resources.
 */
package com.landetia.fire.client.doc;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

/**
 * Resources for docs.
 *
 */
public interface DocResources extends DayThemedResources {

    DocResources INSTANCE = GWT.create(DocResources.class);

    /**
     * Joins the shared theme CSS, the day palette and Doc.css in that order, so later files can
     * override earlier rules.
     */
    @Override
    @Source({ "com/landetia/wx/theme/common/ThemeBasedCss.css", "com/landetia/wx/theme/common/day.css", "Doc.css" })
    Css css();

    @Source("icon_help_16x16.png")
    ImageResource contextSensitiveHelpImage();

    @Source("icon_help_9x9.png")
    ImageResource contextSensitiveHelpTinyImage();

    /**
     * Adds the helpButton class name to the theme CSS accessors.
     */
    public interface Css extends ThemeBasedCss {

        String helpButton();
    }
}
