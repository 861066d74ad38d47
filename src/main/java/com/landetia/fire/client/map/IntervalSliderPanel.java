/*
 * Places an IntervalSlider under a text label in a fixed 298 px column. The slider's step size is
 * set before its range, ticks are hidden, and both knobs start at the range ends. The store
 * constructor binds each knob to a Double store. On every store update it refreshes the label with
 * the subclass's getText, fed from the current knob values rather than the store.
 */
package com.landetia.fire.client.map;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Label;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.UpdateHandler;

public abstract class IntervalSliderPanel extends Composite {

  private static final MapPageResources RES = GWT.create(MapPageResources.class);

  private static final MapPageResources.Css CSS = RES.css();

  private final Label sliderLabel = new Label();
  private final IntervalSlider slider;

  public IntervalSliderPanel(HasValue<Double> minDoubleStore, HasValue<Double> maxDoubleStore,
      double minValue, double maxValue, double stepSize, String debugId) {
    this(minValue, maxValue, stepSize, debugId);
    // Binding needs the slider, which the chained constructor has just assigned.
    bindToDoubleStore(minDoubleStore, slider.getIntervalSliderLine().getMinKnob());
    bindToDoubleStore(maxDoubleStore, slider.getIntervalSliderLine().getMaxKnob());
  }

  public IntervalSliderPanel(double minValue, double maxValue, double stepSize, String debugId) {
    FlowPanel flow = createFlowPanel();

    slider = createValueSlider(minValue, maxValue, stepSize, debugId);
    flow.add(slider);

    initWidget(flow);
  }

  private FlowPanel createFlowPanel() {
    FlowPanel flow = new FlowPanel();
    flow.addStyleName(CSS.valueSliderPanel());
    sliderLabel.setWidth("298px");
    flow.add(sliderLabel);
    return flow;
  }

  public void bindToDoubleStore(HasValue<Double> doubleStore, HasValue<Double> hasValue) {
    StoreUtils.bindAndRegister(this, hasValue, doubleStore);
    // The label is set only here, so a panel built without stores shows an empty label until
    // bindToDoubleStore is called.
    StoreUtils.registerUpdateHandler(this, doubleStore, new UpdateHandler() {
      @Override
      public void update() {
        sliderLabel.setText(getText(slider.getIntervalSliderLine().getMinKnob()
            .getValue(), slider.getIntervalSliderLine().getMaxKnob().getValue()));
      }
    });
  }

  /**
   * Subclasses turn the current min and max knob values into the label text.
   */
  protected abstract String getText(double minValue, double maxValue);

  private IntervalSlider createValueSlider(double minValue, double maxValue, double stepSize, String debugId) {
    IntervalSlider slider = new IntervalSlider();
    // The step size must come first because setValueRange offsets each knob's range by it.
    slider.setStepSize(stepSize);
    slider.setValueRange(minValue, maxValue);
    slider.setWidth("298px");
    slider.setNumTicks(0);
    // Both knobs start at the full range ends, and no change events are fired.
    slider.setValue(minValue, maxValue, false);
    slider.ensureDebugId(debugId);
    return slider;
  }

  public IntervalSlider getSlider() {
    return slider;
  }

}
