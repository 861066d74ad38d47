package com.landetia.fire;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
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
        setup = new FireTestServer("fire_app_" + ProcessHandle.current().pid());
        Path dir = setup.dir;
        ProcessBuilder builder = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "--add-opens", "java.base/java.lang=ALL-UNNAMED", "-cp",
                "target/classes" + File.pathSeparator + Files.readString(Paths.get("target/classpath.txt")).trim(),
                FireApplication.class.getName());
        builder.environment().put("LANDETIA_RADARSW_CONFIG_DIR", setup.config.toString());
        builder.environment().put("LANDETIA_LIGHTNING_CONFIG_DIR",
                Paths.get("007_landetia/src/main/config/lightning").toAbsolutePath().toString());
        builder.redirectErrorStream(true).redirectOutput(dir.resolve("server.log").toFile());
        server = builder.start();
        base = "http://127.0.0.1:" + setup.port;
        long deadline = System.currentTimeMillis() + 180_000;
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
        if (server != null) {
            server.destroy();
            server.waitFor();
        }
        if (setup != null) {
            setup.close();
        }
    }

    private static HttpResponse<String> login(HttpClient client, String username, String password) throws Exception {
        return client.send(HttpRequest.newBuilder(URI.create(base + "/focus-webapp/api/v2/auth/login"))
                .header("Content-Type", "application/json").timeout(Duration.ofSeconds(30))
                .POST(HttpRequest.BodyPublishers.ofString(
                        "{\"username\":\"" + username + "\",\"password\":\"" + password + "\"}"))
                .build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void rootServesTheHostPageWithTheBuildValues() throws Exception {
        HttpResponse<String> page = HTTP.send(HttpRequest.newBuilder(URI.create(base + "/")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, page.statusCode());
        assertTrue(page.headers().firstValue("Content-Type").orElse("").startsWith("text/html"));
        assertTrue(page.body().contains("<html"), page.body());
        assertTrue(!page.body().contains("'*STRING_BUNDLES*'"), "login strings are written into the page");
    }

    @Test
    void administratorLogsIn() throws Exception {
        HttpResponse<String> response = login(HTTP, "admin", "admin-pass");
        assertEquals(200, response.statusCode(), response.body());
        assertTrue(response.body().contains("\"administrator\""), response.body());
        assertTrue(response.body().contains("\"authenticated\" : true"), response.body());
    }

    @Test
    void administratorLogsInOverTheUserLoginRpc() throws Exception {
        // The call the login form makes (no client id), naming the compiled policy that holds the session data type.
        String policy = null;
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("target/classes/static/fire"), "*.gwt.rpc")) {
            for (Path file : files) {
                if (Files.readString(file).contains("com.landetia.platform.auth.resource.SessionUserData,")) {
                    policy = file.getFileName().toString().replace(".gwt.rpc", "");
                }
            }
        }
        String call = String.join("|", "7", "0", "8", base + "/fire/", policy,
                "com.landetia.fire.shared.rpc.UserLoginServiceGwt", "login", "java.lang.String/2004016611", "admin",
                "admin-pass", "", "1", "2", "3", "4", "3", "5", "5", "5", "6", "7", "8", "");
        HttpResponse<String> response = HTTP.send(HttpRequest.newBuilder(URI.create(base + "/rpc/UserLoginServiceGwt"))
                .header("Content-Type", "text/x-gwt-rpc; charset=utf-8").header("X-GWT-Permutation", "test")
                .header("X-GWT-Module-Base", base + "/fire/").POST(HttpRequest.BodyPublishers.ofString(call)).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, response.statusCode(), Files.readString(setup.dir.resolve("server.log")));
        assertTrue(response.body().startsWith("//OK"), response.body());
        assertTrue(response.body().contains("\"administrator\""), response.body());
    }

    @Test
    void mainDesktopServicesHaveTheirPoliciesAndAnswerThroughThem() throws Exception {
        // The built client holds the main desktop's pages: the services they call have serialization policies.
        Map<String, String> policies = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get("target/gwt-deploy/fire/rpcPolicyManifest/manifest.txt"))) {
            if (!line.startsWith("#") && line.contains(", ")) {
                policies.put(line.split(", ")[0], line.split(", ")[1].replace(".gwt.rpc", ""));
            }
        }
        for (String service : List.of("SavedView", "Warning", "GeographicalSearch", "CrossSection", "ProductConfiguration")) {
            assertTrue(policies.containsKey("com.landetia.fire.shared.rpc." + service + "ServiceGwt"), service);
        }
        // The saved views of the map page, asked as the page asks.
        HttpClient session = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
        login(session, "admin", "admin-pass");
        String call = String.join("|", "7", "0", "6", base + "/fire/",
                policies.get("com.landetia.fire.shared.rpc.SavedViewServiceGwt"), "com.landetia.fire.shared.rpc.SavedViewServiceGwt",
                "getAllSavedViewsForCurrentUser", "java.lang.String/2004016611", "admin", "1", "2", "3", "4", "1", "5", "6", "");
        HttpResponse<String> response = session.send(HttpRequest.newBuilder(URI.create(base + "/rpc/SavedViewServiceGwt"))
                .header("Content-Type", "text/x-gwt-rpc; charset=utf-8").header("X-GWT-Permutation", "test")
                .header("X-GWT-Module-Base", base + "/fire/").POST(HttpRequest.BodyPublishers.ofString(call)).build(),
                HttpResponse.BodyHandlers.ofString());
        assertTrue(response.body().startsWith("//OK"), response.body());
    }

    @Test
    void helpPagesAnswerAndTheLicencesTextIsForTheAdministrator() throws Exception {
        for (String page : List.of(DocUtils.DOC_HOME, DocUtils.DOC_ADMIN_HOME, DocUtils.DOC_CROSS_SECTION,
                DocUtils.DOC_MOTION_VECTOR, DocUtils.DOC_PROJECTION_CONFIGURATION, DocUtils.DOC_SAVED_VIEWS)) {
            HttpResponse<String> help = HTTP.send(HttpRequest.newBuilder(URI.create(base + "/doc/en/" + page)).build(),
                    HttpResponse.BodyHandlers.ofString());
            assertEquals(200, help.statusCode(), page);
            assertTrue(help.body().contains("<h1>"), page);
        }
        URI licences = URI.create(base + "/licenses.txt");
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
        HttpRequest history = HttpRequest.newBuilder(URI.create(base + "/focus-webapp/api/v2/alerthistory/technical"
                + "?startDate=0&endDate=0&alertState=ACTIVE&searchString=&pageNumber=0&pageLength=0"))
                .header("Content-Type", "application/json").build();
        assertTrue(session.send(history, HttpResponse.BodyHandlers.ofString()).statusCode() != 200);
        login(session, "admin", "admin-pass");
        HttpResponse<String> answer = session.send(history, HttpResponse.BodyHandlers.ofString());
        assertEquals(200, answer.statusCode(), answer.body());
        assertTrue(answer.body().contains("\"totalAlertHistoryCount\" : 0"), answer.body());
    }

    @Test
    void userIsRefusedWithoutLicenceAndWrongPasswordIsRefused() throws Exception {
        HttpResponse<String> radar = login(HTTP, "radar", "radar-pass");
        assertEquals(400, radar.statusCode());
        assertTrue(radar.body().contains("LicenseInvalidException"), radar.body());
        HttpResponse<String> wrong = login(HTTP, "admin", "wrong");
        assertEquals(400, wrong.statusCode());
        assertTrue(wrong.body().contains("ClientInvalidCredentialsException"), wrong.body());
    }

    @Test
    void stringBundleOfTheAskedLocale() throws Exception {
        HttpResponse<String> bundle = HTTP.send(HttpRequest.newBuilder(
                URI.create(base + "/focus-webapp/api/v2/ui-configuration/string-bundle/en")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, bundle.statusCode(), bundle.body());
        assertTrue(bundle.body().contains("com.landetia.fire.client.CommonStrings"), bundle.body());
        // The units the data formats name (the map's scale line shows lengthKm).
        assertTrue(bundle.body().contains("\\\"lengthKm\\\":\\\"km\\\""), bundle.body());
    }
}
