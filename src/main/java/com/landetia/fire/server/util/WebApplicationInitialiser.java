/*
 * Checks that configuration properties are set, then applies the configuration and starts logging.
 * If the check throws, a message goes to standard error and the exception is rethrown, so neither
 * later step runs.
 */
package com.landetia.fire.server.util;

import com.landetia.fire.util.ConfigurationUtils;
import com.landetia.fire.util.LogInitializer;

/**
 * Initializes the configuration and logging of a web application.
 */
public class WebApplicationInitialiser
{
	public static void initializeSystem()
	{
		try
		{
			ConfigurationUtils.ensureConfigurationPropertiesSet();
		}
		catch(Exception e)
		{
			System.err.println("Application not configured properly!");
			throw e;
		}
		
        ConfigurationUtils.configure();

		LogInitializer.initialize();
	}
}
