/*
 * Bundle of page styles and raw text assets, created through GWT.create and shared through
 * INSTANCE.
 */
package com.landetia.fire.client.alerts;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.resources.client.TextResource;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

public interface AlertPageResources extends DayThemedResources  {

    AlertPageResources INSTANCE = GWT.create(AlertPageResources.class);

    interface Css extends ThemeBasedCss {

        String alarmBellButton();
    }

    /**
     * The three stylesheets are combined in order, so at equal specificity AlertPage.css rules win
     * over the shared theme and day rules.
     */
    @Override
    @Source({ "com/landetia/wx/theme/common/ThemeBasedCss.css", "com/landetia/wx/theme/common/day.css", "AlertPage.css" })
    Css css();

    @Source("area-of-interest.css")
    TextResource areaOfInterestCss();

    @Source("../js/warning/warning-panel.css")
    TextResource warningPanelCss();

    @Source("../lib/css.js")
    TextResource cssJs();
}
