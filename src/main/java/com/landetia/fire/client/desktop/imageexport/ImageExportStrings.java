/*
 * Declares the localizable label of the snapshot button and its no-data warning.
 */
package com.landetia.fire.client.desktop.imageexport;

import com.landetia.wx.localization.StringBundle;

public interface ImageExportStrings extends StringBundle
{
  @Default("Snapshot")
  String snapshot();

  @Default("No data available")
  String noDataWarning();
}
