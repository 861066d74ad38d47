package com.landetia.wx.forminput.client.admin;

import java.util.List;

import com.landetia.wx.forminput.client.SingleChoiceInput;
import com.landetia.wx.webcomp.common.SelectElement;

/**
 * A drop-down list of the administration forms. Unless "no choice" is allowed, the first choice is
 * selected when nothing else is.
 */
public class AdminSingleChoiceInput<T> extends SingleChoiceInput<T> {

    private InputErrorDisplay inputError;

    public AdminSingleChoiceInput(List<SelectElement<T>> choices) {
        this(choices, false);
    }

    public AdminSingleChoiceInput(List<SelectElement<T>> choices, boolean allowNoChoice) {
        super(choices, allowNoChoice ? Type.SELECT_NONE : Type.SELECT_FIRST);
    }

    /** Selects the choice of the given index, the default of this input. */
    public void setDefaultSelectionIndex(int index) {
        setSelectedIndex(index);
    }

    public void setWidthPx(int width) {
        getWidget().setWidth(width + "px");
    }

    public AdminSingleChoiceInput(List<SelectElement<T>> choices, Type type) {
        super(choices, type);
    }

    /** Selects the default choice (the first one, or none), as a filter reset does. */
    @Override
    public void setDefault() {
        super.setDefault();
    }

    public void setInputError(InputErrorDisplay inputError) {
        this.inputError = inputError;
    }

    @Override
    public boolean validate() {
        boolean valid = super.validate();
        if (inputError != null) {
            if (valid) {
                inputError.hide();
            } else {
                inputError.show();
            }
        }
        return valid;
    }

    public void setDebugId(String debugId) {
        ensureDebugId(debugId);
    }
}
