/*
 * Localizable texts for the error row shown when a layer's feature info request fails.
 */
package com.landetia.wx.geo.query.client;

import com.landetia.wx.localization.StringBundle;

public interface GeoQueryServiceMessages extends StringBundle {

  @Default("Error")
  String error();

  @Default("Unable to query this layer")
  String unableToQueryThisLayer();
}
