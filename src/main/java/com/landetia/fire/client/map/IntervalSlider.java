/*
 * Builds a two-knob range slider in which a min knob and a max knob share one IntervalSliderLine
 * inside a SliderPanel. When either knob's value changes, a handler narrows the other knob's
 * allowed range so the two stay at least one step apart. Every setValue on a knob also refreshes
 * the highlight drawn between them. The knobs are field initialisers, so they exist before the
 * constructor creates sliderLine.
 */
package com.landetia.fire.client.map;

import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.ui.Composite;
import com.landetia.platform.core.shared.dto.Pair;
import com.landetia.wx.sliderbase.client.SliderPanel;
import com.landetia.wx.valueslider.client.ValueSliderKnob;
import com.landetia.wx.valueslider.client.ValueSliderResources;

public class IntervalSlider extends Composite {

  private static final ValueSliderResources RES = ValueSliderResources.INSTANCE;
  private static final ValueSliderResources.Css CSS = RES.css();

  private IntervalSliderLine sliderLine;
  private SliderPanel slider;
  /**
   * The setValue override refreshes the highlight after each value change; the null check covers
   * calls made before the constructor assigns sliderLine.
   */
  private ValueSliderKnob minKnob = new ValueSliderKnob() {
    @Override
    public void setValue(Double value, boolean fireEvents) {
      super.setValue(value, fireEvents);
      if (sliderLine != null) {
        sliderLine.updateValueHighlight();
      }
    }

    // Throws only when max is strictly below min, so a range collapsed to a single value is
    // accepted.
    protected void ensureValueRangeValid(double minValue, double maxValue) {
      if (maxValue < minValue) {
        throw new IllegalArgumentException("Invalid value range: min=" + minValue + " > max=" + maxValue);
      }
    }
  };
  private ValueSliderKnob maxKnob = new ValueSliderKnob() {
    @Override
    public void setValue(Double value, boolean fireEvents) {
      super.setValue(value, fireEvents);
      if (sliderLine != null) {
        sliderLine.updateValueHighlight();
      }
    }

    protected void ensureValueRangeValid(double minValue, double maxValue) {
      if (maxValue < minValue) {
        throw new IllegalArgumentException("Invalid value range: min=" + minValue + " > max=" + maxValue);
      }
    }
  };

  /**
   * create the new instance
   */
  public IntervalSlider() {
    sliderLine = new IntervalSliderLine(minKnob, maxKnob);
    slider = new SliderPanel(sliderLine);

    CSS.ensureInjected();
    initWidget(slider);
    setSize("100%", "20px");

    minKnob.ensureDebugId("interval-slider-min-knob");
    minKnob.addValueChangeHandler(new ValueChangeHandler<Double>() {
      public void onValueChange(ValueChangeEvent<Double> event) {
        // The max knob may go no lower than one step above the min knob; with min at 10 and step
        // 1, max is limited to 11 up to the line's maximum.
        maxKnob.setValueRange(minKnob.getValue() + maxKnob.getStepSize(), sliderLine.getMaxValue());
      }
    });

    maxKnob.ensureDebugId("interval-slider-max-knob");
    maxKnob.addValueChangeHandler(new ValueChangeHandler<Double>() {
      public void onValueChange(ValueChangeEvent<Double> event) {
        // This mirrors the min knob's handler: the min knob is limited to the line's minimum up to
        // the max value minus one step.
        minKnob.setValueRange(sliderLine.getMinValue(), maxKnob.getValue() - minKnob.getStepSize());
      }
    });

    slider.addKnob(minKnob);
    slider.addKnob(maxKnob);
    sliderLine.setPaddingLeft(5);
    sliderLine.setPaddingRight(5);
    ensureDebugId("interval-slider");
  }

  public void redraw() {
    slider.redraw();
  }

  public void setNumTicks(int numTicks) {
    // A tick count of zero adds the noTicks style; passing the count to sliderLine triggers a full
    // redraw.
    if (numTicks == 0) {
      addStyleName(CSS.noTicks());
    } else {
      removeStyleName(CSS.noTicks());
    }
    sliderLine.setNumTicks(numTicks);
  }

  /**
   * Call this before setValueRange, which reads each knob's step size to offset the ranges.
   */
  public void setStepSize(double stepSize) {
    minKnob.setStepSize(stepSize);
    maxKnob.setStepSize(stepSize);
  }

  public void setValueRange(double minValue, double maxValue) {
    sliderLine.setValueRange(minValue, maxValue);
    // Update both knobs' value ranges to include the new range
    maxKnob.setValueRange(minValue + maxKnob.getStepSize(), maxValue);
    // With a range of 0 to 100 and step 5, the max knob gets 5 to 100 and the min knob gets 0 to
    // 95.
    minKnob.setValueRange(minValue, maxValue - minKnob.getStepSize());
  }

  /**
   * @return the values
   */
  public Pair<Double, Double> getValue() {
    // TODO Does Pair really belong to core?
    return new Pair<Double, Double>(minKnob.getValue(), maxKnob.getValue());
  }

  public void setValue(double minValue, double maxValue) {
    setValue(minValue, maxValue, false);
  }

  public void setValue(double minValue, double maxValue, boolean fireEvents) {
    // The min knob is set first; with fireEvents true, its handler narrows the max knob's range
    // before the max value is set.
    minKnob.setValue(minValue, fireEvents);
    maxKnob.setValue(maxValue, fireEvents);
  }

  /**
   * @return The underlying SliderLine */
  public IntervalSliderLine getIntervalSliderLine() {
    return sliderLine;
  }
}
