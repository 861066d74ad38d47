/*
 * Loads an INI resource once, in the constructor, and then answers section and value lookups from
 * the parsed ini4j Ini held in memory. Later changes to the resource are not seen. A resource that
 * is missing or cannot be read or parsed makes the constructor throw
 * IniConfigurationAccessException.
 */
package com.landetia.fire.server.configuration;

import com.landetia.vsoweb.service.IniConfigurationAccessException;
import com.landetia.wx.common.service.IniConfigurationAccess;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Map;

import org.ini4j.Ini;
import org.springframework.core.io.Resource;

public class IniConfigurationAccessImpl implements IniConfigurationAccess {

	private final Resource resource;
	private Ini ini;


	public IniConfigurationAccessImpl(Resource iniResource) {
		resource = iniResource;
		// Parsing here means a bad file fails at construction rather than at the first lookup.
		initialize();
	}


	@Override
	public Map<String, String> getSection(String sectionKey) {
		return ini.get(sectionKey);
	}


	@Override
	public Collection<String> getSectionNames() {
		return ini.keySet();
	}


	@Override
	public String getValue(String sectionKey, String propertyKey) {
		Map<String, String> section = getSection(sectionKey);
		// A missing section gives null, just as a missing key does, so callers cannot tell the two
		// apart.
		if (section == null) {
			return null;
		}
		return section.get(propertyKey);
	}


	private void initialize() {
		if (resource.exists() == false) {
			throw new IniConfigurationAccessException(
                    "Could not read INI file " + resource.getDescription() + ". Resource doesn't exist!");
		}
		// try-with-resources closes the stream whether parsing succeeds or throws.
		try (InputStream iniStream = resource.getInputStream()) {
			ini = new Ini(iniStream);
		} catch (IOException ioe) {
			throw new IniConfigurationAccessException(
                    "Could not read INI file " + resource.getDescription(), ioe);
		} catch (Exception ex) {
			throw new IniConfigurationAccessException(
                    "Exception occurred while accessing INI file " + resource.getDescription(),
					ex);
		}
	}
}
