/*
 * Reads and writes warning groups in the warning_group table through Spring's JdbcTemplate, and
 * treats a row as live only while its removed column is NULL. Every read maps rows through
 * getWarningGroup, which also asks PrioritizedWarningDao for the group's warnings, so each
 * returned group carries its warning list. Saving inserts the group row and then each of its
 * warnings under the returned id. Invalidation works the other way round: it marks the warnings
 * and area links removed before it stamps the group row. Because of the class-level transaction,
 * each public method joins the caller's wxTransactionManager transaction or opens one.
 */
package com.landetia.fire.server.service.eventsandalerts;

import com.landetia.fire.shared.dto.eventsandalerts.ImmutableWarningGroup;
import com.landetia.fire.shared.dto.eventsandalerts.PrioritizedWarning;
import com.landetia.fire.shared.dto.eventsandalerts.WarningGroup;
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
 * DAO for Warning Group
 */
@Repository
@Transactional(propagation = Propagation.REQUIRED, transactionManager = "wxTransactionManager")
public class WarningGroupDaoImpl implements WarningGroupDao {


    /**
     * The schema name is spliced into every statement with String.format; only the values go
     * through bound ? parameters.
     */
    private static final String SCHEMA = "radarsw_events_and_alerts";

    @Inject
    @Named("wxDataSource")
    private DataSource dataSource;

    private JdbcTemplate jdbcTemplate;

    @Inject
    private PrioritizedWarningDao prioritizedWarningDao;

    @Inject
    private ProtectedAreaWarningDao protectedAreaWarningDao;

    /**
     * Runs once after injection, so dataSource is already set when the template is built; before
     * this, jdbcTemplate is null and every query method would fail.
     */
    @PostConstruct
    private void setDataSource() {
        this.jdbcTemplate = new JdbcTemplate(dataSource);
    }

    @Override
    public WarningGroup getById(final String warningGroupId) {
        if (warningGroupId == null) {
            throw new CriteriaConfigException("Can not get Warning Group with null Id");
        }

        // Soft-deleted groups are filtered out, so a removed id yields null, just as an unknown id
        // does.
        final String query = String.format("SELECT id, name, created, created_by, removed, removed_by"
                + " FROM %s.warning_group WHERE id = ? and removed IS NULL", SCHEMA);
        final Object[] parameters = {warningGroupId};
        return jdbcTemplate.query(query, parameters, (ResultSetExtractor<WarningGroup>) resultSet -> {
            // Only the first row is mapped; any further row with the same id is ignored.
            if (resultSet.next()) {
                return getWarningGroup(resultSet);
            }
            return null;
        });
    }

    @Override
    public List<WarningGroup> getAll() {
        final String query = String.format("SELECT id, name, created, created_by, removed, removed_by"
                + " FROM %s.warning_group WHERE removed IS NULL", SCHEMA);
        return  jdbcTemplate.query(query, new Object[]{}, (ResultSetExtractor<List<WarningGroup>>) this::collectWarningGroups);
    }

    @Override
    public List<WarningGroup> getAllLinkedToArea(final Long areaId) {
        if (areaId == null) {
           throw new CriteriaConfigException("Can not get Warning Groups for Protected Area with null Id");
        }
        // The filters sit in the INNER JOIN's ON clause, which for an inner join acts the same as
        // a WHERE. A group with two live link rows to the same area appears twice in the result.
        final String query = String.format("SELECT warning_group.id, warning_group.name, warning_group.created, warning_group.created_by, "
                + "warning_group.removed, warning_group.removed_by"
                + " FROM %1$s.warning_group "
                + "INNER JOIN %1$s.protected_area_warning ON warning_group.id =  protected_area_warning.warning_group_id "
                + "AND protected_area_warning.area_id = ? "
                + "AND warning_group.removed IS NULL "
                + "AND protected_area_warning.removed IS NULL", SCHEMA);
        final Object[] parameters = {areaId};

        return  jdbcTemplate.query(query, parameters, (ResultSetExtractor<List<WarningGroup>>) this::collectWarningGroups);
    }

