/*
 * Formats a value given in a standard unit as a locale-specific number. The constructor obtains
 * the locale's NumberFormat and, when it is a DecimalFormat, replaces its pattern according to
 * decimalAmount. format converts the value to the local unit with the base class's converter
 * before printing. The unit text and converter are passed on to UnitDataValueFormatterBase.
 */
package com.landetia.wx.localization.server.datavalue;

import com.landetia.wx.localization.shared.datavalue.UnitConverter;
import com.landetia.wx.localization.shared.datavalue.UnitDataValueFormatterBase;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class UnitDataValueFormatterImpl extends UnitDataValueFormatterBase {
    private NumberFormat format;

    public UnitDataValueFormatterImpl(String unit, int decimalAmount, UnitConverter unitConverter, Locale locale) {
        super(unit, decimalAmount, unitConverter);

        format = NumberFormat.getInstance(locale);

        // If the locale's NumberFormat is not a DecimalFormat, its default pattern stays and
        // decimalAmount has no effect. The replacement patterns have no grouping, so 12345.6
        // prints without thousands separators, while the locale's decimal separator is still used.
        if (format instanceof DecimalFormat) {
            // The pattern "0" prints no fraction and rounds with DecimalFormat's default
            // HALF_EVEN, so 12.5 gives "12".
            if (decimalAmount == 0) {
                ((DecimalFormat) format).applyPattern("0");
            }
            else if (decimalAmount < 0) {
                // 1, -1 -> 1
                // 1.2, -1 -> 1.2
                // 1.23, -1 -> 1.2
                // 1.26, -1 -> 1.3
                //
                // 12, -2 -> 12
                // 12.2, -2 -> 12.2
                // 12.5, -2 -> 12.5

                StringBuilder patternBuilder = new StringBuilder("0.");

                // A negative amount means optional digits: -2 builds "0.##", which drops trailing
                // zeros.
                for (int i = 0; i < -decimalAmount; i++) {
                    patternBuilder.append('#');
                }

                ((DecimalFormat) format).applyPattern(patternBuilder.toString());
            }
            else {
                // 1, 1 -> 1.0
                // 1.2, 1 -> 1.2
                // 1.23, 1 -> 1.2
                // 1.26, 1 -> 1.3
                //
                // 12, 2 -> 12.00
                // 12.2, 2 -> 12.20
                // 12.5, 2 -> 12.50

                StringBuilder patternBuilder = new StringBuilder("0.");

                // A positive amount means fixed digits: 2 builds "0.00".
                for (int i = 0; i < decimalAmount; i++) {
                    patternBuilder.append('0');
                }

                ((DecimalFormat) format).applyPattern(patternBuilder.toString());
            }
        }
    }

    @Override
    public String format(double value) {
        // Converts from the standard unit to the local unit first, then prints with the configured
        // pattern.
        return format.format(convertStandardToLocal(Double.valueOf(value)));
    }
}
