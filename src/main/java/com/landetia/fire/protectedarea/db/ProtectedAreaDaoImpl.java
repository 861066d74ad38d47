/*
 * Stores protected areas (circles, point markers and polygons) in one table through Spring's
 * JdbcTemplate and rebuilds immutable DTOs from the rows. Writes classify the DTO by its runtime
 * class and take the owner from Credentials, storing a power user's area against the organization
 * with a null username. Reads select rows by owner, type or enabled flag and pass each row through
 * getProtectedArea, together with the warnings WarningService returns for that area. Update and
 * remove first call hasPermissionToModify and throw when it finds no matching row. Every public
 * method runs in its own new transaction on the wx transaction manager.
 */
package com.landetia.fire.protectedarea.db;

import com.landetia.fire.server.service.eventsandalerts.WarningGroupService;
import com.landetia.fire.server.service.eventsandalerts.WarningService;
import com.landetia.fire.shared.dto.eventsandalerts.Icon;
import com.landetia.fire.shared.dto.eventsandalerts.Warning;
import com.landetia.fire.shared.dto.protectedarea.Circle;
import com.landetia.fire.shared.dto.protectedarea.CircleGeometrySerializer;
import com.landetia.fire.shared.dto.protectedarea.CircularProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.Credentials;
import com.landetia.fire.shared.dto.protectedarea.ImmutableCircularProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.ImmutablePointMarker;
import com.landetia.fire.shared.dto.protectedarea.ImmutablePolygonProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.PointGeometrySerializer;
import com.landetia.fire.shared.dto.protectedarea.PointMarker;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.ProtectedAreaType;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.platform.core.shared.dto.LonLat;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.inject.Named;
import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * REQUIRES_NEW suspends any transaction the caller has open, so each method commits or rolls back
 * independently of it; a RuntimeException thrown from a method rolls back that method's own work.
 */
@Repository
@Transactional(propagation = Propagation.REQUIRES_NEW, transactionManager = "wxTransactionManager")
public class ProtectedAreaDaoImpl implements ProtectedAreaDao {

    @Inject
    @Named("wxDataSource")
    private DataSource dataSource;

    @Inject
    private WarningService warningService;

    @Inject
    private WarningGroupService warningGroupService;

    /**
     * Built from dataSource in setDataSource once injection is done; until then the field is null.
     */
    private JdbcTemplate jdbcTemplate;

    /**
     * Runs after field injection, which is why the template is not built in a constructor or field
     * initializer, where dataSource would still be null.
     */
    @PostConstruct
    private void setDataSource() {
        jdbcTemplate = new JdbcTemplate(dataSource);
    }

    @Override
    public Long save(ProtectedArea protectedArea, Credentials credentials) {
        // The column order here must match paramValues below; RETURNING id makes the insert yield
        // the generated key, which queryForObject reads back as a single Long.
        final String query = "INSERT INTO radarsw_protected_area.protected_area(geometry, map_geometry, user_username, organization_code, name, type, show_concentric_circles, enabled, show_label, severity, show_on_map, icon) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) RETURNING id";

        // Anything that is neither a CircularProtectedArea nor a PointMarker is stored as POLYGON,
        // and only the circle and point branches can set showConcentricCircles to true.
        ProtectedAreaType type = ProtectedAreaType.POLYGON;
        boolean showConcentricCircles = false;
        if (protectedArea instanceof CircularProtectedArea) {
            CircularProtectedArea circularProtectedArea = (CircularProtectedArea) protectedArea;
            type = ProtectedAreaType.CIRCLE;
            showConcentricCircles = circularProtectedArea.showConcentricCircles();
        } else if (protectedArea instanceof PointMarker) {
            type = ProtectedAreaType.POINT;
            final PointMarker pointMarker = (PointMarker) protectedArea;
            showConcentricCircles = pointMarker.showConcentricCircles();
        }
        // A power user's area is stored with a null user_username and only the organization code,
        // which is how getAll and the visibility queries tell organization areas from personal
        // ones; for example, a power user of organization X saving an area produces user_username
        // NULL and organization_code X.
        String username = credentials.isPowerUser() ? null: credentials.getUsername();
        // Geometry and map geometry are dereferenced, so both must be non-null; the type is
        // written as its enum constant name, such as CIRCLE, and iconName yields null for anything
        // but a point marker.
        final Object[] paramValues = {protectedArea.getGeometry().getValue(), protectedArea.getMapGeometry().getValue(),
                                      username,
                                      credentials.getOrganizationCode(), protectedArea.getName(), type.name(), showConcentricCircles,
                                      protectedArea.isEnabled(), protectedArea.showLabel(),
                                      protectedArea.getSeverity(), protectedArea.showOnMap(), iconName(protectedArea)};

        return jdbcTemplate.queryForObject(query, paramValues, Long.class);
    }

