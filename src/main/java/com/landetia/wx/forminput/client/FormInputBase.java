package com.landetia.wx.forminput.client;

import java.util.Objects;

import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;

/**
 * Base of the form inputs over one widget W. Subclasses read and write the widget; this class
 * keeps the unmodified value, marks modified values and tells the validation observer.
 */
public abstract class FormInputBase<T, W extends Widget> extends Composite implements FormInput<T> {

    protected static final String MODIFIED_STYLE = "wx-modified";
    protected static final String INVALID_STYLE = "wx-invalid";

    private W widget;
    protected SimplePanel container;
    private T unmodifiedValue;
    protected boolean highlightModified = true;
    private boolean enabled = true;
    private ValidationObserver validationObserver;

    protected FormInputBase(W widget) {
        this.widget = widget;
        initWidget(widget);
    }

    /** For inputs that build their widget later and hand it to {@link #setWidget}. */
    protected FormInputBase() {
        container = new SimplePanel();
        initWidget(container);
    }

    /** Shows the input's widget; for inputs made with the no-argument constructor. */
    @SuppressWarnings("unchecked")
    @Override
    protected void setWidget(Widget widget) {
        if (container == null) {
            super.setWidget(widget);
            return;
        }
        this.widget = (W) widget;
        container.setWidget(widget);
    }

    @Override
    public W getWidget() {
        return widget;
    }

    /** Enables or disables the widget. */
    protected abstract void setWidgetEnabled(boolean enabled);

    /** Puts the widget to its default (empty) state. */
    protected abstract void setDefault();

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        setWidgetEnabled(enabled);
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setValue(T value) {
        setValue(value, false);
    }

    @Override
    public HandlerRegistration addValueChangeHandler(ValueChangeHandler<T> handler) {
        return addHandler(handler, ValueChangeEvent.getType());
    }

    @Override
    public void clearModified() {
        unmodifiedValue = getValueOrNull();
        removeStyleName(MODIFIED_STYLE);
    }

    @Override
    public void setHighlightModified(boolean highlightModified) {
        this.highlightModified = highlightModified;
        if (!highlightModified) {
            removeStyleName(MODIFIED_STYLE);
        }
    }

    @Override
    public void setValidationObserver(ValidationObserver validationObserver) {
        this.validationObserver = validationObserver;
    }

    @Override
    public boolean validate() {
        boolean valid = isInputValid();
        setStyleName(INVALID_STYLE, !valid);
        if (validationObserver != null) {
            validationObserver.onValidate(valid);
        }
        return valid;
    }

    /** Whether the value differs from the value at the last clearModified. */
    public boolean isModified() {
        return !Objects.equals(getValueOrNull(), unmodifiedValue);
    }

    /** Whether the widget holds a valid value; true unless a subclass checks. */
    protected boolean isInputValid() {
        return true;
    }

    /** Called when the user changed the widget: marks the change, validates and fires it. */
    public void onModified() {
        T value = getValueOrNull();
        setStyleName(MODIFIED_STYLE, highlightModified && !Objects.equals(value, unmodifiedValue));
        validate();
        ValueChangeEvent.fire(this, value);
    }

    private T getValueOrNull() {
        try {
            return getValue();
        } catch (ValidationException e) {
            return null;
        }
    }
}