    @Override
    public void invalidateById(final String warningGroupId, final String removedBy, final JxDateTime removedTime) {
        if (warningGroupId == null) {
            throw new CriteriaConfigException("Can not remove Warning Group with null Id");
        }
        if (removedBy == null || removedTime == null) {
            throw new CriteriaConfigException("Can not remove Warning Group without remover name and remove time");
        }
        // Dependent rows are marked first, each with the same remover and time as the group, so
        // the whole removal carries one timestamp.
        prioritizedWarningDao.invalidateAllByWarningGroupId(warningGroupId, removedBy, removedTime);
        protectedAreaWarningDao.invalidateAllWithWarningGroupId(warningGroupId, removedBy, removedTime);
        final String query = String.format("UPDATE %s.warning_group SET removed = ?, removed_by = ? WHERE id = ?", SCHEMA);
        // The JxDateTime is turned into a java.util.Date through its epoch milliseconds so that
        // JDBC can bind it.
        final Object[] parameters = {new Date(removedTime.getMillis()), removedBy, warningGroupId };
        jdbcTemplate.update(query, parameters);
    }

    @Override
    public String save(final WarningGroup warningGroup) {
        if (warningGroup == null) {
            throw new CriteriaConfigException("Can not save null Warning Group");
        }
        // removed and removed_by are always inserted as NULL, so a saved group is live at once;
        // the RETURNING clause hands back the stored id, which queryForObject reads as a String.
        final String query = String.format(
                "INSERT INTO %s.warning_group (id, name, created, created_by, removed, removed_by) VALUES "
                + "(?, ?, ?, ?, ?, ?) RETURNING id", SCHEMA);
        final String warningGroupId = jdbcTemplate.queryForObject(query, 
                new Object[]{warningGroup.getId(), warningGroup.getName(), warningGroup.getCreatedTime().toDate(),
                    warningGroup.getCreatedBy(), null, null},
                String.class);
        // Warnings are saved against the id the database returned, not warningGroup.getId(); a
        // null list saves the group row alone.
        if(warningGroup.getWarnings() != null) {
            warningGroup.getWarnings().forEach(w -> prioritizedWarningDao.save(warningGroupId, w));
        }
        return warningGroupId;
    }


    /**
     * Walks every row; an empty result gives an empty list, never null.
     */
    private List<WarningGroup> collectWarningGroups(final ResultSet resultSet) throws SQLException {
        final List<WarningGroup> warningGroups = new ArrayList<>();
        while (resultSet.next()) {
            final WarningGroup warningGroup = getWarningGroup(resultSet);
            warningGroups.add(warningGroup);
        }
        return warningGroups;
    }

    private WarningGroup getWarningGroup(final ResultSet resultSet) throws SQLException {
        final String id = resultSet.getString("id");
        final String name = resultSet.getString("name");
        // A null created timestamp aborts the whole read with an exception, including any list
        // being collected.
        final Date createdDate = resultSet.getTimestamp("created");
        JxDateTime createdTime;
        if (createdDate != null) {
            createdTime = JxDateTimeBuilder.fromDate(createdDate);
        } else {
            throw new CriteriaConfigException("Warning Group with created time null");
        }
        final String createdBy = resultSet.getString("created_by");
        JxDateTime removedTime = null;
        final Date removedDate = resultSet.getTimestamp("removed");
        if (removedDate != null) {
            removedTime = JxDateTimeBuilder.fromDate(removedDate);
        }

        final String removedBy = resultSet.getString("removed_by");

        // One further lookup per row: fetching ten groups runs ten warning queries on top of the
        // group query.
        final List<PrioritizedWarning> warnings = prioritizedWarningDao.getAllByWarningGroupId(id);

        final ImmutableWarningGroup.Builder builder = ImmutableWarningGroup.builder()
                .id(id)
                .name(name)
                .createdTime(createdTime)
                .createdBy(createdBy)
                .removedTime(removedTime)
                .removedBy(removedBy)
                .warnings(warnings);
        return builder.build();
    }

}
