package com.landetia.wx.common.service;

import java.util.Collection;
import java.util.Map;

/**
 * Read access to the INI configuration: sections of key/value pairs.
 */
public interface IniConfigurationAccess {
    /**
     * The section's keys and values, or null when there is no such section.
     */
    Map<String, String> getSection(String sectionKey);

    Collection<String> getSectionNames();

    /**
     * The value, or null when the section or the key is missing.
     */
    String getValue(String sectionKey, String propertyKey);
}
