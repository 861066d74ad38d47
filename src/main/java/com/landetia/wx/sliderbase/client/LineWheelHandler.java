package com.landetia.wx.sliderbase.client;

/** Told of mouse wheel moves over a slider line, by the wheel's delta. */
@FunctionalInterface
public interface LineWheelHandler {

    void mouseWheelMoved(int delta);
}
