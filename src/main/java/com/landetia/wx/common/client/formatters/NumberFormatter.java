package com.landetia.wx.common.client.formatters;

import com.google.gwt.i18n.client.NumberFormat;

/**
 * Formats numbers with a {@link NumberFormat} pattern, for example {@code "0.00"} or
 * {@code "# 'columns'"}.
 */
public class NumberFormatter implements ValueFormatter {

    private final NumberFormat format;

    public NumberFormatter(String pattern) {
        format = NumberFormat.getFormat(pattern);
    }

    @Override
    public String getFormattedValue(double value) {
        return format.format(value);
    }
}
