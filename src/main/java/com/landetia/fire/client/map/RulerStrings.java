/*
 * Localized help text for the ruler tool, with an English default.
 */
package com.landetia.fire.client.map;

import com.landetia.wx.localization.StringBundle;

public interface RulerStrings extends StringBundle {
    /**
     * The text holds HTML markup because RulerPopup renders it through an HTML widget.
     */
    @Default("On the map, click the start point, slide the mouse, and click the end point."
            + "<p/>To measure the distance from the radar, press SHIFT+click and then click the end point.")
    String longHelp();
}
