package com.landetia.wx.valueslider.client;

import com.landetia.wx.sliderbase.client.SliderKnobBase;

/** The knob of a value slider. */
public class ValueSliderKnob extends SliderKnobBase {

    public ValueSliderKnob() {
        super(ValueSliderResources.INSTANCE.css().knob());
    }
}
