package com.landetia.fire.server.service.eventsandalerts.alerthistory;

import com.landetia.fire.server.service.eventsandalerts.CriteriaConfigException;
import com.landetia.fire.shared.dto.AcknowledgementInfo;
import com.landetia.fire.shared.dto.Alert;
import com.landetia.fire.shared.dto.AlertStatus;
import com.landetia.fire.shared.dto.DataflowAlertEvent;
import com.landetia.fire.shared.dto.alerthistory.ImmutableTechnicalAlertActiveStatus;
import com.landetia.fire.shared.dto.alerthistory.ImmutableTechnicalAlertHistoryEntry;
import com.landetia.fire.shared.dto.alerthistory.TechnicalAlertActiveStatus;
import com.landetia.fire.shared.dto.alerthistory.TechnicalAlertHistoryEntry;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.inject.Named;
import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * DAO-implementation for accessing alert history database.
 * 
 *     The operations should take care of transaction handling. In general there should be a single transaction per
 * method call. All operation should be atomic to the external entities: i.e. if the call succeeds, then the expected
 * outcome should be guaranteed. In any other case of error the state should be unchanged.
 */
@Repository
@Transactional(propagation = Propagation.REQUIRED, transactionManager = "wxTransactionManager")
public class TechnicalAlertHistoryDaoImpl implements TechnicalAlertHistoryDao
{
    /**
     * Every query and update in this class targets tables in this schema, except the
     * enabled-config lookup in getStatus.
     */
    private static final String SCHEMA = "radarsw_alert_history";

    private JdbcTemplate jdbcTemplate;

    @Inject
    @Named ("wxDataSource")
    private DataSource dataSource;

    /**
     * The data source is field-injected, so it is not available in a constructor. The template is
     * built here, once injection is done and before any DAO method runs.
     */
    @PostConstruct
    private void setDataSource()
    {
        jdbcTemplate = new JdbcTemplate(dataSource);
    }

    /**
     * Find all stored alerts for a given alert type within given optional timespan. Sorted by latest time then by location.
     * @return List of matching stored alerts
     */
    @Override
    public List<TechnicalAlertHistoryEntry> getAlerts(AlertStatus type, Instant start, Instant end)
    {
        String query =
                "SELECT task, message, location, start, latest, latest_id, clear, active, severity, acknowledged, acknowledged_by FROM "
                        + SCHEMA + ".technical_alert_history";

        // The clauses appended here must list their placeholders in the same order getParameters
        // fills them: start first, then end.
        query += (addOptionalArguments(type, start, end));

        Object[] parameters = getParameters(start, end);

        // ORDER BY has to come after the optional WHERE clauses.
        query += " ORDER BY latest DESC, location ASC";

        // An absent type and null bounds give an unfiltered query with an empty parameter array.
        return jdbcTemplate.query(query, parameters, TechnicalAlertHistoryDaoImpl::collectAlerts);
    }

    /**
     * Create technical alert history entry
     *
     * @param technicalAlertHistoryEntry
     */
    @Override
    public void create(TechnicalAlertHistoryEntry technicalAlertHistoryEntry)
    {
        if (technicalAlertHistoryEntry == null)
        {
            throw new CriteriaConfigException("Alert history entry cannot be null");
        }
        String insertNewQuery =
                "INSERT INTO " + SCHEMA + ".technical_alert_history"
                        + " (task, message, location, start, latest, latest_id, severity, active)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?)";

        // The array order must match the column list above. Clear and the acknowledgement columns
        // are not written on insert.
        Object[] insertParameters =
                { technicalAlertHistoryEntry.getTask(), technicalAlertHistoryEntry.getMessage(), technicalAlertHistoryEntry.getLocation(),
                        technicalAlertHistoryEntry.getStart(), technicalAlertHistoryEntry.getLatest(),
                        technicalAlertHistoryEntry.getLatestId(), technicalAlertHistoryEntry.getSeverity(),
                        technicalAlertHistoryEntry.isActive() };
        jdbcTemplate.update(insertNewQuery, insertParameters);
    }