    @Override
    public ProtectedArea getById(Long id) {
        String query = "SELECT id, name, geometry, map_geometry, type, show_concentric_circles, enabled, show_label, severity, show_on_map, icon FROM radarsw_protected_area.protected_area WHERE id = ?";
        final Object[] parameters = {id};

        // The extractor reads at most one row and returns null when no row has the id; no
        // credentials are checked here, so any id can be read.
        return jdbcTemplate.query(query, parameters, resultSet -> {

            if (resultSet.next()) {
                // The stored type is upper-cased before valueOf, so a stored 'circle' maps to
                // CIRCLE; an unrecognised value makes valueOf throw IllegalArgumentException, and
                // a null type column throws NullPointerException at toUpperCase.
                ProtectedAreaType type = ProtectedAreaType.valueOf(resultSet.getString("type").toUpperCase());
                final String name = resultSet.getString("name");
                final String geometry = resultSet.getString("geometry");
                final String mapGeometry = resultSet.getString("map_geometry");
                final boolean showConcentricCircles = resultSet.getBoolean("show_concentric_circles");
                final boolean enabled = resultSet.getBoolean("enabled");
                final boolean showLabel = resultSet.getBoolean("show_label");

                // The area's warnings come from a separate getAllWarningsLinkedToArea call made
                // with the requested id.
                return getProtectedArea(id, name, geometry, mapGeometry, type, showConcentricCircles, enabled, showLabel, resultSet.getInt("severity"), resultSet.getBoolean("show_on_map"), resultSet.getString("icon"), warningService.getAllWarningsLinkedToArea(id));
            }
            return null;
        });
    }

    @Override
    public List<ProtectedArea> getAll(Credentials credentials) {

        String queryUserAreas = "SELECT id, geometry, map_geometry, name, type, show_concentric_circles, enabled, show_label, severity, show_on_map, icon FROM " +
                            "radarsw_protected_area.protected_area WHERE user_username = ? " +
                            " ORDER BY id";

        String queryOrganizationAreas =  "SELECT id, geometry, map_geometry, name, type, show_concentric_circles, enabled, show_label, severity, show_on_map, icon FROM " +
                                         "radarsw_protected_area.protected_area WHERE organization_code = ? AND user_username IS NULL " +
                                         "ORDER BY id";

        // Power users see only organization-owned rows (user_username IS NULL) of their
        // organization; other users see the rows whose user_username equals theirs, whatever the
        // organization code.
        String query = credentials.isPowerUser() ? queryOrganizationAreas : queryUserAreas;

        // The single parameter follows the same power-user test as the query choice, so the query
        // and its parameter always stay paired.
        final Object[] parameters = {credentials.isPowerUser() ?  credentials.getOrganizationCode(): credentials.getUsername()};

        return  jdbcTemplate.query(query, parameters, resultSet -> {
            List<ProtectedArea> protectedAreas = new ArrayList<>();

            while (resultSet.next()) {
                final Long id = resultSet.getLong("id");
                final ProtectedAreaType type = ProtectedAreaType.valueOf(resultSet.getString("type").toUpperCase());
                final String name = resultSet.getString("name");
                final String geometry = resultSet.getString("geometry");
                final String mapGeometry = resultSet.getString("map_geometry");
                final boolean showConcentricCircles = resultSet.getBoolean("show_concentric_circles");
                final boolean enabled = resultSet.getBoolean("enabled");
                final boolean showLabel = resultSet.getBoolean("show_label");

                // getAllWarningsLinkedToArea is called once per row, so a result of N areas makes
                // N such calls.
                protectedAreas.add(getProtectedArea(id, name, geometry, mapGeometry, type, showConcentricCircles, enabled, showLabel, resultSet.getInt("severity"), resultSet.getBoolean("show_on_map"), resultSet.getString("icon"), warningService.getAllWarningsLinkedToArea(id)));
            }

            return protectedAreas;
        });
    }

