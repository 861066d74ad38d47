/*
 * Lays out form inputs in a FlexTable, one row each with its label in column 0 and its input in
 * column 1. Each input added is kept in a list, and validation, enabling, clearing of the modified
 * state and highlighting are passed to every input in turn. The form as a whole holds no value;
 * callers read each input directly.
 */
package com.landetia.wx.forminput.client;

import java.util.ArrayList;
import java.util.List;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.Label;

/**
 * A form laid out as a table: a label and an input on each row. The form is valid when all its
 * inputs are.
 */
public class ObjectTableFormInput extends Composite implements FormInput<Object> {

    public interface Resources extends ClientBundle {
        @Source("help.png")
        ImageResource helpButton();
    }

    /**
     * Created once by GWT.create and shared by all instances and subclasses.
     */
    protected static final Resources RES = GWT.create(Resources.class);

    protected final FlexTable inputTable = new FlexTable();
    private final List<FormInput<?>> inputs = new ArrayList<>();
    private ValidationObserver validationObserver;

    public ObjectTableFormInput() {
        initWidget(inputTable);
    }

    /** Adds a row with the label and the input. */
    public void add(String label, FormInput<?> formInput) {
        addInput(formInput);
        // The current row count is the index of the next free row, so after two add calls the
        // third row goes to index 2.
        int row = inputTable.getRowCount();
        inputTable.setWidget(row, 0, new Label(label));
        inputTable.setWidget(row, 1, formInput);
    }

    /** Makes the input part of the form's validation, enabling and modified state. */
    protected void addInput(FormInput<?> formInput) {
        // Registers the input without adding a table row, for subclasses that place the input's
        // widget themselves.
        inputs.add(formInput);
    }

    @Override
    public boolean validate() {
        boolean valid = true;
        for (FormInput<?> input : inputs) {
            // The &= operator does not stop early, so every input is validated and marked even
            // after the first invalid one.
            valid &= input.validate();
        }
        // The observer is told once, with the combined result of all inputs.
        if (validationObserver != null) {
            validationObserver.onValidate(valid);
        }
        return valid;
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

    /** The form is read through its inputs. */
    @Override
    public Object getValue() {
        // Always null; setValue below ignores its argument.
        return null;
    }

    @Override
    public void setValue(Object value) {
    }

    @Override
    public void setValue(Object value, boolean fireEvents) {
    }

    @Override
    public HandlerRegistration addValueChangeHandler(ValueChangeHandler<Object> handler) {
        return addHandler(handler, ValueChangeEvent.getType());
    }
}