    /**
     * Find out if an open alert with the same task and location has already been recorded to the database.
     *
     * @param alert Alert to be checked against incomplete alerts in
     *            the database.
     * @return True if an open alert with the same task and location already exists, false otherwise.
     */
    @Override
    public boolean activeAlertExists(TechnicalAlertHistoryEntry alert)
    {
        if (alert == null)
        {
            throw new CriteriaConfigException("Alert history entry cannot be null");
        }
        // Any stored active row for this task and location counts, whatever its latest_id.
        Date start = getActiveAlertStartTime(alert.getTask(), alert.getLocation());

        return start != null;
    }

    /**
     * Update the latest timestamp of an alert that has already been recorded to the database.
     *
     * @param alert Alert that has already been recorded to the database with a
     *              different latest timestamp.
     */
    @Override
    public void updateLatestTimeForAlert(TechnicalAlertHistoryEntry alert)
    {
        if (alert == null)
        {
            throw new CriteriaConfigException("Alert history entry cannot be null");
        }

        // Make sure that the stored alert remains "latest".
        Date currentStart = getActiveAlertStartTime(alert.getTask(), alert.getLocation());
        // If the stored start is later than the incoming latest, only start is rewritten (to the
        // incoming start) and latest stays as stored. Example: stored start 10:05 and incoming
        // latest 10:00 updates start and returns.
        if (currentStart != null && currentStart.after(alert.getLatest()))
        {
            // We want start to stay constant, but if it is later than 'latest' we will
            // need to modify that instead.
            String update = "UPDATE "
                    + SCHEMA
                    + ".technical_alert_history"
                    + " set start = ? WHERE task = ? AND location = ? AND active IS TRUE";
            // This branch does not touch latest or latest_id.
            Object[] parameters = { alert.getStart(),
                    alert.getTask(),
                    alert.getLocation() };
            jdbcTemplate.update(update, parameters);

            return;
        }

        // Every active row for this task and location gets the new latest and latest_id.
        String update =
                "UPDATE "
                        + SCHEMA
                        + ".technical_alert_history"
                        + " set latest = ?, latest_id = ? WHERE task = ? AND location = ? AND active IS TRUE";
        Object[] parameters =
                { alert.getLatest(), alert.getLatestId(), alert.getTask(), alert.getLocation() };
        jdbcTemplate.update(update, parameters);
    }

    /**
     * End an active alert.
     *
     * @param alert The active alert to end; its latest ID must match the one stored in the database
     * @param endTime The time when to mark the alert as ended
     * @return true if an ongoing alert was ended, false if there is no ongoing alert with a matching
     *         latest ID to end.
     */
    @Override
    public boolean end(TechnicalAlertHistoryEntry alert, Instant endTime)
    {

        if (alert == null)
        {
            throw new CriteriaConfigException("Technical alert entry cannot be null");
        }

        String query =
                "SELECT latest_id FROM "
                        + SCHEMA
                        + ".technical_alert_history WHERE task = ? AND location = ? AND active IS TRUE";
        Object[] queryParameters = { alert.getTask(), alert.getLocation() };

        // The first active row whose latest_id equals the alert's latest ID triggers the update,
        // which then ends all active rows for this task and location. With no matching row,
        // nothing changes.
        Boolean end =
                jdbcTemplate.query(query, queryParameters, resultSet ->
                {
                    // We should always see single alert here. 0 => doesn't exist already, 2 => potential
                    // serious conflict already in the database.
                    while (resultSet.next())
                    {
                        String latestId = resultSet.getString("latest_id");
                        if (latestId.equals(alert.getLatestId()))
                        {
                            // Ends the alert only if its latest ID matches the recorded 'latest_id'.
                            String update = "UPDATE "
                                    + SCHEMA
                                    + ".technical_alert_history"
                                    + " set clear = ?, active = FALSE WHERE task = ? AND location = ? AND active IS TRUE";
                            // The end instant is stored at millisecond precision.
                            Object[] parameters = { new Date(endTime
                                    .toEpochMilli()), alert.getTask(), alert.getLocation() };
                            jdbcTemplate.update(update, parameters);
                            return true;
                        }
                    }
                    return false;
                });
        // A null extractor result is reported as "nothing ended".
        return end != null ? end : false;
    }

