/*
 * Builds and caches the client-side formatters of data values by type name. getDataValueFormatter
 * checks the cache and, on a miss, makeFormatter picks a formatter from the type's
 * DataValueFormat: state maps, a unit with converter and number pattern, compass directions, or a
 * generic formatter for any other or absent format. Every formatter gets the missing-value text
 * from UnitStrings.
 */
package com.landetia.wx.localization.client;

import com.google.gwt.i18n.client.NumberFormat;
import com.landetia.wx.localization.shared.DataValueLocalizer;
import com.landetia.wx.localization.shared.datavalue.CompassDataValueFormatter;
import com.landetia.wx.localization.shared.datavalue.DataValueFormatter;
import com.landetia.wx.localization.shared.datavalue.DataValueFormatterBase;
import com.landetia.wx.localization.shared.datavalue.GenericDataValueFormatter;
import com.landetia.wx.localization.shared.datavalue.GenericUnitConverter;
import com.landetia.wx.localization.shared.datavalue.StateDataValueFormatter;
import com.landetia.wx.localization.shared.datavalue.UnitConverter;
import com.landetia.wx.localization.shared.datavalue.UnitDataValueFormatterBase;
import com.landetia.wx.localization.shared.datavalue.UnitStrings;
import com.landetia.wx.localization.shared.dto.CompassDataValueFormat;
import com.landetia.wx.localization.shared.dto.DataValueFormat;
import com.landetia.wx.localization.shared.dto.StateDataValueFormat;
import com.landetia.wx.localization.shared.dto.UnitDataValueFormat;

import java.util.HashMap;
import java.util.Map;

/**
 * The client's data value localizer, as the server's DataValueLocalizerImpl: one formatter per
 * type name, made from the type's format on first request (a generic one for types without a
 * format), with the unit texts of the given UnitStrings and numbers in the page locale.
 */
public class ClientDataValueLocalizer implements DataValueLocalizer {

    private final Map<String, DataValueFormat> dataValueFormats;
    /**
     * Used only by unit formatters, where it selects the grouped #,##0 integer part.
     */
    private final boolean groupDigits;
    private final UnitStrings unitStrings;
    /**
     * Filled lazily with one entry per requested type name and never cleared; a type without a
     * format is cached with its generic formatter too.
     */
    private final Map<String, DataValueFormatter> dataValueFormatters = new HashMap<>();

    /**
     * @param groupDigits whether numbers are shown with digit grouping (1,000)
     */
    public ClientDataValueLocalizer(Map<String, DataValueFormat> dataValueFormats, boolean groupDigits,
            UnitStrings unitStrings) {
        this.dataValueFormats = dataValueFormats;
        this.groupDigits = groupDigits;
        this.unitStrings = unitStrings;
    }

    @Override
    public DataValueFormatter getDataValueFormatter(String typeName) {
        DataValueFormatter formatter = dataValueFormatters.get(typeName);
        if (formatter == null) {
            // A type name absent from dataValueFormats yields null here, and null fails every
            // instanceof test below, so it gets the generic formatter.
            formatter = makeFormatter(dataValueFormats.get(typeName));
            dataValueFormatters.put(typeName, formatter);
        }
        return formatter;
    }

    private DataValueFormatter makeFormatter(DataValueFormat dataValueFormat) {
        DataValueFormatterBase formatter;
        if (dataValueFormat instanceof StateDataValueFormat) {
            StateDataValueFormat df = (StateDataValueFormat) dataValueFormat;
            formatter = new StateDataValueFormatter(df.getShortStateMap(), df.getLongStateMap());
        } else if (dataValueFormat instanceof UnitDataValueFormat) {
            UnitDataValueFormat df = (UnitDataValueFormat) dataValueFormat;
            // The unit symbol is the key into UnitStrings for the localized unit text, and the
            // converter is built from the same unit.
            formatter = new ClientUnitDataValueFormatter(unitStrings.get(df.getUnit().getUnitSymbol()),
                    df.getDecimalAmount(), new GenericUnitConverter(df.getUnit()), groupDigits);
        } else if (dataValueFormat instanceof CompassDataValueFormat) {
            CompassDataValueFormat df = (CompassDataValueFormat) dataValueFormat;
            formatter = new CompassDataValueFormatter(df.getCompassDirections(), df.getDegrees());
        } else {
            formatter = new GenericDataValueFormatter();
        }
        // Set after the branches so every kind, the generic one included, shows the same
        // missing-value text.
        formatter.setDetailMissingText(unitStrings.missing());
        return formatter;
    }

    /**
     * Converts to the local unit and prints with decimalAmount decimals (a negative amount allows
     * up to that many optional decimals), as the server's UnitDataValueFormatterImpl.
     */
    private static class ClientUnitDataValueFormatter extends UnitDataValueFormatterBase {

        private final NumberFormat numberFormat;

        ClientUnitDataValueFormatter(String unit, int decimalAmount, UnitConverter unitConverter, boolean groupDigits) {
            super(unit, decimalAmount, unitConverter);
            // Example: groupDigits true and decimalAmount 2 give #,##0.00, so a local value of
            // 1234.5 prints 1,234.50; decimalAmount -2 gives #,##0.## and prints 1,234.5; 0 gives
            // #,##0 with no decimal point.
            StringBuilder pattern = new StringBuilder(groupDigits ? "#,##0" : "0");
            if (decimalAmount != 0) {
                pattern.append('.');
                for (int i = 0; i < Math.abs(decimalAmount); i++) {
                    pattern.append(decimalAmount < 0 ? '#' : '0');
                }
            }
            numberFormat = NumberFormat.getFormat(pattern.toString());
        }

        @Override
        public String format(double value) {
            // NaN marks a missing value and prints the missing text; any other value is converted
            // from the standard to the local unit before the pattern is applied.
            return Double.isNaN(value) ? getDetailMissingText() : numberFormat.format(convertStandardToLocal(value));
        }
    }
}
