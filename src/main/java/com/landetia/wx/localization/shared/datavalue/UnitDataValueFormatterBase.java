package com.landetia.wx.localization.shared.datavalue;

/**
 * Base of the formatters showing a value converted to a unit with a number of decimals; subclasses do the
 * number formatting the platform offers.
 */
public abstract class UnitDataValueFormatterBase extends DataValueFormatterBase {

    private final String unit;

    private final int decimalAmount;

    private final UnitConverter unitConverter;

    protected UnitDataValueFormatterBase(String unit, int decimalAmount, UnitConverter unitConverter) {
        this.unit = unit;
        this.decimalAmount = decimalAmount;
        this.unitConverter = unitConverter;
    }

    protected Double convertStandardToLocal(Double value) {
        return value == null ? null : Double.valueOf(unitConverter.convertStandardToLocal(value.doubleValue()));
    }

    @Override
    public double convertStandardToLocal(double value) {
        return unitConverter.convertStandardToLocal(value);
    }

    @Override
    public double convertLocalToStandard(double value) {
        return unitConverter.convertLocalToStandard(value);
    }

    @Override
    public String getSymbolForUnit() {
        return unit;
    }
}
