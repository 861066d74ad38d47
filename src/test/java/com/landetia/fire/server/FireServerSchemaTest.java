/*
 * Applies the server's shipped schema scripts to a throwaway PostgreSQL database and runs the
 * server's statements against them. Setup recreates the database and records whether the postgis
 * extension is available. It then runs each listed script as one string, adding the OSM data
 * script only when postgis exists. Two tests read statement files line by line through runEach,
 * which binds placeholder values chosen from the server-inferred parameter types and rolls
 * everything back. The remaining tests drive real DAOs: the colour scale DAO through a small
 * Spring context with transactions, and the alert history and radar DAOs with their fields set
 * reflectively.
 */
package com.landetia.fire.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.landetia.fire.colorscale.database.ColorScaleDao;
import com.landetia.fire.colorscale.database.ColorScaleDaoImpl;
import com.landetia.fire.colorscale.database.Credentials;
import com.landetia.fire.colorscale.shared.dto.ColorScaleJoint;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithIdAndStatus;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.colorscale.shared.dto.JointsColorScale;
import com.landetia.fire.core.shared.dto.ScalarValue;
import com.landetia.fire.server.service.composite.CompositeMappingDao;
import com.landetia.fire.server.service.composite.RadarDaoImpl;
import com.landetia.fire.server.service.eventsandalerts.alerthistory.TechnicalAlertHistoryDaoImpl;
import com.landetia.fire.shared.composites.CompositeAlgorithm;
import com.landetia.fire.shared.dto.CompositeRadarSite;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.platform.core.shared.dto.LonLat;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.time.Instant;
import java.util.Collection;
import java.util.List;

import javax.sql.DataSource;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * The schema DDL in src/main/resources/db, applied to a fresh database, holds every table
 * and column the server's DAO statements name: each statement runs once with dummy parameters. The colour
 * scale DDL and its base data and the wx-db schemas are applied twice (they are safe to run again).
 */
class FireServerSchemaTest {

    private static final String SERVER = "jdbc:postgresql://127.0.0.1:5432/";
    /**
     * The fire_ddl_ prefix and the process id keep this database apart from those made by other
     * test classes and by parallel JVMs.
     */
    private static final String DATABASE = "fire_ddl_" + ProcessHandle.current().pid();

    /**
     * Set once during setup and read by placeSearchRunsAgainstOsmData, which skips itself when the
     * value is false.
     */
    private static boolean postgis;

    @BeforeAll
    static void createDatabase() throws Exception {
        try (Connection c = DriverManager.getConnection(SERVER + "postgres", "postgres", "");
                Statement s = c.createStatement()) {
            s.execute("DROP DATABASE IF EXISTS " + DATABASE);
            s.execute("CREATE DATABASE " + DATABASE);
            // pg_available_extensions lists extensions installed on the server, whether or not
            // they have been created in a database, so one row means postgis can be used.
            try (ResultSet rs = s.executeQuery("SELECT 1 FROM pg_available_extensions WHERE name = 'postgis'")) {
                postgis = rs.next();
            }
        }
        try (Connection c = connect(); Statement s = c.createStatement()) {
            // A failure in any script throws out of setup, and JUnit then reports every test in
            // the class as failed.
            for (String file : new String[] { "/sql/radarsw_protected_area.sql", "/db/radarsw_alert_history.sql",
                    "/db/radarsw_composite.sql", "/db/radarsw_events_and_alerts.sql",
                    "/db/radarsw_product_configuration.sql", "/db/radarsw_projections.sql",
                    "/db/radarsw_saved_views.sql", "/sql/radarsw_color_scale.sql", "/sql/radarsw_default_color_scales.sql",
                    "/sql/radarsw_color_scale.sql", "/sql/radarsw_default_color_scales.sql",
                    "/wx-db/mapviewcontext-schema.sql", "/wx-db/components-schema.sql",
                    "/wx-db/mapviewcontext-schema.sql", "/wx-db/components-schema.sql" }) {
                s.execute(resource(file));
            }
            if (postgis) {
                // Applied only when postgis was found, after all other scripts.
                s.execute(resource("/db/osm_data.sql"));
            }
        }
    }

