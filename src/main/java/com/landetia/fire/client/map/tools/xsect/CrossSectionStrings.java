/*
 * Holds the localized text for the cross section tool. Each method returns its message, and its
 * @Default gives the fallback text. A {0} placeholder takes the method's argument, so
 * altitude("km") yields "Altitude (km)".
 */
package com.landetia.fire.client.map.tools.xsect;

import com.google.gwt.safehtml.shared.SafeHtml;
import com.landetia.wx.localization.StringBundle;

/**
 * Cross Section localized strings.
 */
public interface CrossSectionStrings extends StringBundle
{
  @Default("Altitude ({0})")
  String altitude(String unit);

  @Default("Distance ({0})")
  String distance(String unit);

  @Default("Max altitude: {0}")
  String maxAltitude(String unit);

  @Default("CAPPI")
  String cappi();

  @Default("Clear points")
  String clear();

  /**
   * Returned as SafeHtml because the text carries br and i markup, which must render as formatting
   * and not be escaped.
   */
  @Default("Create a vertical cross section of the radar product with one of the following methods:" +
      "<br><br><i>Straight line</i> - Click 2 points on the map to create endpoints for the cross section." +
      "<br><i>Curved line</i> - Click the map and drag the mouse cursor to draw a freeform line. Release the mouse button to " +
      "start the cross section calculation along the line." +
      "<br><br>You can move the curve and the endpoints later." )

  SafeHtml longHelp();

  @Default("The cross section tool is only available when you select a live radar product.")
  String crossSectionOnlyForLive();
  
  /**
   * Also SafeHtml, so that its br tag splits the message over two lines.
   */
  @Default("No data available!<br>Cross Section is not supported for Nowcasting.")
  SafeHtml noDataAvailable();

}
