/*
 * Stores color scales as JSON definitions in PostgreSQL tables under one schema, and tracks who
 * owns each scale and who has activated it. A color scale row holds the definition. An ownership
 * row ties a scale id to a user within an organization, to an organization alone, or to neither (a
 * default). An activation row points at one ownership row. Every public method runs only inside a
 * transaction the caller already started, and all statements go through one JdbcTemplate built
 * after injection. Creation saves the definition only when its id is new, then adds ownership and
 * activates; activation follows a retired scale to its newest version through the history table,
 * clears the caller's earlier activation for the data type and inserts a new one.
 */
package com.landetia.fire.colorscale.database;

import com.landetia.fire.colorscale.shared.DuplicateColorScaleException;
import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.colorscale.shared.dto.ColorScaleStatus;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithIdAndStatus;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.colorscale.shared.dto.ImmutableColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.ImmutableColorScaleWithIdAndStatus;
import com.landetia.fire.colorscale.util.ColorScaleSerializationUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.inject.Named;
import javax.sql.DataSource;

import org.postgresql.util.PGobject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.lang.NonNull;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Data access for color scales.
 */
@Repository
@Transactional(propagation = Propagation.MANDATORY, transactionManager = "wxTransactionManager")
public class ColorScaleDaoImpl implements ColorScaleDao {
    private static final Logger LOGGER = LoggerFactory.getLogger(ColorScaleDaoImpl.class);
    /**
     * Schema prefix concatenated into every statement. Only this fixed text is concatenated; every
     * caller-supplied value is bound through ? placeholders.
     */
    private static final String SCHEMA = "radarsw_color_scale";

    /**
     * Injected by name and used only to build jdbcTemplate in setDataSource, so it must be set
     * before that callback runs.
     */
    @Inject
    @Named("wxDataSource")
    private DataSource dataSource;

    /**
     * Null until setDataSource runs after injection; every statement in the class goes through it.
     */
    private JdbcTemplate jdbcTemplate;

    /**
     * Copies the collection into a new ArrayList and sorts it by the elements' own compareTo.
     * Because the result is a copy, delete can remove from it without changing the map's key set
     * it came from.
     */
    private static <T extends Comparable> List<T> asSortedList(Collection<T> collection) {
        List<T> list = new ArrayList<>(collection);
        Collections.sort(list);

        return list;
    }

    /**
     * Runs once after field injection; a field initializer could not build the template because
     * dataSource is still null at that point.
     */
    @PostConstruct
    private void setDataSource() {
        jdbcTemplate = new JdbcTemplate(dataSource);
    }

    /**
     * Reads one definition by primary key and deserializes it. The result carries the given id
     * object rather than one read from the row. A missing row throws
     * ColorScalePersistenceException from inside the extractor, so this never returns null.
     */
    @Override
    public ColorScaleWithId getById(final ColorScaleId id) {
        final String query =
                "SELECT " +
                "    definition " +
                "FROM " +
                "    " + SCHEMA + ".color_scale " +
                "WHERE " +
                "    id = ?";

        Object[] parameters = { id.getValue() };

        return jdbcTemplate.query(query, parameters, new ResultSetExtractor<ColorScaleWithId>() {
            @Override
            public ColorScaleWithId extractData(ResultSet resultSet) throws SQLException, DataAccessException {
                if (resultSet.next() == true) {
                    String json = resultSet.getString("definition");
                    ColorScale colorScale = ColorScaleSerializationUtil.from(json);

                    return ImmutableColorScaleWithId.builder()
                            .id(id)
                            .colorScale(colorScale)
                            .build();
                }
                else {
                    throw new ColorScalePersistenceException("Color scale does not exist: id = '" + id.getValue() + "'");
                }
            }
        });
    }

    /**
     * Lists scales of one data type that are owned at organization level or as defaults, meaning
     * ownership rows with no username whose organization is the given code or null. Each is marked
     * ACTIVE when an organization-level or default activation row points at that ownership. A
     * scale owned both by the organization and as a default yields one row per ownership. Sorting
     * by status puts 'ACTIVE' before 'INACTIVE' and the first row per id wins, so one active
     * ownership is enough to mark the id active.
     */
    @Override
    public Map<ColorScaleId, ColorScaleWithIdAndStatus> getOrganizationColorScales(final DataType dataType, final String organizationCode) {
        final String query =
                "SELECT " +
                "  cs.id, " +
                "  cs.definition, " +
                "  csa.color_scale_ownership_id, " +
                "  csa.user_username, " +
                "  csa.organization_code, " +
                "  CASE WHEN color_scale_ownership_id IS NULL THEN 'INACTIVE' ELSE 'ACTIVE' END AS status " +
                "FROM " +
                "  " + SCHEMA + ".color_scale cs, " +
                "  " + SCHEMA + ".color_scale_ownership cso " +
                "  LEFT OUTER JOIN " +
                "    " + SCHEMA + ".color_scale_activation csa ON ( " +
                "     color_scale_ownership_id = cso.id AND " +
                "      (csa.user_username IS NULL AND (csa.organization_code = ? OR csa.organization_code IS NULL))" +
                "    ) " +
                "WHERE " +
                "  cs.data_type_name = ? AND " +
                "  (cso.user_username IS NULL AND (cso.organization_code = ? OR cso.organization_code IS NULL)) AND " +
                "  cso.color_scale_id = cs.id " +
                " ORDER BY status, csa.organization_code ASC";


        try {
            // The organization code is bound twice: first for the activation join, then for the
            // ownership filter, with the data type name between them to match placeholder order.
            Object[] parameters = { organizationCode, dataType.name(), organizationCode };

            return jdbcTemplate.query(query, parameters, rs -> {
                Map<ColorScaleId, ColorScaleWithIdAndStatus> result = new HashMap<>();
                while (rs.next()) {
                    String id = rs.getString("id");
                    ColorScale colorScale = ColorScaleSerializationUtil.from(rs.getString("definition"));

                    // The SQL yields only the two literals, and upper-casing with Locale.ENGLISH
                    // keeps valueOf independent of the JVM default locale.
                    ColorScaleStatus status = ColorScaleStatus.valueOf(rs.getString("status").toUpperCase(Locale.ENGLISH));

                    ColorScaleId colorScaleId = new ColorScaleId(id);
                    ColorScaleWithId withId = ImmutableColorScaleWithId.builder()
                            .id(colorScaleId)
                            .colorScale(colorScale)
                            .build();

                    if (!result.containsKey(colorScaleId)) { // Ensures that only the first (active version) is stored
                        result.put(colorScaleId, ImmutableColorScaleWithIdAndStatus.builder()
                                .colorScale(withId)
                                .status(status)
                                .build());
                    }
                }

                return result;
            });
        }
        catch (RuntimeException e) {
            throw new ColorScalePersistenceException("Could not get color scale list for data type: " + dataType, e);
        }
    }


