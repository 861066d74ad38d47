/*
 * Reads one properties file from the site directory for exactly the locale asked, and splits each
 * key at its last dot into a bundle name and a string key. A missing or unopenable file yields an
 * empty map, so a locale without site texts is not an error.
 */
package com.landetia.wx.localization.server.stringbundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Site texts from a directory: {@code <baseName>[_<locale>].properties} with keys
 * {@code Bundle.key}, Bundle being a bundle's simple or qualified name.
 */
public class FileStringLoader implements StringLoader {

    private final File directory;
    private final String baseName;

    public FileStringLoader(File directory, String baseName) {
        this.directory = directory;
        this.baseName = baseName;
    }

    @Override
    public Map<String, Map<String, String>> load(Locale locale) {
        Map<String, Map<String, String>> strings = new HashMap<>();
        // ResourceBundle.Control names the file: ApplicationStrings.properties for the root
        // locale, ApplicationStrings_fi_FI.properties for Finnish in Finland.
        File file = new File(directory, PropertiesFiles.fileName(baseName, locale));
        if (!file.isFile()) {
            return strings;
        }
        Properties properties;
        try {
            // PropertiesFiles.read decodes UTF-8 and closes the stream.
            properties = PropertiesFiles.read(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            return strings;
        }
        for (String key : properties.stringPropertyNames()) {
            // The last dot splits, so "com.x.Bundle.title" gives bundle "com.x.Bundle" and key
            // "title", while "Bundle.title" gives the simple name "Bundle".
            int dot = key.lastIndexOf('.');
            // Keys with no dot, or with only a leading one, name no bundle and are skipped.
            if (dot > 0) {
                strings.computeIfAbsent(key.substring(0, dot), k -> new HashMap<>())
                        .put(key.substring(dot + 1), properties.getProperty(key));
            }
        }
        return strings;
    }
}
