/*
 * Stores and reads links between protected areas and warnings or warning groups in the
 * protected_area_warning table through Spring's JdbcTemplate. Rows are not deleted: invalidation
 * stamps removed and removed_by, and every read filters on removed IS NULL, so only active links
 * come back. Each link row fills either warning_id or warning_group_id; create picks the column
 * from the criteria type, and the row mapper reverses this by putting whichever id is set into the
 * warningId field and deriving the criteria type from it. Null ids or incomplete invalidation data
 * raise WarningConfigException.
 */
package com.landetia.fire.server.service.eventsandalerts;

import com.landetia.fire.shared.dto.eventsandalerts.CriteriaType;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutableProtectedAreaWarning;
import com.landetia.fire.shared.dto.eventsandalerts.ProtectedAreaWarning;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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
 * REQUIRED makes each call join a transaction the caller already has open, so several
 * invalidations made in one service call commit or roll back together; without one, each call runs
 * in its own.
 */
@Repository
@Transactional(propagation = Propagation.REQUIRED, transactionManager = "wxTransactionManager")
public class ProtectedAreaWarningDaoImpl implements ProtectedAreaWarningDao {

    /**
     * Schema prefixed to the table name in every statement.
     */
    private static final String SCHEMA = "radarsw_events_and_alerts";
    @Inject
    @Named("wxDataSource")
    private DataSource dataSource;
    /**
     * Built once from dataSource in setDataSource; it stays null until that post-construct step
     * runs, so no query method works before Spring has finished setting up the bean.
     */
    private JdbcTemplate jdbcTemplate;

    /**
     * Create JDBC template from the data source after bean is constructed.
     */
    @PostConstruct
    private void setDataSource() {
        jdbcTemplate = new JdbcTemplate(dataSource);
    }

    @Override
    public ProtectedAreaWarning getById(Long id) {
        if (id == null) {
            throw new WarningConfigException("ProtectedAreaWarning id cannot be null");
        }
        String query = "SELECT id, area_id, warning_id, warning_group_id, created_by, removed_by, created, removed FROM "
                + SCHEMA + ".protected_area_warning WHERE id = ? AND removed IS NULL";
        Object[] parameters = {id};
        // The extractor reads at most the first row; an id with no row, or whose row is removed,
        // gives null rather than an exception.
        return jdbcTemplate.query(query, parameters, (ResultSetExtractor<ProtectedAreaWarning>) resultSet -> {
            if (resultSet.next()) {
                return getProtectedAreaWarning(resultSet);
            } else {
                return null;
            }
        });
    }

    @Override
    public List<ProtectedAreaWarning> getAll() {
        String query = "SELECT id, area_id, warning_id, warning_group_id, created_by, removed_by, created, removed FROM "
                + SCHEMA + ".protected_area_warning WHERE removed IS NULL";
        // The cast picks the ResultSetExtractor overload of query, so the whole result set goes to
        // collectProtectedAreaWarnings; no active rows gives an empty list.
        return jdbcTemplate.query(query, (ResultSetExtractor<List<ProtectedAreaWarning>>) this::collectProtectedAreaWarnings);
    }

    @Override
    public List<ProtectedAreaWarning> getAllWithAreaId(Long protectedAreaId) {
        if (protectedAreaId == null) {
            throw new WarningConfigException("Protected area id cannot be null");
        }
        String query = "SELECT id, area_id, warning_id, warning_group_id, created_by, removed_by, created, removed FROM "
                + SCHEMA + ".protected_area_warning WHERE area_id = ? AND removed IS NULL";
        Object[] parameters = {protectedAreaId};
        return jdbcTemplate.query(query, parameters,
                (ResultSetExtractor<List<ProtectedAreaWarning>>) this::collectProtectedAreaWarnings);
    }

    @Override
    public List<ProtectedAreaWarning> getAllWithWarningId(String warningId) {
        if (warningId == null) {
            throw new WarningConfigException("Warning id cannot be null");
        }
        String query = "SELECT id, area_id, warning_id, warning_group_id, created_by, removed_by, created, removed FROM "
                + SCHEMA + ".protected_area_warning WHERE warning_id = ? AND removed IS NULL";
        Object[] parameters = {warningId};
        return jdbcTemplate.query(query, parameters,
                (ResultSetExtractor<List<ProtectedAreaWarning>>) this::collectProtectedAreaWarnings);
    }

    @Override
    public List<ProtectedAreaWarning> getAllWithWarningGroupId(String warningGroupId) {
        if (warningGroupId == null) {
            throw new WarningConfigException("Warning group id cannot be null");
        }
        String query = "SELECT id, area_id, warning_id, warning_group_id, created_by, removed_by, created, removed FROM "
                + SCHEMA + ".protected_area_warning WHERE warning_group_id = ? AND removed IS NULL";
        return jdbcTemplate.query(query, new Object[] {warningGroupId},
                (ResultSetExtractor<List<ProtectedAreaWarning>>) this::collectProtectedAreaWarnings);
    }