    /**
     * Same listing as getOrganizationColorScales, widened to the caller: ownership and activation
     * rows carrying the caller's username count alongside organization and default rows. Ordering
     * is by status, then activation username, then activation organization, and PostgreSQL sorts
     * NULLs last in ascending order. So active rows come first, and among them a personal
     * activation precedes an organization-level one, which precedes a default one.
     */
    @Override
    public Map<ColorScaleId, ColorScaleWithIdAndStatus> getColorScales(final DataType dataType, final Credentials credentials) {
        final String query =
                "SELECT " +
                        "  cs.id, " +
                        "  cs.definition, " +
                        "  csa.color_scale_ownership_id, " +
                        "  csa.user_username, " +
                        "  csa.organization_code, " +
                        "  CASE WHEN color_scale_ownership_id IS NULL THEN 'INACTIVE' ELSE 'ACTIVE' END AS status " +
                        "FROM " +
                        "  " + SCHEMA + ".color_scale cs, " +
                        "  " + SCHEMA + ".color_scale_ownership cso " +
                        "  LEFT OUTER JOIN " +
                        "    " + SCHEMA + ".color_scale_activation csa ON ( " +
                        "     color_scale_ownership_id = cso.id AND " +
                        "      (csa.user_username = ? OR (csa.user_username IS NULL AND (csa.organization_code = ? OR csa.organization_code IS NULL)))" +
                        "    ) " +
                        "WHERE " +
                        "  cs.data_type_name = ? AND " +
                        "  (cso.user_username = ? OR (cso.user_username IS NULL AND (cso.organization_code = ? OR cso.organization_code IS NULL))) AND " +
                        "  cso.color_scale_id = cs.id " +
                        " ORDER BY status, csa.user_username, csa.organization_code ASC";

        try {
            // Username and organization code are bound for the activation join first, then the
            // data type, then username and organization code again for the ownership filter.
            Object[] parameters = {
                    credentials.getUsername(),
                    credentials.getOrganizationCode(),
                    dataType.name(),
                    credentials.getUsername(),
                    credentials.getOrganizationCode() };

            return jdbcTemplate.query(query, parameters, new ResultSetExtractor<Map<ColorScaleId, ColorScaleWithIdAndStatus>>() {
                @Override
                public Map<ColorScaleId, ColorScaleWithIdAndStatus> extractData(ResultSet rs) throws SQLException, DataAccessException {
                    Map<ColorScaleId, ColorScaleWithIdAndStatus> result = new HashMap<>();
                    // Counts every row read, not only stored entries. Example: ordered rows (A
                    // ACTIVE by user), (B ACTIVE by organization), (B INACTIVE) store A as ACTIVE
                    // and B as INACTIVE, so at most one entry in the returned map is ACTIVE.
                    int i = 0;
                    while (rs.next()) {
                        String id = rs.getString("id");
                        ColorScale colorScale = ColorScaleSerializationUtil.from(rs.getString("definition"));

                        // Only the first row may keep its active status; all later rows are inactive

                        ColorScaleStatus status = i == 0 ? ColorScaleStatus.valueOf(rs.getString("status"))
                                                         : ColorScaleStatus.INACTIVE;

                        ColorScaleId colorScaleId = new ColorScaleId(id);
                        ColorScaleWithId withId = ImmutableColorScaleWithId.builder()
                                .id(colorScaleId)
                                .colorScale(colorScale)
                                .build();

                        if (!result.containsKey(colorScaleId)) { // Ensures that only the first (active version) is stored
                            result.put(colorScaleId, ImmutableColorScaleWithIdAndStatus.builder()
                                    .colorScale(withId)
                                    .status(status)
                                    .build());
                        }

                        i++;
                    }

                    return result;
                }
            });
        }
        catch (Exception e) {
            throw new ColorScalePersistenceException("Could not get color scale list for data type: " + dataType, e);
        }
    }