    @Override
    public List<ProtectedArea> getAllEnabled() {

        // There is no owner filter, so this returns every enabled area across all users and
        // organizations; the column list matches what buildProtectedAreas reads.
        String query = "SELECT id, geometry, map_geometry, name, type, show_concentric_circles, enabled, show_label, severity, show_on_map, icon FROM " +
                "radarsw_protected_area.protected_area WHERE enabled ORDER BY id";

        return  jdbcTemplate.query(query, this::buildProtectedAreas);
    }

    @Override
    public List<ProtectedArea> getEnabled(Credentials credentials) {

        // A user sees their own enabled rows plus shared rows with no username whose organization
        // is theirs or is unset. If the user's organization code is null, organization_code = ?
        // never matches under SQL null rules, so only their own rows and rows with no organization
        // come back.
        String query = "SELECT id, geometry, map_geometry, name, type, show_concentric_circles, enabled, show_label, severity, show_on_map, icon FROM " +
                       "radarsw_protected_area.protected_area WHERE enabled AND " +
                       " (user_username = ? OR (user_username IS NULL AND (organization_code = ? OR organization_code IS NULL))) ORDER BY id";


        // The order matches the two placeholders: username first, then organization code.
        final Object[] parameters = {credentials.getUsername(), credentials.getOrganizationCode()};

        return  jdbcTemplate.query(query, parameters, this::buildProtectedAreas);
    }

    @Override
    public void update(ProtectedArea protectedArea, Credentials credentials) {

        // The permission check runs before any write and uses the id carried by the DTO.
        if (hasPermissionToModify(protectedArea.getId(), credentials)) {

            // The type column is not in the SET list, so an area keeps the type it was saved with
            // even if the DTO's class differs.
            final String query = "UPDATE radarsw_protected_area.protected_area SET geometry = ?, map_geometry = ?, user_username = ?, organization_code = ?, " +
                                 "name = ?, show_concentric_circles = ?, enabled = ?, show_label = ?, severity = ?, show_on_map = ?, icon = ? " +
                                 "WHERE id = ? ";

            boolean showConcentricCircles = false;

            if (protectedArea instanceof CircularProtectedArea) {
                final CircularProtectedArea circularProtectedArea = (CircularProtectedArea) protectedArea;
                showConcentricCircles = circularProtectedArea.showConcentricCircles();
            } else if (protectedArea instanceof PointMarker) {
                final PointMarker pointMarker = (PointMarker) protectedArea;
                showConcentricCircles = pointMarker.showConcentricCircles();
            }

            // As in save, a power user writes user_username as null. Because the permission check
            // for a power user only matches organization_code, an area owned by one user of that
            // organization becomes an organization area once a power user updates it.
            String username = credentials.isPowerUser() ? null: credentials.getUsername();
            // The id comes last, after the eleven SET values, to match the WHERE placeholder.
            final Object[] parameters = {protectedArea.getGeometry().getValue(), protectedArea.getMapGeometry().getValue(), username,
                                         credentials.getOrganizationCode(), protectedArea.getName(), showConcentricCircles,
                                         protectedArea.isEnabled(), protectedArea.showLabel(),
                                         protectedArea.getSeverity(), protectedArea.showOnMap(), iconName(protectedArea),
                                         protectedArea.getId()};

            jdbcTemplate.update(query, parameters);

        } else {
            // Nothing has been written at this point. An id that does not exist also ends up here,
            // because the count check finds no row.
            throw new RuntimeException("User '" + credentials.getUsername() + "' does not have permission to modify area of interest '" + protectedArea.getId() + "'");
        }
    }

    @Override
    public void remove(Long id, Credentials credentials) {

        if (hasPermissionToModify(id, credentials)) {
            // Warnings and warning groups are detached before the row is deleted so none stays linked
            // to an id that no longer exists (detachAllWarningsFromArea leaves group links alone).
            warningService.detachAllWarningsFromArea(id);
            warningGroupService.detachAllWarningGroupsFromArea(id);
            final String query = "DELETE FROM radarsw_protected_area.protected_area WHERE id = ? ";
            final Object[] parameters = {id};
            // The row is matched by id only; ownership was already established by the count check.
            jdbcTemplate.update(query, parameters);
        } else {
            throw new RuntimeException("User '" + credentials.getUsername() + "' does not have permission to delete area of interest '" + id + "'");
        }
    }

