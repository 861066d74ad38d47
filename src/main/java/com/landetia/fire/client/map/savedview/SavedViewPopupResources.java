/*
 * Client bundle for the saved-view popup: a theme-based CSS resource and two icons, reached
 * through one shared instance.
 */
package com.landetia.fire.client.map.savedview;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

public interface SavedViewPopupResources extends DayThemedResources {

    /**
     * Created once by GWT.create and shared by every user of these resources.
     */
    public static final SavedViewPopupResources INSTANCE = GWT.create(SavedViewPopupResources.class);

    /**
     * The shared theme sheets and the popup's own sheet are combined in the listed order.
     */
    @Override
    @ClientBundle.Source({ "com/landetia/wx/theme/common/ThemeBasedCss.css", "com/landetia/wx/theme/common/day.css",
            "SavedViewPopup.css" })
    Css css();

    /**
     * Each method returns the class name that the bundle assigns to the CSS rule of the same name.
     */
    interface Css extends ThemeBasedCss {

        String savedViewPopupPanel();

        String savedViewPopupPanelRow();

        String savedViewPopupPanelSeparator();

        String savedViewPopupPanelChoice();

        String savedViewPopupPanelDelete();

        String glassStyle();

        String savePopupFormItems();

        String savePopupInput();

        // used for popup header part
        String mapToolPopupHeader();

        String header();

        String popupCloseButton();

    }

    /**
     * Image paths are relative to this package.
     */
    @ClientBundle.Source("../images/icon-remove.png")
    ImageResource removeSavedView();

    @ClientBundle.Source("../images/icon-close-panel.png")
    ImageResource closePanel();
}
