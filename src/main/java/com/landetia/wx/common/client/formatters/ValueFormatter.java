package com.landetia.wx.common.client.formatters;

/**
 * Formats a number for display (for example a slider's labels).
 */
public interface ValueFormatter {

    String getFormattedValue(double value);
}