    @Override
    public List<ProtectedArea> getByType(ProtectedAreaType type, Credentials credentials) {
        // Uses the same visibility rule as getEnabled, narrowed to one type; the type is compared
        // with the enum name, such as POINT.
        String query = "SELECT id, geometry, map_geometry, name, type, show_concentric_circles, enabled, show_label, severity, show_on_map, icon FROM " +
                            "radarsw_protected_area.protected_area WHERE type = ? AND enabled AND (user_username = ? OR (user_username IS NULL AND (organization_code = ? OR organization_code IS NULL))) ORDER BY id";
        final Object[] parameters = {type.name(), credentials.getUsername(), credentials.getOrganizationCode()};
        return jdbcTemplate.query(query, parameters, resultSet -> {

            List<ProtectedArea> protectedAreas = new ArrayList<>();

            while (resultSet.next()) {
                final Long id = resultSet.getLong("id");
                final String name = resultSet.getString("name");
                final String geometry = resultSet.getString("geometry");
                final String map_geometry = resultSet.getString("map_geometry");
                final boolean showConcentricCircles = resultSet.getBoolean("show_concentric_circles");
                final boolean enabled = resultSet.getBoolean("enabled");
                final boolean showLabel = resultSet.getBoolean("show_label");
                // The requested type is passed on rather than re-read from the row, since the
                // WHERE clause already fixes it.
                protectedAreas.add(getProtectedArea(id, name, geometry, map_geometry, type, showConcentricCircles, enabled, showLabel, resultSet.getInt("severity"), resultSet.getBoolean("show_on_map"), resultSet.getString("icon"), warningService.getAllWarningsLinkedToArea(id)));
            }

            return protectedAreas;
        });
    }

    @Override
    public List<ProtectedArea> getAllExcludeType(ProtectedAreaType excludedType, Credentials credentials) {

        // Uses the visibility rule of getEnabled with one type left out; for example, excluding
        // POINT returns the enabled circles and polygons the user can see.
        final String query = "SELECT id, geometry, map_geometry, name, type, show_concentric_circles, enabled, show_label, severity, show_on_map, icon FROM " +
                             "radarsw_protected_area.protected_area WHERE type != ? and enabled AND (user_username = ? OR (user_username IS NULL AND (organization_code = ? OR organization_code IS NULL))) ORDER BY id";

        final Object[] parameters = {excludedType.name(), credentials.getUsername(), credentials.getOrganizationCode()};

        return jdbcTemplate.query(query, parameters, resultSet -> {

            List<ProtectedArea> protectedAreas = new ArrayList<>();

            while (resultSet.next()) {
                final Long id = resultSet.getLong("id");
                // Unlike the other readers, the stored type is not upper-cased here, so it must
                // equal an enum constant name exactly or valueOf throws.
                final ProtectedAreaType type = ProtectedAreaType.valueOf(resultSet.getString("type"));
                final String name = resultSet.getString("name");
                final String geometry = resultSet.getString("geometry");
                final String mapGeometry = resultSet.getString("map_geometry");
                final boolean showConcentricCircles = resultSet.getBoolean("show_concentric_circles");
                final boolean enabled = resultSet.getBoolean("enabled");
                final boolean showLabel = resultSet.getBoolean("show_label");

                protectedAreas.add(getProtectedArea(id, name, geometry, mapGeometry, type, showConcentricCircles, enabled, showLabel, resultSet.getInt("severity"), resultSet.getBoolean("show_on_map"), resultSet.getString("icon"), warningService.getAllWarningsLinkedToArea(id)));
            }

            return protectedAreas;
        });
    }


    /**
     * Shared row mapper for getAllEnabled and getEnabled. It passes enabled as true instead of
     * reading the column, which holds only because both queries select enabled rows; a caller
     * whose query can return disabled rows would get them marked as enabled.
     */
    private List<ProtectedArea> buildProtectedAreas(ResultSet resultSet) throws SQLException {
        List<ProtectedArea> protectedAreas = new ArrayList<>();

        while (resultSet.next()) {
            final Long id = resultSet.getLong("id");
            final ProtectedAreaType type = ProtectedAreaType.valueOf(resultSet.getString("type").toUpperCase());
            final String name = resultSet.getString("name");
            final String geometry = resultSet.getString("geometry");
            final String mapGeometry = resultSet.getString("map_geometry");
            final boolean showConcentricCircles = resultSet.getBoolean("show_concentric_circles");
            final boolean showLabel = resultSet.getBoolean("show_label");

            protectedAreas.add(getProtectedArea(id, name, geometry, mapGeometry, type, showConcentricCircles, true,
                    showLabel, resultSet.getInt("severity"), resultSet.getBoolean("show_on_map"), resultSet.getString("icon"), warningService.getAllWarningsLinkedToArea(id)));
        }

        return protectedAreas;
    }

