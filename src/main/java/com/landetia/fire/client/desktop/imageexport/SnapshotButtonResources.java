/*
 * Declares the GWT client bundle for the snapshot button: a day-themed stylesheet built from the
 * shared theme CSS, the day CSS and the button's own CSS, plus the animated loading image shown
 * while an export runs.
 */
package com.landetia.fire.client.desktop.imageexport;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;
import com.landetia.wx.theme.common.DayThemedResources;
import com.landetia.wx.theme.common.ThemeBasedCss;

public interface SnapshotButtonResources extends DayThemedResources
{
  public static final SnapshotButtonResources INSTANCE = GWT.create(SnapshotButtonResources.class);

  @Override
  @ClientBundle.Source({"com/landetia/wx/theme/common/ThemeBasedCss.css",
          "com/landetia/wx/theme/common/day.css",
          "SnapshotButton.css"})
  Css css();

  @ClientBundle.Source("../../../public/img/progressbar_short_48x12.gif")
  ImageResource loadingImage();


  public static interface Css extends ThemeBasedCss
  {
    String snapshotButton();
  }
}