    @Override
    public Long create(ProtectedAreaWarning protectedAreaWarning) {
        if (protectedAreaWarning == null) {
            throw new WarningConfigException("Cannot save null protected area warning");
        }
        // A warning group link keeps the group id in warning_group_id, a single warning link in warning_id.
        String insertQuery = "INSERT INTO " + SCHEMA + ".protected_area_warning (area_id, "
                + (protectedAreaWarning.getCriteriaType() == CriteriaType.GROUP ? "warning_group_id" : "warning_id")
                + ", created_by, removed_by, created, removed) VALUES (?, ?, ?, ?, ?, ?) RETURNING id";
        // The second value fills whichever id column the statement named, so for a GROUP link
        // getWarningId must hold the group id. removed_by and removed start as null, which marks
        // the link active. createdTime must not be null, since getMillis is called on it.
        Object[] insertParameters = {protectedAreaWarning.getAreaId(), protectedAreaWarning.getWarningId(),
                protectedAreaWarning.getCreatedBy(), null,
                new Date(protectedAreaWarning.getCreatedTime().getMillis()), null};
        // RETURNING id makes the insert yield the generated key, which queryForObject reads back
        // as a single Long.
        return jdbcTemplate.queryForObject(insertQuery, insertParameters, Long.class);
    }

    @Override
    public void invalidate(Long id, String removedBy, JxDateTime removedTime) {
        // All three values are required; any null throws before the database is touched.
        if (id != null && removedBy != null && removedTime != null) {
            String updateQuery = "UPDATE " + SCHEMA + ".protected_area_warning SET removed = ?, "
                    + "removed_by = ? WHERE id = ?";
            Object[] updateParameters = {new Date(removedTime.getMillis()), removedBy, id};
            jdbcTemplate.update(updateQuery, updateParameters);
        } else {
            throw new WarningConfigException("Invalid invalidation parameters");
        }
    }

    @Override
    public void invalidateAllWithWarningId(String warningId, String removedBy, JxDateTime removedTime) {
        if (warningId != null && removedBy != null && removedTime != null) {
            // All active rows for the warning id are updated, and already removed ones keep their history.
            String updateQuery = "UPDATE " + SCHEMA + ".protected_area_warning SET removed = ?, "
                    + "removed_by = ? WHERE warning_id = ? AND removed IS NULL";
            Object[] updateParameters = {new Date(removedTime.getMillis()), removedBy, warningId};
            jdbcTemplate.update(updateQuery, updateParameters);
        } else {
            throw new WarningConfigException("Invalid invalidation parameters");
        }

    }

    @Override
    public void invalidateAllWithWarningGroupId(String warningGroupId, String removedBy, JxDateTime removedTime) {
        if (warningGroupId != null && removedBy != null && removedTime != null) {
            String updateQuery = "UPDATE " + SCHEMA + ".protected_area_warning SET removed = ?, "
                    + "removed_by = ? WHERE warning_group_id = ? AND removed IS NULL";
            // Parameters go as varargs instead of an array, which binds them in the same order.
            jdbcTemplate.update(updateQuery, new Date(removedTime.getMillis()), removedBy, warningGroupId);
        } else {
            throw new WarningConfigException("Invalid invalidation parameters");
        }
    }

    @Override
    public void invalidateAllWithAreaId(Long areaId, String removedBy, JxDateTime removedTime) {
        if (areaId != null && removedBy != null && removedTime != null) {
            String updateQuery = "UPDATE " + SCHEMA + ".protected_area_warning SET removed = ?, "
                    + "removed_by = ? WHERE area_id = ?";
            Object[] updateParameters = {new Date(removedTime.getMillis()), removedBy, areaId};
            jdbcTemplate.update(updateQuery, updateParameters);
        } else {
            throw new WarningConfigException("Invalid invalidation parameters");
        }
    }

    /**
     * Collects every remaining row in result order; the list is never null.
     */
    private List<ProtectedAreaWarning> collectProtectedAreaWarnings(ResultSet resultSet)
            throws SQLException {
        List<ProtectedAreaWarning> protectedAreaWarnings = new ArrayList<>();
        while (resultSet.next()) {
            protectedAreaWarnings.add(getProtectedAreaWarning(resultSet));
        }
        return protectedAreaWarnings;
    }

    private ProtectedAreaWarning getProtectedAreaWarning(ResultSet resultSet)
            throws SQLException {
        // ResultSet.getLong returns 0 for SQL NULL, so a missing area_id maps to 0, not null.
        Long id = resultSet.getLong("id");
        Long areaId = resultSet.getLong("area_id");
        String warningGroupId = resultSet.getString("warning_group_id");
        // Example: a row with warning_group_id "G1" gives warningId "G1" and criteria type GROUP;
        // a row with a null group id and warning_id "W7" gives warningId "W7" and SINGLE.
        String warningId = warningGroupId != null ? warningGroupId : resultSet.getString("warning_id");
        String createdBy = resultSet.getString("created_by");
        String removedBy = resultSet.getString("removed_by");
        Date createdDate = resultSet.getTimestamp("created");
        // A row without a creation time throws instead of producing a warning without one; removed
        // is optional and stays null for active rows.
        if (createdDate != null) {
            JxDateTime createdTime = JxDateTimeBuilder.fromDate(createdDate);
            JxDateTime removedTime = null;
            Date removedDate = resultSet.getTimestamp("removed");
            if (removedDate != null) {
                removedTime = JxDateTimeBuilder.fromDate(removedDate);
            }
            return ImmutableProtectedAreaWarning.builder().id(id).areaId(areaId)
                    .warningId(warningId).createdBy(createdBy)
                    .criteriaType(warningGroupId != null ? CriteriaType.GROUP : CriteriaType.SINGLE)
                    .removedBy(removedBy).createdTime(createdTime).removedTime(removedTime).build();
        } else {
            throw new WarningConfigException("Warning created time cannot be null");
        }
    }

}
