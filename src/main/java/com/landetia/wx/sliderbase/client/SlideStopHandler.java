package com.landetia.wx.sliderbase.client;

import com.google.gwt.event.shared.EventHandler;

/** Told when the user lets go of a knob. */
public interface SlideStopHandler<T> extends EventHandler {

    void onSlideStop(SlideStopEvent<T> event);
}
