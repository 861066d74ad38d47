/*
 * Bundles SliderBase.css through one shared INSTANCE built by GWT.create. Users call
 * css().ensureInjected() before applying the sliderPanel or knob class names.
 */
package com.landetia.wx.sliderbase.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.CssResource;

public interface SliderBaseResources extends ClientBundle {

    SliderBaseResources INSTANCE = GWT.create(SliderBaseResources.class);

    interface Css extends CssResource {
        String sliderPanel();

        String knob();
    }

    @Source("SliderBase.css")
    Css css();
}
