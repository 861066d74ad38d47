package com.landetia.fire.util;

/**
 * Tuning values of the product factories, read from system properties with a default.
 */
public final class FactoryConfigTools {

    private FactoryConfigTools() {
    }

    public static Long getLong(String key, Long defaultValue) {
        return Long.getLong(key, defaultValue);
    }

    public static Double getDouble(String key, Double defaultValue) {
        String value = System.getProperty(key);
        return value == null || value.trim().isEmpty() ? defaultValue : Double.valueOf(value.trim());
    }
}
