package com.landetia.wx.localization.shared.datavalue;

/**
 * Base of the formatters: holds the text shown for a missing value (NaN).
 */
public abstract class DataValueFormatterBase implements DataValueFormatter {

    private String detailMissingText = "";

    public void setDetailMissingText(String detailMissingText) {
        this.detailMissingText = detailMissingText;
    }

    protected String getDetailMissingText() {
        return detailMissingText;
    }

    /**
     * No unit unless the formatter has one.
     */
    @Override
    public String getSymbolForUnit() {
        return "";
    }
}
