package com.landetia.fire.server.configuration;

import com.landetia.vsoweb.service.IniConfigurationAccessException;
import com.landetia.wx.common.service.IniConfigurationAccess;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Map;

import org.ini4j.Ini;
import org.springframework.core.io.Resource;

/**
 * <p/>
 * Provides configuration data from an INI configuration file. Allows reading
 * values from multiple sections of the configuration file.
 */
public class IniConfigurationAccessImpl implements IniConfigurationAccess {

  private final Resource resource;
  private Ini ini;

  /**
   * Creates a configuration by reading it from the provided resource.
   * 
   * @param iniResource the INI resource to read
   */
  public IniConfigurationAccessImpl(Resource iniResource) {
    resource = iniResource;
    initialize();
  }

  /**
   * Fails at construction: a missing resource, or any read or parse failure, becomes an
   * IniConfigurationAccessException, so no instance exists without a loaded ini.
   */
  private void initialize() {
    if (!resource.exists()) {
      throw new IniConfigurationAccessException("Could not read INI file " + resource.getDescription()
          + ". Resource doesn't exist!");
    }
    try (InputStream iniStream = resource.getInputStream()) {
      ini = new Ini(iniStream);
    } catch (IOException ioe) {
      throw new IniConfigurationAccessException("Could not read INI file " + resource.getDescription(), ioe);
    } catch (Exception ex) {
      throw new IniConfigurationAccessException("Exception occurred while accessing INI file "
          + resource.getDescription(), ex);
    }
  }

  @Override
  public Map<String, String> getSection(String sectionKey) {
    return ini.get(sectionKey);
  }

  @Override
  public Collection<String> getSectionNames() {
    return ini.keySet();
  }

  /**
   * Returns null when either the section or the property is absent.
   */
  public String getValue(String sectionKey, String propertyKey) {
    Map<String, String> section = getSection(sectionKey);
    if (section == null) {
      return null;
    }
    return section.get(propertyKey);
  }

}
