/*
 * Form input over a check box; its value is the checked state.
 */
package com.landetia.wx.forminput.client;

import com.google.gwt.user.client.ui.CheckBox;

/** A check box input. */
public class BooleanInput extends FormInputBase<Boolean, CheckBox> {

    public BooleanInput() {
        super(new CheckBox());
        // Every click runs onModified, which marks the change, validates and fires a value change
        // event.
        getWidget().addValueChangeHandler(event -> onModified());
    }

    @Override
    public Boolean getValue() {
        return getWidget().getValue();
    }

    @Override
    public void setValue(Boolean value, boolean fireEvents) {
        // A null value shows as unchecked, so getValue afterwards returns false, not null.
        getWidget().setValue(value != null && value);
        if (fireEvents) {
            onModified();
        }
    }

    public boolean isEnabled() {
        return getWidget().isEnabled();
    }

    @Override
    protected void setWidgetEnabled(boolean enabled) {
        getWidget().setEnabled(enabled);
    }

    @Override
    protected void setDefault() {
        // The default state is unchecked.
        getWidget().setValue(false);
    }
}
