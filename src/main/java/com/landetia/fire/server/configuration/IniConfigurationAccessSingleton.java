/*
 * Builds one process-wide configuration when the class loads: a default INI file and an override
 * INI file, each named by a system or environment property, are read and layered.
 */
package com.landetia.fire.server.configuration;

import com.landetia.fire.util.ConfigurationUtils;
import com.landetia.wx.common.service.IniConfigurationAccess;

import org.springframework.core.io.FileSystemResource;

public final class IniConfigurationAccessSingleton {

  public static final IniConfigurationAccessSingleton INSTANCE = new IniConfigurationAccessSingleton();

  public final IniConfigurationAccess configuration;

  private IniConfigurationAccessSingleton() {
    ConfigurationUtils.configure();
    final String defaultConfig = ConfigurationUtils.getSystemOrEnvProperty("ini.configuration.file.name");
    final IniConfigurationAccess defaultIni = new IniConfigurationAccessImpl(new FileSystemResource(defaultConfig));
    final String overrideConfig = ConfigurationUtils.getSystemOrEnvProperty("ini.configuration.override.file.name");
    final IniConfigurationAccess overrideIni = new IniConfigurationAccessImpl(new FileSystemResource(overrideConfig));
    // Override is passed first because the layered class lets earlier arguments win; a missing
    // file for either property makes construction throw.
    configuration = new LayeredIniConfigurationAccess(overrideIni, defaultIni);
  }

}
