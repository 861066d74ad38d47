package com.landetia.platform.standin;

import com.landetia.platform.alert.service.standin.AlertServiceStandIn;
import com.landetia.platform.event.service.standin.EventServiceStandIn;

import java.net.InetSocketAddress;

import org.eclipse.jetty.server.Server;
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
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        Server server = new Server(new InetSocketAddress("127.0.0.1", port));
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(new ServletHolder(new ServletContainer(new ResourceConfig()
                .registerInstances(new AlertServiceStandIn()))), "/alert-service/*");
        context.addServlet(new ServletHolder(new ServletContainer(new ResourceConfig()
                .registerInstances(new EventServiceStandIn()))), "/event-service/*");
        server.setHandler(context);
        server.start();
        System.out.println("Alert service stand-in: http://127.0.0.1:" + port + "/alert-service/alerts");
        System.out.println("Event service stand-in: http://127.0.0.1:" + port + "/event-service/events");
        server.join();
    }
}
