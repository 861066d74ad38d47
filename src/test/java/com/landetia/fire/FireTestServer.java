/*
 * Builds everything a server test runs against and removes it again. The constructor recreates a
 * PostgreSQL database under the caller's name and loads schema and data scripts plus two login
 * users. It starts a one-broker embedded Kafka and writes a sites file and two PNGs for
 * IrisSocketServerStandIn. It then starts the Data Manager and notification helpers and copies the
 * example configuration with an override naming their addresses and a free port. close stops the
 * helpers and Kafka, force-drops the database and deletes the temporary directory, while the
 * static helpers find the compiled GWT serialization policy and post GWT RPC calls such as the
 * login.
 */
package com.landetia.fire;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.springframework.kafka.test.EmbeddedKafkaBroker;

import stubs.datamanager.DataManagerStandIn;
import stubs.iris.IrisSocketServerStandIn;
import stubs.notification.NotificationServiceStandIn;

/**
 * What the server tests run against: a database made for the run, an embedded Kafka broker, the IRIS,
 * Data Manager and notification service stand-ins and a configuration directory copied from the example with an override
 * pointing at them.
 */
final class FireTestServer implements AutoCloseable {

    /**
     * Base JDBC URL without a database name; the constructor, connect and close append either the
     * maintenance database postgres or the run's database to it.
     */
    static final String SERVER = "jdbc:postgresql://127.0.0.1:5432/";

    /**
     * Concatenated unquoted into DROP/CREATE statements and the JDBC URL, so it has to be a plain
     * SQL identifier such as fire_main_1234.
     */
    final String database;
    /**
     * Temporary directory that holds sites.txt, the PNGs, notification.properties, image-export
     * and the copied configuration; close deletes all of it.
     */
    final Path dir;
    /**
     * The copied radarsw directory holding vsoweb-override.ini, which a test hands to the server
     * as its configuration directory.
     */
    final Path config;
    final int port;
    private final EmbeddedKafkaBroker kafka;
    private final IrisSocketServerStandIn iris;
    final DataManagerStandIn dm;
    private final NotificationServiceStandIn notification;

