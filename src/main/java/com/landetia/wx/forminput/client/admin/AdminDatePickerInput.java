package com.landetia.wx.forminput.client.admin;

import java.util.Date;

import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.datepicker.client.DateBox;
import com.landetia.wx.forminput.client.FormInputBase;

/**
 * A date input of the administration forms: a text box (yyyy-MM-dd) with a date picker. A text that
 * is no date is invalid and shows the invalid date format message as its title.
 */
public class AdminDatePickerInput extends FormInputBase<Date, DateBox> {

    private String invalidDateFormatErrorMessage = "";

    public AdminDatePickerInput() {
        super(new DateBox());
        getWidget().setFormat(new DateBox.DefaultFormat(DateTimeFormat.getFormat("yyyy-MM-dd")));
        // a text that is no date comes as a null value, so that it can be validated
        getWidget().setFireNullValues(true);
    }

    public void setInvalidDateFormatErrorMessage(String message) {
        invalidDateFormatErrorMessage = message;
    }

    @Override
    public Date getValue() {
        return getWidget().getValue();
    }

    @Override
    public void setValue(Date value, boolean fireEvents) {
        getWidget().setValue(value);
        if (fireEvents) {
            onModified();
        }
    }

    @Override
    protected boolean isInputValid() {
        boolean valid = getWidget().getValue() != null;
        getWidget().setTitle(valid ? "" : invalidDateFormatErrorMessage);
        return valid;
    }

    @Override
    protected void setWidgetEnabled(boolean enabled) {
        getWidget().setEnabled(enabled);
    }

    @Override
    protected void setDefault() {
        getWidget().setValue(null);
    }
}