    @Override
    public void acknowledgeAlert(Alert alert, AcknowledgementInfo acknowledgementInfo)
    {
        // Only dataflow events are recorded in this history. Any other event type is ignored
        // without error.
        if (!(alert.getEvent() instanceof DataflowAlertEvent))
        {
            return;
        }
        DataflowAlertEvent dataflowAlertEvent = (DataflowAlertEvent) alert.getEvent();
        // Both the alert time and the acknowledgement time are converted to instants. The alert
        // time is matched against the row's start..latest window.
        acknowledgeAlert(acknowledgementInfo.getUserName(), dataflowAlertEvent.getTaskName(), dataflowAlertEvent.getSiteLogicalName(),
                dataflowAlertEvent.getTime().toDate().toInstant(), acknowledgementInfo.getTime().toDate().toInstant());
    }

    @Override
    public TechnicalAlertHistoryEntry acknowledgeAlert(String user, String task, String location, Instant start)
    {
        // The acknowledgement is stamped with the current server time.
        return acknowledgeAlert(user, task, location, start, Instant.now());
    }

    @Override
    public List<TechnicalAlertActiveStatus> getStatus()
    {
        // Only task/location pairs with an enabled config get a status entry. Pairs with history
        // but no enabled config are omitted.
        String enabledQuery =
                "SELECT site_logical_name, task_name FROM radarsw_events_and_alerts.dataflow_alert_config WHERE enabled = true";
        Object[] queryParameters = new Object[0];

        List<TechnicalAlertConfig> enabledTechnicalAlerts =
                jdbcTemplate.query(enabledQuery, queryParameters, resultSet ->
                {
                    List<TechnicalAlertConfig> areas = new Vector<>();
                    while (resultSet.next())
                    {
                        String location = resultSet.getString("site_logical_name");
                        String task = resultSet.getString("task_name");

                        areas.add(new TechnicalAlertConfig(location, task));
                    }
                    return areas;
                });
        List<TechnicalAlertActiveStatus> statusList = new LinkedList<>();
        for (TechnicalAlertConfig config : enabledTechnicalAlerts)
        {
            TechnicalAlertActiveStatus status = getStatusForTechnicalAlert(config);
            statusList.add(status);
        }

        // The housekeeping status is appended after all enabled configs, so it is always the last
        // element when present.
        TechnicalAlertActiveStatus housekeepingAlert = getStatusForHousekeepingAlert();
        if (housekeepingAlert != null)
        {
            statusList.add(housekeepingAlert);
        }
        return statusList;
    }

