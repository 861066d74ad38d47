/*
 * Declares the preferences page stylesheet, combined from the shared theme CSS, the day theme CSS
 * and the page's own file, with accessors for the page-specific class names.
 */
package com.landetia.fire.client.settings;

import com.google.gwt.resources.client.ClientBundle;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

public interface UserPreferencesPageResources extends DayThemedResources
{
    /**
     * The page's own file is listed last, after the two theme sheets.
     */
    @Override
    @ClientBundle.Source({ "com/landetia/wx/theme/common/ThemeBasedCss.css", "com/landetia/wx/theme/common/day.css", "UserPreferencesPage.css" })
    Css css();

    public interface Css extends ThemeBasedCss
    {
        String content();

        String saveButton();

        String changePasswordButton();

        String usernameLabel();

        String formInput();

        String formLabel();

        String formHelp();
    }
}
