package com.landetia.wx.localization.server.stringbundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Names and reads the UTF-8 properties files of a locale: base, base_fi, base_fi_FI ...
 */
final class PropertiesFiles {

    private static final ResourceBundle.Control CONTROL = ResourceBundle.Control.getControl(
            ResourceBundle.Control.FORMAT_PROPERTIES);

    private PropertiesFiles() {
    }

    static String fileName(String baseName, Locale locale) {
        return CONTROL.toBundleName(baseName, locale) + ".properties";
    }

    /** The class path resource name: com/x/Bundle_fi.properties for com.x.Bundle. */
    static String resourceName(String bundleName, Locale locale) {
        return CONTROL.toResourceName(CONTROL.toBundleName(bundleName, locale), "properties");
    }

    /** The properties in the stream (closed here); empty when it is null. */
    static Properties read(InputStream in) {
        Properties properties = new Properties();
        if (in != null) {
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                properties.load(reader);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return properties;
    }
}
