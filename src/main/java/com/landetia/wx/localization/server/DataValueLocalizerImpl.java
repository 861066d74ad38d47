/*
 * Turns a data-value type name into a formatter and caches one formatter per name.
 * getDataValueFormatter looks up the format descriptor in the map given at construction. A name
 * with no descriptor gets a generic formatter. Otherwise the overridable makeCustomFormatter hook
 * is tried first, and makeStandardFormatter then picks a formatter by the descriptor's runtime
 * class. The locale and string localizer given at construction supply unit texts, number
 * formatting and missing-value text. Every result, fallbacks included, goes into the cache, so
 * later lookups of the same name return the same instance.
 */
package com.landetia.wx.localization.server;

import com.landetia.wx.localization.server.datavalue.UnitDataValueFormatterImpl;
import com.landetia.wx.localization.shared.DataValueLocalizer;
import com.landetia.wx.localization.shared.StringLocalizer;
import com.landetia.wx.localization.shared.datavalue.CompassDataValueFormatter;
import com.landetia.wx.localization.shared.datavalue.DataValueFormatter;
import com.landetia.wx.localization.shared.datavalue.DataValueFormatterBase;
import com.landetia.wx.localization.shared.datavalue.GenericDataValueFormatter;
import com.landetia.wx.localization.shared.datavalue.GenericUnitConverter;
import com.landetia.wx.localization.shared.datavalue.StateDataValueFormatter;
import com.landetia.wx.localization.shared.datavalue.UnitStrings;
import com.landetia.wx.localization.shared.dto.BasicLocale;
import com.landetia.wx.localization.shared.dto.CompassDataValueFormat;
import com.landetia.wx.localization.shared.dto.DataValueFormat;
import com.landetia.wx.localization.shared.dto.GenericUnit;
import com.landetia.wx.localization.shared.dto.StateDataValueFormat;
import com.landetia.wx.localization.shared.dto.UnitDataValueFormat;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DataValueLocalizerImpl implements DataValueLocalizer {
    private final Map<String, DataValueFormat> dataValueFormats;
    private final Locale locale;
    /**
     * Cache keyed by type name. getDataValueFormatter fills it lazily, and nothing here ever
     * removes entries.
     */
    private final Map<String, DataValueFormatter> dataValueFormatters = new HashMap<String, DataValueFormatter>();
    private final StringLocalizer stringLocalizer;

    public DataValueLocalizerImpl(BasicLocale locale, Map<String, DataValueFormat> dataValueFormats,
            StringLocalizer stringLocalizer) {
        this.dataValueFormats = dataValueFormats;
        this.stringLocalizer = stringLocalizer;
        // Only language and country are carried over. The resulting Locale drives number
        // formatting in unit formatters.
        this.locale = new Locale(locale.getLanguage(), locale.getCountry());
    }

    @Override
    public DataValueFormatter getDataValueFormatter(String typeName) {
        // A null descriptor map is not rejected by the constructor. It fails here on every lookup
        // instead.
        if (dataValueFormats == null) {
            throw new IllegalStateException();
        }

        DataValueFormatter dataValueFormatter = dataValueFormatters.get(typeName);
        if (dataValueFormatter == null) {
            final DataValueFormat dataValueFormat = dataValueFormats.get(typeName);

            // Unknown names are cached too, so the map miss happens once per name.
            if (dataValueFormat == null) {
                dataValueFormatter = new GenericDataValueFormatter();
            }
            else {
                dataValueFormatter = makeCustomFormatter(dataValueFormat);

                if (dataValueFormatter == null) {
                    dataValueFormatter = makeStandardFormatter(dataValueFormat);
                }
            }

            // Whatever was chosen (custom, standard or generic) is stored, so the hook runs at
            // most once per name.
            dataValueFormatters.put(typeName, dataValueFormatter);
        }
        return dataValueFormatter;
    }

    /**
     * Selects the formatter by the descriptor's runtime class, and any other subclass gets a
     * generic formatter. The UnitStrings bundle is fetched on each call. It serves both the unit
     * text lookup and the missing-value text.
     */
    protected DataValueFormatterBase makeStandardFormatter(DataValueFormat dataValueFormat) {
        final DataValueFormatterBase formatter;
        final UnitStrings unitStrings = stringLocalizer.getStringBundle(UnitStrings.class);

        if (dataValueFormat instanceof StateDataValueFormat) {
            final StateDataValueFormat df = (StateDataValueFormat) dataValueFormat;
            formatter = new StateDataValueFormatter(df.getShortStateMap(), df.getLongStateMap());
        }
        else if (dataValueFormat instanceof UnitDataValueFormat) {
            final UnitDataValueFormat df = (UnitDataValueFormat) dataValueFormat;
            final GenericUnit unit = df.getUnit();
            // The unit symbol is the key into the localized unit strings, and the looked-up text
            // is what the formatter displays as the unit.
            final String unitText = unitStrings.get(unit.getUnitSymbol());
            formatter = new UnitDataValueFormatterImpl(unitText, df.getDecimalAmount(),
                    new GenericUnitConverter(unit), locale);
        }
        else if (dataValueFormat instanceof CompassDataValueFormat) {
            final CompassDataValueFormat df = (CompassDataValueFormat) dataValueFormat;
            formatter = new CompassDataValueFormatter(df.getCompassDirections(), df.getDegrees());
        }
        else {
            // generic formatter
            formatter = new GenericDataValueFormatter();
        }

        // Applies only to formatters built here. Custom formatters from the hook, and the generic
        // formatter made for names without a descriptor, do not get this text.
        formatter.setDetailMissingText(unitStrings.missing());
        return formatter;
    }

    /**
     * Override this method to provide your own DataFormatter.
     * <p>
     * Returning {@code null} falls back to the standard formatter.
     */
    protected DataValueFormatter makeCustomFormatter(DataValueFormat dataValueFormat) {
        return null;
    }
}
