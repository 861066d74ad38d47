/*
 * Runs a Jersey ResourceConfig in an embedded Jetty bound to loopback for tests, with Jackson JSON
 * support added. url builds addresses on the port the server actually got, and close stops the
 * server.
 */
package com.landetia.wx.common.list.server;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.net.InetSocketAddress;

import javax.ws.rs.ext.ContextResolver;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.servlet.ServletContainer;

/**
 * Test host: a Jersey application in Jetty on 127.0.0.1 (free port).
 */
public final class JerseyOnLoopback implements AutoCloseable {

    /**
     * Every type gets a new mapper that handles java.time values and writes dates as ISO strings
     * rather than numbers.
     */
    public static final ContextResolver<ObjectMapper> OBJECT_MAPPER = type -> new ObjectMapper()
            .registerModule(new JavaTimeModule()).disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);

    private final Server server;

    public JerseyOnLoopback(ResourceConfig application) throws Exception {
        // Port 0 lets the system choose a free port; the constructor starts the server, so it is
        // listening on return.
        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(new ServletHolder(new ServletContainer(
                application.register(JacksonFeature.class).register(OBJECT_MAPPER))), "/*");
        server.setHandler(context);
        server.start();
    }

    public String url(String path) {
        // Scheme, loopback host and the port bound by the first connector, followed by the path as
        // given, so the path should start with a slash.
        return "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + path;
    }

    @Override
    public void close() throws Exception {
        server.stop();
    }
}
