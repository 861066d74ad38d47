package com.landetia.wx.restservices;

import static com.landetia.wx.config.WxBeServletConfigTest.ADMIN;
import static com.landetia.wx.config.WxBeServletConfigTest.ADMIN_PASSWORD;
import static com.landetia.wx.config.WxBeServletConfigTest.APPLICATION;
import static com.landetia.wx.config.WxBeServletConfigTest.RUN;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.jaxb.JaxbAnnotationModule;
import com.landetia.platform.auth.resource.AuthenticationTokenImpl;
import com.landetia.platform.auth.security.service.AuthenticationServiceImpl;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewBoundingBox;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewContext;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewGeneral;
import com.landetia.platform.webui.mapviewcontext.api.resource.SRSDefinition;
import com.landetia.vsoweb.client.model.component.Desktop;
import com.landetia.vsoweb.client.model.component.Page;
import com.landetia.wx.WxRestApiSpringAppConfig;
import com.landetia.wx.config.WxBeServletConfigTest;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import javax.servlet.http.Cookie;
import org.apache.shiro.mgt.SecurityManager;
import org.apache.shiro.util.ThreadContext;
import org.apache.shiro.web.subject.WebSubject;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.servlet.ServletContainer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.filter.DelegatingFilterProxy;

/**
 * The host's part for the desktop and map view context REST services: the Spring web context of
 * {@link WxBeServletConfigTest} with {@link WxRestApiSpringAppConfig}, the Shiro filter, and a
 * Jersey servlet carrying the two resources under "/rest"; the administrator's session cookie on
 * every request.
 */
class WxRestServicesTest {

    @Configuration
    @Import({WxBeServletConfigTest.WxTestConfig.class, WxRestApiSpringAppConfig.class})
    static class RestTestConfig {
    }

    /** JSON as Jersey's Jackson provider writes it: the JAXB names of the resources. */
    static final ObjectMapper JSON = new ObjectMapper().registerModule(new JaxbAnnotationModule());
    static final HttpClient HTTP = HttpClient.newHttpClient();
    static String sessionCookie;

    @BeforeAll
    static void start() throws Exception {
        WxBeServletConfigTest.startHost(RestTestConfig.class, servletContext -> {
            servletContext.addFilter("shiroFilter", new DelegatingFilterProxy("shiroFilter"))
                    .addMappingForUrlPatterns(null, false, "/*");
            servletContext.addServlet("wxRestApi", new ServletContainer(new ResourceConfig(DesktopRestService.class,
                    MapViewContextRestService.class))).addMapping("/rest/*");
        });
        MockHttpServletRequest request = new MockHttpServletRequest();
        MockHttpServletResponse response = new MockHttpServletResponse();
        SecurityManager securityManager = WxBeServletConfigTest.context.getBean(SecurityManager.class);
        ThreadContext.bind(new WebSubject.Builder(securityManager, request, response).buildWebSubject());
        WxBeServletConfigTest.context.getBean(AuthenticationServiceImpl.class).login(request, response,
                new AuthenticationTokenImpl(ADMIN, ADMIN_PASSWORD, APPLICATION));
        Cookie cookie = response.getCookies()[0];
        sessionCookie = cookie.getName() + "=" + cookie.getValue();
    }

    @AfterAll
    static void stop() throws Exception {
        // the definition the import stored for the bounding box of this run's context
        WxBeServletConfigTest.execute("delete from public.srs_definition where srs_def_value = 'EPSG:4326-" + RUN + "'");
        WxBeServletConfigTest.stop();
    }

    static HttpResponse<String> send(String method, String path, Object body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(WxBeServletConfigTest.baseUrl + "/rest" + path))
                .header("Cookie", sessionCookie).header("Accept", "application/json");
        if (body == null) {
            request.method(method, HttpRequest.BodyPublishers.noBody());
        } else {
            request.header("Content-Type", "application/json")
                    .method(method, HttpRequest.BodyPublishers.ofString(JSON.writeValueAsString(body)));
        }
        return HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void desktopAndMapViewContextAreStoredAndReturned() throws Exception {
        Desktop desktop = new Desktop();
        desktop.setDesktopName("Rest desktop " + RUN);
        desktop.setApplicationCode(APPLICATION);
        Page page = new Page();
        page.setPageName("Overview");
        page.setOrderIndex(0);
        desktop.addPage(page);
        assertEquals(200, send("PUT", "/desktopRestService/desktop", desktop).statusCode());

        HttpResponse<String> read = send("GET", "/desktopRestService/desktop", null);
        assertEquals(200, read.statusCode(), read.body());
        Desktop readDesktop = JSON.readValue(read.body(), Desktop.class);
        assertEquals("Rest desktop " + RUN, readDesktop.getDesktopName());
        assertEquals("Overview", readDesktop.getPages().get(0).getPageName());

        MapViewContext mapViewContext = new MapViewContext();
        mapViewContext.setName("rest-context-" + RUN);
        MapViewGeneral general = new MapViewGeneral();
        MapViewBoundingBox boundingBox = new MapViewBoundingBox();
        boundingBox.setMinx(19.0);
        boundingBox.setMiny(59.0);
        boundingBox.setMaxx(32.0);
        boundingBox.setMaxy(71.0);
        SRSDefinition srs = new SRSDefinition();
        srs.setValue("EPSG:4326-" + RUN);
        boundingBox.setSrs(srs);
        general.setBoundingBox(boundingBox);
        mapViewContext.setGeneral(general);
        HttpResponse<String> created = send("POST", "/mapViewContextRestService/mapViewContext", mapViewContext);
        assertEquals(201, created.statusCode(), created.body());
        String location = created.headers().firstValue("Location").orElse("");
        assertTrue(location.endsWith("/rest/mapViewContextRestService/mapViewContext/rest-context-" + RUN), location);

        HttpResponse<String> got = send("GET", "/mapViewContextRestService/mapViewContext/rest-context-" + RUN, null);
        assertEquals(200, got.statusCode(), got.body());
        assertEquals("rest-context-" + RUN, JSON.readValue(got.body(), MapViewContext.class).getName());
        HttpResponse<String> listed = send("GET", "/mapViewContextRestService/mapViewContexts", null);
        assertEquals(200, listed.statusCode(), listed.body());
        assertTrue(listed.body().contains("\"rest-context-" + RUN + "\""), listed.body());

        assertEquals(200, send("DELETE", "/mapViewContextRestService/mapViewContext/rest-context-" + RUN, null).statusCode());
        HttpResponse<String> unknown = send("GET", "/mapViewContextRestService/mapViewContext/rest-context-" + RUN, null);
        assertEquals(404, unknown.statusCode());
        assertEquals("The MapViewContext does not exist.", unknown.body());
    }
}
