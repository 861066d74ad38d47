/*
 * Declares the GWT client bundle for the saved view button's styles, created once by GWT.create
 * and shared as INSTANCE.
 */
package com.landetia.fire.client.map.savedview;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

/**
 * This interface implementation class holds all the required client bundles for saved view panel.
 * 
 *
 */
public interface SavedViewButtonResources extends DayThemedResources {

    public static final SavedViewButtonResources INSTANCE = GWT.create(SavedViewButtonResources.class);

    /**
     * The three files are merged in this order into one stylesheet, so SavedViewButton.css comes
     * after the common theme and day rules.
     */
    @ClientBundle.Source({ "com/landetia/wx/theme/common/ThemeBasedCss.css", "com/landetia/wx/theme/common/day.css",
        "SavedViewButton.css" })
    Css css();

    public interface Css extends ThemeBasedCss {

        /**
         * The generated class name that SavedViewButton adds to its toggle button.
         */
        String savedViewButton();

    }
}
