/*
 * Client bundle supplying the styles for the user header button and its popup, built from the
 * common theme stylesheet, the day theme and the button's own file.
 */
package com.landetia.fire.client.desktop;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

public interface UserHeaderButtonResources extends DayThemedResources {

    UserHeaderButtonResources INSTANCE = GWT.create(UserHeaderButtonResources.class);

    /**
     * The three sources are combined into one stylesheet, so the button's rules can refer to the
     * theme's definitions.
     */
    @Override
    @ClientBundle.Source({"com/landetia/wx/theme/common/ThemeBasedCss.css", "com/landetia/wx/theme/common/day.css", "UserHeaderButton.css"})
    Css css();

    /**
     * Each method returns the class name generated for the matching selector in the combined
     * stylesheet.
     */
    public interface Css extends ThemeBasedCss {

        String headerButtonCircle();

        String headerButtonCircleInner();

        String userPopupPanel();

        String userButtonCircle();

        String userButtonCircleInner();

        String userInfoPanel();

        String userNameLabel();

        String userDetailLabel();

        String preferencesLink();

        String preferencesLinkDisabled();

        String separatorLine();

        String headerButtonLabel();
    }
}
