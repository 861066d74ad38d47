/*
 * Starts the packaged FireApplication as a separate JVM against a FireTestServer setup, waits for
 * its startup line in the log, and then drives it only over HTTP: JSON REST calls, hand-written
 * GWT RPC requests, static pages, form posts and a multipart upload. The setup, server process and
 * base URL are static and shared by every test, so data written by one test (a POI, a layer, a
 * user, login strings) stays for the others. Logged-in calls use a client with its own
 * CookieManager; the shared HTTP client keeps no cookies and so acts anonymously.
 */
package com.landetia.fire;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.landetia.fire.client.doc.DocUtils;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The web application server as its start command runs it (own process, configuration directory from
 * the example), against a database made for the run, an embedded Kafka broker and the IRIS stand-in.
 * It runs after packaging, when the GWT compile has written the client's RPC serialization policies.
 */
class FireApplicationIT {

    private static final HttpClient HTTP = HttpClient.newHttpClient();

    private static FireTestServer setup;
    private static Process server;
    private static String base;

    @BeforeAll
    static void start() throws Exception {
        // The process id in the database name keeps two runs on the same database server from
        // sharing a database.
        setup = new FireTestServer("fire_app_" + ProcessHandle.current().pid());
        Path dir = setup.dir;
        // Runs the same Java installation as the test, with target/classes ahead of the dependency
        // list read from target/classpath.txt. The trim drops surrounding whitespace such as a
        // trailing newline, which would otherwise end up in the last classpath entry. The
        // --add-opens flag opens java.lang to reflection inside the child.
        ProcessBuilder builder = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "--add-opens", "java.base/java.lang=ALL-UNNAMED", "-cp",
                "target/classes" + File.pathSeparator + Files.readString(Paths.get("target/classpath.txt")).trim(),
                FireApplication.class.getName());
        // The two configuration directories reach the child as environment variables of its
        // process, one from the setup and one from the source tree.
        builder.environment().put("LANDETIA_RADARSW_CONFIG_DIR", setup.config.toString());
        builder.environment().put("LANDETIA_LIGHTNING_CONFIG_DIR",
                Paths.get("src/main/config/lightning").toAbsolutePath().toString());
        // Output and errors both go to one log file, which the wait loop below and a failing RPC
        // test read.
        builder.redirectErrorStream(true).redirectOutput(dir.resolve("server.log").toFile());
        server = builder.start();
        base = "http://127.0.0.1:" + setup.port;
        // Startup may take up to 180 000 ms, three minutes.
        long deadline = System.currentTimeMillis() + 180_000;
        // Polls the log every 500 ms for the startup line. It gives up at once if the process has
        // died, the deadline has passed or the log shows a failed run, and it puts the whole log
        // into the exception so the cause appears in the test report.
        while (!Files.readString(dir.resolve("server.log")).contains("Started FireApplication")) {
            if (!server.isAlive() || System.currentTimeMillis() > deadline
                    || Files.readString(dir.resolve("server.log")).contains("Application run failed")) {
                throw new IllegalStateException("the server did not start:\n" + Files.readString(dir.resolve("server.log")));
            }
            Thread.sleep(500);
        }
    }

    @AfterAll
    static void stop() throws Exception {
        // The server is stopped and awaited first, so it has exited before the setup's resources
        // are closed.
        if (server != null) {
            server.destroy();
            server.waitFor();
        }
        if (setup != null) {
            setup.close();
        }
    }

    /**
     * Credentials are pasted into the JSON body as they are, so they must hold no quote or
     * backslash. The 30 s timeout bounds a login that never answers.
     */
    private static HttpResponse<String> login(HttpClient client, String username, String password) throws Exception {
        return client.send(HttpRequest.newBuilder(URI.create(base + "/focus-webapp/api/v2/auth/login"))
                .header("Content-Type", "application/json").timeout(Duration.ofSeconds(30))
                .POST(HttpRequest.BodyPublishers.ofString(
                        "{\"username\":\"" + username + "\",\"password\":\"" + password + "\"}"))
                .build(), HttpResponse.BodyHandlers.ofString());
    }

    /** A client whose cookies hold the administrator's session. */
    private static HttpClient administrator() throws Exception {
        // A new CookieManager for each call gives each caller a separate session. The assertion
        // fails the test early if the admin login is refused.
        HttpClient session = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
        assertEquals(200, login(session, "admin", "admin-pass").statusCode());
        return session;
    }

    /**
     * Unlike login, this sets no request timeout. The caller chooses the content type, so the same
     * helper sends JSON, form and multipart bodies.
     */
    private static HttpResponse<String> post(HttpClient client, String path, String contentType, String body) throws Exception {
        return client.send(HttpRequest.newBuilder(URI.create(base + path)).header("Content-Type", contentType)
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void rootServesTheHostPageWithTheBuildValues() throws Exception {
        HttpResponse<String> page = HTTP.send(HttpRequest.newBuilder(URI.create(base + "/")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, page.statusCode());
        assertTrue(page.headers().firstValue("Content-Type").orElse("").startsWith("text/html"));
        assertTrue(page.body().contains("<html"), page.body());
        // The page template's string-bundle placeholder must have been replaced by the server
        // before the page is sent.
        assertTrue(!page.body().contains("'*STRING_BUNDLES*'"), "login strings are written into the page");
    }

    @Test
    void administratorLogsIn() throws Exception {
        HttpResponse<String> response = login(HTTP, "admin", "admin-pass");
        assertEquals(200, response.statusCode(), response.body());
        assertTrue(response.body().contains("\"administrator\""), response.body());
        // The spaced colon matches the server's pretty-printed JSON, so a change of output format
        // breaks this match.
        assertTrue(response.body().contains("\"authenticated\" : true"), response.body());
    }

    @Test
    void administratorLogsInOverTheUserLoginRpc() throws Exception {
        HttpResponse<String> response = FireTestServer.userLoginRpc(HTTP, base, "admin", "admin-pass");
        // On a non-200 answer the failure message is the whole server log rather than the response
        // body.
        assertEquals(200, response.statusCode(), Files.readString(setup.dir.resolve("server.log")));
        assertTrue(response.body().startsWith("//OK"), response.body());
        assertTrue(response.body().contains("\"administrator\""), response.body());
    }

    @Test
    void alertsTabLoadsTheStoredAreasOverItsRpc() throws Exception {
        // The areas the Alerts tab's editor is given: ProtectedAreaServiceGwt.getAll, whose areas carry Guava lists
        // (their warnings), written by guava-gwt's serializers.
        HttpClient session = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
        // The login result is not checked here; a failed login shows up as a refused POST below.
        login(session, "admin", "admin-pass");
        // Stores a closed polygon, whose first and last points are equal, so getAll has a named
        // area to return.
        HttpResponse<String> saved = session.send(HttpRequest.newBuilder(URI.create(base + "/focus-webapp/api/v2/poi"))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(
                        "{\"shape\":{\"type\":\"Polygon\",\"name\":\"Harbour\",\"enabled\":true,\"showLabel\":true,"
                        + "\"lonLats\":[{\"longitude\":24.6,\"latitude\":60.1},{\"longitude\":25.2,\"latitude\":60.1},"
                        + "{\"longitude\":25.0,\"latitude\":60.5},{\"longitude\":24.6,\"latitude\":60.1}]},\"srs\":\"EPSG:4326\"}"))
                .build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, saved.statusCode(), saved.body());
        // A GWT RPC request in its pipe-separated text form. After the first three header fields
        // comes a string table of four entries: module base URL, policy strong name, service
        // interface and method. Then come references 1 to 4 into that table and 0 for the number
        // of parameters. The third field matches the table size, so adding a string means raising
        // it.
        String call = String.join("|", "7", "0", "4", base + "/fire/",
                FireTestServer.policyHolding("com.landetia.fire.shared.dto.protectedarea.ImmutablePolygonProtectedArea,"),
                "com.landetia.fire.shared.rpc.ProtectedAreaServiceGwt", "getAll", "1", "2", "3", "4", "0", "");
        HttpResponse<String> areas = FireTestServer.rpc(session, base, "ProtectedAreaServiceGwt", call);
        // Success is an //OK answer that carries the stored area's name.
        assertTrue(areas.body().startsWith("//OK") && areas.body().contains("\"Harbour\""), areas.body());
    }

    @Test
    void mainDesktopServicesHaveTheirPoliciesAndAnswerThroughThem() throws Exception {
        // The built client holds the main desktop's pages: the services they call have serialization policies.
        Map<String, String> policies = new HashMap<>();
        // Each useful manifest line reads "interface, strongname.gwt.rpc". Lines starting with #
        // and lines without the comma-space separator are skipped. For example, "a.FooServiceGwt,
        // X.gwt.rpc" maps a.FooServiceGwt to X.
        for (String line : Files.readAllLines(Paths.get("target/gwt-deploy/fire/rpcPolicyManifest/manifest.txt"))) {
            if (!line.startsWith("#") && line.contains(", ")) {
                policies.put(line.split(", ")[0], line.split(", ")[1].replace(".gwt.rpc", ""));
            }
        }
        // Each of the five services must have a policy; a failure names the service without one.
        for (String service : List.of("SavedView", "Warning", "GeographicalSearch", "CrossSection", "ProductConfiguration")) {
            assertTrue(policies.containsKey("com.landetia.fire.shared.rpc." + service + "ServiceGwt"), service);
        }
        // The saved views of the map page, asked as the page asks.
        HttpClient session = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
        login(session, "admin", "admin-pass");
        // The same request form with six strings; the two extra entries are the parameter type and
        // the value admin. So after references 1 to 4 come 1 for one parameter, 5 for its type and
        // 6 for its value.
        String call = String.join("|", "7", "0", "6", base + "/fire/",
                policies.get("com.landetia.fire.shared.rpc.SavedViewServiceGwt"), "com.landetia.fire.shared.rpc.SavedViewServiceGwt",
                "getAllSavedViewsForCurrentUser", "java.lang.String/2004016611", "admin", "1", "2", "3", "4", "1", "5", "6", "");
        HttpResponse<String> response = FireTestServer.rpc(session, base, "SavedViewServiceGwt", call);
        assertTrue(response.body().startsWith("//OK"), response.body());
    }

    @Test
    void helpPagesAnswerAndTheLicencesTextIsForTheAdministrator() throws Exception {
        // Each help page must answer 200 with an h1 heading; the page name is the failure message.
        for (String page : List.of(DocUtils.DOC_HOME, DocUtils.DOC_ADMIN_HOME, DocUtils.DOC_CROSS_SECTION,
                DocUtils.DOC_MOTION_VECTOR, DocUtils.DOC_PROJECTION_CONFIGURATION, DocUtils.DOC_SAVED_VIEWS)) {
            HttpResponse<String> help = HTTP.send(HttpRequest.newBuilder(URI.create(base + "/doc/en/" + page)).build(),
                    HttpResponse.BodyHandlers.ofString());
            assertEquals(200, help.statusCode(), page);
            assertTrue(help.body().contains("<h1>"), page);
        }
        URI licences = URI.create(base + "/licenses.txt");
        // Without a session the licences file must be refused; any status other than 200 passes.
        assertTrue(HTTP.send(HttpRequest.newBuilder(licences).build(), HttpResponse.BodyHandlers.ofString()).statusCode() != 200);
        HttpClient session = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
        login(session, "admin", "admin-pass");
        HttpResponse<String> text = session.send(HttpRequest.newBuilder(licences).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, text.statusCode());
        assertTrue(text.body().contains("org.springframework:spring-core") && text.body().contains("openlayers"), text.body());
    }

    @Test
    void alertHistoryAnswersTheLoggedInUserOnly() throws Exception {
        HttpClient session = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
        // One request object is sent twice, first without and then with the session cookie, so
        // only the login differs between the two answers.
        HttpRequest history = HttpRequest.newBuilder(URI.create(base + "/focus-webapp/api/v2/alerthistory/technical"
                + "?startDate=0&endDate=0&alertState=ACTIVE&searchString=&pageNumber=0&pageLength=0"))
                .header("Content-Type", "application/json").build();
        assertTrue(session.send(history, HttpResponse.BodyHandlers.ofString()).statusCode() != 200);
        login(session, "admin", "admin-pass");
        HttpResponse<String> answer = session.send(history, HttpResponse.BodyHandlers.ofString());
        assertEquals(200, answer.statusCode(), answer.body());
        // The expected total is zero, since no test in this class raises a technical alert.
        assertTrue(answer.body().contains("\"totalAlertHistoryCount\" : 0"), answer.body());
    }

    @Test
    void alertHistoryPagePastTheFilteredAlertsIsEmpty() throws Exception {
        // Asks for page 2 of 10 with the search text storm. The filtered count is expected to be
        // zero, so a page past the results must still answer 200.
        HttpResponse<String> answer = administrator().send(HttpRequest.newBuilder(URI.create(base
                + "/focus-webapp/api/v2/alerthistory/technical?startDate=0&endDate=0&alertState=ACTIVE&searchString=storm"
                + "&pageNumber=2&pageLength=10")).header("Content-Type", "application/json").build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, answer.statusCode(), answer.body());
        assertTrue(answer.body().contains("\"filteredAlertHistoryCount\" : 0"), answer.body());
    }

    @Test
    void userIsRefusedWithoutLicenceAndWrongPasswordIsRefused() throws Exception {
        // Both refusals are status 400 and are told apart by the exception name in the body: the
        // radar user fails on the licence, the admin with a wrong password on the credentials
        // check.
        HttpResponse<String> radar = login(HTTP, "radar", "radar-pass");
        assertEquals(400, radar.statusCode());
        assertTrue(radar.body().contains("LicenseInvalidException"), radar.body());
        HttpResponse<String> wrong = login(HTTP, "admin", "wrong");
        assertEquals(400, wrong.statusCode());
        assertTrue(wrong.body().contains("ClientInvalidCredentialsException"), wrong.body());
    }

    @Test
    void stringBundleOfTheAskedLocale() throws Exception {
        HttpResponse<String> bundle = administrator().send(HttpRequest.newBuilder(
                URI.create(base + "/focus-webapp/api/v2/ui-configuration/string-bundle/en")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, bundle.statusCode(), bundle.body());
        // The answer names the CommonStrings bundle. The bundle is a JSON string inside the JSON
        // answer, hence the escaped quotes in the check that follows.
        assertTrue(bundle.body().contains("com.landetia.fire.client.CommonStrings"), bundle.body());
        // The units the data formats name (the map's scale line shows lengthKm).
        assertTrue(bundle.body().contains("\\\"lengthKm\\\":\\\"km\\\""), bundle.body());
    }

    @Test
    void userAddedAsAFormIsRefusedByTheLicenceOnly() throws Exception {
        // A form-encoded add-user request, where %40 is the encoded at sign. The login right after
        // must fail on the licence rather than on the credentials, which shows the user was stored
        // with that password.
        HttpResponse<String> added = post(administrator(), "/focus-webapp/api/v2/admin/configuration/add-user",
                "application/x-www-form-urlencoded", "username=olli&password=olli-pass&email=olli%40example.org"
                        + "&organization=root&roles=focus-radar&city=&country=&firstname=Olli&lastname=&locale=en&timezone=UTC");
        assertEquals(200, added.statusCode(), added.body());
        HttpResponse<String> olli = login(HTTP, "olli", "olli-pass");
        assertEquals(400, olli.statusCode());
        assertTrue(olli.body().contains("LicenseInvalidException"), olli.body());
    }

    @Test
    void mapIsConfiguredWithWmsLayersAndALayerIsAddedOnce() throws Exception {
        HttpClient admin = administrator();
        // Points the map configuration at a WMS server before a layer is added to it.
        HttpResponse<String> map = post(admin, "/focus-webapp/api/v2/admin/configuration/map", "application/json",
                "{\"url\":\"http://127.0.0.1:8080/wms\",\"gwc\":false,\"new\":false}");
        assertEquals(200, map.statusCode(), map.body());
        // The same form body is posted twice: the first add must succeed and the second be refused
        // with 400.
        String layer = "layerName=Radars&url=http%3A%2F%2F127.0.0.1%3A8080%2Fwms&layer=radars&sldUrl=&sldNames="
                + "&requestAsTiles=false&enableCursorTool=false&realtimeOffset=0&refreshRate=0";
        HttpResponse<String> added = post(admin, "/focus-webapp/api/v2/admin/configuration/add-layer",
                "application/x-www-form-urlencoded", layer);
        assertEquals(200, added.statusCode(), added.body());
        HttpResponse<String> again = post(admin, "/focus-webapp/api/v2/admin/configuration/add-layer",
                "application/x-www-form-urlencoded", layer);
        assertEquals(400, again.statusCode(), again.body());
        // Counts WMS layers that have a usage row by joining layer, layer type and usage. Eight
        // rows are expected, one of them the added radars layer.
        try (Connection c = setup.connect(); ResultSet wms = c.createStatement().executeQuery("select l.name from layer l"
                + " join layer_type t on t.id = l.fk_layer_type_id and t.layertype_value = 'wms' join layer_usage u on u.fk_layer_id = l.id")) {
            List<String> names = new ArrayList<>();
            while (wms.next()) {
                names.add(wms.getString(1));
            }
            assertEquals(8, names.size(), names.toString());
            assertTrue(names.contains("radars"), names.toString());
        }
    }

    @Test
    void loginFormStringsAreSavedAndShownOnTheLoginPage() throws Exception {
        // The charset in the content type tells how the body is encoded. The saved texts must then
        // appear as JavaScript assignments in the host page served without a session.
        HttpResponse<String> saved = post(administrator(), "/focus-webapp/api/v2/ui-configuration/login-form-strings",
                "application/json;charset=UTF-8", "{\"welcomeText\":\"Welcome, radar\",\"notificationText\":\"Break at noon\"}");
        assertEquals(200, saved.statusCode(), saved.body());
        String page = HTTP.send(HttpRequest.newBuilder(URI.create(base + "/")).build(), HttpResponse.BodyHandlers.ofString()).body();
        assertTrue(page.contains("welcomeText = \"Welcome, radar\""), page);
        assertTrue(page.contains("notificationText = \"Break at noon\""), page);
    }

    @Test
    void fileUploadedByTheAdministratorIsReadBack() throws Exception {
        HttpClient admin = administrator();
        // The multipart body is written by hand with boundary b1 and CRLF line ends. The part name
        // notes becomes the key the file is read back by, and the body read must equal the part's
        // content exactly.
        HttpResponse<String> uploaded = post(admin, "/admin/FileResourceUpload", "multipart/form-data; boundary=b1",
                "--b1\r\nContent-Disposition: form-data; name=\"notes\"; filename=\"notes.txt\"\r\n"
                        + "Content-Type: text/plain\r\n\r\nradar notes\r\n--b1--\r\n");
        assertEquals(200, uploaded.statusCode(), uploaded.body());
        HttpResponse<String> read = admin.send(HttpRequest.newBuilder(URI.create(base + "/desktop/FileResource?key=notes")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, read.statusCode(), read.body());
        assertEquals("radar notes", read.body());
    }
}
