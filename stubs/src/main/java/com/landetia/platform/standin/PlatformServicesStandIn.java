package com.landetia.platform.standin;

import com.landetia.platform.alert.service.standin.AlertServiceStandIn;
import com.landetia.platform.event.service.standin.EventServiceStandIn;

import java.net.InetSocketAddress;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.servlet.ServletContainer;

/**
 * Starts the stand-ins for the platform Alert and Event REST services (outside servers) on this
 * machine: {@code http://127.0.0.1:<port>/alert-service/alerts} and
 * {@code http://127.0.0.1:<port>/event-service/{events,subscriptions/}}. Argument: the port (default 8085).
 */
public final class PlatformServicesStandIn {

    private PlatformServicesStandIn() {
    }

    public static void main(String[] args) throws Exception {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
        System.out.println("Alert service stand-in: " + url(server) + "/alert-service/alerts");
        System.out.println("Event service stand-in: " + url(server) + "/event-service/events");
        server.join();
    }

    /** Starts both stand-ins on 127.0.0.1 at the given port (0 picks a free one). */
    public static Server start(int port) throws Exception {
        Server server = new Server(new InetSocketAddress("127.0.0.1", port));
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(new ServletHolder(new ServletContainer(new ResourceConfig()
                .registerInstances(new AlertServiceStandIn()))), "/alert-service/*");
        context.addServlet(new ServletHolder(new ServletContainer(new ResourceConfig()
                .registerInstances(new EventServiceStandIn()))), "/event-service/*");
        server.setHandler(context);
        server.start();
        return server;
    }

    /** The address of a started server: http://127.0.0.1:PORT. */
    public static String url(Server server) {
        return "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }
}
