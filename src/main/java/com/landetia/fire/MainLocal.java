package com.landetia.fire;

import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Standalone Main for application.
 */
public final class MainLocal {

    /**
     * Application entry point.
     *
     * @param args
     *            Application startup arguments
     * @throws Exception
     *             In case of errors.
     */
    public static void main(String[] args) throws Exception {
        // Unlike Main, exceptions are not caught here and propagate out of main.
        new MainLocal().start();
    }

    /**
     * Start Main.
     *
     * @throws Exception
     *             In case of errors on initialization.
     */
    private void start() throws Exception {
        MainCommon.configureConfigurationDirectory();
        LoggingUtils.initialize();

        // Uses the default connector from the constructor, so there is no forwarded-header
        // handling and no shutdown hook as in Main.
        Server server = new Server(MainCommon.PORT);
        server.addBean(new GenericMessageErrorHandler());
        server.setHandler(createWebAppContext());

        server.start();
        server.join();
    }

    private Handler createWebAppContext() {
        // Serves the exploded build output by a path relative to the working directory, so this
        // must run from the project root after frontend-app has been built.
        final WebAppContext webAppContext = new WebAppContext("./frontend-app/target/frontend-app-DEV-SNAPSHOT", MainCommon.CONTEXT_PATH);
        webAppContext.setInitParameter("org.eclipse.jetty.servlet.Default.dirAllowed", "false");
        webAppContext.setErrorHandler(new GenericMessageErrorHandler());

        return webAppContext;
    }
}