    /**
     * Returns the scale that ended up active: the given one, or its newest version if it is
     * retired. A deleted scale is returned unchanged and nothing is written. getById runs first,
     * so an unknown id throws before any history lookup.
     */
    @Override
    public ColorScaleWithId activate(ColorScaleId id, Credentials credentials) {
        ColorScaleWithId colorScale = getById(id);

        // A deleted scale is left alone, and the caller's current activation for its data type is
        // not cleared either.
        if (isDeleted(colorScale) == true) {
            LOGGER.info("Color scale " + id + " has been deleted and can not be activated. Do nothing.");
        }
        else {
            if (isRetired(colorScale) == true) {
                LOGGER.info("Color scale " + id + " has been retired. Trying to find the newest version of it to use instead.");
                // Reloads the newest version so that its data type drives the deactivation below
                // and its id drives the new activation row.
                colorScale = getById(findNewVersion(colorScale));
            }

            // Clears the caller's earlier activations for this data type at the caller's level
            // before inserting, so the new activation replaces the old one instead of sitting
            // beside it.
            deactivate(colorScale.getColorScale().getDataType(), credentials);
            createActivation(colorScale, credentials);
        }

        return colorScale;
    }

    /**
     * Finds the ownership row the given id was recorded under in the history table, then returns
     * the scale id of that ownership's latest UPDATE entry. Example: history rows (X, ownership 7,
     * UPDATE, earlier) and (Y, ownership 7, UPDATE, later) resolve X to Y. No matching UPDATE
     * throws, and that exception, like any other, is wrapped again by the catch below.
     */
    private ColorScaleId findNewVersion(ColorScaleWithId colorScale) {
        final String query =
                "SELECT color_scale_id " +
                "FROM " + SCHEMA + ".color_scale_history " +
                "WHERE color_scale_ownership_id = ( " +
                        "SELECT distinct(color_scale_ownership_id) " +
                        "FROM " + SCHEMA + ".color_scale_history " +
                        "WHERE color_scale_id = ?) and action = 'UPDATE' " +
                "ORDER BY action_time DESC " +
                "LIMIT 1";
        Object[] parameters = { colorScale.getId().getValue() };

        try {
            return jdbcTemplate.query(query, parameters, new ResultSetExtractor<ColorScaleId>() {
                @Override
                public ColorScaleId extractData(ResultSet rs) throws SQLException, DataAccessException {
                    boolean exists = rs.next();
                    if (exists == true) {
                        return new ColorScaleId(rs.getString("color_scale_id"));
                    }
                    else {
                        throw new ColorScalePersistenceException("No history for color scale " + colorScale.getId() + " exists.");
                    }
                }
            });
        }
        catch (Exception e) {
            throw new ColorScalePersistenceException("Could not determine newest version for color scale: " + colorScale.getId(), e);
        }
    }

    /**
     * Takes the newest history action for the id, ignoring DEACTIVATE entries, and reports deleted
     * only when that action is RETIRE. Example: actions UPDATE, RETIRE, DEACTIVATE in time order
     * give RETIRE, so true. An id with no qualifying history throws rather than returning false.
     */
    private boolean isDeleted(ColorScaleWithId colorScale) {
        final String query =
                "SELECT action " +
                "FROM " + SCHEMA + ".color_scale_history " +
                "WHERE color_scale_id = ? AND action != 'DEACTIVATE' " +
                "ORDER BY action_time DESC " +
                "LIMIT 1";
        Object[] parameters = { colorScale.getId().getValue() };

        Boolean result = jdbcTemplate.query(query, parameters, new ResultSetExtractor<Boolean>() {
            @Override
            public Boolean extractData(ResultSet resultSet) throws SQLException, DataAccessException {
                if (resultSet.next() == true) {
                    String action = resultSet.getString("action");
                    return "RETIRE".equals(action);
                }
                else {
                    throw new ColorScalePersistenceException("Could not determine if color scale has been deleted: id = '" + colorScale.getId() + "'");
                }
            }
        });

        return result != null ? result : false;
    }

    /**
     * A scale counts as retired once no ownership row refers to its id, as after updateOwnership
     * repoints its ownership to a newer id. The exists() select always yields exactly one row, so
     * the else branch only guards.
     */
    private boolean isRetired(ColorScaleWithId colorScale) {
        final String query =
                "SELECT  exists(SELECT 1 FROM " + SCHEMA + ".color_scale_ownership WHERE color_scale_id = ?) as cs_ownership_exists";
        Object[] parameters = { colorScale.getId().getValue() };

        Boolean result = jdbcTemplate.query(query, parameters, new ResultSetExtractor<Boolean>() {
            @Override
            public Boolean extractData(ResultSet resultSet) throws SQLException, DataAccessException {
                if (resultSet.next() == true) {
                    return !resultSet.getBoolean("cs_ownership_exists");
                }
                else {
                    throw new ColorScalePersistenceException("Could not determine if color scale is retired: id = '" + colorScale.getId() + "'");
                }
            }
        });

        return result != null ? result : false;
    }

