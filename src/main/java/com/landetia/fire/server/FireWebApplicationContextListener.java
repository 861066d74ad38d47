/*
 * Runs the application's configuration steps when the servlet context starts and records in a
 * static flag whether they all finished.
 */
package com.landetia.fire.server;

import com.landetia.fire.util.ConfigurationUtils;
import com.landetia.fire.util.LogInitializer;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class FireWebApplicationContextListener implements ServletContextListener {

	/**
	 * Becomes true only after every step in initializeSystem has returned; it stays false when any
	 * of them throws.
	 */
	private static boolean successfullyInitialized = false;

	@Override
	public void contextInitialized(ServletContextEvent servletContextEvent) {
		initializeSystem();
	}

	/**
	 * Checks the configuration properties, then configures the application and initializes logging.
	 */
	public static void initializeSystem() {
		try {
			// A failed check prints to stderr and rethrows, so configure and logging setup are
			// skipped.
			ConfigurationUtils.ensureConfigurationPropertiesSet();
		} catch (Exception e) {
			System.err.println("Application not configured properly!");
			throw e;
		}

		ConfigurationUtils.configure();
		LogInitializer.initialize();
		
		successfullyInitialized = true;
	}

	@Override
	public void contextDestroyed(ServletContextEvent servletContextEvent) {
	}

	public static boolean isSuccessfullyInitialized() {
		return successfullyInitialized;
	}
}
