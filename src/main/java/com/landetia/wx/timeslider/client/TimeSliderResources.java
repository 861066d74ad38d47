/*
 * Holds the time slider's stylesheet and the class names its widgets use.
 */
package com.landetia.wx.timeslider.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.CssResource;

public interface TimeSliderResources extends ClientBundle {

    /**
     * One generated bundle, shared by every knob and line that reads it.
     */
    TimeSliderResources INSTANCE = GWT.create(TimeSliderResources.class);

    interface Css extends CssResource {
        String line();

        String label();

        String dateLabel();

        String rangeHighlight();

        String mainKnob();

        String rangeKnob();
    }

    /**
     * This path is resolved next to this interface's package.
     */
    @Source("TimeSlider.css")
    Css css();
}