    /**
     * Removes the caller's activation rows for every scale of the data type. Admins remove
     * organization-level rows (no username, matching organization); other users remove rows
     * carrying their own username and organization. Neither statement matches default activations
     * with a null organization. The row count is only logged, so deleting zero rows is normal.
     */
    private void deactivate(DataType dataType, Credentials credentials) {
        final String userQuery =
                "DELETE FROM " + SCHEMA + ".color_scale_activation WHERE id IN (" +
                "  SELECT " +
                "    csa.id " +
                "  FROM " +
                "  " + SCHEMA + ".color_scale_activation csa, " +
                "  " + SCHEMA + ".color_scale_ownership cso, " +
                "  " + SCHEMA + ".color_scale cs " +
                "  WHERE " +
                "   csa.color_scale_ownership_id = cso.id AND " +
                "   csa.user_username = ? AND " +
                "   csa.organization_code = ? AND " +
                "   cs.data_type_name = ? AND " +
                "   cs.id = cso.color_scale_id)";

        final String adminQuery =
                "DELETE FROM " + SCHEMA + ".color_scale_activation WHERE id IN (" +
                "  SELECT " +
                "    csa.id " +
                "  FROM " +
                "  " + SCHEMA + ".color_scale_activation csa, " +
                "  " + SCHEMA + ".color_scale_ownership cso, " +
                "  " + SCHEMA + ".color_scale cs " +
                "  WHERE " +
                "   csa.color_scale_ownership_id = cso.id AND " +
                "   csa.user_username IS NULL AND " +
                "   csa.organization_code = ? AND " +
                "   cs.data_type_name = ? AND " +
                "   cs.id = cso.color_scale_id)";


        Object[] userParameters = { credentials.getUsername(), credentials.getOrganizationCode(), dataType.name() };
        Object[] adminParameters = { credentials.getOrganizationCode(), dataType.name() };

        // isAdmin picks the statement and its parameter array together; the arrays differ in
        // length, so each must stay paired with its own query.
        String query = credentials.isAdmin() ? adminQuery : userQuery;
        Object[] parameters = credentials.isAdmin() ? adminParameters : userParameters;

        try {
            int updateCount = jdbcTemplate.update(query, parameters);
            LOGGER.info("Number of color scales deactivated: " + updateCount);
        }
        catch (Exception e) {
            throw new ColorScalePersistenceException("Could not deactivate color scale. " +
                    "dataType = " + dataType + ", username = " + credentials.getUsername() + ", organizationCode = " + credentials.getOrganizationCode());
        }
    }

    /**
     * Validates before writing. An ownership of this exact id at the caller's level is a
     * duplicate; then the name is checked against same-type scales visible at that level. The
     * definition row is inserted only when the id is not stored yet, so several owners can share
     * one stored definition. The ownership row and its activation are added after.
     */
    @Override
    public void create(ColorScaleWithId colorScale, Credentials credentials) throws DuplicateColorScaleException {
        try {
            if (existsForUser(colorScale, credentials)) {
                throw new DuplicateColorScaleException(
                        "Color scale " + colorScale + " already exists for user: " + credentials,
                        colorScale.getColorScale().getName(),
                        credentials.getUsername(),
                        credentials.getOrganizationCode());
            }

            // Admins are checked against every ownership in their organization, user-owned ones
            // included; other users only against their own ownerships and the organization-level
            // ones.
            if (credentials.isAdmin()) {
                checkColorScaleNameForOrganization(colorScale.getColorScale().getName(), credentials, colorScale.getColorScale().getDataType());
            }
            else {
                checkColorScaleNameForUser(colorScale.getColorScale().getName(), credentials, colorScale.getColorScale().getDataType());
            }

            ColorScaleId id = colorScale.getId();
            if (exists(id) == false) {
                saveColorScale(colorScale);
            }

            addOwnership(id, credentials);
            // activate reloads the scale and clears the caller's earlier choice for this data type
            // before inserting the new activation.
            activate(id, credentials);
        }
        catch (DuplicateColorScaleException duplicateException) {
            throw duplicateException;
        }
        catch (Exception e) {
            throw new ColorScalePersistenceException("Failed to save color scale '" + colorScale + "'.", e);
        }
    }

    /**
     * Scans every ownership row in the organization, personal or organization-level, for a scale
     * with the same name and data type. Default rows with a null organization fail the equality
     * test and are not matched. If any matching row has a non-blank username, the first such
     * username is reported as the owner; otherwise the duplicate is reported without one.
     */
    private void checkColorScaleNameForOrganization(final String colorScaleName, Credentials credentials, DataType dataType) throws DuplicateColorScaleException {
        final String query =
                "SELECT cso.* FROM " + SCHEMA + ".color_scale_ownership cso, " + SCHEMA + ".color_scale cs " +
                " WHERE " +
                        "cso.color_scale_id = cs.id AND " +
                        "cso.organization_code = ? AND " +
                        "cs.data_type_name = ? AND " +
                        "cs.name = ?";

        Object[] parameters = { credentials.getOrganizationCode(), dataType.name(), colorScaleName };
        try {
            DuplicateCheckResult result = jdbcTemplate.query(query, parameters,
                    new ResultSetExtractor<DuplicateCheckResult>() {
                        @Override
                        public DuplicateCheckResult extractData(@NonNull ResultSet rs) throws SQLException, DataAccessException {
                            String username = null;
                            boolean exists = false;
                            // Any row sets exists, while the loop stops at the first non-blank
                            // username. Example: rows (null username), ("u1") give exists true and
                            // username u1, so the message names u1.
                            while (rs.next()) {
                                exists = true;
                                String userUsername = rs.getString("user_username");
                                if (userUsername != null && userUsername.trim().isEmpty() == false) {
                                    username = userUsername;
                                    break;
                                }
                            }

                            return new DuplicateCheckResult(exists, username);
                        }
                    });
            if (result != null && result.exists) {
                if (result.username != null) {
                    throw new DuplicateColorScaleException("Organization '" + credentials.getOrganizationCode() + "' already has a color scale named '" + colorScaleName + "'. Owned by user '" + result.username + "'", colorScaleName, result.username, credentials.getOrganizationCode());
                }

                throw new DuplicateColorScaleException("Organization '" + credentials.getOrganizationCode() + "' already has a color scale named '" + colorScaleName + "'." , colorScaleName);
            }
        }
        catch (RuntimeException e) {
            throw new ColorScalePersistenceException("Could not determine if organization '" + credentials.getUsername() + "' already has color scale with name '" + colorScaleName + "'. Organization code: '" + credentials.getOrganizationCode() + "', is admin: '" + credentials.isAdmin() + "'", e);
        }
    }

