/*
 * Runs a real Jetty server with RequestCachingFilter in front of a servlet that calls the
 * controller argument resolvers, so the body is read through the servlet stack rather than through
 * a mock. The resolvers come from FireAppControllerConfig and are combined so that the composite
 * picks the one that supports the parameter. The servlet writes the resolved value and every
 * widthPx parameter value into its answer. One string assertion can then check both the argument
 * and that the parameters survive the body being read.
 */
package com.landetia.fire.server.spring.resolver;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.landetia.fire.server.spring.config.FireAppControllerConfig;
import com.landetia.fire.server.spring.controller.ImageExportController;
import com.landetia.fire.server.spring.filter.RequestCachingFilter;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import javax.servlet.DispatcherType;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.Test;
import org.springframework.core.MethodParameter;
import org.springframework.web.context.request.ServletWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.HandlerMethodArgumentResolverComposite;

/**
 * The snapshot button's form, sent both as the query string and as the body, behind the server's
 * body caching filter in Jetty: the controller's body arguments are read from the body, and the
 * form's parameters stay readable.
 */
class RequestBodyParamResolverTest {

    @Test
    void snapshotFormIsReadFromTheBodyWhenTheUrlHasTheSameQuery() throws Exception {
        List<HandlerMethodArgumentResolver> configured = new ArrayList<>();
        // addArgumentResolvers fills the list it is given, so the composite holds what the
        // configuration registers.
        new FireAppControllerConfig().addArgumentResolvers(configured);
        HandlerMethodArgumentResolverComposite resolvers = new HandlerMethodArgumentResolverComposite().addResolvers(configured);
        // Index 3 is the second String argument of createImage, after the request, the response
        // and one String. The expected answer shows it is bound to widthPx.
        MethodParameter widthPx = new MethodParameter(ImageExportController.class.getMethod("createImage",
                HttpServletRequest.class, HttpServletResponse.class, String.class, String.class, String.class, String.class), 3);

        Server server = new Server(0);
        ServletContextHandler context = new ServletContextHandler();
        // The filter covers every path, but only for REQUEST dispatches.
        context.addFilter(new FilterHolder(new RequestCachingFilter()), "/*", EnumSet.of(DispatcherType.REQUEST));
        context.addServlet(new ServletHolder(new HttpServlet() {
            @Override
            protected void doPost(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException {
                try {
                    response.getWriter().print(resolvers.resolveArgument(widthPx, null, new ServletWebRequest(request), null)
                            + " " + String.join(",", request.getParameterValues("widthPx")));
                } catch (Exception e) {
                    // Printing the exception into the answer puts its text into the failed
                    // assertion's message instead of a bare server error.
                    response.getWriter().print(e);
                }
            }
        }), "/create");
        server.setHandler(context);
        server.start();
        try {
            String form = "time=2026-12-17T12:00:00Z&heightPx=600&widthPx=800&urlQuery=(hide:!f,tab:'map)";
            // getLocalPort is read after start, because a connector opened on port 0 only gets its
            // real port once it is open.
            HttpResponse<String> answer = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:"
                    + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/create?" + form))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(form)).build(), HttpResponse.BodyHandlers.ofString());
            // In "800 800,800" the resolver returned 800. getParameterValues still yields two
            // values, one from the query string and one from the form body, even though the body
            // was consumed.
            assertEquals("800 800,800", answer.body());
        } finally {
            server.stop();
        }
    }
}
