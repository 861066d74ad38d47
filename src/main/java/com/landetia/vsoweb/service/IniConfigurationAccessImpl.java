/*
 * Gives read access to an INI file located through the Spring ApplicationContext. The file is
 * parsed lazily on the first query, and the resulting ini4j Ini is cached for later calls. Because
 * the constructor's name is resolved with ApplicationContext.getResource, the context must be set
 * before any getter runs. Any load failure, including a missing resource, surfaces as
 * IniConfigurationAccessException. Nothing resets the cache, so once loaded the file is not read
 * again.
 */
package com.landetia.vsoweb.service;

import com.landetia.wx.common.service.IniConfigurationAccess;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Map;

import org.ini4j.Ini;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.io.Resource;

/**
 * Implementation of {@link IniConfigurationAccess}.
 */
public class IniConfigurationAccessImpl implements IniConfigurationAccess, ApplicationContextAware {
    /**
     * Null until the first successful load; each getter's lazy check depends on this.
     */
    private Ini ini;
    /**
     * A Spring resource location, resolved by the context, for example with a classpath: prefix.
     */
    private String iniFileName;
    private ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext ctx) throws BeansException {
        applicationContext = ctx;
    }

    public IniConfigurationAccessImpl(String iniFileName) {
        this.iniFileName = iniFileName;
    }

    /**
     * Existence is checked before opening so that a missing file gets its own message. Both that
     * exception and any parse error end up wrapped as IniConfigurationAccessException.
     */
    private void loadIni(String iniFileName) {
        try {
            Resource resource = applicationContext.getResource(iniFileName);
            if (!resource.exists()) {
                throw new IniConfigurationAccessException(
                        "Could not read INI file " + iniFileName + ". Resource doesn't exist!");
            }
            // try-with-resources closes the stream even when parsing throws.
            try (InputStream iniStream = resource.getInputStream()) {
                ini = new Ini(iniStream);
            }

        } catch (IOException ioe) {
            throw new IniConfigurationAccessException("Could not read INI file " + iniFileName + " from classpath",
                    ioe);
        } catch (Exception ex) {
            throw new IniConfigurationAccessException("Exception occured while accessing INI file " + iniFileName, ex);
        }
    }

    @Override
    public Map<String, String> getSection(String sectionKey) {
        if (ini == null) {
            loadIni(iniFileName);
        }
        return ini.get(sectionKey);
    }

    @Override
    public Collection<String> getSectionNames() {
        if (ini == null) {
            loadIni(iniFileName);
        }
        return ini.keySet();
    }

    @Override
    public String getValue(String sectionKey, String propertyKey) {
        if (ini == null) {
            loadIni(iniFileName);
        }

        // A missing section yields null instead of an exception. Example: getValue("missing", "x")
        // returns null.
        Map<String, String> section = getSection(sectionKey);
        if (section == null) {
            return null;
        }
        return section.get(propertyKey);
    }

}
