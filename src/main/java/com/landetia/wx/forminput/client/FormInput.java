package com.landetia.wx.forminput.client;

import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.IsWidget;

/**
 * An input of a form: a widget holding a value of type T, which can be validated and tells
 * whether the user modified it.
 */
public interface FormInput<T> extends IsWidget, HasValue<T> {

    /** Whether the current input is valid; an observer is told of the result. */
    boolean validate();

    void setEnabled(boolean enabled);

    /** Takes the current value as the unmodified one. */
    void clearModified();

    /** Whether a modified value is shown highlighted. */
    void setHighlightModified(boolean highlightModified);

    void setValidationObserver(ValidationObserver validationObserver);
}