    /**
     * Dispatches on type. CIRCLE and POINT parse the stored geometry text into their own fields,
     * and any other type builds a polygon that keeps only the text; the raw geometry and map
     * geometry strings are wrapped unchanged in every branch.
     */
    private ProtectedArea getProtectedArea(Long id, String name, String geometry, String mapGeometry, ProtectedAreaType type, boolean showConcentricCircles, boolean enabled,
                                           boolean showLabel, int severity, boolean showOnMap, String icon,
                                           List<Warning> warnings) {
        if (type == ProtectedAreaType.CIRCLE) {
            // Center and radius come from parsing the geometry column, so a circle's stored
            // geometry must be in the form CircleGeometrySerializer reads; the icon column is
            // ignored for circles.
            final Circle circle = CircleGeometrySerializer.deserialize(geometry);
            return ImmutableCircularProtectedArea.builder()
                                                 .id(id)
                                                 .center(circle.getCenter())
                                                 .radius(circle.getRadius())
                                                 .name(name)
                                                 .geometry(new WellKnownTextType(geometry))
                                                 .mapGeometry(new WellKnownTextType(mapGeometry))
                                                 .showConcentricCircles(showConcentricCircles)
                                                 .isEnabled(enabled)
                                                 .showLabel(showLabel)
                                                 .severity(severity)
                                                 .showOnMap(showOnMap)
                                                 .warnings(warnings)
                                                 .build();

        } else if (type == ProtectedAreaType.POINT) {
            LonLat location = PointGeometrySerializer.deserialize(geometry);
            // Icon.valueOf needs the stored name of an Icon constant: a null icon column makes it
            // throw NullPointerException, and an unknown name throws IllegalArgumentException.
            // This is the name iconName writes in save and update.
            return ImmutablePointMarker.builder()
                                       .id(id)
                                       .location(location)
                                       .icon(Icon.valueOf(icon))
                                       .geometry(new WellKnownTextType(geometry))
                                       .mapGeometry(new WellKnownTextType(mapGeometry))
                                       .name(name)
                                       .showConcentricCircles(showConcentricCircles)
                                       .isEnabled(enabled)
                                       .showLabel(showLabel)
                                       .severity(severity)
                                       .showOnMap(showOnMap)
                                       .warnings(warnings)
                                       .build();
        } else {
            // Polygons take no showConcentricCircles flag and no icon, so those columns are
            // ignored for them.
            return ImmutablePolygonProtectedArea.builder()
                                                .id(id)
                                                .geometry(new WellKnownTextType(geometry))
                                                .mapGeometry(new WellKnownTextType(mapGeometry))
                                                .name(name)
                                                .isEnabled(enabled)
                                                .showLabel(showLabel)
                                                .severity(severity)
                                                .showOnMap(showOnMap)
                                                .warnings(warnings)
                                                .build();
        }
    }

    /** Only point markers carry an icon. */
    private static String iconName(ProtectedArea protectedArea) {
        // name() is called on the marker's icon, so a point marker must have a non-null icon; this
        // name is what getProtectedArea reads back with Icon.valueOf.
        return protectedArea instanceof PointMarker ? ((PointMarker) protectedArea).getIcon().name() : null;
    }

    /**
     * Ownership test shared by update and remove. A power user may change any row of their
     * organization whatever its username, while other users may only change rows whose
     * user_username is theirs; a missing id gives a count of zero and so false.
     */
    private boolean hasPermissionToModify(Long id, Credentials credentials) {

        String queryUserArea = "SELECT count(*) FROM radarsw_protected_area.protected_area WHERE id = ? AND user_username = ?";
        String queryOrganizationArea = "SELECT count(*) FROM radarsw_protected_area.protected_area WHERE id = ? AND organization_code = ?";

        final Object[] parameters = {id, credentials.isPowerUser() ? credentials.getOrganizationCode() : credentials.getUsername()};
        String query = credentials.isPowerUser() ? queryOrganizationArea : queryUserArea;

        // count(*) always yields exactly one row, so queryForObject returns a non-null value and
        // the unboxing in the comparison never meets a null.
        Integer count = jdbcTemplate.queryForObject(query, parameters, Integer.class);
        return count > 0 ;
    }
}