    /**
     * Counts ownerships the caller holds personally, plus the organization's organization-level
     * ones, among scales of the same data type and name; any count above zero is a duplicate.
     * Other users' personal scales in the organization and default scales are not counted.
     */
    private void checkColorScaleNameForUser(final String colorScaleName, Credentials credentials, DataType dataType) throws DuplicateColorScaleException {
        final String query =
                "SELECT count(1) as color_scale_count FROM " + SCHEMA + ".color_scale_ownership cso, " + SCHEMA + ".color_scale cs " +
                        " WHERE " +
                        "cso.color_scale_id = cs.id AND " +
                        "((cso.organization_code = ? AND cso.user_username = ? ) OR (cso.organization_code = ? AND cso.user_username is null)) AND " +
                        "cs.data_type_name = ? AND " +
                        "cs.name = ?";

        Object[] parameters = { credentials.getOrganizationCode(), credentials.getUsername(), credentials.getOrganizationCode(), dataType.name(), colorScaleName };
        Integer count = jdbcTemplate.query(query, parameters, new ResultSetExtractor<Integer>() {
            @Override
            public Integer extractData(ResultSet rs) throws SQLException, DataAccessException {
                // count(1) without GROUP BY always returns one row, so next() is called without
                // checking its result.
                rs.next();
                return rs.getInt("color_scale_count");
            }
        });

        if (count != null && count > 0) {
            throw new DuplicateColorScaleException("Color scale with name '" + colorScaleName + "' already exists for user: " + credentials, colorScaleName, credentials.getUsername());
        }
    }

    /**
     * Holds what the organization scan found: whether any row matched, and the first non-blank
     * owning username or null.
     */
    private static class DuplicateCheckResult {
        private String username;
        private boolean exists;

        public DuplicateCheckResult(boolean exists, String username) {
            this.exists = exists;
            this.username = username;
        }
    }

    /**
     * Checks for an ownership of this exact id at the caller's level: admins look for the
     * organization-level row, other users for their own row. create uses it to stop the same owner
     * from holding the same id twice.
     */
    private boolean existsForUser(ColorScaleWithId colorScale, Credentials credentials) {
        final String userQuery =
                "SELECT count(1) as ownership_count FROM " + SCHEMA + ".color_scale_ownership WHERE " +
                "  color_scale_id = ? AND " +
                "  user_username = ? AND " +
                "  organization_code = ?";

        Object[] userParameters = { colorScale.getId().getValue(), credentials.getUsername(), credentials.getOrganizationCode() };

        final String adminQuery =
                "SELECT count(1) as ownership_count FROM " + SCHEMA + ".color_scale_ownership WHERE " +
                "  color_scale_id = ? AND " +
                "  user_username IS NULL AND " +
                "  organization_code = ?";

        Object[] adminParameters = { colorScale.getId().getValue(), credentials.getOrganizationCode() };

        String query = credentials.isAdmin() ? adminQuery : userQuery;
        Object[] parameters = credentials.isAdmin() ? adminParameters : userParameters;

        try {
            Integer count = jdbcTemplate.query(query, parameters, rs -> {
                rs.next();
                return rs.getInt("ownership_count");
            });

            return count != null && count > 0;
        }
        catch (RuntimeException e) {
            throw new ColorScalePersistenceException("Could not determine if user '" + credentials.getUsername() + "' already has color scale with id '" + colorScale.getId().getValue() + "'. Organization code: '" + credentials.getOrganizationCode() + "', is admin: '" + credentials.isAdmin() + "'");
        }
    }

