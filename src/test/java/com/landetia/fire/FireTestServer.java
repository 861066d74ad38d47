package com.landetia.fire;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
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

/**
 * What the server tests run against: a database made for the run, an embedded Kafka broker, the IRIS
 * and Data Manager stand-ins and a configuration directory copied from the example with an override
 * pointing at them.
 */
final class FireTestServer implements AutoCloseable {

    static final String SERVER = "jdbc:postgresql://127.0.0.1:5432/";

    final String database;
    final Path dir;
    final Path config;
    final int port;
    private final EmbeddedKafkaBroker kafka;
    private final IrisSocketServerStandIn iris;
    final DataManagerStandIn dm;

    FireTestServer(String database) throws Exception {
        this.database = database;
        dir = Files.createTempDirectory("fire-app");
        try (Connection c = DriverManager.getConnection(SERVER + "postgres", "postgres", "");
                Statement s = c.createStatement()) {
            s.execute("DROP DATABASE IF EXISTS " + database);
            s.execute("CREATE DATABASE " + database);
        }
        try (Connection c = connect(); Statement s = c.createStatement()) {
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
            String user = resource("/platform-auth/platform-auth-administrator.sql");
            s.execute(user.replace(":'username'", "'admin'").replace(":'password'", "'admin-pass'"));
            s.execute(user.replace(":'username'", "'radar'").replace(":'password'", "'radar-pass'")
                    .replace("r.code = 'administrator'", "r.code = 'focus-radar'"));
        }

        kafka = new EmbeddedKafkaBroker(1, false, 1);
        kafka.afterPropertiesSet();

        Files.write(dir.resolve("sites.txt"), Arrays.asList("site KER Kerava",
                "product KER PPI productName=PPI_KER,dataType=2,radarRange=250000,radarLocation=24.87|60.9"
                        + ",bbox=20.0|58.0|30.0|64.0,isCompositeProduct=false",
                "image KER PPI PPI_KER 2020-06-01T12:00:00Z ppi.png", "image KER PPI PPI_KER 2020-06-01T12:05:00Z ppi.png",
                "product KER WIND productName=WIND_KER,dataType=2,radarRange=250000,radarLocation=24.87|60.9"
                        + ",bbox=20.0|58.0|30.0|64.0,isCompositeProduct=false",
                "image KER WIND WIND_KER 2020-06-01T12:05:00Z ppi.png"));
        BufferedImage picture = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 20; y++) {
            for (int x = 0; x < 20; x++) {
                picture.setRGB(x, y, 100); // the data value 100 in the upper left quarter, 0 elsewhere
            }
        }
        ImageIO.write(picture, "png", dir.resolve("ppi.png").toFile());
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
        iris = stand;
        iris.start();
        dm = new DataManagerStandIn(0);

        config = dir.resolve("radarsw");
        copy(Paths.get("006_landetia/src/main/config/radarsw"), config);
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Files.createDirectories(dir.resolve("image-export"));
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

    Connection connect() throws Exception {
        return DriverManager.getConnection(SERVER + database, "postgres", "");
    }

    String kafkaBrokers() {
        return kafka.getBrokersAsString();
    }

    @Override
    public void close() throws Exception {
        iris.close();
        dm.close();
        kafka.destroy();
        try (Connection c = DriverManager.getConnection(SERVER + "postgres", "postgres", "");
                Statement s = c.createStatement()) {
            s.execute("DROP DATABASE IF EXISTS " + database + " WITH (FORCE)");
        }
        try (Stream<Path> files = Files.walk(dir)) {
            files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = FireTestServer.class.getResourceAsStream(name)) {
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
}
