/*
 * Checks the unit conversions done by data value formatters: a local value converts back to the
 * standard unit and returns unchanged on a round trip, and formatWithUnit appends the unit symbol
 * except to missing values or when the type has no unit.
 */
package com.landetia.wx.localization.shared.datavalue;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.landetia.fire.shared.util.FireDataFormatUtils;
import com.landetia.wx.localization.StringBundle;
import com.landetia.wx.localization.server.DataValueLocalizerImpl;
import com.landetia.wx.localization.server.I18NMessagesImpl;
import com.landetia.wx.localization.shared.StringLocalizer;
import com.landetia.wx.localization.shared.dto.BasicLocale;
import org.junit.jupiter.api.Test;

/**
 * The conversions the client's scale lines, cross-section axes and sliders use: local values back to
 * standard units, and values shown with their unit.
 */
class UnitConversionTest {

    /**
     * Reads bundles directly through I18NMessagesImpl, so no site texts are needed.
     */
    private static final StringLocalizer DEFAULT_STRINGS = new StringLocalizer() {
        @Override
        public <T extends StringBundle> T getStringBundle(Class<T> bundleClass) {
            return new I18NMessagesImpl<T>(bundleClass).get();
        }
    };

    private static DataValueFormatter formatter(FireDataFormatUtils.Units units, String type) {
        return new DataValueLocalizerImpl(new BasicLocale("en", "US"), FireDataFormatUtils.getDataValueFormatMap(units),
                DEFAULT_STRINGS).getDataValueFormatter(type);
    }

    @Test
    void localValuesConvertBackToStandardUnits() {
        DataValueFormatter nmi = formatter(FireDataFormatUtils.Units.AVIATION, "DISTANCE");
        // 2 nautical miles × 1852 m = 3704 m, and converting that back gives 2 again.
        assertEquals(3704.0, nmi.convertLocalToStandard(2.0), 1e-9);
        assertEquals(2.0, nmi.convertStandardToLocal(nmi.convertLocalToStandard(2.0)), 1e-9);
    }

    @Test
    void formatWithUnitAppendsTheUnitButNotToMissingValues() {
        DataValueFormatter nmi = formatter(FireDataFormatUtils.Units.AVIATION, "DISTANCE");
        assertEquals("2 nmi", nmi.formatWithUnit(3704));
        // NaN is shown just as format shows it, with no unit appended.
        assertEquals(nmi.format(Double.NaN), nmi.formatWithUnit(Double.NaN));

        DataValueFormatter generic = formatter(FireDataFormatUtils.Units.METRIC, "NO_SUCH_TYPE");
        // The generic formatter has no unit to append, and its conversion returns the value
        // unchanged.
        assertEquals("2.5", generic.formatWithUnit(2.5));
        assertEquals(7.0, generic.convertLocalToStandard(7.0), 0.0);
    }
}
