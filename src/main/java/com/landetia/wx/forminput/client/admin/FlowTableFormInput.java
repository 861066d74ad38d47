package com.landetia.wx.forminput.client.admin;

import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.wx.forminput.client.FormInput;

/**
 * An admin form of labelled inputs in table rows, which can also be checked without telling the
 * form's validation observer and whose rows can be removed again.
 */
public abstract class FlowTableFormInput<T> extends AdminFlowTableFormInput<T> {

    /**
     * Adds a row whose error display, under the input, stretches to the row's width when
     * {@code stretchError} is set.
     */
    public InputErrorDisplay add(String label, FormInput<?> input, boolean mandatory, SafeHtml helpText,
            String errorMessage, boolean stretchError) {
        InputErrorDisplay errorDisplay = add(label, input, mandatory, helpText, errorMessage);
        if (stretchError) {
            errorDisplay.setWidth("100%");
        }
        return errorDisplay;
    }

    /** Removes the row of the input. */
    public void remove(FormInput<?> input) {
        inputs.remove(input);
        Widget widget = input.asWidget();
        for (int row = 0; row < inputTable.getRowCount(); row++) {
            Widget cell = inputTable.getWidget(row, 1);
            if (cell == widget || (cell instanceof FlowPanel && widget.getParent() == cell)) {
                inputTable.removeRow(row);
                return;
            }
        }
    }

    /** Checks every input; the form's validation observer is not told. */
    public boolean validateWithoutNotify() {
        return validateInputs();
    }
}
