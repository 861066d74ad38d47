/*
 * Logs in once for the class and drives the /rest desktop and map view context services over HTTP
 * with that single cookie. Request bodies are written, and replies read, by the JAXB-aware mapper,
 * so field names follow the resources' JAXB annotations. Names and the SRS value carry RUN. After
 * all tests, the srs_definition row holding this run's value is deleted directly with SQL, because
 * nothing in the REST calls removes it.
 */
package com.landetia.wx.restservices;

import static com.landetia.wx.WxServicesTestHost.APPLICATION;
import static com.landetia.wx.WxServicesTestHost.RUN;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.jaxb.JaxbAnnotationModule;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewBoundingBox;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewContext;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapViewGeneral;
import com.landetia.platform.webui.mapviewcontext.api.resource.SRSDefinition;
import com.landetia.vsoweb.client.model.component.Desktop;
import com.landetia.vsoweb.client.model.component.Page;
import com.landetia.wx.WxServicesTestHost;
import java.net.http.HttpResponse;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The desktop and map view context REST services (071/072) as the example hosts them under /rest,
 * called with the session cookie of the LDAP user.
 */
class WxRestServicesTest {

    /** JSON as Jersey's Jackson provider writes it: the JAXB names of the resources. */
    static final ObjectMapper JSON = new ObjectMapper().registerModule(new JaxbAnnotationModule());
    static String sessionCookie;

    @BeforeAll
    static void login() throws Exception {
        sessionCookie = WxServicesTestHost.login(WxServicesTestHost.USER, WxServicesTestHost.PASSWORD);
    }

    /**
     * Runs after both tests. It matches the exact value set on the bounding box's SRS in
     * desktopAndMapViewContextAreStoredAndReturned.
     */
    @AfterAll
    static void deleteSrsDefinition() throws Exception {
        // the definition the import stored for the bounding box of this run's context
        WxServicesTestHost.execute("delete from public.srs_definition where srs_def_value = 'EPSG:4326-" + RUN + "'");
    }

    /**
     * The path is appended to /rest. A null body sends no body; any other body goes as JSON
     * written by the JAXB-aware mapper.
     */
    static HttpResponse<String> send(String method, String path, Object body) throws Exception {
        return WxServicesTestHost.send(sessionCookie, method, WxServicesTestHost.example().host.url("/rest" + path),
                body == null ? null : JSON.writeValueAsString(body));
    }

    @Test
    void aDesktopNotYetDefinedIsAnsweredWith412() throws Exception {
        // The DELETE's status is not checked, so this step passes whether or not a desktop exists.
        // The GET below then finds none, even if the other test stored one earlier in the run.
        send("DELETE", "/desktopRestService/desktop", null);
        HttpResponse<String> read = send("GET", "/desktopRestService/desktop", null);
        assertEquals(412, read.statusCode(), read.body());
        // The 412 answer carries a plain-text message, not JSON.
        assertEquals("The desktop is not yet defined.", read.body());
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
        // The PUT's 200 is the only check of the write; the content is verified by reading the
        // desktop back below.
        assertEquals(200, send("PUT", "/desktopRestService/desktop", desktop).statusCode());

        HttpResponse<String> read = send("GET", "/desktopRestService/desktop", null);
        assertEquals(200, read.statusCode(), read.body());
        Desktop readDesktop = JSON.readValue(read.body(), Desktop.class);
        assertEquals("Rest desktop " + RUN, readDesktop.getDesktopName());
        // The page name round-trips inside the desktop, so pages are stored and returned with it.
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
        // Creation answers 201, and the Location header ends in the context's name, so the name
        // serves as the resource's id in the paths below.
        assertEquals(201, created.statusCode(), created.body());
        String location = created.headers().firstValue("Location").orElse("");
        assertTrue(location.endsWith("/rest/mapViewContextRestService/mapViewContext/rest-context-" + RUN), location);

        HttpResponse<String> got = send("GET", "/mapViewContextRestService/mapViewContext/rest-context-" + RUN, null);
        assertEquals(200, got.statusCode(), got.body());
        assertEquals("rest-context-" + RUN, JSON.readValue(got.body(), MapViewContext.class).getName());
        HttpResponse<String> listed = send("GET", "/mapViewContextRestService/mapViewContexts", null);
        assertEquals(200, listed.statusCode(), listed.body());
        // The list is not parsed. The test only looks for the quoted name in the body text.
        assertTrue(listed.body().contains("\"rest-context-" + RUN + "\""), listed.body());

        // Deleting answers 200, unlike the 201 of creation.
        assertEquals(200, send("DELETE", "/mapViewContextRestService/mapViewContext/rest-context-" + RUN, null).statusCode());
        HttpResponse<String> unknown = send("GET", "/mapViewContextRestService/mapViewContext/rest-context-" + RUN, null);
        assertEquals(404, unknown.statusCode());
        // An unknown context gives 404 with a plain-text message.
        assertEquals("The MapViewContext does not exist.", unknown.body());
    }
}
