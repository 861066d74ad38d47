/*
 * Checks that DataValueLocalizerImpl formats values in the locale after converting them to the
 * chosen unit system, caches its formatter for each data type, and falls back to a generic
 * formatter for types that have no format.
 */
package com.landetia.wx.localization.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.landetia.fire.shared.util.FireDataFormatUtils;
import com.landetia.wx.localization.StringBundle;
import com.landetia.wx.localization.shared.StringLocalizer;
import com.landetia.wx.localization.shared.datavalue.DataValueFormatter;
import com.landetia.wx.localization.shared.dto.BasicLocale;
import org.junit.jupiter.api.Test;

class DataValueLocalizerImplTest {

    /**
     * Serves each bundle through I18NMessagesImpl directly, so the tests need no site text
     * directory.
     */
    private static final StringLocalizer DEFAULT_STRINGS = new StringLocalizer() {
        @Override
        public <T extends StringBundle> T getStringBundle(Class<T> bundleClass) {
            return new I18NMessagesImpl<T>(bundleClass).get();
        }
    };

    private static DataValueLocalizerImpl localizer(String language, String country, FireDataFormatUtils.Units units) {
        return new DataValueLocalizerImpl(new BasicLocale(language, country),
                FireDataFormatUtils.getDataValueFormatMap(units), DEFAULT_STRINGS);
    }

    @Test
    void formatsConvertedValuesWithTheLocaleAndCachesFormatters() {
        DataValueLocalizerImpl aviation = localizer("en", "US", FireDataFormatUtils.Units.AVIATION);
        DataValueFormatter distance = aviation.getDataValueFormatter("DISTANCE");
        // 3704 m divided by 1852 m per nautical mile gives 2.
        assertEquals("2", distance.format(3704));
        assertEquals("nmi", distance.getSymbolForUnit());
        // A second lookup of the same type returns the cached instance, not a new formatter.
        assertSame(distance, aviation.getDataValueFormatter("DISTANCE"));

        // The German locale uses a comma as the decimal separator, and metric elevation is shown
        // with two decimals.
        assertEquals("1,50", localizer("de", "DE", FireDataFormatUtils.Units.METRIC)
                .getDataValueFormatter("ELEVATION").format(1.5));
    }

    @Test
    void typeWithoutFormatGetsGenericFormatter() {
        DataValueFormatter generic = localizer("en", "US", FireDataFormatUtils.Units.METRIC).getDataValueFormatter("NO_SUCH_TYPE");
        // The unknown type still gets a formatter, which prints the value as given.
        assertEquals("2.5", generic.format(2.5));
    }
}