    /**
     * Replaces the scale identified by oldId with colorScale. If the old scale was deleted, a
     * caller with permission on oldId gets a fresh create. Otherwise a retired oldId is first
     * followed to its newest version. When the new id differs, the definition is saved if unknown
     * and the caller's ownership row is repointed to it. Activation rows reference the ownership
     * row's own id, which that UPDATE keeps, so an active scale stays active under its new id.
     */
    @Override
    public void update(final ColorScaleWithId colorScale, ColorScaleId oldId, Credentials credentials) {
        ColorScaleId oldColorScaleId = oldId;

        try {
            ColorScaleWithId old = getById(oldId);

            if (isDeleted(old) == true) {
                if (hasPermissionToModify(oldColorScaleId, credentials)) {
                    create(colorScale, credentials);
                }
                else {
                    throw new ColorScalePersistencePermissionException("User '" + credentials.getUsername() + "' does not have permission to modify color scale '" + oldColorScaleId + "'");
                }
            }
            else {
                if (isRetired(old) == true) {
                    oldColorScaleId = findNewVersion(old);
                }

                ColorScaleId id = colorScale.getId();

                // Compares against the resolved id, so an update whose new id equals the current
                // version writes nothing.
                if (id.equals(oldColorScaleId) == false) {
                    // Permission is checked on the resolved id because, after a retirement, the
                    // ownership rows point at the newer id.
                    if (hasPermissionToModify(oldColorScaleId, credentials)) {
                        if (exists(id) == false) {
                            saveColorScale(colorScale);
                        }

                        updateOwnership(id, oldColorScaleId, credentials);
                    }
                    else {
                        throw new ColorScalePersistencePermissionException("User '" + credentials.getUsername() + "' does not have permission to modify color scale '" + oldColorScaleId + "'");
                    }
                }
                else {
                    LOGGER.info("Color scale has not changed. Not updating the database.");
                }
            }
        }
        catch (ColorScalePersistencePermissionException e) {
            throw e;
        }
        catch (Exception e) {
            throw new ColorScalePersistenceException("Failed to update color scale '" + colorScale + "'.", e);
        }
    }

    /**
     * Allows modification only to the owner at the caller's level: admins need an
     * organization-level ownership row for the id, other users a row with their own username and
     * organization. Neither query matches default rows with a null organization. Example: a user's
     * personal scale passes for that user but not for an admin of the same organization.
     */
    @Override
    public boolean hasPermissionToModify(final ColorScaleId id, Credentials credentials) {
        final String userQuery =
                "SELECT count(1) as ownership_count FROM " + SCHEMA + ".color_scale_ownership WHERE " +
                "  color_scale_id = ? AND " +
                "  user_username = ? AND " +
                "  organization_code = ?";

        Object[] userParameters = { id.getValue(), credentials.getUsername(), credentials.getOrganizationCode() };

        final String adminQuery =
                "SELECT count(1) as ownership_count FROM " + SCHEMA + ".color_scale_ownership WHERE " +
                "  color_scale_id = ? AND " +
                "  user_username IS NULL AND " +
                "  organization_code = ?";

        Object[] adminParameters = { id.getValue(), credentials.getOrganizationCode() };

        String query = credentials.isAdmin() ? adminQuery : userQuery;
        Object[] parameters = credentials.isAdmin() ? adminParameters : userParameters;

        try {
            Integer count = jdbcTemplate.query(query, parameters, new ResultSetExtractor<Integer>() {
                @Override
                public Integer extractData(ResultSet rs) throws SQLException, DataAccessException {
                    rs.next();
                    return rs.getInt("ownership_count");
                }
            });

            if (count == null) {
                return false;
            }

            return count > 0;
        }
        catch (Exception e) {
            throw new ColorScalePersistenceException("Could not determine if user '" + credentials.getUsername() + "' has permission to change color scale with id '" + id.getValue() + "'. Organization code: '" + credentials.getOrganizationCode() + "', is admin: '" + credentials.isAdmin() + "'");
        }
    }


    /**
     * Refuses when the caller lacks permission, or when the id is the only organization or default
     * scale of its data type. Otherwise it removes every activation of the id, activates a
     * replacement for the caller, deletes the id's ownership rows and returns the replacement id.
     * Example: organization list {a, b, c} with b deleted sorts to a, b, c, drops b and activates
     * a.
     */
    @Override
    public ColorScaleId delete(ColorScaleId id, Credentials credentials) {
        if (hasPermissionToModify(id, credentials)) {
            ColorScaleWithId colorScale = getById(id);
            DataType dataType = colorScale.getColorScale().getDataType();

            // Read before any change, so the list still contains the id being deleted. Example:
            // list {b} while deleting b has size 1 and is refused.
            Map<ColorScaleId, ColorScaleWithIdAndStatus> orgColorScales = getOrganizationColorScales(dataType, credentials.getOrganizationCode());
            // A personally owned id is not in this list, so deleting it is never blocked here.
            if (orgColorScales.containsKey(id) && orgColorScales.size() < 2) {
                throw new ColorScalePersistenceException("Can not delete the last default / organization color scale: " + id + " (organizationCode: " + credentials.getOrganizationCode() + ")");
            }

            // Removes activations of the id made by every owner, not only the caller, so no
            // activation still points at its ownership rows when they are deleted below.
            deactivate(id);

            // The replacement is the smallest id in the organization list by natural ordering,
            // other than the id being deleted. If that list is empty, get(0) throws
            // IndexOutOfBoundsException.
            List<ColorScaleId> sortedIds = asSortedList(orgColorScales.keySet());
            sortedIds.remove(id);
            ColorScaleId activatedColorScaleId = sortedIds.get(0);
            // Activates at the caller's level, which for an admin is the organization level;
            // activate clears the caller's earlier activation for the data type first.
            activate(activatedColorScaleId, credentials);
            // Deletes ownership rows for the id regardless of owner, and the call fails unless
            // exactly one row was removed.
            deleteOwnership(id);
            return activatedColorScaleId;

        }
        else {
            throw new ColorScalePersistencePermissionException("User '" + credentials.getUsername() + "' does not have permission to delete color scale '" + id + "'");
        }
    }

