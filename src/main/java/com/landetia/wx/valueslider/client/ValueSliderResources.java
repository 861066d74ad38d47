/*
 * Holds the value slider's stylesheet and the class names of its container, track, ticks, labels
 * and knob.
 */
package com.landetia.wx.valueslider.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.CssResource;

public interface ValueSliderResources extends ClientBundle {

    /**
     * One generated bundle, shared by the slider and its knob.
     */
    ValueSliderResources INSTANCE = GWT.create(ValueSliderResources.class);

    interface Css extends CssResource {
        String valueSlider();

        String line();

        String tick();

        String label();

        String knob();

        String valueHighlight();

        String noTicks();
    }

    /**
     * This path is resolved next to this interface's package.
     */
    @Source("ValueSlider.css")
    Css css();
}
