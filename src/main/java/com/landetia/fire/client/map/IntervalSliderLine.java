/*
 * Draws the track for IntervalSlider: a horizontal line, ticks with optional labels, and a
 * highlight rectangle between the two knobs. It overrides the base class's hooks for the line,
 * ticks and labels, placing each through getPositionForValue. After the base redraw it adds the
 * highlight and sizes it from the knob values. The knobs are passed in and only read here.
 */
package com.landetia.fire.client.map;

import com.google.gwt.dom.client.Style;
import com.google.gwt.safecss.shared.SafeStyles;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.wx.common.client.formatters.ValueFormatter;
import com.landetia.wx.sliderbase.client.SliderLineBase;
import com.landetia.wx.sliderbase.client.SliderPanel;
import com.landetia.wx.valueslider.client.ValueSliderKnob;
import com.landetia.wx.valueslider.client.ValueSliderResources;
import com.landetia.wx.webcomp.common.AbsoluteUtils;
import com.landetia.wx.webcomp.common.StyleBuilder;

import java.util.List;

public class IntervalSliderLine extends SliderLineBase {

  private static final ValueSliderResources.Css CSS;
  private static final ValueSliderResources RES;

  static {
    RES = ValueSliderResources.INSTANCE;
    CSS = RES.css();
  }

  /**
   * These values give the vertical offset and the height, in pixels, shared by the line, the ticks
   * and the highlight.
   */
  protected static final int LINE_POS = 12;
  protected static final int LINE_HEIGHT = 8;

  private final Widget valueHighlightWidget;
  private final ValueSliderKnob minKnob;
  private final ValueSliderKnob maxKnob;

  private ValueFormatter formatter;

  public ValueFormatter getFormatter() {
    return formatter;
  }

  public void setFormatter(ValueFormatter formatter) {
    this.formatter = formatter;
  }

  /**
   * The default of three ticks is used by getTickValues until setNumTicks changes it.
   */
  private int numTicks = 3;

  public IntervalSliderLine(ValueSliderKnob minKnob,
      ValueSliderKnob maxKnob) {
    valueHighlightWidget = new SimplePanel();
    valueHighlightWidget.setStyleName(CSS.valueHighlight());
    this.minKnob = minKnob;
    this.maxKnob = maxKnob;
  }

  /* (non-Javadoc)
   * @see com.landetia.wx.sliderbase.client.SliderLineBase#redraw()
   */
  @Override
  public void redraw() {
    super.redraw();
    // The highlight is added after super.redraw so it sits on the freshly drawn line, then it is
    // sized from the current knob values.
    add(valueHighlightWidget, 0, LINE_POS);
    updateValueHighlight();
  }

  protected List<Double> getTickValues() {
    return super.getFixedTickValues(numTicks);
  }

  protected SafeHtml makeLabel(double value) {
    // Labels are 40 px wide and centred on the value's position; a value at x 100 puts the label
    // box at left 60.
    int x = getPositionForValue(value);
    int w = 40;
    SafeStyles s = new StyleBuilder().size(w, 12).pos((x - w / 2), -1).build();
    String text;
    // Without a formatter the raw Double.toString text is shown.
    if (formatter != null) {
      text = formatter.getFormattedValue(value);
    } else {
      text = Double.toString(value);
    }
    return AbsoluteUtils.label(CSS.label(), s, text);
  }

  /* (non-Javadoc)
   * @see com.landetia.wx.sliderbase.client.SliderLineBase#makeLine()
   */
  @Override
  protected HTML makeLine() {
    // The line spans the full width field, with its top at LINE_POS.
    SafeStyles s = new StyleBuilder().size(width, LINE_HEIGHT).pos(0, LINE_POS).build();
    return new HTML(SliderPanel.makeDiv(CSS.line(), s));
  }

  protected SafeHtml makeTick(double value) {
    int x = getPositionForValue(value);
    int tickHeight = LINE_HEIGHT;
    // Each tick is a 1 px wide bar at the value's x, covering the same vertical span as the line.
    SafeStyles s = new StyleBuilder().size(1, tickHeight).pos(x, LINE_POS).build();
    return SliderPanel.makeDiv(CSS.tick(), s);
  }

  /**
  * Update the position for the highlight rectangle.  Must be called
  * if knob position is changed or that position of this widget changes
  */
  public void updateValueHighlight() {
    //TODO use canvas, with newer devices
    double value = maxKnob.getValue() - minKnob.getValue();
    // The left edge sits at the min knob's position and the width is the pixel distance to the max
    // knob; positions 40 and 120 give left 40 and width 80.
    valueHighlightWidget.getElement().getStyle().setLeft(getPositionForValue(minKnob.getValue()), Style.Unit.PX);
    valueHighlightWidget.setPixelSize(getPositionForValue(maxKnob.getValue()) - getPositionForValue(minKnob.getValue()), LINE_HEIGHT);
  }

  /**
   * Sets the number of ticks and redraws the line.
   * @param numTicks the number of ticks
   */
  public void setNumTicks(int numTicks) {
    // Redraws at once, so changing the tick count rebuilds the whole line.
    this.numTicks = numTicks;
    redraw();
  }

  /**
   * @return the minKnob
   */
  public ValueSliderKnob getMinKnob() {
    return minKnob;
  }

  /**
   * @return the maxKnob
   */
  public ValueSliderKnob getMaxKnob() {
    return maxKnob;
  }

}
