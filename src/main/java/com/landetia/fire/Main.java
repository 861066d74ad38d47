/*
 * Runs a standalone Jetty server on MainCommon.PORT that serves a war packaged inside the running
 * jar. start first sets up configuration and logging. It then builds an HTTP connector that
 * honours forwarded headers, extracts the war and mounts it at the root context. A JVM shutdown
 * hook stops the server and exits under a forced-halt deadline, while the main thread blocks in
 * join until the server ends.
 */
package com.landetia.fire;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.ProtectionDomain;
import java.util.Timer;
import java.util.TimerTask;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import org.apache.commons.io.IOUtils;
import org.eclipse.jetty.server.ConnectionFactory;
import org.eclipse.jetty.server.Connector;
import org.eclipse.jetty.server.ForwardedRequestCustomizer;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Standalone Main for application.
 */
public class Main {
    private static final Logger LOGGER = LoggerFactory.getLogger(Main.class);

    /**
     * Application entry point.
     *
     * @param args
     *            Application startup arguments
     */
    public static void main(String[] args) {
        try {
            new Main().start();
        } catch (Exception e) {
            LOGGER.error("Encountered an exception while running the application", e);
            // Any failure during startup or while joined ends the process with status 1.
            System.exit(1);
        }
    }

    /**
     * Start Main.
     *
     * @throws Exception
     *             In case of errors on initialization.
     */
    private void start() throws Exception {
        // Configuration and logging are set up before any Jetty object is built;
        // configureConfigurationDirectory exits the JVM with status 1 if the required properties
        // are missing.
        MainCommon.configureConfigurationDirectory();
        LoggingUtils.initialize();

        final Server server = new Server(MainCommon.PORT);
        final ServerConnector httpConnector = createConnector(server);
        httpConnector.setPort(MainCommon.PORT);
        // Server(int) adds its own connector on the port, but setConnectors replaces it with the
        // customized one, so only one connector listens.
        server.setConnectors(new Connector[] { httpConnector });

        server.setHandler(createWebAppContext());
        // The error handler is registered on the server itself as well as on the web app context
        // built in createWebAppContext.
        server.addBean(new GenericMessageErrorHandler());

        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                try {
                    server.stop();
                    server.destroy();
                    // Stop and destroy run first; exit then gives the JVM up to 5000 ms to finish
                    // before halting it.
                    exit(0, 5000L);
                } catch (Exception e) {
                    LOGGER.error("Shutdown failed", e);
                }
            }
        });

        server.start();
        // Blocks the main thread until the server stops.
        server.join();
    }

    private static ServerConnector createConnector(Server server) {
        HttpConfiguration httpConfig = new HttpConfiguration();
        // Lets requests report the client address, scheme and host taken from proxy Forwarded or
        // X-Forwarded headers instead of the proxy's own.
        httpConfig.addCustomizer(new ForwardedRequestCustomizer());

        // ConnectionFactory is our handling class for connections on the port.
        ConnectionFactory[] connectionFactories = new ConnectionFactory[] {
                new HttpConnectionFactory(httpConfig) };
        return new ServerConnector(server, connectionFactories);
    }

    /**
     * Schedules a timer to halt the JVM with the given status after maxDelayMillis, then calls
     * System.exit; if that call throws or returns, the catch and finally halt the process at once
     * with the same status.
     */
    private static void exit(final int status, long maxDelayMillis) {
        try {
            Timer t = new Timer();
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Force a halt if the regular exit has not finished in time
                    Runtime.getRuntime().halt(status);
                }
            }, maxDelayMillis);
            System.exit(status);

        // If System.exit has been called, no reason to bother because we'll die anyway.
        } catch (Throwable ex) {
            Runtime.getRuntime().halt(status);
        } finally {
            Runtime.getRuntime().halt(status);
        }
    }

    private Handler createWebAppContext() throws IOException, URISyntaxException {
        // The extraction dir, e.g. ~/tmp/jetty-context, is emptied and recreated for each start.
        // The war goes to its parent, e.g. ~/tmp, so it stays outside the Jetty temp directory
        // that is removed when the context stops.
        final File extractionDir = MainCommon.prepareExtractionDir();

        final String war = extractFromJar(extractionDir.getParent());
        LOGGER.info("Pointing Jetty to '" + war + '\'');

        final WebAppContext webAppContext = new WebAppContext(war, MainCommon.CONTEXT_PATH);
        // Turns off directory listings from the default servlet.
        webAppContext.setInitParameter("org.eclipse.jetty.servlet.Default.dirAllowed", "false");
        webAppContext.setTempDirectory(extractionDir);
        webAppContext.setPersistTempDirectory(false);
        webAppContext.setErrorHandler(new GenericMessageErrorHandler());

        return webAppContext;
    }

    public String extractFromJar(String extractionDir) throws IOException, URISyntaxException {
        final ProtectionDomain protectionDomain = getClass().getProtectionDomain();
        // The jar is located from this class's code source, so extraction expects Main to run from
        // a jar holding an entry named frontend-app.war at its root.
        final File jarFile = new File(protectionDomain.getCodeSource().getLocation().toURI());
        final String name = "frontend-app.war";
        final Path jarFilePath = Paths.get(jarFile.getPath());
        LOGGER.info("Extracting war from '" + jarFilePath + "' to '" + extractionDir + '\'');
        try (JarFile jar = new JarFile(jarFilePath.toString())) {
            ZipEntry entry = jar.getEntry(name);

            // The output file keeps the entry name, so the war lands at
            // extractionDir/frontend-app.war and replaces any earlier copy.
            File outputFile = new File(extractionDir, entry.getName());
            try (InputStream in = new BufferedInputStream(jar.getInputStream(entry));
                    OutputStream out = new BufferedOutputStream(new FileOutputStream(outputFile))) {
                IOUtils.copy(in, out);
            }

            // This path is handed to Jetty by createWebAppContext as the web app location.
            return outputFile.getPath();
        }
    }
}
