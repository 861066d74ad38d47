package com.landetia.wx.forminput.client.admin;

import java.util.ArrayList;
import java.util.List;

import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.wx.forminput.client.FormInput;
import com.landetia.wx.forminput.client.ValidationObserver;

/**
 * A form of the administration pages: one row per input with its label (a "*" marks mandatory
 * ones) and, beside the input, an optional error display.
 */
public abstract class AdminFlowTableFormInput<T> extends Composite implements FormInput<T> {

    protected final FlexTable inputTable = new FlexTable();
    protected final List<FormInput<?>> inputs = new ArrayList<>();
    private ValidationObserver validationObserver;
    private boolean validatingInputs;

    protected AdminFlowTableFormInput() {
        initWidget(inputTable);
    }

    /** Adds a row showing a widget that is no input (for example a read-only label). */
    public void add(String label, Widget widget, SafeHtml helpText) {
        int row = addLabel(label, false, helpText);
        inputTable.setWidget(row, 1, widget);
    }

    /** Adds a row with an input and no error display. */
    public void add(String label, FormInput<?> input, boolean mandatory, SafeHtml helpText) {
        addInput(input, null, null);
        int row = addLabel(label, mandatory, helpText);
        inputTable.setWidget(row, 1, input);
    }

    /** Adds a row with an input and an error display showing errorMessage; returns the display. */
    public InputErrorDisplay add(String label, FormInput<?> input, boolean mandatory, SafeHtml helpText,
            String errorMessage) {
        int row = addLabel(label, mandatory, helpText);
        FlowPanel cell = new FlowPanel();
        cell.add(input);
        InputErrorDisplay errorDisplay = addInputErrorDisplay(errorMessage, false, cell);
        addInput(input, errorDisplay, errorMessage);
        inputTable.setWidget(row, 1, cell);
        return errorDisplay;
    }

    /** Adds an error display with the given text to the panel. */
    protected InputErrorDisplay addInputErrorDisplay(String labelText, boolean stretchMax, FlowPanel whereTo) {
        InputErrorDisplay errorDisplay = new InputErrorDisplay(labelText, stretchMax, true);
        whereTo.add(errorDisplay);
        return errorDisplay;
    }

    /**
     * Makes the input part of the form. Each validation of the input shows (with errorMessage) or
     * hides its row's error display and, unless the form is validating its inputs itself, is
     * passed to the form's validation observer.
     */
    private void addInput(FormInput<?> input, InputErrorDisplay errorDisplay, String errorMessage) {
        inputs.add(input);
        input.setValidationObserver(valid -> {
            if (errorDisplay != null) {
                if (valid) {
                    errorDisplay.hide();
                } else {
                    errorDisplay.show(errorMessage);
                }
            }
            if (!validatingInputs) {
                notifyValidationObserver(valid);
            }
        });
    }

    private int addLabel(String label, boolean mandatory, SafeHtml helpText) {
        int row = inputTable.getRowCount();
        Label labelWidget = new Label(mandatory ? label + " *" : label);
        if (helpText != null) {
            labelWidget.setTitle(helpText.asString());
        }
        inputTable.setWidget(row, 0, labelWidget);
        return row;
    }

    @Override
    public void setValue(T value, boolean fireEvents) {
        setValue(value);
        if (fireEvents) {
            ValueChangeEvent.fire(this, value);
        }
    }

    @Override
    public boolean validate() {
        boolean valid = validateInputs();
        notifyValidationObserver(valid);
        return valid;
    }

    /** Validates every input; their validations are not passed to the validation observer. */
    protected boolean validateInputs() {
        boolean valid = true;
        validatingInputs = true;
        try {
            for (FormInput<?> input : inputs) {
                valid &= input.validate();
            }
        } finally {
            validatingInputs = false;
        }
        return valid;
    }

    protected void notifyValidationObserver(boolean valid) {
        if (validationObserver != null) {
            validationObserver.onValidate(valid);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        for (FormInput<?> input : inputs) {
            input.setEnabled(enabled);
        }
    }

    @Override
    public void clearModified() {
        for (FormInput<?> input : inputs) {
            input.clearModified();
        }
    }

    @Override
    public void setHighlightModified(boolean highlightModified) {
        for (FormInput<?> input : inputs) {
            input.setHighlightModified(highlightModified);
        }
    }

    @Override
    public void setValidationObserver(ValidationObserver validationObserver) {
        this.validationObserver = validationObserver;
    }

    @Override
    public HandlerRegistration addValueChangeHandler(ValueChangeHandler<T> handler) {
        return addHandler(handler, ValueChangeEvent.getType());
    }
}
