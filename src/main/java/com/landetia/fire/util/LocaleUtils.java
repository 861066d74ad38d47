package com.landetia.fire.util;

import java.util.Collection;
import java.util.Locale;
import java.util.Objects;

/**
 * Basic locale parsing and handling for locales in the normal format, such as en-US or es-AR.
 */

public final class LocaleUtils {
    private LocaleUtils() {
        throw new AssertionError("Utility class");
    }

    /**
     * Accepts '_' or '-' as the separator: "en_US" becomes language en with country US, and a
     * third part becomes the variant.
     */
    public static Locale parseLocale(String locale) {
        locale = locale.trim().replace('_', '-');

        if(locale.contains("-")) {
            final String[] split = locale.split("-");
            if(split.length == 1) {
                return new Locale(split[0]);
            } else if(split.length == 2) {
                return new Locale(split[0], split[1]);
            } else {
                return new Locale(split[0], split[1], split[2]);
            }
        }
        return new Locale(locale);
    }

    /**
     * Find the "best" locale among the locales supported for the locale specified with respect to its country and variant.
     *
     * @param locales The supported locales.
     * @param loc Required locale
     * @return the "best" supported locale, or null if no language matches
     */
    public static Locale findClosestMatchingLocale(Collection<Locale> locales, Locale loc) {
        // Pass 0 needs language, country and variant to match, pass 1 drops the variant, and pass
        // 2 needs only the language. Within a pass, the collection's iteration order decides which
        // match wins.
        for(int i = 0; i < 3; i++) {
            for(final Locale otherLocale : locales) {
                final boolean langMatch    = Objects.equals(loc.getLanguage(), otherLocale.getLanguage());
                final boolean countryMatch = Objects.equals(loc.getCountry(),  otherLocale.getCountry());
                final boolean variantMatch = Objects.equals(loc.getVariant(),  otherLocale.getVariant());


                if(langMatch && (countryMatch || i >= 2) && (variantMatch || i >= 1)) {
                    return otherLocale;
                }
            }
        }

        return null;
    }
}
