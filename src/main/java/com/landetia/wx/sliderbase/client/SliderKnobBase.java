/*
 * Base for slider knobs: a styled SimplePanel holding a double value kept within
 * minValue..maxValue (0..1 until setValueRange) and snapped to stepSize. Every setValue, whatever
 * its source, normalises the value, tells the single ValueListener and optionally fires a
 * ValueChangeEvent. SliderPanel uses that listener to reposition the knob. fireSlideStop is called
 * separately when a drag ends.
 */
package com.landetia.wx.sliderbase.client;

import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;

/**
 * A knob holding a value within a range, rounded to its step size (when one is set).
 */
public abstract class SliderKnobBase extends Composite implements SliderKnob, HasValue<Double>,
        HasSlideHandlers<Double> {

    private double value;
    private double minValue;
    private double maxValue = 1;
    private double stepSize;
    private ValueListener valueListener;

    protected SliderKnobBase(String styleName) {
        SliderBaseResources.INSTANCE.css().ensureInjected();
        SimplePanel knob = new SimplePanel();
        knob.setStyleName(SliderBaseResources.INSTANCE.css().knob());
        knob.addStyleName(styleName);
        initWidget(knob);
    }

    @Override
    public Widget getWidget() {
        return super.getWidget();
    }

    @Override
    public Double getValue() {
        return value;
    }

    @Override
    public void setValue(Double value) {
        setValue(value, false);
    }

    @Override
    public void setValue(Double value, boolean fireEvents) {
        // A null value means minValue. Snapping counts steps from minValue and happens before the
        // clamp: with range 0..10 and step 3, 11 rounds to 12 and is clamped to 10, a value off
        // the grid. With step 2.5, 6.4 becomes 7.5.
        double v = value == null ? minValue : value;
        if (stepSize > 0) {
            v = minValue + Math.round((v - minValue) / stepSize) * stepSize;
        }
        v = Math.max(minValue, Math.min(maxValue, v));
        this.value = v;
        if (valueListener != null) {
            valueListener.onValueSet(v);
        }
        if (fireEvents) {
            ValueChangeEvent.fire(this, v);
        }
    }

    public void setValueRange(double minValue, double maxValue) {
        ensureValueRangeValid(minValue, maxValue);
        this.minValue = minValue;
        this.maxValue = maxValue;
        // Re-applies the current value so it is clamped and snapped to the new range, notifying
        // the listener but firing no change event.
        setValue(value, false);
    }

    /** Throws IllegalArgumentException unless min is below max. */
    protected void ensureValueRangeValid(double minValue, double maxValue) {
        if (minValue >= maxValue) {
            throw new IllegalArgumentException("Invalid range " + minValue + ".." + maxValue);
        }
    }

    public double getStepSize() {
        return stepSize;
    }

    public void setStepSize(double stepSize) {
        // Takes effect at the next setValue; the current value is not re-snapped.
        this.stepSize = stepSize;
    }

    @Override
    public int getPerpendicularPosition(int sliderThickness) {
        // Centres the knob across the line: thickness 20 and knob height 10 give 5.
        return (sliderThickness - getOffsetHeight()) / 2;
    }

    @Override
    public boolean isDirectMovementAllowed() {
        return true;
    }

    @Override
    public void setValueListener(ValueListener valueListener) {
        this.valueListener = valueListener;
    }

    @Override
    public HandlerRegistration addValueChangeHandler(ValueChangeHandler<Double> handler) {
        return addHandler(handler, ValueChangeEvent.getType());
    }

    @Override
    public HandlerRegistration addSlideStopHandler(SlideStopHandler<Double> handler) {
        return addHandler(handler, SlideStopEvent.<Double>getType());
    }

    /** Called by the slider when the user lets go of the knob. */
    public void fireSlideStop() {
        fireEvent(new SlideStopEvent<>(value));
    }
}
