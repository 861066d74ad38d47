/*
 * Runs the protected-area DAO against a throwaway PostgreSQL database. Setup drops and recreates
 * the database, applies the protected-area DDL script, gives the DAO a data source and two stub
 * services through reflection, and then invokes its setDataSource method. The single test saves a
 * polygon area and a point marker, reads them back, updates the polygon, checks that another
 * user's removal is refused, and removes the polygon as its owner. The warning-group stub records
 * every call in a static list, and the final assertion expects exactly one entry, so any other
 * warning-group call made during the test breaks it.
 */
package com.landetia.fire.protectedarea.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.landetia.fire.server.service.eventsandalerts.WarningGroupService;
import com.landetia.fire.server.service.eventsandalerts.WarningService;
import com.landetia.fire.shared.dto.eventsandalerts.Icon;
import com.landetia.fire.shared.dto.protectedarea.Credentials;
import com.landetia.fire.shared.dto.protectedarea.ImmutablePointMarker;
import com.landetia.fire.shared.dto.protectedarea.ImmutablePolygonProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.PointMarker;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.ProtectedAreaType;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.platform.core.shared.dto.LonLat;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/** Protected areas saved, read, updated and deleted in PostgreSQL (database made for the run). */
class ProtectedAreaDaoImplTest {

    private static final String SERVER = "jdbc:postgresql://127.0.0.1:5432/";
    /**
     * Suffixing the process id keeps runs in separate JVMs on the same server from sharing or
     * dropping each other's database.
     */
    private static final String DATABASE = "fire_pa_" + ProcessHandle.current().pid();

    private static ProtectedAreaDaoImpl dao;
    /**
     * Shared by the stub warning-group service and the test; each entry is the method name, a
     * space and the first argument, e.g. "detachAllWarningGroupsFromArea 7" for area id 7.
     */
    private static final List<String> groupCalls = new ArrayList<>();

    @BeforeAll
    static void createDatabase() throws Exception {
        // Create and drop go through the maintenance database postgres, since PostgreSQL cannot
        // drop the database a session is connected to.
        try (Connection c = DriverManager.getConnection(SERVER + "postgres", "postgres", "");
                Statement s = c.createStatement()) {
            // A database left by an earlier run with the same process id is removed first, so
            // CREATE does not fail.
            s.execute("DROP DATABASE IF EXISTS " + DATABASE);
            s.execute("CREATE DATABASE " + DATABASE);
        }
        try (Connection c = DriverManager.getConnection(SERVER + DATABASE, "postgres", "");
                Statement s = c.createStatement();
                InputStream ddl = ProtectedAreaDaoImplTest.class.getResourceAsStream("/sql/radarsw_protected_area.sql")) {
            // The whole script goes to the server as one string, and the PostgreSQL driver runs
            // its semicolon-separated statements in order.
            s.execute(new String(ddl.readAllBytes(), StandardCharsets.UTF_8));
        }
        // The DAO is built without a container, so each dependency is written straight into its
        // declared field by set.
        dao = new ProtectedAreaDaoImpl();
        set("dataSource", new DriverManagerDataSource(SERVER + DATABASE, "postgres", ""));
        // no warnings are linked to the areas here
        set("warningService", Proxy.newProxyInstance(WarningService.class.getClassLoader(),
                new Class<?>[] {WarningService.class}, (proxy, method, args) ->
                        method.getReturnType() == java.util.List.class ? Collections.emptyList() : null));
        set("warningGroupService", Proxy.newProxyInstance(WarningGroupService.class.getClassLoader(),
                new Class<?>[] {WarningGroupService.class}, (proxy, method, args) -> {
                    groupCalls.add(method.getName() + " " + args[0]);
                    return null;
                }));
        // The initialising method is called last, once the data source and both services are in
        // place; setAccessible lets it be invoked whatever its access modifier.
        Method init = ProtectedAreaDaoImpl.class.getDeclaredMethod("setDataSource");
        init.setAccessible(true);
        init.invoke(dao);
    }

