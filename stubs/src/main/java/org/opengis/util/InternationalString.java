/* Stand-in for the GeoAPI (org.opengis) type of this name, with only the members this project calls. */
package org.opengis.util;

import java.util.Locale;

public interface InternationalString extends CharSequence {
    String toString(Locale locale);
}
