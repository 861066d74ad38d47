/*
 * Message keys with default English text for the tracking panel: the clear button caption, one
 * help hint for zero points and one for a single point, and the value heading and labels.
 */
package com.landetia.fire.client.map.tools.tracking;

import com.landetia.wx.localization.StringBundle;

/**
 * Localization strings specific to the TrackingTool.
 */
public interface TrackingToolStrings extends StringBundle {
    @Default("Clear tracking points")
    String clearTrackingPoints();

    @Default("Click the mouse to add a tracking point to a position on the map.")
    String trackingToolHelp1();

    @Default("Move the time slider forward and add another tracking point on the map.")
    String trackingToolHelp2();

    @Default("Bearing")
    String bearing();

    @Default("Velocity")
    String velocity();

    @Default("Distance")
    String distance();

    @Default("Tracker values:")
    String trackerValues();
}
