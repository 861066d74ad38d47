package com.landetia.wx.sliderbase.client;

import com.google.gwt.user.client.ui.IsWidget;

/**
 * The track of a slider, mapping values to pixel positions along it.
 */
public interface SliderLine extends IsWidget {

    int getHeight();

    int getPositionForValue(double value);

    double getValueForPosition(int position);

    double getMinValue();

    double getMaxValue();

    void onResize(int width, int height);

    void redraw();
}
