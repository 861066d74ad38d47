package com.landetia.wx.timeslider.client;

import com.landetia.wx.sliderbase.client.SliderKnobBase;

/** The knob of the selected time on a time slider. */
public class TimeSliderMainKnob extends SliderKnobBase {

    private String extraStyleName;

    public TimeSliderMainKnob() {
        super(TimeSliderResources.INSTANCE.css().mainKnob());
    }

    /** Replaces the extra style name set before (for example a state of the shown time). */
    public void updateStyleName(String styleName) {
        if (extraStyleName != null) {
            removeStyleName(extraStyleName);
        }
        extraStyleName = styleName;
        if (styleName != null) {
            addStyleName(styleName);
        }
    }
}
