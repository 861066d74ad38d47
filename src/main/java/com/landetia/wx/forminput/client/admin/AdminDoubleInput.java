package com.landetia.wx.forminput.client.admin;

import com.google.gwt.i18n.client.NumberFormat;
import com.landetia.wx.forminput.client.DoubleInput;
import com.landetia.wx.forminput.client.DoubleRangeValidator;

/**
 * A number input of the administration forms, shown with at most the given number of decimals;
 * an empty text is valid only if allowed.
 */
public class AdminDoubleInput extends DoubleInput {

    private final boolean allowEmpty;
    private final int decimals;

    /** A required input shown with up to two decimals. */
    public AdminDoubleInput(DoubleRangeValidator validator) {
        this(validator, false, 2);
    }

    public AdminDoubleInput(DoubleRangeValidator validator, boolean allowEmpty, int decimals) {
        super(validator);
        this.allowEmpty = allowEmpty;
        this.decimals = decimals;
    }

    @Override
    protected String format(Double value) {
        StringBuilder pattern = new StringBuilder("0");
        if (decimals > 0) {
            pattern.append('.');
            for (int i = 0; i < decimals; i++) {
                pattern.append('#');
            }
        }
        return NumberFormat.getFormat(pattern.toString()).format(value);
    }

    @Override
    protected boolean isInputValid() {
        if (getText().trim().isEmpty()) {
            return allowEmpty;
        }
        return super.isInputValid();
    }
}