    @AfterAll
    static void dropDatabase() throws Exception {
        try (Connection c = DriverManager.getConnection(SERVER + "postgres", "postgres", "");
                Statement s = c.createStatement()) {
            // FORCE ends any sessions still open on the database, for instance from the data
            // sources made in the tests, which would otherwise block the drop.
            s.execute("DROP DATABASE IF EXISTS " + DATABASE + " WITH (FORCE)");
        }
    }

    @Test
    void radarswStatementsRunAgainstTheShippedSchemas() throws Exception {
        // Any statement in the file that fails against the schema fails this test, with its SQL
        // text in the message.
        runEach("/db/fire-server-statements.sql");
    }

    @Test
    void placeSearchRunsAgainstOsmData() throws Exception {
        assumeTrue(postgis, "the PostgreSQL server has no postgis extension");
        runEach("/db/osm-data-statements.sql");
    }

    /**
     * Minimal Spring configuration: a data source on the test database, a transaction manager over
     * it, and the DAO as a bean, so Spring wires it and applies any transactional proxying it
     * declares.
     */
    @Configuration
    @EnableTransactionManagement
    static class ColorScaleConfig {
        @Bean
        DataSource wxDataSource() {
            return new DriverManagerDataSource(SERVER + DATABASE, "postgres", "");
        }

        @Bean
        PlatformTransactionManager wxTransactionManager(DataSource wxDataSource) {
            return new DataSourceTransactionManager(wxDataSource);
        }

        @Bean
        ColorScaleDao colorScaleDao() {
            return new ColorScaleDaoImpl();
        }
    }