    private TechnicalAlertActiveStatus getStatusForTechnicalAlert(TechnicalAlertConfig config)
    {
        // Without GROUP BY this aggregate always returns exactly one row, even with no history. If
        // any clear is NULL, MAX(clear) still ignores NULLs. When every clear is NULL, the
        // comparison yields NULL and getBoolean reads it as false.
        String query =
            "SELECT MAX(start) AS start, MAX(clear) AS clear, MAX(start) >= MAX(clear) AS active FROM "
            + SCHEMA + ".technical_alert_history WHERE task = ? AND location = ?;";

        Object[] queryParameters = { config.task, config.location };
        TechnicalAlertActiveStatus status = jdbcTemplate.query(query, queryParameters, resultSet ->
        {
            // The aggregate query yields a single row.
            if (resultSet.next())
            {
                // Example: latest start 10:00 and latest clear 09:00 gives active, with lastChange
                // 10:00. Latest start 09:00 and latest clear 10:00 gives inactive, with lastChange
                // 10:00.
                boolean isActive = resultSet.getBoolean("active");
                Date startDate = resultSet.getTimestamp("start");
                Date clearDate = resultSet.getTimestamp("clear");

                if (startDate == null)
                {
                    // Start is NULL if no alert has been recorded for this task and location
                    return ImmutableTechnicalAlertActiveStatus.builder().siteName(config.location)
                            .taskName(config.task)
                            .lastChange(new Date(0))
                            .isActive(false).build();
                }

                if (clearDate == null)
                {
                    // Clear is NULL if no alert has been cleared yet,
                    // in which case the alert must be active.
                    isActive = true;
                }
                return ImmutableTechnicalAlertActiveStatus.builder().siteName(config.location)
                        .taskName(config.task)
                        .lastChange(isActive ? startDate : clearDate)
                        .isActive(isActive).build();
            }
            return null;
        });

        return status;
    }

    private TechnicalAlertActiveStatus getStatusForHousekeepingAlert()
    {
        // GROUP BY location yields one row per location. Only the first row the database returns
        // is reported.
        String housekeepingQuery = "SELECT MAX(start) AS start, MAX(clear) AS clear, MAX(start) >= MAX(clear) as active, location FROM "
                + SCHEMA + ".technical_alert_history WHERE task = ? GROUP BY location;";

        // The task name must match the one stored for housekeeping alerts.
        Object[] housekeepingQueryParameters = { "Housekeeping" };
        TechnicalAlertActiveStatus housekeepingAlert =
                jdbcTemplate.query(housekeepingQuery, housekeepingQueryParameters, resultSet ->
                {
                    // Seeing 0 alerts means that no alert has ever been active.
                    if (resultSet.next())
                    {
                        Date startDate = resultSet.getTimestamp("start");
                        if (startDate == null)
                        {
                            // Start is NULL if no start has been recorded.
                            // Housekeeping alerts are reported for the Alert Repository.
                            return ImmutableTechnicalAlertActiveStatus.builder().siteName("Alert Repository")
                                    .taskName("Housekeeping")
                                    .lastChange(new Date(0))
                                    .isActive(false).build();

                        }
                        boolean isActive = resultSet.getBoolean("active");
                        Date clearDate = resultSet.getTimestamp("clear");
                        String location = resultSet.getString("location");

                        if (clearDate == null)
                        {
                            // Clear is NULL if no alert has been cleared yet,
                            // in which case the alert must be active.
                            isActive = true;
                        }

                        Date lastChange = (isActive ? startDate : clearDate);
                        return ImmutableTechnicalAlertActiveStatus.builder().siteName(location)
                                .taskName("Housekeeping")
                                .lastChange(lastChange)
                                .isActive(isActive).build();
                    }
                    // With no housekeeping rows, a placeholder inactive status with epoch
                    // lastChange is still returned, so getStatus always ends with a housekeeping
                    // entry.
                    return ImmutableTechnicalAlertActiveStatus.builder().siteName("Alert Repository")
                            .taskName("Housekeeping")
                            .lastChange(new Date(0))
                            .isActive(false).build();
                });
        return housekeepingAlert;
    }

    /**
     * Holds one enabled task/location pair read from the dataflow alert config.
     */
    static class TechnicalAlertConfig
    {
        private final String location;
        private final String task;

        TechnicalAlertConfig(String location, String task)
        {
            this.location = location;
            this.task = task;
        }

        public String location()
        {
            return this.location;
        }

        public String task()
        {
            return this.task;
        }

    }

