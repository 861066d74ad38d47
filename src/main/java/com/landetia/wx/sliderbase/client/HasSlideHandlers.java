/*
 * Lets listeners register for slide-stop events carrying a value of type T.
 */
package com.landetia.wx.sliderbase.client;

import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.event.shared.HasHandlers;

public interface HasSlideHandlers<T> extends HasHandlers {

    HandlerRegistration addSlideStopHandler(SlideStopHandler<T> handler);
}