    /**
     * The server reads one active base colour scale for each data type the client draws; a strike inside
     * a TIME_SPAN band takes the colour before the band's upper joint, of which the lightning layer makes
     * its icons.
     */
    @Test
    void baseColourScalesAreActiveForEachDrawnDataType() {
        // Try-with-resources closes the context and disposes of its beans after the test.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(ColorScaleConfig.class)) {
            ColorScaleDao dao = context.getBean(ColorScaleDao.class);
            // Each DAO call runs inside a transaction from the context's manager.
            TransactionTemplate tx = new TransactionTemplate(context.getBean(PlatformTransactionManager.class));
            Credentials user = new Credentials("user", "organization", false);
            for (DataType type : DataType.values()) {
                // UV and UNKNOWN are skipped; every other data type must have exactly one scale,
                // and that scale must be active and of that type.
                if (type != DataType.UV && type != DataType.UNKNOWN) {
                    // getColorScales returns a map, and only its values are checked.
                    Collection<ColorScaleWithIdAndStatus> scales = tx.execute(s -> dao.getColorScales(type, user)).values();
                    assertEquals(1, scales.size(), type.name());
                    assertTrue(scales.iterator().next().isActive(), type.name());
                    assertEquals(type, scales.iterator().next().getColorScale().getColorScale().getDataType());
                }
            }
            JointsColorScale timeSpan = (JointsColorScale) tx.execute(s -> dao.getColorScales(DataType.TIME_SPAN, user))
                    .values().iterator().next().getColorScale().getColorScale();
            List<ColorScaleJoint> joints = timeSpan.getJoints();
            for (int i = 1; i < joints.size(); i++) {
                // Takes the midpoint of two neighbouring joints, e.g. joints at 0 and 10 give age
                // 5, whose colour must equal the colorBefore of the upper joint at 10.
                double age = (joints.get(i - 1).getValue() + joints.get(i).getValue()) / 2;
                assertEquals(joints.get(i).getColorBefore(), timeSpan.colorFor(new ScalarValue(age)), "age " + age);
            }
        }
    }

    @Test
    void technicalAlertHistoryIsReadForATimeSpan() {
        // The DAO is constructed outside Spring, so its data source is set by reflection and
        // setDataSource is invoked by hand afterwards.
        TechnicalAlertHistoryDaoImpl dao = new TechnicalAlertHistoryDaoImpl();
        ReflectionTestUtils.setField(dao, "dataSource", new DriverManagerDataSource(SERVER + DATABASE, "postgres", ""));
        ReflectionTestUtils.invokeMethod(dao, "setDataSource");

        // The alert history table is empty in the fresh database, so the span from the epoch to
        // now, with a null first argument, returns an empty list.
        assertEquals(List.of(), dao.getAlerts(null, Instant.ofEpochSecond(0), Instant.now()));
    }

    @Test
    void updatedCompositeKeepsItsNewInterval() {
        RadarDaoImpl dao = new RadarDaoImpl();
        ReflectionTestUtils.setField(dao, "dataSource", new DriverManagerDataSource(SERVER + DATABASE, "postgres", ""));
        // the composite has no member radars
        ReflectionTestUtils.setField(dao, "compositeMappingDao", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { CompositeMappingDao.class }, (proxy, method, args) -> List.of()));
        ReflectionTestUtils.invokeMethod(dao, "setDataSource");

        // The composite is created with an interval of 5 and updated to 10; reading back 10 shows
        // that update wrote the interval.
        dao.create(new CompositeRadarSite(new SourceId("COMP1"), "Comp", new LonLat(25, 60), CompositeAlgorithm.MAXIMUM, 5));
        dao.update(new CompositeRadarSite(new SourceId("COMP1"), "Comp", new LonLat(25, 60), CompositeAlgorithm.MAXIMUM, 10));

        assertEquals(10, ((CompositeRadarSite) dao.getById("COMP1")).getTimeIntervalMinutes());
    }

    /**
     * Runs each line's statement in one transaction, rolled back at the end; a parameter gets a
     * value of the type the server infers for it.
     */
    private static void runEach(String file) throws Exception {
        try (Connection c = connect()) {
            // With autocommit off, every statement joins one transaction that the final rollback
            // undoes, so the tests leave no rows behind.
            c.setAutoCommit(false);
            // Each line is taken as one whole statement, so the file must keep every statement on
            // a single line.
            for (String sql : resource(file).split("\n")) {
                // Blank lines and lines starting with -- are skipped; a comment that follows SQL
                // on the same line is sent along with it.
                if (sql.isBlank() || sql.startsWith("--")) {
                    continue;
                }
                try (PreparedStatement ps = c.prepareStatement(sql)) {
                    // The server reports the parameter types when the statement is prepared, and
                    // names such as int4 or timestamptz select the placeholder in dummy.
                    ParameterMetaData md = ps.getParameterMetaData();
                    for (int i = 1; i <= md.getParameterCount(); i++) {
                        // Types.OTHER sends the string without a declared type, so the server
                        // converts it to the type it inferred; for example, "1" becomes an int4
                        // value of 1.
                        ps.setObject(i, dummy(md.getParameterTypeName(i)), Types.OTHER);
                    }
                    ps.execute();
                } catch (SQLException e) {
                    // fail throws at the first statement that fails, naming its SQL and the
                    // server's message; try-with-resources still closes the connection.
                    fail(sql + "\n" + e.getMessage());
                }
            }
            c.rollback();
        }
    }

    /**
     * Maps a PostgreSQL type name to a literal the server can cast to that type: each listed
     * numeric type takes "1", and any unlisted type, text included, gets "x".
     */
    private static String dummy(String type) {
        switch (type) {
            case "int2": case "int4": case "int8": case "float4": case "float8": case "numeric":
                return "1";
            case "bool":
                return "true";
            case "timestamp": case "timestamptz":
                return "2024-05-01 12:00:00+00";
            case "geometry":
                // The SRID=4326 prefix makes this EWKT, which PostGIS accepts as geometry input
                // together with its spatial reference.
                return "SRID=4326;POINT(24.9 60.2)";
            default:
                return "x";
        }
    }

    private static Connection connect() throws SQLException {
        return DriverManager.getConnection(SERVER + DATABASE, "postgres", "");
    }

    /**
     * Reads a classpath resource whole as UTF-8 text and closes the stream.
     */
    private static String resource(String name) throws IOException {
        try (InputStream in = FireServerSchemaTest.class.getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
