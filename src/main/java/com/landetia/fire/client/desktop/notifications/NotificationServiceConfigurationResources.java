/*
 * GWT client bundle whose CSS merges the shared theme stylesheet, the day theme and
 * NotificationServiceConfiguration.css.
 */
package com.landetia.fire.client.desktop.notifications;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

public interface NotificationServiceConfigurationResources extends DayThemedResources {

    public static final NotificationServiceConfigurationResources INSTANCE = GWT.create(NotificationServiceConfigurationResources.class);

    @ClientBundle.Source({"com/landetia/wx/theme/common/ThemeBasedCss.css", "com/landetia/wx/theme/common/day.css",
            "NotificationServiceConfiguration.css"})
    @Override
    Css css();

    /**
     * Adds the separator label class and notificationMacroSelect, the style given to macro
     * drop-downs, to the theme's classes.
     */
    public interface Css extends ThemeBasedCss {
        String separatorLabel();
        String notificationMacroSelect();
    }
}
