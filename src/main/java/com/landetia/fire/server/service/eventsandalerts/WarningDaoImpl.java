/*
 * Reads and writes warning rows in the events-and-alerts schema through a JdbcTemplate that is
 * built after injection. Every read goes through getWarning, which maps one row into an immutable
 * warning and loads that warning's criteria with a separate query, so a list read costs one extra
 * query per warning. Saving inserts the warning row first and then each of its criteria.
 * Invalidation stamps the criteria and the protected-area links as removed before it stamps the
 * warning itself. Reads skip any warning whose removed time is set, and every public call must run
 * inside an existing transaction.
 */
package com.landetia.fire.server.service.eventsandalerts;

import com.landetia.fire.shared.dto.eventsandalerts.Access;
import com.landetia.fire.shared.dto.eventsandalerts.Criteria;
import com.landetia.fire.shared.dto.eventsandalerts.Criterion;
import com.landetia.fire.shared.dto.eventsandalerts.Icon;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutableWarning;
import com.landetia.fire.shared.dto.eventsandalerts.TimeInterval;
import com.landetia.fire.shared.dto.eventsandalerts.Warning;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.inject.Named;
import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * MANDATORY propagation makes Spring reject any call that arrives without an open
 * wxTransactionManager transaction, so the warning row and its criteria writes share the caller's
 * transaction; the plan service, with REQUIRED propagation, opens one when needed.
 */
@Repository
@Transactional(propagation = Propagation.MANDATORY, transactionManager = "wxTransactionManager")
public class WarningDaoImpl implements WarningDao {

    private static final String SCHEMA = "radarsw_events_and_alerts";

    @Inject
    @Named("wxDataSource")
    private DataSource dataSource;

    @Inject
    private CriteriaDao criteriaDao;

    @Inject
    private ProtectedAreaWarningDao protectedAreaWarningDao;

    private JdbcTemplate jdbcTemplate;

    /**
     * Runs once after field injection, because the data source is not yet set when the constructor
     * runs; every query method depends on jdbcTemplate being set here.
     */
    @PostConstruct
    private void setDataSource() {
        jdbcTemplate = new JdbcTemplate(dataSource);
    }

    /**
     * Returns the active warning with this id, or null when no row matches or the row has been
     * removed; only the first row is read. A null id is rejected before any query.
     */
    @Override
    public Warning getById(final String id) {
        if (id == null) {
            throw new WarningConfigException("Warning id cannot be null");
        }
        final String query = "SELECT id, name, area_sq_km, removed, time_interval, created_by, removed_by, " +
                "created, removed, access, symbol, icon " +
                "FROM " + SCHEMA + ".warning " +
                "WHERE id = ? " +
                "AND removed IS NULL";

        final Object[] parameters = {id};

        return jdbcTemplate.query(query, parameters, (ResultSetExtractor<Warning>) resultSet -> {
            if (resultSet.next()) {
                return getWarning(resultSet);
            }
            return null;
        });
    }

    /**
     * Inserts a new warning and returns the id the database hands back. Access, icon and created
     * time are dereferenced, so each must be non-null; a null criteria list only skips the
     * criteria step.
     */
    @Override
    public String save(final Warning warning) {
        if (warning == null) {
            throw new WarningConfigException("Cannot save null warning");
        }
        final String insertQuery = "INSERT INTO " + SCHEMA + ".warning " +
                "(id, name, area_sq_km, time_interval, created_by, removed_by, created, removed, access, symbol, icon) " +
                "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) RETURNING id";

        // removed_by and removed are bound as null so the stored warning starts active and is
        // visible to the reads; access and icon are stored by enum name, which getWarning turns
        // back with valueOf.
        final Object[] insertParameters = {
                warning.getId(),
                warning.getName(),
                warning.getAreaSqKm(),
                TimeIntervalUtils.timeIntervalToString(warning.getTimeInterval()),
                warning.getCreatedBy(),
                null,
                warning.getCreatedTime().toDate(),
                null,
                warning.getAccess().name(),
                warning.getSymbol(),
                warning.getIcon().name(),
        };

        // RETURNING id makes the insert yield a one-row result, which queryForObject reads as the
        // stored id.
        final String warningId = jdbcTemplate.queryForObject(insertQuery, insertParameters, String.class);

        // Criteria are written after the warning row, in the same transaction; an exception from
        // any criterion save propagates out of save.
        if (warning.getCriterias() != null) {
            warning.getCriterias().forEach(criterion -> criteriaDao.save(criterion));
        }

        return warningId;
    }