    private TechnicalAlertHistoryEntry acknowledgeAlert(String user, String task, String location, Instant start,
            Instant acknowledgedTime)
    {
        // Nothing is written, and null is returned, unless a row covering the given time exists
        // and has no acknowledged_by.
        if (!alertNeedsAcknowledgement(task, location, start))
        {
            return null;
        }

        // The update and the re-read match the same start..latest window as the check above.
        String updateQuery =
                "UPDATE " + SCHEMA + ".technical_alert_history" + " set acknowledged_by = ?, acknowledged = ?"
                        + " WHERE task = ? AND location = ? AND start <= ? AND latest >= ?";

        Object[] updateParameters = { user, new Date(acknowledgedTime.toEpochMilli()), task, location,
                new Date(start.toEpochMilli()), new Date(start.toEpochMilli()) };
        jdbcTemplate.update(updateQuery, updateParameters);

        String query =
                "SELECT task, message, location, start, latest, latest_id, clear, active, severity, acknowledged, acknowledged_by"
                        + " FROM " + SCHEMA + ".technical_alert_history"
                        + " WHERE task = ? AND location = ? AND start <= ? AND latest >= ?";

        Object[] parameters = { task, location, new Date(start.toEpochMilli()), new Date(start.toEpochMilli()) };

        // The re-read returns the updated row. With several rows covering the time, only the first
        // is returned.
        List<TechnicalAlertHistoryEntry> alerts =
                jdbcTemplate.query(query, parameters, TechnicalAlertHistoryDaoImpl::collectAlerts);
        if (alerts != null && !alerts.isEmpty())
        {
            return alerts.get(0);
        }
        return null;
    }

    private boolean alertNeedsAcknowledgement(String task, String location, Instant alertTime)
    {
        // A row covers the time when start <= time <= latest, both ends inclusive. Active and
        // ended rows both qualify.
        String query =
                "SELECT acknowledged_by FROM " + SCHEMA + ".technical_alert_history"
                        + " WHERE task = ? AND location = ? AND start <= ? and latest >= ?";

        Object[] parameters = { task, location, new Date(alertTime.toEpochMilli()),
                new Date(alertTime.toEpochMilli()) };

        Boolean needsAck = jdbcTemplate.query(query, parameters, resultSet ->
        {
            if (!resultSet.next())
            {
                // No active alerts for given task and location at given alert time
                return false;
            }
            // Only the first covering row is checked. A null acknowledged_by means it still needs
            // acknowledgement.
            return resultSet.getString("acknowledged_by") == null;
        });
        return needsAck != null ? needsAck : false;
    }

    /**
     * Return the start timestamp of the current active alert for the given task and location, if one is stored
     * in the database.
     *
     * @param task Task of the alert
     * @param location Location of the alert
     * @return Start time of the active stored alert, or null if no such alert exists.
     */
    private Date getActiveAlertStartTime(String task, String location)
    {
        String query =
                "SELECT start FROM " + SCHEMA + ".technical_alert_history"
                        + " WHERE task = ? and location = ? AND active IS TRUE";
        Object[] queryParameters = { task, location };

        // If several active rows exist, the start of whichever row the database returns first is
        // used.
        return jdbcTemplate.query(query, queryParameters, resultSet ->
        {
            // We should always see single alert here. 0 => doesn't exist already, 2 => potential
            // serious conflict already in the database, which is being allowed.
            if (resultSet.next())
            {
                return resultSet.getTimestamp("start");
            }
            return null;
        });

    }

    /**
     * Collect technical alert entries from the result set
     *
     * @param resultSet result set from the query
     * @return List of collected technical alert history entries
     * @throws SQLException
     */
    private static List<TechnicalAlertHistoryEntry> collectAlerts(ResultSet resultSet) throws SQLException
    {
        List<TechnicalAlertHistoryEntry> entries = new ArrayList<>();
        while (resultSet.next())
        {
            entries.add(getTechnicalAlertHistoryEntry(resultSet));
        }
        return entries;
    }

