/*
 * A slider for one number, built as a SliderPanel around an inner Line that draws the track, its
 * ticks and its labels, with a single ValueSliderKnob on it. Reading and writing the value, and
 * registering change handlers, all go straight to the knob. The range goes to both the line and
 * the knob, so tick positions and knob positions are worked out from the same bounds.
 */
package com.landetia.wx.valueslider.client;

import java.util.List;

import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.safecss.shared.SafeStyles;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.wx.sliderbase.client.SliderLineBase;
import com.landetia.wx.sliderbase.client.SliderPanel;
import com.landetia.wx.webcomp.common.AbsoluteUtils;
import com.landetia.wx.webcomp.common.StyleBuilder;

/**
 * A slider choosing one number in a range, with ticks and labels along its line.
 */
public class ValueSlider extends Composite implements HasValue<Double> {

    private static final ValueSliderResources.Css CSS = ValueSliderResources.INSTANCE.css();
    /**
     * Top offset of the track in pixels; ticks share it, and labels sit above it.
     */
    private static final int LINE_POS = 12;
    private static final int LINE_HEIGHT = 8;

    private final ValueSliderKnob knob = new ValueSliderKnob();
    private final Line line = new Line();
    private final SliderPanel slider;
    /**
     * Three ticks by default. The Line reads this field on each call to getTickValues.
     */
    private int numTicks = 3;

    public ValueSlider() {
        CSS.ensureInjected();
        // The line field is set by its initializer before this body runs, so it is ready here.
        slider = new SliderPanel(line);
        slider.addKnob(knob);
        slider.addStyleName(CSS.valueSlider());
        initWidget(slider);
    }

    public void setValueRange(double minValue, double maxValue) {
        // The line and the knob each keep their own range, so both get the same one.
        line.setValueRange(minValue, maxValue);
        knob.setValueRange(minValue, maxValue);
    }

    public void setNumTicks(int numTicks) {
        this.numTicks = numTicks;
        // Redraws at once so that the new tick count is shown.
        line.redraw();
    }

    public void setStepSize(double stepSize) {
        knob.setStepSize(stepSize);
    }

    public void redraw() {
        slider.redraw();
    }

    @Override
    public Double getValue() {
        return knob.getValue();
    }

    @Override
    public void setValue(Double value) {
        knob.setValue(value);
    }

    @Override
    public void setValue(Double value, boolean fireEvents) {
        knob.setValue(value, fireEvents);
    }

    @Override
    public HandlerRegistration addValueChangeHandler(ValueChangeHandler<Double> handler) {
        return knob.addValueChangeHandler(handler);
    }

    private class Line extends SliderLineBase {

        @Override
        protected Widget makeLine() {
            // The track is a div as wide as the line's width and 8 pixels tall, placed at top 12.
            SafeStyles s = new StyleBuilder().size(width, LINE_HEIGHT).pos(0, LINE_POS).build();
            return new HTML(SliderPanel.makeDiv(CSS.line(), s));
        }

        @Override
        protected SafeHtml makeTick(double value) {
            // A tick is a 1-pixel-wide div with the track's height, placed at the value's pixel
            // position.
            SafeStyles s = new StyleBuilder().size(1, LINE_HEIGHT).pos(getPositionForValue(value), LINE_POS).build();
            return SliderPanel.makeDiv(CSS.tick(), s);
        }

        @Override
        protected SafeHtml makeLabel(double value) {
            int w = 40;
            // The 40-pixel label is centred on its value. For a value at position 100, left is 100
            // - 20 = 80, so the label spans 80 to 120. Its top of -1 and height of 12 keep it
            // above the track, which starts at 12.
            SafeStyles s = new StyleBuilder().size(w, 12).pos(getPositionForValue(value) - w / 2, -1).build();
            // Math.round rounds to the nearest whole number, with halves rounded up, so 2.5 is
            // shown as "3" and 2.4 as "2".
            return AbsoluteUtils.label(CSS.label(), s, String.valueOf(Math.round(value)));
        }

        @Override
        protected List<Double> getTickValues() {
            return getFixedTickValues(numTicks);
        }
    }
}
