package com.landetia.fire.server.spring;

import com.landetia.wx.common.service.IniConfigurationAccess;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Access layered INI files.
 */
public class LayeredIniConfigurationAccess implements IniConfigurationAccess {
    /**
     * This is a merged copy built once in the constructor. Later changes to the source INIs are
     * not reflected here.
     */
    private final Map<String, HashMap<String, String>> contents = new HashMap<String, HashMap<String, String>>();

    /**
     * Creates a layered INI combining given INIs.
     * 
     * @param iniConfigurationAccesses The INI files in decreasing priority so that
     *                                 configuration values from first INIs are found
     *                                 if configuration has the same property key in
     *                                 multiple INIs.
     */
    public LayeredIniConfigurationAccess(IniConfigurationAccess... iniConfigurationAccesses) {
        // With inputs (a, b) where both set key k in section S, b is applied first and a
        // overwrites it, so a's value wins. Keys found only in b are kept.
        ArrayList<IniConfigurationAccess> inis = new ArrayList<IniConfigurationAccess>();
        Collections.addAll(inis, iniConfigurationAccesses);
        // Reversing the list so that the first INI is read last and its values take precedence.
        Collections.reverse(inis);
        // Sections are merged key by key, not replaced whole. Calling the constructor with no
        // arguments gives an empty configuration.
        for (IniConfigurationAccess ini : inis) {
            for (String sectionKey : ini.getSectionNames()) {
                // Add section key if it doesn't exist yet
                if (!contents.containsKey(sectionKey)) {
                    contents.put(sectionKey, new HashMap<String, String>());
                }
                // Put all properties in the section, overwriting any existing properties.
                contents.get(sectionKey).putAll(ini.getSection(sectionKey));
            }
        }
    }

    @Override
    public Map<String, String> getSection(String sectionKey) {
        // Returns the internal map, or null for an unknown section. Changes made by callers affect
        // later getValue results.
        return this.contents.get(sectionKey);
    }

    @Override
    public Collection<String> getSectionNames() {
        return this.contents.keySet();
    }

    @Override
    public String getValue(String sectionKey, String propertyKey) {
        if (!contents.containsKey(sectionKey))
            return null;
        return contents.get(sectionKey).get(propertyKey);
    }

}
