/*
 * Tests LightningProxyHandler by sending mock servlet requests through it to an in-process JDK
 * HttpServer that records each request it gets. Before each test, setUp starts that server on a
 * free local port and builds a proxy aimed at its /ltg path, with a chain that filters requests,
 * strips cookie and authorization headers, and caches queries. The third test replaces that proxy
 * with the bean WxSpringProxyConfig builds. The shared received list is how tests see what reached
 * the back end: its size shows whether a request was forwarded, served from the cache or refused.
 */
package com.landetia.fire.server.spring.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landetia.fire.server.spring.config.WxSpringProxyConfig;
import com.landetia.wx.proxy.server.ProxyInterceptor;
import com.landetia.wx.proxy.server.QueryCachingInterceptor;
import com.landetia.wx.proxy.server.SecurityFilterInterceptor;
import com.landetia.wx.proxy.server.StripHeadersInterceptor;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.impl.client.HttpClients;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.mock.env.MockEnvironment;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

class LightningProxyHandlerTest {

    private HttpServer lightningServer;
    /**
     * Holds one line per request that reaches the back end, the URI followed by the cookie. JUnit
     * builds a new test instance for each test, so each test starts with this list empty.
     */
    private final List<String> received = new ArrayList<>();
    private LightningProxyHandler proxy;

    @BeforeEach
    void setUp() throws Exception {
        // Port 0 lets the system choose a free port. Both the proxy URL and the Spring property
        // read the real port back from getAddress.
        lightningServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        lightningServer.createContext("/", exchange -> {
            received.add(exchange.getRequestURI() + " cookie=" + exchange.getRequestHeaders().getFirst("Cookie"));
            byte[] body = "map".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.getResponseHeaders().add("Set-Cookie", "backend=1");
            // Any path ending in "broken" is answered with 500, so a test can drive the proxy into
            // its unhealthy state. The body is written in either case.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().endsWith("broken") ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        lightningServer.start();
        // Cookie and Authorization are stripped from outgoing requests and Set-Cookie from
        // answers, so a cookie the back end sets never reaches the caller.
        List<ProxyInterceptor> interceptors = Arrays.asList(new SecurityFilterInterceptor(),
                new StripHeadersInterceptor("Cookie", "Authorization"), new StripHeadersInterceptor("Set-Cookie"),
                new QueryCachingInterceptor(60000, 10));
        proxy = new LightningProxyHandler("http://127.0.0.1:" + lightningServer.getAddress().getPort() + "/ltg",
                HttpClients.createDefault(), interceptors);
    }

    @AfterEach
    void tearDown() {
        lightningServer.stop(0);
    }

    private MockHttpServletResponse request(String method, String pathInfo) throws Exception {
        // The path info is appended to the target URL, so "/wms" reaches the back end as /ltg/wms
        // with this query string. The Cookie header carries a token that the proxy must not
        // forward.
        MockHttpServletRequest request = new MockHttpServletRequest(method, "/lightning" + pathInfo);
        request.setPathInfo(pathInfo);
        request.setQueryString("REQUEST=GetMap&LAYERS=strokes");
        request.addHeader("Cookie", "AUTH_TOKEN=secret");
        MockHttpServletResponse response = new MockHttpServletResponse();
        proxy.handleRequest(request, response);
        return response;
    }

    @Test
    void forwardsQueriesWithoutUserCookiesAndCachesTheAnswer() throws Exception {
        MockHttpServletResponse response = request("GET", "/wms");
        assertEquals(200, response.getStatus());
        assertEquals("map", response.getContentAsString());
        assertEquals("image/png", response.getContentType());
        assertNull(response.getHeader("Set-Cookie"));
        // "cookie=null" comes from getFirst finding no Cookie header, which shows the header was
        // removed rather than emptied.
        assertEquals(Arrays.asList("/ltg/wms?REQUEST=GetMap&LAYERS=strokes cookie=null"), received);
        assertFalse(proxy.isLastRequestUnhealthy());

        // A second identical GET returns the same body while the list still holds one entry, so
        // this answer came from the cache.
        assertEquals("map", request("GET", "/wms").getContentAsString());
        assertEquals(1, received.size());
    }

    @Test
    void backEndErrorMarksUnhealthyAndWritesAreRefused() throws Exception {
        assertEquals(500, request("GET", "/broken").getStatus());
        assertTrue(proxy.isLastRequestUnhealthy());

        // After the back end has failed, a POST is answered with 405. The list still holds only
        // the failed GET, so the write never left the proxy.
        assertEquals(405, request("POST", "/wms").getStatus());
        assertEquals(1, received.size());
    }

    @Test
    void configuredProxyRefusesRequestsWithoutLoggedInUser() throws Exception {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext()) {
            context.setEnvironment(new MockEnvironment().withProperty("lightning.wms.url",
                    "http://127.0.0.1:" + lightningServer.getAddress().getPort() + "/ltg"));
            context.register(WxSpringProxyConfig.class);
            context.refresh();
            proxy = context.getBean("lightningProxy", LightningProxyHandler.class);
            // The configured bean answers 401 because the mock request carries no logged-in user,
            // and the empty list shows nothing was forwarded.
            assertEquals(401, request("GET", "/wms").getStatus());
            assertTrue(received.isEmpty());
        }
    }
}
