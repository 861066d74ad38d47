package com.landetia.fire.server.spring;

import com.landetia.vsoweb.service.IniConfigurationAccessException;
import com.landetia.wx.common.service.IniConfigurationAccess;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Map;

import org.ini4j.Ini;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.Resource;

/**
 * Accesses values in an INI file. Values accessible with section and key.
 */
public class IniConfigurationAccessImpl implements IniConfigurationAccess, ApplicationContextAware {
    /**
     * The file is read once, in the constructor. Changes to it after construction are not seen.
     */
    private final Resource resource;
    private Ini ini;
    private ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(final ApplicationContext ctx)
            throws BeansException {
        this.applicationContext = ctx;
    }

    /**
     * Default constructor.
     * 
     * @param iniFileName INI file name
     */
    public IniConfigurationAccessImpl(String iniFileName) {
        // Use Spring's resource resolver to be able to use file:, classpath:,
        // http: urls.
        resource = new DefaultResourceLoader().getResource(iniFileName);
        // Reading happens here, so a missing or unreadable file makes construction fail with
        // IniConfigurationAccessException.
        initialize();
    }

    /**
     * Alternative constructor that just uses a resource directly. Should be used if
     * you need to do some preprosessing on the ini file (e.g. replace properties)
     * 
     * @param iniResource resource for the INI file
     */
    public IniConfigurationAccessImpl(Resource iniResource) {
        resource = iniResource;
        initialize();
    }

    @Override
    public Map<String, String> getSection(String sectionKey) {
        // Returns null for a section name that is not in the file.
        return ini.get(sectionKey);
    }

    @Override
    public Collection<String> getSectionNames() {
        return ini.keySet();
    }

    @Override
    public String getValue(String sectionKey, String propertyKey) {
        // An unknown section and an unknown key both give null rather than an exception.
        Map<String, String> section = getSection(sectionKey);
        if (section == null) {
            return null;
        }
        return section.get(propertyKey);
    }

    private void initialize() {
        // A missing resource is checked first so that it gets its own message instead of an
        // IOException from getInputStream.
        if (!resource.exists()) {
            throw new IniConfigurationAccessException("Could not read INI file " + resource.getDescription()
                    + ". Resource doesn't exist!");
        }
        try (InputStream iniStream = resource.getInputStream()) {
            this.ini = new Ini(iniStream);
        } catch (IOException ioe) {
            throw new IniConfigurationAccessException(
                    "Could not read INI file " + resource.getDescription(), ioe);
        } catch (Exception ex) {
            // Any other failure, such as a runtime exception from parsing, is wrapped in the same
            // exception type.
            throw new IniConfigurationAccessException(
                    "Exception occurred while accessing INI file " + resource.getDescription(), ex);
        }
    }
}
