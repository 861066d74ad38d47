package com.landetia.wx.sliderbase.client;

import com.google.gwt.user.client.ui.IsWidget;

/**
 * A knob on a slider line.
 */
public interface SliderKnob extends IsWidget {

    /** Told whenever the knob's value is set. */
    @FunctionalInterface
    interface ValueListener {
        void onValueSet(double value);
    }

    Double getValue();

    void setValue(Double value, boolean fireEvents);

    /** The knob's offset across the line, for a line of the given thickness. */
    int getPerpendicularPosition(int sliderThickness);

    /** Whether a click on the line moves this knob there. */
    boolean isDirectMovementAllowed();

    void setValueListener(ValueListener listener);
}
