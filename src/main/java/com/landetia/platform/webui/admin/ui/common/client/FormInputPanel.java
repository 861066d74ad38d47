package com.landetia.platform.webui.admin.ui.common.client;

import java.util.ArrayList;
import java.util.List;

import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.InlineLabel;
import com.google.gwt.user.client.ui.Label;
import com.landetia.wx.forminput.client.FormInput;
import com.landetia.wx.forminput.client.FormInputBase;
import com.landetia.wx.forminput.client.ValidationObserver;
import com.landetia.wx.forminput.client.admin.InputErrorDisplay;

/**
 * A form group of the administration pages: one row per input with its label (a "*" marks
 * mandatory ones while showRequiredIndicator is on), the input, an optional help text and an
 * error display shown while the input is invalid. The form is shown in the panel of getPanel().
 */
public abstract class FormInputPanel<T> extends Composite implements FormInput<T> {

    /** Whether mandatory inputs get a "*" after their label. */
    protected boolean showRequiredIndicator = true;

    protected final FlexTable inputTable = new FlexTable();
    private final FlowPanel panel = new FlowPanel();
    private final List<FormInput<?>> inputs = new ArrayList<>();
    private final List<InputErrorDisplay> errorDisplays = new ArrayList<>();
    private ValidationObserver validationObserver;
    private boolean modified;

    protected FormInputPanel() {
        initWidget(inputTable);
        panel.add(this);
    }

    /** The panel holding this form, to be placed in a dialog or page. */
    public FlowPanel getPanel() {
        return panel;
    }

    /** A panel holding a header with the given text and this form below it. */
    public FlowPanel getPanel(String headerText) {
        FlowPanel headed = new FlowPanel();
        headed.add(new Label(headerText));
        headed.add(panel);
        return headed;
    }

    /** Shows the given value in the form and takes it as the unmodified state. */
    public void initialize(T value) {
        setValue(value);
        clearModified();
        validate();
    }

    /** Adds a row with an input and no error display. */
    public void add(String label, FormInput<?> input, boolean mandatory, SafeHtml helpText) {
        add(label, input, null, mandatory, helpText, null, false);
    }

    /** Adds a row with an input and an error display showing errorMessage while it is invalid. */
    public InputErrorDisplay add(String label, FormInput<?> input, boolean mandatory, SafeHtml helpText,
            String errorMessage) {
        return add(label, input, null, mandatory, helpText, errorMessage, false);
    }

    /** As above; stretchMax lets the error display take the full width. */
    public InputErrorDisplay add(String label, FormInput<?> input, boolean mandatory, SafeHtml helpText,
            String errorMessage, boolean stretchMax) {
        return add(label, input, null, mandatory, helpText, errorMessage, stretchMax);
    }

    /** Adds a row with an input followed by its unit text. */
    public InputErrorDisplay add(String label, FormInput<?> input, String unit, boolean mandatory, SafeHtml helpText,
            String errorMessage) {
        return add(label, input, unit, mandatory, helpText, errorMessage, false);
    }

    private InputErrorDisplay add(String label, FormInput<?> input, String unit, boolean mandatory,
            SafeHtml helpText, String errorMessage, boolean stretchMax) {
        int row = inputTable.getRowCount();
        inputTable.setWidget(row, 0, new Label(mandatory && showRequiredIndicator ? label + " *" : label));
        FlowPanel cell = new FlowPanel();
        cell.add(input);
        if (unit != null) {
            cell.add(new InlineLabel(unit));
        }
        InputErrorDisplay errorDisplay = null;
        if (errorMessage != null) {
            errorDisplay = new InputErrorDisplay(errorMessage, stretchMax, true);
            cell.add(errorDisplay);
        }
        inputTable.setWidget(row, 1, cell);
        if (helpText != null) {
            inputTable.setWidget(row, 2, new HTML(helpText));
        }
        inputs.add(input);
        errorDisplays.add(errorDisplay);
        input.addValueChangeHandler(new ValueChangeHandler() {
            @Override
            public void onValueChange(ValueChangeEvent event) {
                modified = true;
                validate();
            }
        });
        return errorDisplay;
    }

    /**
     * Copies the form values into the given subject and returns it; forms that cannot write into
     * it in place return the value built by getValue().
     */
    public T updateValue(T subject) {
        return getValue();
    }

    /** Adds a style name to a cell of the form table. */
    protected void addCellStyleName(int row, int column, String styleName) {
        inputTable.getCellFormatter().addStyleName(row, column, styleName);
    }

    /** Validates all inputs, shows their error displays and tells the validation observer. */
    @Override
    public boolean validate() {
        boolean valid = validateWithoutNotify();
        notifyValidationObserver(valid);
        return valid;
    }

    /**
     * Validates all inputs and shows the error display of each invalid one. A disabled input,
     * which the user cannot fill (such as the query parameter inputs while no parameter is
     * selected), is not validated.
     */
    public boolean validateWithoutNotify() {
        boolean valid = true;
        for (int i = 0; i < inputs.size(); i++) {
            FormInput<?> input = inputs.get(i);
            boolean inputValid = input instanceof FormInputBase && !((FormInputBase<?, ?>) input).isEnabled()
                    || input.validate();
            InputErrorDisplay errorDisplay = errorDisplays.get(i);
            if (errorDisplay != null) {
                if (inputValid) {
                    errorDisplay.hide();
                } else {
                    errorDisplay.show();
                }
            }
            valid &= inputValid;
        }
        return valid;
    }

    protected void notifyValidationObserver(boolean valid) {
        if (validationObserver != null) {
            validationObserver.onValidate(valid);
        }
    }

    /** Whether an input was changed since the last clearModified. */
    public boolean isModified() {
        return modified;
    }

    @Override
    public void setValue(T value, boolean fireEvents) {
        setValue(value);
        if (fireEvents) {
            ValueChangeEvent.fire(this, value);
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
        modified = false;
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