    /**
     * Return technical alert entry from current row of given result set.
     * @param resultSet of technical alert history's row
     * @return technical alert entry of current row
     * @throws SQLException
     */
    private static TechnicalAlertHistoryEntry getTechnicalAlertHistoryEntry(ResultSet resultSet) throws SQLException
    {
        Date start = resultSet.getTimestamp("start");
        Date latest = resultSet.getTimestamp("latest");

        // get information from query result
        String task = resultSet.getString("task");
        String message = resultSet.getString("message");
        String location = resultSet.getString("location");
        String latestId = resultSet.getString("latest_id");

        Date clear = resultSet.getTimestamp("clear");
        boolean active = resultSet.getBoolean("active");
        // getInt returns 0 for SQL NULL, so severity is never null here.
        Integer severity = resultSet.getInt("severity");
        // A NULL acknowledged column stays null, meaning not acknowledged.
        Date acknowledged = resultSet.getTimestamp("acknowledged");
        String acknowledgedBy = resultSet.getString("acknowledged_by");

        // provide extracted information to DAO user
        return ImmutableTechnicalAlertHistoryEntry
                .builder()
                .task(task)
                .message(message)
                .location(location)
                .start(start)
                .latest(latest)
                .latestId(latestId)
                .end(clear != null ? clear : null)
                .isActive(active)
                .severity(severity)
                .acknowledged(acknowledged != null ? acknowledged : null)
                .acknowledgedBy(acknowledgedBy)
                .build();
    }

    /**
     * Add SQL-clauses to the overall query based on given information. Optional input parameters may all be
     * null but definitely do not need to be.
     *
     * @param type Type of the retrieved alerts: active, inactive or all of those when null
     * @param start Timespan start. Inclusive.
     * @param end Timespan end. Inclusive.
     * @return String containing SQL-clauses according to given parameters
     */
    private static String addOptionalArguments(AlertStatus type, Instant start, Instant end)
    {
        String args = "";
        // The first emitted condition uses WHERE and every later one uses AND.
        String clause = " WHERE";

        if (type == AlertStatus.ACTIVE)
        {
            args += (clause + " active IS TRUE");
            clause = " AND";
        }
        else if (type == AlertStatus.INACTIVE)
        {
            args += (clause + " active IS FALSE");
            clause = " AND";
        }

        if (start != null)
        {
            args += (clause + " start >= ?");
            clause = " AND";
        }
        if (end != null)
        {
            // The end bound filters on latest, not on clear, so it also applies to rows still
            // active.
            args += (clause + " latest <= ?");
        }

        return args;
    }

    /**
     * Create parameters for the query based on time span information. Handles null values as in the
     * cases they do not have to be added.
     *
     * @param start Timespan start. Inclusive.
     * @param end Timespan end. Inclusive.
     * @return The parameters for the SQL statement.
     */
    private static Object[] getParameters(Instant start, Instant end)
    {
        // The array length equals the number of placeholders addOptionalArguments emitted: 0, 1 or
        // 2.
        int parameterCount = getParameterCount((start != null), (end != null));

        Object[] parameters = new Object[parameterCount];
        int parameterIndex = 0;

        if (start != null)
        {
            parameters[parameterIndex] = new Date(start.toEpochMilli());
            ++parameterIndex;
        }
        if (end != null)
        {
            // parameterIndex is 1 here if a start was added and 0 otherwise.
            parameters[parameterIndex] = new Date(end.toEpochMilli());
        }
        return parameters;
    }

    /**
     * Calculate the number of parameters based on existence of time span information.
     *
     * @param haveStart is there valid timestamp with start time
     * @param haveEnd is there valid timestamp with end time
     * @return number of parameters to be added to SQL statement based on above values
     */
    private static int getParameterCount(boolean haveStart, boolean haveEnd)
    {
        int parameterCount = 0;
        if (haveStart)
        {
            parameterCount++;
        }
        if (haveEnd)
        {
            parameterCount++;
        }
        return parameterCount;
    }
}