    /**
     * Deletes activation rows of every ownership of the id, whichever user or organization made
     * them; deleting zero rows is not an error.
     */
    private void deactivate(ColorScaleId id) {
        final String query =
                "DELETE FROM " + SCHEMA + ".color_scale_activation WHERE id in ( " +
                "SELECT csa.id FROM " + SCHEMA + ".color_scale_activation csa, " + SCHEMA + ".color_scale_ownership cso " +
                "WHERE " +
                "  csa.color_scale_ownership_id = cso.id and " +
                " cso.color_scale_id = ?" +
                ")";

        try {
            Object[] parameters = { id.getValue() };
            int updateCount = jdbcTemplate.update(query, parameters);
            LOGGER.info("Number of color scales deactivated: " + updateCount);
        }
        catch (Exception e) {
            throw new ColorScalePersistenceException("Could not deactivate color scale: " + id, e);
        }
    }

    /**
     * Repoints only the caller's ownership row (for admins, the organization-level row) from oldId
     * to id, leaving other owners of oldId untouched. The update count is not checked, so when no
     * row matches nothing changes and no error is raised.
     */
    private void updateOwnership(ColorScaleId id, ColorScaleId oldId, Credentials credentials) {
        final String userQuery =
                "UPDATE " + SCHEMA + ".color_scale_ownership SET color_scale_id = ? WHERE " +
                        "  color_scale_id = ? AND " +
                        "  user_username = ? AND " +
                        "  organization_code = ?";

        Object[] userParameters = { id.getValue(), oldId.getValue(), credentials.getUsername(), credentials.getOrganizationCode() };

        final String adminQuery =
                "UPDATE " + SCHEMA + ".color_scale_ownership SET color_scale_id = ? WHERE " +
                        "  color_scale_id = ? AND " +
                        "  user_username IS NULL AND " +
                        "  organization_code = ?";

        Object[] adminParameters = {  id.getValue(), oldId.getValue(), credentials.getOrganizationCode() };

        String query = credentials.isAdmin() ? adminQuery : userQuery;
        Object[] parameters = credentials.isAdmin() ? adminParameters : userParameters;

        try {
            jdbcTemplate.update(query, parameters);
        }
        catch (Exception e) {
            throw new ColorScalePersistenceException("Could not update ownership color scale id from " + oldId + " to " + id + ", username = " + credentials.getUsername(), e);
        }
    }

    /**
     * Inserts an activation row for the ownership that getOwnership picks for the caller. A user
     * activating an organization or default scale therefore gets a personal activation of that
     * shared ownership. Admins insert with no username, which makes it the organization's
     * activation.
     */
    private void createActivation(ColorScaleWithId colorScale, Credentials credentials) {
        ColorScaleOwnership ownership = getOwnership(colorScale.getId(), credentials);
        if (ownership == null) {
            throw new ColorScalePersistenceException("Could not activate color scale. Ownership is null.");
        }

        final String userQuery =
                "INSERT INTO " + SCHEMA + ".color_scale_activation (color_scale_ownership_id, user_username, organization_code) VALUES (?, ?, ?)";
        Object[] userParameters = { ownership.getId(), credentials.getUsername(), credentials.getOrganizationCode() };

        final String adminQuery =
                "INSERT INTO " + SCHEMA + ".color_scale_activation (color_scale_ownership_id, organization_code) VALUES (?, ?)";
        Object[] adminParameters = { ownership.getId(), credentials.getOrganizationCode() };

        String query = credentials.isAdmin() ? adminQuery : userQuery;
        Object[] parameters = credentials.isAdmin() ? adminParameters : userParameters;

        try {
            // Any count other than exactly one inserted row throws, and the catch adds the
            // ownership id to the message.
            expectSingleRowUpdated(jdbcTemplate.update(query, parameters));
        }
        catch (RuntimeException e) {
            throw new ColorScalePersistenceException("Could not activate color scale. Ownership_id = " + ownership.getId(), e);
        }
    }

    /**
     * Picks the ownership row visible to the caller for the id: the caller's own row first, then
     * the organization-wide row, then the default row. No visible row throws.
     */
    private ColorScaleOwnership getOwnership(ColorScaleId id, Credentials credentials) {
        final String query =
                "SELECT cso.* " +
                "FROM " + SCHEMA + ".color_scale_ownership cso " +
                "WHERE color_scale_id = ? AND " +
                "  ((user_username = ? AND organization_code = ?) OR " +
                "   (user_username IS NULL AND (organization_code = ? OR organization_code IS NULL))) " +
                "ORDER BY user_username NULLS LAST, organization_code NULLS LAST " +
                "LIMIT 1";
        // Four placeholders: the id, then username and organization for the caller's own row, then
        // organization again for organization-level and default rows. Example: with a personal, an
        // organization and a default row all present, NULLS LAST on username picks the personal
        // row.
        Object[] parameters = { id.getValue(), credentials.getUsername(), credentials.getOrganizationCode(), credentials.getOrganizationCode() };

        return jdbcTemplate.query(query, parameters, resultSet -> {
            if (resultSet.next()) {
                return new ColorScaleOwnership(resultSet.getLong("id"),
                        new ColorScaleId(resultSet.getString("color_scale_id")),
                        resultSet.getString("user_username"),
                        resultSet.getString("organization_code"));
            }
            else {
                throw new ColorScalePersistenceException("There is no ownership defined for color scale " + id);
            }
        });
    }

