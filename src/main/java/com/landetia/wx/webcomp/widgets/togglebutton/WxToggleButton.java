/*
 * Wraps a GWT ToggleButton and a Label in a horizontal panel, so the label reads onText while the
 * button is down and offText while it is up. The button holds the only state: getValue reads it
 * and setValue writes it. A click and setValue both call updateLabel afterwards, so the text keeps
 * up with the state. A click always fires a ValueChangeEvent from this composite, while setValue
 * fires one only when fireEvents is true.
 */
package com.landetia.wx.webcomp.widgets.togglebutton;

import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ToggleButton;
import com.landetia.wx.webcomp.widgets.DesktopResources;

/**
 * An on/off switch with a label telling its state.
 */
public class WxToggleButton extends Composite implements HasValue<Boolean> {

    /** Where the state label stands. */
    public enum Type {
        LABEL_LEFT, LABEL_RIGHT
    }

    private static final DesktopResources.Css CSS = DesktopResources.INSTANCE.css();

    private final ToggleButton button = new ToggleButton();
    private final Label label = new Label();
    private String onText;
    private String offText;

    /** A switch with its label on the right; the texts are set with {@link #setTexts}. */
    public WxToggleButton() {
        // Empty texts leave the label blank until setTexts is called.
        this("", "", Type.LABEL_RIGHT);
    }

    public WxToggleButton(String onText, String offText, Type type) {
        CSS.ensureInjected();
        this.onText = onText;
        this.offText = offText;
        button.addStyleName(CSS.toggleButton());
        label.setStyleName(CSS.toggleButtonLabel());
        HorizontalPanel panel = new HorizontalPanel();
        // Any type other than LABEL_LEFT, null included, puts the label after the button.
        if (type == Type.LABEL_LEFT) {
            panel.add(label);
            panel.add(button);
        } else {
            panel.add(button);
            panel.add(label);
        }
        // The click arrives after the button has toggled, so updateLabel and the fired event both
        // see the new state.
        button.addClickHandler(event -> {
            updateLabel();
            ValueChangeEvent.fire(this, getValue());
        });
        // Sets the first text before the panel is shown, so the label matches the button's
        // starting state.
        updateLabel();
        initWidget(panel);
    }

    public void setTexts(String onText, String offText) {
        this.onText = onText;
        this.offText = offText;
        updateLabel();
    }

    private void updateLabel() {
        label.setText(getValue() ? onText : offText);
    }

    @Override
    public Boolean getValue() {
        return button.getValue();
    }

    @Override
    public void setValue(Boolean value) {
        setValue(value, false);
    }

    @Override
    public void setValue(Boolean value, boolean fireEvents) {
        button.setValue(value);
        updateLabel();
        if (fireEvents) {
            ValueChangeEvent.fire(this, getValue());
        }
    }

    @Override
    public HandlerRegistration addValueChangeHandler(ValueChangeHandler<Boolean> handler) {
        return addHandler(handler, ValueChangeEvent.getType());
    }
}
