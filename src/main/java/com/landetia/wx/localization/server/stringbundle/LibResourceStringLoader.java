/*
 * Looks for one properties resource per bundle for exactly the locale asked, through the bundle's
 * own class loader, and keys what it finds by the bundle's qualified name. A bundle whose resource
 * is absent or empty gets no entry.
 */
package com.landetia.wx.localization.server.stringbundle;

import com.landetia.wx.localization.StringBundle;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Translations shipped with the bundles: class path resources next to each bundle interface,
 * {@code <Bundle>_<locale>.properties}, string key to text.
 */
public class LibResourceStringLoader implements StringLoader {

    private final List<Class<? extends StringBundle>> bundleClasses;

    public LibResourceStringLoader(List<Class<? extends StringBundle>> bundleClasses) {
        this.bundleClasses = bundleClasses;
    }

    @Override
    public Map<String, Map<String, String>> load(Locale locale) {
        Map<String, Map<String, String>> strings = new HashMap<>();
        for (Class<? extends StringBundle> bundle : bundleClasses) {
            // For com.x.Bundle and Finnish this is com/x/Bundle_fi.properties; for the root
            // locale, com/x/Bundle.properties.
            String resource = PropertiesFiles.resourceName(bundle.getName(), locale);
            // getResourceAsStream gives null for a missing resource, which PropertiesFiles.read
            // turns into empty properties.
            Properties properties = PropertiesFiles.read(bundle.getClassLoader().getResourceAsStream(resource));
            if (!properties.isEmpty()) {
                Map<String, String> texts = strings.computeIfAbsent(bundle.getName(), k -> new HashMap<>());
                properties.stringPropertyNames().forEach(key -> texts.put(key, properties.getProperty(key)));
            }
        }
        return strings;
    }
}
