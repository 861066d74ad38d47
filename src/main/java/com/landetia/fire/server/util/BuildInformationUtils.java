package com.landetia.fire.server.util;

import com.landetia.fire.util.ResourceUtils;

import java.util.Properties;

/** Utility class for getting build information. */
@SuppressWarnings("PMD.UseVarargs")
public final class BuildInformationUtils {
	
	/**
	 * Only these keys are copied from git.properties; any other entries in that resource are
	 * ignored.
	 */
	private static final String[] GIT_PROPS_TO_USE = {
			"git.commit.id.abbrev",
			"git.commit.id",
			"git.branch",
			"git.commit.time",
			"git.build.time"
	};
	
	@SuppressWarnings("PMD.MutableStaticState")
	private static final String[] BUILD_PROPS_TO_USE = {
			"build.number",
			"build.server",
			"build.job",
			"maven.project.version",
			"vsp.version",
			"vsp.foundation.version"
	};
	
	@SuppressWarnings("PMD.AccessorMethodGeneration")
	private BuildInformationUtils() {
		throw new RuntimeException("Utils class may not be initialized");
	}
	
	private static Properties props;
	
	/**
	 * Get the properties only once since they won't change while using the
	 * application and cannot be refreshed anyway.
	 * 
	 * @return {@link Properties}
	 */
	@SuppressWarnings("PMD.NonThreadSafeSingleton")
	public static Properties getCachedBuildInformation() {
		// Filled on the first call and reused afterwards, so later calls return the same
		// Properties instance.
		if (props == null) {
			props = getProperties();
		}
		return props;
	}
	
	/**
	 * Get build information properties based on keys defined in this class.
	 * @return collected git and build properties
	 */
	private static Properties getProperties() {
		Properties result = new Properties();
		
		// Every listed key must be present in its resource: getProperty gives null for a missing
		// key, and Properties.put throws NullPointerException on a null value.
		Properties gitProps = ResourceUtils.readResourceAsProperties("/git.properties");
		for (String key : GIT_PROPS_TO_USE) {
			result.put(key, gitProps.getProperty(key));
		}
		Properties buildProps = ResourceUtils.readResourceAsProperties("/app.properties");
		for (String key : BUILD_PROPS_TO_USE) {
			result.put(key, buildProps.getProperty(key));
		}
		return result;
	}
}
