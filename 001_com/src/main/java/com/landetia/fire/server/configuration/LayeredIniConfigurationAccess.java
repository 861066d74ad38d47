/*
 * Builds one merged, in-memory snapshot of several INI sources in the constructor and serves every
 * later lookup from it. The sources are applied last to first, so putAll from an earlier source
 * overwrites keys set by later ones. A section found in only one source still appears. Sources are
 * read only once, so later changes to them are not reflected.
 */
package com.landetia.fire.server.configuration;

import com.landetia.wx.common.service.IniConfigurationAccess;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/* Layers multiple IniConfigurationAccess instances on top of each other. Sections are
   merged, with the earlier IniConfigurationAccess instances taking precedence. */
public class LayeredIniConfigurationAccess implements IniConfigurationAccess {

    private final Map<String,HashMap<String,String>> contents = new HashMap<>();

    public LayeredIniConfigurationAccess(IniConfigurationAccess ... iniConfigurationAccesses) {
        ArrayList<IniConfigurationAccess> inis = new ArrayList<>();
        Collections.addAll(inis, iniConfigurationAccesses);
        // Example: for (a, b) with key k = 1 in a and k = 2 in b, b is applied first and a then
        // overwrites it, leaving k = 1.
        Collections.reverse(inis);
        for(IniConfigurationAccess ini : inis) {
            for(String sectionKey : ini.getSectionNames()) {
                if(!contents.containsKey(sectionKey)) {
                    contents.put(sectionKey, new HashMap<>());
                }
                // Merges key by key, so keys from lower-precedence layers survive unless an
                // earlier layer sets the same key.
                contents.get(sectionKey).putAll(ini.getSection(sectionKey));
            }
        }
    }

    @Override
    public Map<String, String> getSection(String sectionKey) {
        // Returns the internal HashMap itself, not a copy.
        return contents.get(sectionKey);
    }

    @Override
    public Collection<String> getSectionNames() {
        return contents.keySet();
    }

    @Override
    public String getValue(String sectionKey, String propertyKey) {
        if(!contents.containsKey(sectionKey)) {
            return null;
        }
        return contents.get(sectionKey).get(propertyKey);
    }
}
