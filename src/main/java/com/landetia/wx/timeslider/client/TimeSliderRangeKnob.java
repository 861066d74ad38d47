package com.landetia.wx.timeslider.client;

import com.landetia.wx.sliderbase.client.SliderKnobBase;

/** A knob marking one end of a selected time range. */
public class TimeSliderRangeKnob extends SliderKnobBase {

    public TimeSliderRangeKnob() {
        super(TimeSliderResources.INSTANCE.css().rangeKnob());
    }

    /** Range knobs move only by dragging. */
    @Override
    public boolean isDirectMovementAllowed() {
        return false;
    }
}
