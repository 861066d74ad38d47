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

    @Override
    public String getUnit() {
        return getSymbolForUnit();
    }

    @Override
    public String formatWithUnit(double value) {
        String unit = getUnit();
        return Double.isNaN(value) || unit == null || unit.isEmpty() ? format(value) : format(value) + " " + unit;
    }

    /** Values without a unit are shown as they are. */
    @Override
    public double convertStandardToLocal(double value) {
        return value;
    }

    @Override
    public double convertLocalToStandard(double value) {
        return value;
    }
}