    FireTestServer(String database) throws Exception {
        this.database = database;
        dir = Files.createTempDirectory("fire-app");
        // Connects to the maintenance database postgres because PostgreSQL cannot drop or create
        // the database a session is connected to.
        try (Connection c = DriverManager.getConnection(SERVER + "postgres", "postgres", "");
                Statement s = c.createStatement()) {
            // Dropping first lets CREATE succeed even when a database of the same name already
            // exists.
            s.execute("DROP DATABASE IF EXISTS " + database);
            s.execute("CREATE DATABASE " + database);
        }
        try (Connection c = connect(); Statement s = c.createStatement()) {
            // Each file is sent whole in one execute call, in this order, so the auth schema
            // exists before its data and the components and radar scripts run afterwards.
            for (String file : new String[] { "/platform-auth/platform-auth-schema.sql",
                    "/platform-auth/platform-auth-data.sql", "/wx-db/mapviewcontext-schema.sql",
                    "/wx-db/components-schema.sql", "/wx-db/wx-base-data.sql", "/db/radarsw_alert_history.sql",
                    "/db/radarsw_composite.sql",
                    "/db/radarsw_events_and_alerts.sql", "/db/radarsw_product_configuration.sql",
                    "/db/radarsw_projections.sql", "/db/radarsw_saved_views.sql", "/db/vsp_events_and_alerts.sql",
                    "/sql/radarsw_color_scale.sql", "/sql/radarsw_product_configuration.mvf_site_configuration.sql",
                    "/sql/radarsw_protected_area.sql" }) {
                s.execute(resource(file));
            }
            // The script uses psql-style :'username' and :'password' variables, which JDBC does
            // not substitute, so plain text replacement fills them in.
            String user = resource("/platform-auth/platform-auth-administrator.sql");
            s.execute(user.replace(":'username'", "'admin'").replace(":'password'", "'admin-pass'"));
            // The second user reuses the same script with the role condition rewritten, giving
            // radar the focus-radar role; this relies on the script containing exactly r.code =
            // 'administrator'.
            s.execute(user.replace(":'username'", "'radar'").replace(":'password'", "'radar-pass'")
                    .replace("r.code = 'administrator'", "r.code = 'focus-radar'"));
        }

        // One broker, no controlled shutdown, one partition per topic; afterPropertiesSet starts
        // it without a Spring context.
        kafka = new EmbeddedKafkaBroker(1, false, 1);
        kafka.afterPropertiesSet();

        // One site KER with three products; each image line names a product, a timestamp and a PNG
        // in dir, so PPI gets times 12:00 and 12:05, while WIND and CAPPI get 12:05 only, WIND
        // reusing ppi.png.
        Files.write(dir.resolve("sites.txt"), Arrays.asList("site KER Kerava",
                "product KER PPI productName=PPI_KER,dataType=2,radarRange=250000,radarLocation=24.87|60.9"
                        + ",bbox=20.0|58.0|30.0|64.0,isCompositeProduct=false",
                "image KER PPI PPI_KER 2020-06-01T12:00:00Z ppi.png", "image KER PPI PPI_KER 2020-06-01T12:05:00Z ppi.png",
                "product KER WIND productName=WIND_KER,dataType=2,radarRange=250000,radarLocation=24.87|60.9"
                        + ",bbox=20.0|58.0|30.0|64.0,isCompositeProduct=false",
                "image KER WIND WIND_KER 2020-06-01T12:05:00Z ppi.png",
                "product KER CAPPI productName=CAPPI_KER,dataType=2,radarRange=250000,radarLocation=24.87|60.9"
                        + ",bbox=20.0|58.0|30.0|64.0,isCompositeProduct=false",
                "image KER CAPPI CAPPI_KER 2020-06-01T12:05:00Z cappi.png"));
        // Both images are 40×40 ARGB, so every pixel not set below stays 0.
        BufferedImage picture = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB);
        BufferedImage cappi = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB);
        // The loops cover 20×20, one quarter; the cappi image is shifted by 20 on both axes.
        for (int y = 0; y < 20; y++) {
            for (int x = 0; x < 20; x++) {
                picture.setRGB(x, y, 100); // the data value 100 in the upper left quarter, 0 elsewhere
                cappi.setRGB(x + 20, y + 20, 120); // 120 in the lower right quarter
            }
        }
        // Written under the file names the image lines of sites.txt refer to.
        ImageIO.write(picture, "png", dir.resolve("ppi.png").toFile());
        ImageIO.write(cappi, "png", dir.resolve("cappi.png").toFile());
        // The server asks IRIS on the fixed port 30735, which another run may hold: then another loopback address.
        String irisHost = null;
        IrisSocketServerStandIn stand = null;
        for (int i = 1; stand == null; i++) {
            try {
                irisHost = "127.0.0." + i;
                stand = new IrisSocketServerStandIn(dir.resolve("sites.txt"), InetAddress.getByName(irisHost), 30735);
            } catch (java.net.BindException e) {
                if (i > 50) {
                    throw e;
                }
            }
        }
        // irisHost now holds the address that bound, and the override passes it as
        // iris.socket.server.host.
        iris = stand;
        iris.start();
        dm = new DataManagerStandIn(0);
        // Created only after Kafka has started, because it is given the broker list.
        notification = new NotificationServiceStandIn(dir.resolve("notification.properties"), kafka.getBrokersAsString(),
                "notification.config.requests", "notification.config");
        notification.start();

        config = dir.resolve("radarsw");
        // Relative source path, so the test has to run from the project root.
        copy(Paths.get("src/main/config/radarsw"), config);
        // Binding port 0 lets the system pick a free port; the socket closes straight away so the
        // server can bind that port itself.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Created ahead of time for the image export folder named in the override.
        Files.createDirectories(dir.resolve("image-export"));
        // Each section header is followed by its one key; both datasources point at the run's
        // database, and the final empty string ends the file with a newline.
        Files.writeString(config.resolve("vsoweb-override.ini"), String.join("\n",
                "[SERVER]", "server.port = " + port,
                "[DATASOURCE]", "datasource.url = " + SERVER + database,
                "[VSP_DATASOURCE]", "datasource.url = " + SERVER + database,
                "[GIS_DATABASE]", "gis.database.name = " + database,
                "[IMAGE_EXPORT]", "image.export.image.folder = " + dir.resolve("image-export"),
                "[NOWCAST]", "nowcast.netcdf.dir = " + dir,
                "[IRIS_SOCKET_SERVER]", "iris.socket.server.host = " + irisHost,
                "[DATA_MANAGER_INTERFACE]", "data.manager.rest.api.url = " + dm.apiUrl(),
                "[KAFKA]", "spring.kafka.bootstrap-servers = " + kafka.getBrokersAsString(), ""));
    }

    /** The compiled serialization policy (strong name) that holds the given type. */
    static String policyHolding(String type) throws IOException {
        // Stays null when no policy file contains the type; if several do, the last one the
        // directory stream yields wins.
        String policy = null;
        // Reads the compiled GWT output under target/classes, so the client must be built first;
        // each file name without .gwt.rpc is a strong name.
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("target/classes/static/fire"), "*.gwt.rpc")) {
            for (Path file : files) {
                if (Files.readString(file).contains(type)) {
                    policy = file.getFileName().toString().replace(".gwt.rpc", "");
                }
            }
        }
        return policy;
    }

    /** A GWT RPC call to the server's /rpc/SERVICE, from the fire client's module base. */
    static HttpResponse<String> rpc(HttpClient http, String base, String service, String call) throws Exception {
        // The module base header is what the GWT servlet uses to find the serialization policy, so
        // it must point at the fire module.
        return http.send(HttpRequest.newBuilder(URI.create(base + "/rpc/" + service))
                .header("Content-Type", "text/x-gwt-rpc; charset=utf-8").header("X-GWT-Permutation", "test")
                .header("X-GWT-Module-Base", base + "/fire/").POST(HttpRequest.BodyPublishers.ofString(call)).build(),
                HttpResponse.BodyHandlers.ofString());
    }

    /** The call the login form makes over GWT RPC (no client id), naming the compiled policy that holds the session data type. */
    static HttpResponse<String> userLoginRpc(HttpClient http, String base, String username, String password) throws Exception {
        // Pipe-separated GWT RPC payload: the string table (module base, policy strong name,
        // service, method, argument type, username, password, empty string) followed by indices
        // into it.
        String call = String.join("|", "7", "0", "8", base + "/fire/",
                policyHolding("com.landetia.platform.auth.resource.SessionUserData,"),
                "com.landetia.fire.shared.rpc.UserLoginServiceGwt", "login", "java.lang.String/2004016611", username,
                password, "", "1", "2", "3", "4", "3", "5", "5", "5", "6", "7", "8", "");
        return rpc(http, base, "UserLoginServiceGwt", call);
    }

    /**
     * Same account and empty password used to create the database.
     */
    Connection connect() throws Exception {
        return DriverManager.getConnection(SERVER + database, "postgres", "");
    }

    /**
     * The same broker list that the override sets as spring.kafka.bootstrap-servers.
     */
    String kafkaBrokers() {
        return kafka.getBrokersAsString();
    }

    @Override
    public void close() throws Exception {
        iris.close();
        dm.close();
        notification.close();
        kafka.destroy();
        try (Connection c = DriverManager.getConnection(SERVER + "postgres", "postgres", "");
                Statement s = c.createStatement()) {
            s.execute("DROP DATABASE IF EXISTS " + database + " WITH (FORCE)");
        }
        // Reverse order puts every child before its parent, so directories are already empty when
        // deleted; the results of File.delete are not checked.
        try (Stream<Path> files = Files.walk(dir)) {
            files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    /**
     * Reads a classpath resource as UTF-8; a missing resource gives a null stream, so readAllBytes
     * throws NullPointerException.
     */
    private static String resource(String name) throws IOException {
        try (InputStream in = FireTestServer.class.getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * walk yields each directory before its contents, so target directories exist before files are
     * copied in; Files.copy throws if a target file already exists.
     */
    private static void copy(Path from, Path to) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                // Resolving the relative path as a string lets from and to lie on different file
                // systems.
                Path target = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(f, target);
                }
            }
        }
    }
}
