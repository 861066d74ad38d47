/*
 * Stores the priority of warnings within a warning group in the warning_priority table through
 * JdbcTemplate. Rows are never deleted: removal stamps removed and removed_by, and reads return
 * only unremoved rows ordered by priority. Each row read is joined in code with its base warning
 * loaded from WarningDao, producing a PrioritizedWarning that carries both the warning fields and
 * the priority record's id and priority. Saves record the current time and the session user as
 * creator.
 */
package com.landetia.fire.server.service.eventsandalerts;

import com.landetia.fire.server.service.UserLoginService;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutablePrioritizedWarning;
import com.landetia.fire.shared.dto.eventsandalerts.PrioritizedWarning;
import com.landetia.fire.shared.dto.eventsandalerts.Warning;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.UserDoesNotExistException;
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
 * Every public method runs in a transaction on the named manager, joining one the caller already
 * has.
 */
@Repository
@Transactional(propagation = Propagation.REQUIRED, transactionManager = "wxTransactionManager")
public class PrioritizedWarningDaoImpl implements PrioritizedWarningDao
{
    /**
     * A constant schema name concatenated into each SQL string, while values are always bound as
     * parameters.
     */
    private static final String SCHEMA = "radarsw_events_and_alerts";

    @Inject
    @Named("wxDataSource")
    private DataSource dataSource;

    private JdbcTemplate jdbcTemplate;

    @Inject
    private WarningDao warningDao;

    @Inject
    private UserLoginService userLoginService;

    /**
     * Runs after injection, so jdbcTemplate is null until then, and the data methods depend on it.
     */
    @PostConstruct
    private void setDataSource()
    {
        jdbcTemplate = new JdbcTemplate(dataSource);
    }

    @Override
    public List<PrioritizedWarning> getAllByWarningGroupId(String warningGroupId)
    {
        if (warningGroupId == null)
        {
            throw new CriteriaConfigException("Can not get Prioritized Warning with null Warning Group Id");
        }
        String fetchWarningSql =
                "SELECT id, name, created, created_by, removed, removed_by, warning_id, warning_group_id, priority FROM "
                        + SCHEMA + ".warning_priority WHERE warning_group_id = ? AND removed IS NULL ORDER BY priority ASC";
        Object[] parameters = new Object[] { warningGroupId };
        // The cast picks the ResultSetExtractor overload, since a method reference of this shape
        // could also match other query callback types.
        return jdbcTemplate.query(fetchWarningSql, parameters,
                (ResultSetExtractor<List<PrioritizedWarning>>) this::collectWarnings);
    }

    @Override
    public void invalidateAllByWarningGroupId(String warningGroupId, String removedBy, JxDateTime removedTime)
    {
        if (warningGroupId == null)
        {
            throw new CriteriaConfigException("Can not remove Prioritized Warning with null Warning Group Id");
        }
        else if (removedBy == null || removedTime == null)
        {
            // Both the remover name and the time are required because they fill the removed
            // columns.
            throw new CriteriaConfigException(
                    "Can not remove Prioritized Warning without remover name and remove time");
        }
        // Updates every row of the group that is not yet removed with this removal time and
        // user.
        String updateWarningGroupSql = "UPDATE " + SCHEMA
                + ".warning_priority SET removed = ?, removed_by = ? WHERE warning_group_id = ? AND removed IS NULL";
        // Parameter order follows the placeholders: removal time as java.util.Date, then remover,
        // then group id. If no active rows match, nothing changes and no error is raised.
        Object[] parameters = new Object[] { new Date(removedTime.getMillis()), removedBy, warningGroupId };
        jdbcTemplate.update(updateWarningGroupSql, parameters);
    }

    @Override
    public String save(String warningGroupId, PrioritizedWarning prioritizedWarning)
    {
        // Only the warning is checked here, and the group id is bound as given.
        if (prioritizedWarning == null)
        {
            throw new CriteriaConfigException("Can not save null Prioritized Warning");
        }
        // The RETURNING clause makes the insert yield the stored id, which queryForObject reads
        // back as a single String.
        String saveWarningSql = "INSERT INTO " + SCHEMA
                + ".warning_priority (id, name, created, created_by, removed, removed_by, warning_id, warning_group_id, priority) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?) RETURNING id";

        // The record id comes from getPrioritizedWarningId, while warning_id takes getId, the base
        // warning's id. The created column is now, created_by is the session user, and both
        // removed columns start as null.
        Object[] parameters = new Object[] { prioritizedWarning.getPrioritizedWarningId(),
                prioritizedWarning.getName(), JxDateTimeBuilder.fromNow().toDate(), getUserName(), null, null,
                prioritizedWarning.getId(), warningGroupId, prioritizedWarning.getPriority() };

        return jdbcTemplate.queryForObject(saveWarningSql, parameters, String.class);
    }

    private List<PrioritizedWarning> collectWarnings(ResultSet resultSet)
            throws SQLException
    {
        List<PrioritizedWarning> warnings = new ArrayList<>();
        while (resultSet.next())
        {
            warnings.add(getWarning(resultSet));
        }
        return warnings;
    }

    private PrioritizedWarning getWarning(ResultSet resultSet) throws SQLException
    {
        String prioritizedWarningId = resultSet.getString("id");
        // getInt returns 0 for a SQL NULL priority.
        int priority = resultSet.getInt("priority");

        String warningId = resultSet.getString("warning_id");
        // Makes one extra lookup per row, and a missing base warning throws and aborts the whole
        // read.
        Warning warning = warningDao.getById(warningId);
        if (warning == null)
        {
            throw new CriteriaConfigException("Can not find base Warning Id " + warningId + " associated with Prioritized Warning Id " + prioritizedWarningId);
        }

        ImmutablePrioritizedWarning.Builder builder = ImmutablePrioritizedWarning.builder();
        // These fields, including the name, come from the base warning rather than the priority
        // row, except the prioritizedWarningId and priority set below.
        builder.id(warning.getId());
        builder.name(warning.getName());
        builder.areaSqKm(warning.getAreaSqKm());
        builder.timeInterval(warning.getTimeInterval());
        builder.createdTime(warning.getCreatedTime());
        builder.removedTime(warning.getRemovedTime());
        builder.createdBy(warning.getCreatedBy());
        builder.icon(warning.getIcon());
        builder.symbol(warning.getSymbol());
        builder.removedBy(warning.getRemovedBy());
        builder.criteria(warning.getCriteria());
        builder.access(warning.getAccess());

        builder.prioritizedWarningId(prioritizedWarningId);
        builder.priority(priority);

        return builder.build();
    }

    /**
     * Wraps the checked user lookup failures in the unchecked CriteriaConfigException, keeping the
     * cause.
     */
    private String getUserName()
    {
        String result;
        try
        {
            result = userLoginService.getSessionUserData().getUsername();
        }
        catch (UserDoesNotExistException | ClientLicenseException e)
        {
            throw new CriteriaConfigException("Error getting username", e);
        }
        return result;
    }

}
