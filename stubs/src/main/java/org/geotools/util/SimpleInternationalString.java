/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.util;

import java.util.Locale;

import org.opengis.util.InternationalString;

public class SimpleInternationalString implements InternationalString {
    private final String text;

    public SimpleInternationalString(String text) {
        this.text = text;
    }

    @Override
    public String toString(Locale locale) {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public char charAt(int index) {
        return text.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return text.subSequence(start, end);
    }
}
