/*
 * Declares the GWT client bundle for the license tab. It combines the shared theme CSS, the day
 * theme CSS and the tab's own stylesheet, and exposes class names for rows, labels, errors and
 * tables through Css.
 */
package com.landetia.fire.client.desktop.licensing;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

public interface LicenseManagementResources extends DayThemedResources
{
  public static final LicenseManagementResources INSTANCE = GWT.create(LicenseManagementResources.class);

  @Override
  @ClientBundle.Source({"com/landetia/wx/theme/common/ThemeBasedCss.css",
           "com/landetia/wx/theme/common/day.css",
           "LicenseManagement.css"})
  Css css();

  public static interface Css extends ThemeBasedCss
  {
    String status();
    String notActive();
    String label();
    String row();
    String featureName();
    String error();
    String installedFeatures();
  }
}