    /**
     * Soft-deletes a warning by stamping a removed time and user instead of deleting rows; all
     * three arguments are required.
     */
    @Override
    public void invalidate(final String id, final String removedBy, final JxDateTime removedTime) {
        if (id == null || removedBy == null || removedTime == null) {
            throw new WarningConfigException("Invalid invalidation parameters");
        }
        // Dependent criteria and protected-area links are stamped first with the same user and
        // time, so all three tables record one removal inside the caller's transaction.
        criteriaDao.invalidateAllWithWarningId(id, removedBy, removedTime);
        protectedAreaWarningDao.invalidateAllWithWarningId(id, removedBy, removedTime);
        final String updateQuery = "UPDATE " + SCHEMA + ".warning " +
                "SET removed = ?, removed_by = ? " +
                "WHERE id = ?";
        // The JxDateTime is converted to java.util.Date through epoch milliseconds for JDBC
        // binding.
        final Object[] updateParameters = {new Date(removedTime.getMillis()), removedBy, id};
        jdbcTemplate.update(updateQuery, updateParameters);
    }

    /**
     * Lists the user's own active warnings plus every active public warning; a public warning
     * created by the same user matches both sides of the OR but comes back once, because it is a
     * single row.
     */
    @Override
    public List<Warning> getAllWarningsForUser(final String username) {
        if (username == null) {
            throw new WarningConfigException("Username cannot be null");
        }

        final String query = "SELECT id, name, area_sq_km, time_interval, created_by, removed_by, created, removed, " +
                "access, symbol, icon " +
                "FROM " + SCHEMA + ".warning " +
                "WHERE (created_by = ? OR access = ?) " +
                "AND removed IS NULL";

        final Object[] parameters = {username, Access.PUBLIC.name()};

        return jdbcTemplate.query(query, parameters, (ResultSetExtractor<List<Warning>>) this::collectWarnings);
    }


    /**
     * Lists the active warnings joined to this protected area through link rows that are
     * themselves active; a removed link hides the warning even when the warning row is still
     * active.
     */
    @Override
    public List<Warning> getAllWarningsLinkedToArea(final Long areaId) {
        if (areaId == null) {
            throw new WarningConfigException("Protected Area ID cannot be null");
        }
        final String query = "SELECT warning.id, warning.name, warning.area_sq_km, warning.time_interval, " +
                "warning.created_by, warning.removed_by, warning.created, warning.removed, warning.access, " +
                "warning.symbol, warning.icon " +
                "FROM " + SCHEMA + ".warning " +
                "INNER JOIN " + SCHEMA + ".protected_area_warning " +
                "ON warning.ID =  protected_area_warning.warning_id " +
                "AND protected_area_warning.area_id = ? " +
                "AND warning.removed IS NULL " +
                "AND protected_area_warning.removed IS NULL";
        final Object[] parameters = {areaId};
        return jdbcTemplate.query(query, parameters, (ResultSetExtractor<List<Warning>>) this::collectWarnings);
    }

    /**
     * Maps every row of the result set in order; an empty result gives an empty list, not null.
     */
    private List<Warning> collectWarnings(final ResultSet resultSet) throws SQLException {
        final List<Warning> warnings = new ArrayList<>();
        while (resultSet.next()) {
            warnings.add(getWarning(resultSet));
        }
        return warnings;
    }

    /**
     * Builds one warning from the current row, which the caller has already moved the cursor to.
     * It throws when created is null, before it reads the remaining columns.
     */
    private Warning getWarning(final ResultSet resultSet) throws SQLException {
        final String id = resultSet.getString("id");
        final String name = resultSet.getString("name");
        // getDouble returns 0 for SQL NULL, so a missing area arrives as 0.0 rather than null.
        final Double areaSqKm = resultSet.getDouble("area_sq_km");
        final TimeInterval timeInterval = TimeIntervalUtils.timeIntervalFromString(resultSet.getString("time_interval"));
        final Date createdDate = resultSet.getTimestamp("created");
        if (createdDate != null) {
            final JxDateTime createdTime = JxDateTimeBuilder.fromDate(createdDate);

            JxDateTime removedTime = null;
            final Date removedDate = resultSet.getTimestamp("removed");
            if (removedDate != null) {
                removedTime = JxDateTimeBuilder.fromDate(removedDate);
            }

            final String createdBy = resultSet.getString("created_by");
            final String removedBy = resultSet.getString("removed_by");

            // This extra query runs for each row while the outer result set is still open.
            final List<Criteria> criterias = criteriaDao.getAllWithWarningId(id);

            final Access access = Access.valueOf(resultSet.getString("access"));
            final String symbol = resultSet.getString("symbol");
            final Icon icon = Icon.valueOf(resultSet.getString("icon"));

            return ImmutableWarning.builder()
                    .id(id)
                    .name(name)
                    .areaSqKm(areaSqKm)
                    .timeInterval(timeInterval)
                    .createdTime(createdTime)
                    .removedTime(removedTime)
                    .createdBy(createdBy)
                    .icon(icon)
                    .symbol(symbol)
                    .removedBy(removedBy)
                    .criterias(criterias)
                    // The criteria DAO reads Criterion rows, the form the alert checks take.
                    .criteria(criterias.stream().map(Criterion.class::cast).collect(Collectors.toList()))
                    .access(access)
                    .build();
        }
        throw new WarningConfigException("Warning created time cannot be null");
    }

}
