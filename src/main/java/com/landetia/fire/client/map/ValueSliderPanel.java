/*
 * Abstract labelled slider: a text label above a fixed-width ValueSlider, both in one styled flow
 * panel. The slider holds a double, and a constructor or bind method ties it to an integer or
 * double store through StoreUtils. Every store update rewrites the label through the subclass's
 * getText. The mouse wheel over either the slider or the label moves the slider value by one step.
 */
package com.landetia.fire.client.map;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.event.dom.client.MouseWheelEvent;
import com.google.gwt.event.dom.client.MouseWheelHandler;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.platform.storemodel.client.StoreUtils;
import com.landetia.platform.storemodel.client.UpdateHandler;
import com.landetia.wx.valueslider.client.ValueSlider;
import com.landetia.wx.webcomp.common.SimpleAsyncCallback;

public abstract class ValueSliderPanel extends Composite {
	
	private static final MapPageResources RES = GWT.create(MapPageResources.class);
    private static final MapPageResources.Css CSS = RES.css(); 

    private final Label sliderLabel = new Label();
    private final ValueSlider slider;

    /**
     * Binds to an integer store right after building; min, max and step widen to double.
     */
    public ValueSliderPanel(HasValue<Integer> intStore, int minValue, int maxValue,
                           int stepSize, String debugId) {
        this(minValue, maxValue, stepSize, debugId);
        bindToIntStore(intStore);
    }

    public ValueSliderPanel(HasValue<Double> doubleStore, double minValue, double maxValue,
                           double stepSize, String debugId) {
        this(minValue, maxValue, stepSize, debugId);
        bindToDoubleStore(doubleStore);
    }

    /**
     * Builds the widgets only; the label stays empty and the slider stays unbound until one of the
     * bind methods is called.
     */
    public ValueSliderPanel(double minValue, double maxValue,
                           double stepSize, String debugId) {

        FlowPanel flow = createFlowPanel();
        slider = createValueSlider(minValue, maxValue, debugId);
        slider.setStepSize(stepSize);
        // Both handlers change the slider itself, so a wheel over the label moves the same value.
        addMouseWheelHandler(slider, slider, stepSize);
        addMouseWheelHandler(sliderLabel, slider, stepSize);
        flow.add(slider);

        initWidget(flow);
    }

    public void bindToIntStore(final HasValue<Integer> intStore) {
        StoreUtils.bindDoubleToIntAndRegister(this, slider, intStore);
        StoreUtils.registerUpdateHandler(this, intStore, new UpdateHandler() {
            @Override
            public void update() {

                sliderLabel.setText(getText(intStore.getValue()));
            }

        });
    }

    /**
     * Same as the one-argument form, but after each label refresh it calls the callback with null,
     * so the caller can react to every store update.
     */
    public void bindToIntStore(final HasValue<Integer> intStore, final SimpleAsyncCallback callback) {
        StoreUtils.bindDoubleToIntAndRegister(this, slider, intStore);
        StoreUtils.registerUpdateHandler(this, intStore, () -> {
            sliderLabel.setText(getText(intStore.getValue()));
            callback.onSuccess(null);
        });
    }

    public void bindToDoubleStore(final HasValue<Double> doubleStore) {
        StoreUtils.bindAndRegister(this, slider, doubleStore);        
        StoreUtils.registerUpdateHandler(this, doubleStore, new UpdateHandler() {
            @Override
            public void update() {

                sliderLabel.setText(getText(doubleStore.getValue()));
            }

        });
    }

    /**
     * North adds one step and south subtracts one, with events fired; for example, value 2.0 and
     * step 0.5 become 2.5 or 1.5. No bounds are applied here.
     */
    private void addMouseWheelHandler(Widget widget, final HasValue<Double> valueStore, final double stepSize) {
        MouseWheelHandler mwh = new MouseWheelHandler() {
            @Override
            public void onMouseWheel(MouseWheelEvent event) {
                if (event.isNorth()) {
                    valueStore.setValue(valueStore.getValue() + stepSize, true);
                } else if (event.isSouth()) {
                    valueStore.setValue(valueStore.getValue() - stepSize, true);
                }
            }
        };

        // The label gets a typed mouse-wheel registration; other widgets go through the generic
        // addHandler with the event type.
        if (widget instanceof Label) {
            ((Label)widget).addMouseWheelHandler(mwh);
        } else {
            widget.addHandler(mwh, MouseWheelEvent.getType());
        }
    }

    private ValueSlider createValueSlider(double minValue, double maxValue, String debugId) {
        ValueSlider slider = new ValueSlider();

        slider.setValueRange(minValue, maxValue);
        slider.setWidth("118px");
        slider.setNumTicks(0);
        slider.ensureDebugId(debugId);
        return slider;
    }

    private FlowPanel createFlowPanel() {
        FlowPanel flow = new FlowPanel();
        flow.addStyleName(CSS.valueSliderPanel());

        flow.add(sliderLabel);
        return flow;
    }

    /**
     * Formats the label text; integer store values arrive here widened to double.
     */
    protected abstract String getText(double value);

    public ValueSlider getSlider() {
        return slider;
    }
    
    public Label getSliderLabel() {
        return sliderLabel;
    }
}
