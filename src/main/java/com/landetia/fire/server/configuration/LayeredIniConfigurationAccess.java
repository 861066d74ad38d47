/*
 * Merges several INI configurations into one snapshot taken at construction, combining same-named
 * sections key by key, with the earlier argument's value winning on conflicts.
 */
package com.landetia.fire.server.configuration;

import com.landetia.wx.common.service.IniConfigurationAccess;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LayeredIniConfigurationAccess implements IniConfigurationAccess {

  private final Map<String, HashMap<String, String>> contents = new HashMap<String, HashMap<String, String>>();

  public LayeredIniConfigurationAccess(IniConfigurationAccess... iniConfigurationAccesses) {
    ArrayList<IniConfigurationAccess> inis = new ArrayList<IniConfigurationAccess>();
    Collections.addAll(inis, iniConfigurationAccesses);
    // Reversed so the first argument loads last and its putAll overwrites later ones; for example,
    // (override, default) with x=1 and x=2 yields x=1.
    Collections.reverse(inis);
    for (IniConfigurationAccess ini : inis) {
      for (String sectionKey : ini.getSectionNames()) {
        if (!contents.containsKey(sectionKey)) {
          contents.put(sectionKey, new HashMap<String, String>());
        }
        contents.get(sectionKey).putAll(ini.getSection(sectionKey));
      }
    }
  }

  @Override
  public Map<String, String> getSection(String sectionKey) {
    return contents.get(sectionKey);
  }

  @Override
  public Collection<String> getSectionNames() {
    return contents.keySet();
  }

  /**
   * Returns null when no layer has the section or the key.
   */
  public String getValue(String sectionKey, String propertyKey) {
    if (!contents.containsKey(sectionKey)) {
      return null;
    }
    return contents.get(sectionKey).get(propertyKey);
  }

}
