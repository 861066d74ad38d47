package com.landetia.fire.client.nonmap.rti;

import com.landetia.wx.localization.StringBundle;

/**
 * Default texts for the RTI chart axes and cursor tool. Axis units are shown as km and HH:MM:SS.
 */
public interface RtiProductTypeStrings extends StringBundle {

    /**
     * Range is on the Y axis and time on the X axis.
     */
    @Default("Range (km)")
    String chartAxisLabelY();

    @Default("Time (HH:MM:SS)")
    String chartAxisLabelX();

    @Default("Value")
    String cursorToolLabelValue();

    @Default("Range")
    String cursorToolLabelRange();

    @Default("Time")
    String cursorToolLabelTime();

    @Default("Start Time")
    String cursorToolLabelStartTime();

    @Default("End Time")
    String cursorToolLabelEndTime();
}
