package com.landetia.fire;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.kafka.test.EmbeddedKafkaBroker;

import stubs.iris.IrisSocketServerStandIn;

/**
 * The web application server as its start command runs it (own process, configuration directory from
 * the example), against a database made for the run, an embedded Kafka broker and the IRIS stand-in.
 */
class FireApplicationTest {

    private static final String SERVER = "jdbc:postgresql://127.0.0.1:5432/";
    private static final String DATABASE = "fire_app_" + ProcessHandle.current().pid();
    private static final HttpClient HTTP = HttpClient.newHttpClient();

    private static Path dir;
    private static EmbeddedKafkaBroker kafka;
    private static IrisSocketServerStandIn iris;
    private static Process server;
    private static String base;

    @BeforeAll
    static void start() throws Exception {
        dir = Files.createTempDirectory("fire-app");
        try (Connection c = DriverManager.getConnection(SERVER + "postgres", "postgres", "");
                Statement s = c.createStatement()) {
            s.execute("DROP DATABASE IF EXISTS " + DATABASE);
            s.execute("CREATE DATABASE " + DATABASE);
        }
        try (Connection c = DriverManager.getConnection(SERVER + DATABASE, "postgres", "");
                Statement s = c.createStatement()) {
            for (String file : new String[] { "/platform-auth/platform-auth-schema.sql",
                    "/platform-auth/platform-auth-data.sql", "/wx-db/mapviewcontext-schema.sql",
                    "/wx-db/components-schema.sql", "/db/radarsw_alert_history.sql", "/db/radarsw_composite.sql",
                    "/db/radarsw_events_and_alerts.sql", "/db/radarsw_product_configuration.sql",
                    "/db/radarsw_projections.sql", "/db/radarsw_saved_views.sql", "/db/vsp_events_and_alerts.sql",
                    "/sql/radarsw_color_scale.sql", "/sql/radarsw_product_configuration.mvf_site_configuration.sql",
                    "/sql/radarsw_protected_area.sql" }) {
                s.execute(resource(file));
            }
            String user = resource("/platform-auth/platform-auth-administrator.sql");
            s.execute(user.replace(":'username'", "'admin'").replace(":'password'", "'admin-pass'"));
            s.execute(user.replace(":'username'", "'radar'").replace(":'password'", "'radar-pass'")
                    .replace("r.code = 'administrator'", "r.code = 'focus-radar'"));
        }

        kafka = new EmbeddedKafkaBroker(1, false, 1);
        kafka.afterPropertiesSet();

        Files.write(dir.resolve("sites.txt"), Arrays.asList("site KER Kerava",
                "product KER PPI productName=PPI_KER,dataType=2,radarRange=250000,radarLocation=24.87|60.9"
                        + ",bbox=20.0|58.0|30.0|64.0,isCompositeProduct=false"));
        iris = new IrisSocketServerStandIn(dir.resolve("sites.txt"), 30735);
        iris.start();

        Path config = dir.resolve("radarsw");
        copy(Paths.get("006_landetia/src/main/config/radarsw"), config);
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Files.createDirectories(dir.resolve("image-export"));
        Files.writeString(config.resolve("vsoweb-override.ini"), String.join("\n",
                "[SERVER]", "server.port = " + port,
                "[DATASOURCE]", "datasource.url = " + SERVER + DATABASE,
                "[VSP_DATASOURCE]", "datasource.url = " + SERVER + DATABASE,
                "[GIS_DATABASE]", "gis.database.name = " + DATABASE,
                "[IMAGE_EXPORT]", "image.export.image.folder = " + dir.resolve("image-export"),
                "[NOWCAST]", "nowcast.netcdf.dir = " + dir,
                "[KAFKA]", "spring.kafka.bootstrap-servers = " + kafka.getBrokersAsString(), ""));

        ProcessBuilder builder = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "--add-opens", "java.base/java.lang=ALL-UNNAMED", "-cp",
                "target/classes" + File.pathSeparator + Files.readString(Paths.get("target/classpath.txt")).trim(),
                FireApplication.class.getName());
        builder.environment().put("LANDETIA_RADARSW_CONFIG_DIR", config.toString());
        builder.environment().put("LANDETIA_LIGHTNING_CONFIG_DIR",
                Paths.get("007_landetia/src/main/config/lightning").toAbsolutePath().toString());
        builder.redirectErrorStream(true).redirectOutput(dir.resolve("server.log").toFile());
        server = builder.start();
        base = "http://127.0.0.1:" + port;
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
        if (iris != null) {
            iris.close();
        }
        if (kafka != null) {
            kafka.destroy();
        }
        try (Connection c = DriverManager.getConnection(SERVER + "postgres", "postgres", "");
                Statement s = c.createStatement()) {
            s.execute("DROP DATABASE IF EXISTS " + DATABASE + " WITH (FORCE)");
        }
        try (Stream<Path> files = Files.walk(dir)) {
            files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = FireApplicationTest.class.getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void copy(Path from, Path to) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(f, target);
                }
            }
        }
    }

    private static HttpResponse<String> login(String username, String password) throws Exception {
        return HTTP.send(HttpRequest.newBuilder(URI.create(base + "/focus-webapp/api/v2/auth/login"))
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
        HttpResponse<String> response = login("admin", "admin-pass");
        assertEquals(200, response.statusCode(), response.body());
        assertTrue(response.body().contains("\"administrator\""), response.body());
        assertTrue(response.body().contains("\"authenticated\" : true"), response.body());
    }

    @Test
    void userIsRefusedWithoutLicenceAndWrongPasswordIsRefused() throws Exception {
        HttpResponse<String> radar = login("radar", "radar-pass");
        assertEquals(400, radar.statusCode());
        assertTrue(radar.body().contains("LicenseInvalidException"), radar.body());
        HttpResponse<String> wrong = login("admin", "wrong");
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
    }
}