    /**
     * Requires exactly one ownership row for the id. Zero rows or a second row throws.
     */
    private ColorScaleOwnership getOwnership(ColorScaleId id) {
        final String query =
                "SELECT cso.* " +
                "FROM " + SCHEMA + ".color_scale_ownership cso " +
                "WHERE color_scale_id = ?";
        Object[] parameters = { id.getValue() };

        return jdbcTemplate.query(query, parameters, resultSet -> {

            if (resultSet.next()) {

                long ownershipId = resultSet.getLong("id");
                ColorScaleId colorScaleId = new ColorScaleId(resultSet.getString("color_scale_id"));
                String username = resultSet.getString("user_username");
                String organizationCode = resultSet.getString("organization_code");

                if (resultSet.next()) {
                    throw new ColorScalePersistenceException("There is more than one ownership defined for color scale " + id);
                }
                else {
                    return new ColorScaleOwnership(ownershipId, colorScaleId, username, organizationCode);
                }
            }
            else {
                throw new ColorScalePersistenceException("There is no ownership defined for color scale " + id);
            }
        });
    }

    /**
     * Inserts one ownership row: admins insert with no username, making it an organization-level
     * scale; other users insert a personal row under their organization. Exactly one inserted row
     * is required.
     */
    private void addOwnership(ColorScaleId id, Credentials credentials) {
        final String userQuery =
                "INSERT INTO " + SCHEMA + ".color_scale_ownership (color_scale_id, user_username, organization_code) VALUES (?, ?, ?)";
        Object[] userParameters = { id.getValue(), credentials.getUsername(), credentials.getOrganizationCode() };

        final String adminQuery =
                "INSERT INTO " + SCHEMA + ".color_scale_ownership (color_scale_id, organization_code) VALUES (?, ?)";
        Object[] adminParameters = { id.getValue(), credentials.getOrganizationCode() };

        String query = credentials.isAdmin() ? adminQuery : userQuery;
        Object[] parameters = credentials.isAdmin() ? adminParameters : userParameters;

        try {
            expectSingleRowUpdated(jdbcTemplate.update(query, parameters));
        }
        catch (Exception e) {
            throw new ColorScalePersistenceException("Could not add ownership. Color scale id = " + id +
                    ", username = " + credentials.getUsername() +
                    ", organization code = " + credentials.getOrganizationCode() +
                    ", admin user = " + credentials.isAdmin(), e);
        }
    }

    /**
     * Any deleted count other than one throws, including zero when the id has no ownership left.
     */
    private void deleteOwnership(ColorScaleId id) {
        final String query =
                "DELETE FROM " + SCHEMA + ".color_scale_ownership WHERE color_scale_id = ?";

        try {
            Object[] parameters = { id.getValue() };
            expectSingleRowUpdated(jdbcTemplate.update(query, parameters));
        }
        catch (Exception e) {
            throw new ColorScalePersistenceException("Could not delete color scale ownership for color scale: " + id, e);
        }
    }

    /**
     * Stores the definition in the V1 serialized form, with data type and name copied into their
     * own columns, which the name checks and listings filter on. Wrapping it in a PGobject typed
     * json makes the driver send it as a json value rather than as text. setValue declares
     * SQLException, which is why only that type is caught here.
     */
    private void saveColorScale(ColorScaleWithId colorScale) {
        final String insertNewQuery =
                "INSERT INTO " + SCHEMA + ".color_scale (id, definition, data_type_name, name) VALUES (?, ?, ?, ?)";

        try {
            PGobject json = new PGobject();
            json.setType("json");
            json.setValue(ColorScaleSerializationUtil.serializeV1(colorScale.getColorScale()));

            Object[] insertParameters = {
                    colorScale.getId().getValue(),
                    json,
                    colorScale.getColorScale().getDataType().name(),
                    colorScale.getColorScale().getName()
            };

            expectSingleRowUpdated(jdbcTemplate.update(insertNewQuery, insertParameters));
        }
        catch (SQLException e) {
            throw new ColorScalePersistenceException("Could not save color scale", e);
        }
    }

    /**
     * Reports whether a definition row with this id is stored; the exists() select always returns
     * one row.
     */
    private boolean exists(final ColorScaleId id) {
        final String query =
                "SELECT " +
                "    exists(SELECT 1 FROM " + SCHEMA + ".color_scale WHERE id = ?) as cs_exists";
        Object[] parameters = { id.getValue() };

        Boolean exists = jdbcTemplate.query(query, parameters, resultSet -> {
            if (resultSet.next()) {
                return resultSet.getBoolean("cs_exists");
            }
            else {
                throw new ColorScalePersistenceException("Could not determine if color scale exists: id = '" + id + "'");
            }
        });

        return exists != null ? exists : false;
    }

    /**
     * Shared guard for single-row inserts and deletes. Example: a count of 0 or 2 throws with that
     * count in the message.
     */
    private static void expectSingleRowUpdated(int updateCount) {
        if (updateCount != 1) {
            throw new ColorScalePersistenceException("Expected to update/insert 1 row but the number of updated/inserted rows was " + updateCount);
        }
    }
}
