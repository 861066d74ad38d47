package com.landetia.wx.sliderbase.client;

import com.google.gwt.user.client.ui.Widget;

/**
 * Extra content drawn on a slider line (for example marks of available times). The line renders
 * the layer on each of its redraws; the layer may redraw itself in between.
 */
public interface SliderCustomLayer {

    Widget render(SliderLine parent);

    void redraw();

    boolean shouldRender();
}