    /**
     * The field is looked up on ProtectedAreaDaoImpl itself, so it must be declared there and not
     * inherited; dao must already be assigned.
     */
    private static void set(String field, Object value) throws Exception {
        Field f = ProtectedAreaDaoImpl.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(dao, value);
    }

    @AfterAll
    static void dropDatabase() throws Exception {
        try (Connection c = DriverManager.getConnection(SERVER + "postgres", "postgres", "");
                Statement s = c.createStatement()) {
            // WITH (FORCE) ends any sessions still open on the database, which would otherwise
            // make the drop fail.
            s.execute("DROP DATABASE IF EXISTS " + DATABASE + " WITH (FORCE)");
        }
    }

    @Test
    void areasAreCreatedReadUpdatedAndDeleted() {
        Credentials alice = Credentials.forUser("alice", "ORG");
        // The ring is closed: the first and last points are both (24 60), as WKT polygons require.
        WellKnownTextType square = new WellKnownTextType("POLYGON((24 60, 25 60, 25 61, 24 61, 24 60))");
        ProtectedArea polygon = ImmutablePolygonProtectedArea.builder().name("Airport").geometry(square)
                .mapGeometry(square).isEnabled(true).showLabel(true).severity(40).showOnMap(false).build();
        WellKnownTextType point = new WellKnownTextType("POINT(24.9 60.2)");
        ProtectedArea marker = ImmutablePointMarker.builder().name("Mast").geometry(point).mapGeometry(point)
                .location(new LonLat(24.9, 60.2)).showConcentricCircles(true).icon(Icon.PIN_STAR)
                .isEnabled(true).showLabel(false).severity(5).showOnMap(true).build();

        // save returns the id the database assigned; both areas belong to alice.
        Long polygonId = dao.save(polygon, alice);
        Long markerId = dao.save(marker, alice);

        ProtectedArea read = dao.getById(polygonId);
        assertEquals("Airport", read.getName());
        assertEquals(40, read.getSeverity());
        assertFalse(read.showOnMap());
        // getById hands back the concrete subtype, so the marker can be cast to PointMarker and
        // its icon and location checked.
        PointMarker readMarker = (PointMarker) dao.getById(markerId);
        assertEquals(Icon.PIN_STAR, readMarker.getIcon());
        assertEquals(60.2, readMarker.getLocation().getLatitude(), 1e-9);
        assertEquals(2, dao.getAll(alice).size());
        // Excluding POINT-type areas leaves only the polygon, so 1 of alice's 2 areas remains.
        assertEquals(1, dao.getAllExcludeType(ProtectedAreaType.POINT, alice).size());

        // The cast needs getById to return the Immutables implementation for a polygon; copyOf
        // keeps every other field of the read area and changes only the name and severity.
        dao.update(ImmutablePolygonProtectedArea.copyOf((ImmutablePolygonProtectedArea) read)
                .withName("Airport east").withSeverity(60), alice);
        assertEquals("Airport east", dao.getById(polygonId).getName());
        assertEquals(60, dao.getById(polygonId).getSeverity());

        // another user may not change or delete alice's area
        Credentials bob = Credentials.forUser("bob", "ORG");
        // bob has the same organisation string as alice, so sharing an organisation is not enough
        // to remove the area.
        assertThrows(RuntimeException.class, () -> dao.remove(polygonId, bob));

        dao.remove(polygonId, alice);
        // with its warning group links (one left to the deleted area stops the alert check's cache load at start)
        assertEquals(List.of("detachAllWarningGroupsFromArea " + polygonId), groupCalls);
        // A removed id reads back as null rather than throwing, and only the marker is left for
        // alice.
        assertNull(dao.getById(polygonId));
        assertEquals(1, dao.getAll(alice).size());
    }
}
