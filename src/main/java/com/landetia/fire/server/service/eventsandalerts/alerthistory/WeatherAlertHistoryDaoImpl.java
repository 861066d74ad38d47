/*
 * Reads and writes rows of the weather alert history table in the radarsw_alert_history schema
 * through a JdbcTemplate built over the injected weather data source, and reports per-area alert
 * status by joining the warning configuration tables. A history row is keyed by the protected area
 * warning id and stays active from create until end clears it. In between,
 * updateLatestTimeForAlert stretches its time window and acknowledgeAlert stamps who acknowledged
 * it. Several public methods are composed from private single-value lookups, so a status listing
 * issues further queries for each configured row. Each public method runs in a transaction on the
 * named weather transaction manager, joining any transaction already open.
 */
package com.landetia.fire.server.service.eventsandalerts.alerthistory;

import com.landetia.fire.server.service.eventsandalerts.CriteriaConfigException;
import com.landetia.fire.shared.dto.AcknowledgementInfo;
import com.landetia.fire.shared.dto.Alert;
import com.landetia.fire.shared.dto.AlertStatus;
import com.landetia.fire.shared.dto.ProtectedAreaAlertEvent;
import com.landetia.fire.shared.dto.alerthistory.ImmutableProtectedAreaActiveStatus;
import com.landetia.fire.shared.dto.alerthistory.ImmutableWeatherAlertHistoryEntry;
import com.landetia.fire.shared.dto.alerthistory.ProtectedAreaActiveStatus;
import com.landetia.fire.shared.dto.alerthistory.WeatherAlertHistoryEntry;
import com.landetia.platform.core.shared.dto.Pair;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.inject.Named;
import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional(propagation = Propagation.REQUIRED, transactionManager = "wxTransactionManager")
public class WeatherAlertHistoryDaoImpl implements WeatherAlertHistoryDao {
    /**
     * Schema prefix concatenated into the history queries; the warning and protected area tables
     * are named with their own schemas directly.
     */
    private static final String SCHEMA = "radarsw_alert_history";

    @Inject
    @Named("wxDataSource")
    private DataSource dataSource;

    private JdbcTemplate jdbcTemplate;

    /**
     * Runs once after injection, so dataSource is already set when the template is built; every
     * query goes through the template, so no method works before this has run.
     */
    @PostConstruct
    private void setDataSource() {
        jdbcTemplate = new JdbcTemplate(dataSource);
    }

    /**
     * Returns the given user's rows plus every power-user row, ordered by latest newest first and
     * then by location. The filter text from addOptionalArguments and the values from
     * getParameters are built separately and both put start before end, so placeholders and values
     * line up; a null start or end, or a type other than ACTIVE or INACTIVE, drops that filter.
     */
    @Override
    public List<WeatherAlertHistoryEntry> getAlertsForUser(final String username, final AlertStatus type, final Instant start, final Instant end) {
        String query = "SELECT id, source, source_id, location, start, latest, latest_id, clear, active, severity, username, poweruser, event_type, event_name, acknowledged, acknowledged_by, symbol FROM " + SCHEMA
                + ".weather_alert_history WHERE (username = ? OR poweruser IS TRUE)";
        query += addOptionalArguments(type, start, end);
        final Object[] parameters = getParameters(username, start, end);

        query += " ORDER BY latest DESC, location ASC";
        // collectAlerts maps each row, so no matches give an empty list.
        return jdbcTemplate.query(query, parameters, WeatherAlertHistoryDaoImpl::collectAlerts);
    }

    /**
     * Inserts a new row with the entry's fields in column order, storing the entry's code in the
     * symbol column; clear, acknowledged and acknowledged_by are not written here, so they start
     * with the table's defaults.
     */
    @Override
    public void create(final WeatherAlertHistoryEntry weatherAlertHistoryEntry) {
        if (weatherAlertHistoryEntry == null) {
            throw new CriteriaConfigException("Alert history entry cannot be null");
        }
        final String insertNewQuery = "INSERT INTO " + SCHEMA
                + ".weather_alert_history (id, source, source_id, location, start, latest, latest_id, active, severity, username, poweruser, event_type, event_name, symbol) " + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        final Object[] insertParameters = { weatherAlertHistoryEntry.getId(), weatherAlertHistoryEntry.getSource(), weatherAlertHistoryEntry.getSourceId(), weatherAlertHistoryEntry.getLocation(),
                weatherAlertHistoryEntry.getStart(), weatherAlertHistoryEntry.getLatest(), weatherAlertHistoryEntry.getLatestId(), weatherAlertHistoryEntry.isActive(), weatherAlertHistoryEntry.getSeverity(),
                weatherAlertHistoryEntry.getUser(), weatherAlertHistoryEntry.isPowerUser(), weatherAlertHistoryEntry.getEventType(), weatherAlertHistoryEntry.getEventName(), weatherAlertHistoryEntry.getCode() };
        jdbcTemplate.update(insertNewQuery, insertParameters);
    }

    /**
     * True when at least one active row carries this id; it reads the unaliased COUNT under the
     * column name count that the database assigns, and an empty result counts as false.
     */
    @Override
    public boolean activeAlertExists(final Long protectedAreaWarningId) {
        if (protectedAreaWarningId == null) {
            throw new CriteriaConfigException("Protected area warning id cannot be null");
        }
        String query = "SELECT COUNT(id) FROM " + SCHEMA + ".weather_alert_history WHERE id = ? AND active IS TRUE";
        final Object[] parameters = { protectedAreaWarningId };

        final Boolean exists = jdbcTemplate.query(query, parameters, resultSet -> {
            if (resultSet.next() == false) {
                return false;
            }
            return resultSet.getInt("count") != 0;
        });
        return exists != null ? exists : false;
    }

    /**
     * Widens the active row's window to cover a new occurrence. If the new time is before the
     * current start, only start moves back and latest and latest_id stay as they are; otherwise
     * latest and latest_id are replaced. Example: with start 10:05, a latestTime of 10:00 sets
     * start to 10:00, while a latestTime of 10:20 sets latest to 10:20. With no active row,
     * currentStart is null and the second update matches nothing.
     */
    @Override
    public void updateLatestTimeForAlert(final Long protectedAreaWarningId, final String latestId, final Instant latestTime) {
        if (protectedAreaWarningId == null) {
            throw new CriteriaConfigException("Protected area warning id cannot be null");
        }
        final Date currentStart = getActiveAlertStartTime(protectedAreaWarningId);
        if (currentStart != null && currentStart.getTime() > latestTime.toEpochMilli()) {
            final String update = "UPDATE " + SCHEMA + ".weather_alert_history set start = ? WHERE id = ? AND active IS TRUE";
            final Object[] parameters = { new Date(latestTime.toEpochMilli()), protectedAreaWarningId };

            jdbcTemplate.update(update, parameters);
            return;
        }

        final String update = "UPDATE " + SCHEMA + ".weather_alert_history set latest = ?, latest_id = ? WHERE id = ? AND active IS TRUE";
        final Object[] parameters = { new Date(latestTime.toEpochMilli()), latestId, protectedAreaWarningId };

        jdbcTemplate.update(update, parameters);
    }

    /**
     * Clears the active row only when its stored latest_id equals the entry's latest id, so an end
     * carrying a different latest id leaves the alert active. The update runs inside the result
     * extractor on the first matching row, which then returns true; the result is false when
     * nothing matched or no active row exists.
     */
    @Override
    public boolean end(final WeatherAlertHistoryEntry event, final Instant endTime) {
        if (event == null) {
            throw new CriteriaConfigException("Weather alert entry cannot be null");
        }
        String query = "SELECT latest_id FROM " + SCHEMA + ".weather_alert_history WHERE id = ? AND active IS TRUE";
        final Object[] queryParameters = { event.getId() };
        final Boolean end = jdbcTemplate.query(query, queryParameters, resultSet -> {
            while (resultSet.next()) {
                final String latestId = resultSet.getString("latest_id");
                if (latestId.equals(event.getLatestId())) {
                    final String update = "UPDATE " + SCHEMA + ".weather_alert_history set clear = ?, active = FALSE WHERE id = ? AND active IS TRUE";
                    final Object[] parameters = { new Date(endTime.toEpochMilli()), event.getId() };
                    jdbcTemplate.update(update, parameters);
                    return true;
                }
            }
            return false;
        });
        return end != null ? end : false;
    }

    /**
     * Acknowledges only protected-area alerts and silently returns for other event types. The
     * event time selects the history row, the acknowledgement time from the info is stored, and
     * the resulting entry is discarded.
     */
    @Override
    public void acknowledgeAlert(final Alert alert, final AcknowledgementInfo acknowledgementInfo) {
        if (!(alert.getEvent() instanceof ProtectedAreaAlertEvent)) {
            return;
        }
        final ProtectedAreaAlertEvent event = (ProtectedAreaAlertEvent) alert.getEvent();
        acknowledgeAlert(acknowledgementInfo.getUserName(), event.getProtectedAreaWarningId(), event.getTime().toDate().toInstant(), acknowledgementInfo.getTime().toDate().toInstant());
    }

    /**
     * Same as the private overload, with the current time as the acknowledgement time; returns
     * null when no matching unacknowledged row exists.
     */
    @Override
    public WeatherAlertHistoryEntry acknowledgeAlert(final String user, final Long protectedAreaWarningId, final Instant alertStartTime) {
        return acknowledgeAlert(user, protectedAreaWarningId, alertStartTime, Instant.now());
    }

    /**
     * Lists every non-removed protected area warning, first those linked to a single warning and
     * then those linked to a warning group. A non-empty user restricts both queries to that user's
     * areas plus ownerless power-user areas, while null or empty lists all of them. One parameter
     * array serves both queries, since each then has exactly one placeholder or none.
     */
    @Override
    public List<ProtectedAreaActiveStatus> getStatusForAllAreas(final String user) {
        String query = "SELECT protected_area_warning.id, protected_area_warning.area_id, warning.name AS warning_name, warning.id AS warning_id, protected_area.name AS area_name, protected_area.user_username AS username "
                + "FROM radarsw_events_and_alerts.protected_area_warning " + "INNER JOIN radarsw_events_and_alerts.warning ON protected_area_warning.warning_id = warning.id "
                + "INNER JOIN radarsw_protected_area.protected_area ON protected_area_warning.area_id = protected_area.id "
                + "WHERE protected_area_warning.removed IS NULL";
        String groupQuery = "SELECT protected_area_warning.id, protected_area_warning.area_id, protected_area_warning.warning_group_id AS group_id, warning_group.name AS warning_name,"
                + "protected_area.name AS area_name, protected_area.user_username AS username " + "FROM radarsw_events_and_alerts.protected_area_warning "
                + "INNER JOIN radarsw_events_and_alerts.warning_group ON protected_area_warning.warning_group_id = warning_group.id "
                + "INNER JOIN radarsw_protected_area.protected_area ON protected_area_warning.area_id = protected_area.id " + "WHERE protected_area_warning.removed IS NULL";

        Object[] queryParameters = {};
        if (user != null && user.length() > 0) {
            query += " AND (protected_area.user_username = ? OR protected_area.user_username IS NULL)";
            groupQuery += " AND (protected_area.user_username = ? OR protected_area.user_username IS NULL)";
            queryParameters = new Object[] { user };
        }
        final List<ProtectedAreaActiveStatus> areas = getConfiguredAreasByUser(query, queryParameters, false);
        final List<ProtectedAreaActiveStatus> areasGroup = getConfiguredAreasByUser(groupQuery, queryParameters, true);
        // Group entries are appended after the single-warning entries; if one list is null, the
        // other is returned alone.
        if (areas != null) {
            if (areasGroup != null) {
                areas.addAll(areasGroup);
            }
            return areas;
        }
        return areasGroup;
    }

    /**
     * Maps each configured row to status entries, running further queries per row for active
     * state, last change time and symbol. A row without an owner is marked as power user and gets
     * an empty user name. A group row expands to one entry per warning in the group, and each
     * entry is active only if the active history row's event name equals that warning's name; a
     * group row with no group id adds nothing.
     */
    private List<ProtectedAreaActiveStatus> getConfiguredAreasByUser(final String query, final Object[] params, final boolean isWarningGroup) {
        return jdbcTemplate.query(query, params, resultSet -> {
            final List<ProtectedAreaActiveStatus> areaInfo = new ArrayList<>();
            while (resultSet.next()) {
                final long protectedAreaWarningId = resultSet.getLong("id");
                final boolean isPowerUser = resultSet.getString("username") == null;
                final String areaName = resultSet.getString("area_name");
                final boolean isActive = activeAlertExists(protectedAreaWarningId);
                final Date lastChange = getAreaLastChange(protectedAreaWarningId);
                String userName = resultSet.getString("username");
                if (userName == null) {
                    userName = "";
                }
                if (isWarningGroup) {
                    final String groupId = resultSet.getString("group_id");
                    if (groupId != null) {
                        final List<Pair<String, String>> warningNames = getWarningNamesFromWarningGroup(groupId);
                        final String activeWarnName = getActiveEventName(protectedAreaWarningId);
                        for (final Pair<String, String> warningPair : warningNames) {
                            final String code = getSymbolByProtectedAreaWarningId(warningPair.getLeft());
                            areaInfo.add(ImmutableProtectedAreaActiveStatus.builder().id(protectedAreaWarningId).isPowerUser(isPowerUser)
                                    .isActive(activeWarnName != null && activeWarnName.equals(warningPair.getRight())).areaName(areaName).warningName(warningPair.getRight()).userName(userName)
                                    .lastChange(lastChange).code(code).build());
                        }
                    }
                    // Group rows never fall through to the single-warning mapping below.
                    continue;
                }

                final String warningId = resultSet.getString("warning_id");
                final String warningName = resultSet.getString("warning_name");
                final String code = getSymbolByProtectedAreaWarningId(warningId);

                areaInfo.add(ImmutableProtectedAreaActiveStatus.builder().id(protectedAreaWarningId).isPowerUser(isPowerUser).isActive(isActive).areaName(areaName).warningName(warningName)
                        .userName(userName).lastChange(lastChange).code(code).build());
            }
            return areaInfo;
        });
    }

    /**
     * Returns (warning id, warning name) pairs for the warnings tied to the group through
     * warning_priority, or an empty list when the group is removed or unknown.
     */
    private List<Pair<String, String>> getWarningNamesFromWarningGroup(final String groupId) {
        final String query = "SELECT warning.id, warning.name AS name FROM radarsw_events_and_alerts.warning "
                + "INNER JOIN (SELECT removed, name, id FROM radarsw_events_and_alerts.warning_group) SubQuery2 ON SubQuery2.removed IS NULL AND SubQuery2.id = ? "
                + "INNER JOIN (SELECT warning_id, warning_group_id FROM radarsw_events_and_alerts.warning_priority) SubQuery ON warning.id = SubQuery.warning_id AND warning_group_id = SubQuery2.id";
        final Object[] queryParameters = { groupId };

        return jdbcTemplate.query(query, queryParameters, resultSet -> {
            final List<Pair<String, String>> result = new ArrayList<>();
            while (resultSet.next()) {
                final String id = resultSet.getString("id");
                final String name = resultSet.getString("name");
                final Pair<String, String> pair = new Pair<>(id, name);
                result.add(pair);
            }
            return result;
        });
    }

    /**
     * Event name of the active row for this id, or null when no row is active; if several rows are
     * active, the first one returned is used.
     */
    private String getActiveEventName(final Long protectedAreaWarningId) {
        if (protectedAreaWarningId == null) {
            throw new CriteriaConfigException("Protected area warning id cannot be null");
        }
        final String query = "SELECT event_name FROM " + SCHEMA + ".weather_alert_history WHERE id = ? AND active IS TRUE";
        final Object[] parameters = { protectedAreaWarningId };

        return jdbcTemplate.query(query, parameters, resultSet -> {
            if (resultSet.next() == false) {
                return null;
            }
            return resultSet.getString("event_name");
        });
    }

    /**
     * Latest of start and clear over all history rows with this id. An aggregate with no matching
     * rows still returns one row holding null, so an area with no history falls back to the time
     * its warning was configured.
     */
    private Date getAreaLastChange(final Long protectedAreaWarningId) {
        final String query = "SELECT MAX(GREATEST(start, clear)) FROM " + SCHEMA + ".weather_alert_history WHERE id = ?";
        final Object[] queryParameters = { protectedAreaWarningId };
        Date lastChange = jdbcTemplate.query(query, queryParameters, resultSet -> {
            if (resultSet.next()) {
                return resultSet.getTimestamp("max");
            }
            return null;
        });
        if (lastChange == null) {
            lastChange = getTimeAreaCreated(protectedAreaWarningId);
        }
        return lastChange;
    }

    /**
     * Creation time of the protected area warning, or null when the id is unknown.
     */
    private Date getTimeAreaCreated(final Long areaId) {
        final String query = "SELECT created FROM radarsw_events_and_alerts.protected_area_warning WHERE id = ?";
        final Object[] queryParameters = { areaId };

        return jdbcTemplate.query(query, queryParameters, resultSet -> {
            if (resultSet.next()) {
                return resultSet.getTimestamp("created");
            }
            return null;
        });
    }

    /**
     * Stamps the user and time on the rows whose start..latest window contains the alert start,
     * but only if the first such row is still unacknowledged. It returns the first matching row as
     * re-read after the update, or null when nothing needed acknowledging. Example: a row spanning
     * 10:00 to 10:30 matches an alert start of 10:15 but not one of 10:40.
     */
    private WeatherAlertHistoryEntry acknowledgeAlert(final String user, final Long protectedAreaWarningId, final Instant alertStartTime, final Instant acknowledgeTime) {
        if (!alertNeedsAcknowledgement(protectedAreaWarningId, alertStartTime)) {
            return null;
        }

        // The update and the re-read match the same start..latest window as the check above.
        final String updateQuery = "UPDATE " + SCHEMA + ".weather_alert_history set acknowledged_by = ?, acknowledged = ? WHERE id = ? AND start <= ? AND latest >= ?";
        final Object[] updateParameters = { user, new Date(acknowledgeTime.toEpochMilli()), protectedAreaWarningId, new Date(alertStartTime.toEpochMilli()), new Date(alertStartTime.toEpochMilli()) };
        jdbcTemplate.update(updateQuery, updateParameters);

        final String query = "SELECT id, source, source_id, location, start, latest, latest_id, clear, active, severity, username, poweruser, event_type, event_name, acknowledged, acknowledged_by, symbol FROM " + SCHEMA
                + ".weather_alert_history WHERE start <= ? AND latest >= ? AND id = ?";
        final Object[] parameters = { new Date(alertStartTime.toEpochMilli()), new Date(alertStartTime.toEpochMilli()), protectedAreaWarningId };
        final List<WeatherAlertHistoryEntry> alerts = jdbcTemplate.query(query, parameters, WeatherAlertHistoryDaoImpl::collectAlerts);
        return alerts != null && !alerts.isEmpty() ? alerts.get(0) : null;
    }

    /**
     * True only when a row whose window contains alertTime exists and the first such row has no
     * acknowledged_by; with no such row the result is false, so the caller updates nothing.
     */
    private boolean alertNeedsAcknowledgement(final Long protectedAreaWarningId, final Instant alertTime) {
        final String query = "SELECT acknowledged_by FROM " + SCHEMA + ".weather_alert_history WHERE id = ? AND start <= ? and latest >= ?";
        final Object[] parameters = { protectedAreaWarningId, new Date(alertTime.toEpochMilli()), new Date(alertTime.toEpochMilli()) };

        final Boolean needsAck = jdbcTemplate.query(query, parameters, resultSet -> {
            if (resultSet.next() == false) {
                return false;
            }
            return resultSet.getString("acknowledged_by") == null;
        });
        return needsAck != null ? needsAck : false;
    }

    /**
     * Start time of the active row for this id, or null when none is active.
     */
    private Date getActiveAlertStartTime(final Long protectedAreaId) {
        final String query = "SELECT start FROM " + SCHEMA + ".weather_alert_history WHERE id = ? AND active IS TRUE";
        final Object[] queryParameters = { protectedAreaId };

        return jdbcTemplate.query(query, queryParameters, resultSet -> {
            if (resultSet.next()) {
                return resultSet.getTimestamp("start");
            }
            return null;
        });
    }

    /**
     * Maps all rows in query order; used by both the user listing and the acknowledgement re-read,
     * and both select the full column list.
     */
    private static List<WeatherAlertHistoryEntry> collectAlerts(final ResultSet resultSet) throws SQLException {
        final List<WeatherAlertHistoryEntry> entries = new ArrayList<>();
        while (resultSet.next()) {
            entries.add(getWeatherAlertHistoryEntry(resultSet));
        }
        return entries;
    }

    /**
     * Reads every column of the full select list by name, so any query feeding this must select
     * all of them. Under standard JDBC, getLong and getInt give 0 for SQL null, so id and severity
     * are never null here; a null symbol becomes a single space, matching what the entry creator
     * stores.
     */
    private static WeatherAlertHistoryEntry getWeatherAlertHistoryEntry(final ResultSet resultSet) throws SQLException {

        final Long id = resultSet.getLong("id");
        final String source = resultSet.getString("source");
        final String sourceId = resultSet.getString("source_id");
        final String location = resultSet.getString("location");
        final Date start = resultSet.getTimestamp("start");
        final Date latest = resultSet.getTimestamp("latest");
        final String latestId = resultSet.getString("latest_id");
        final Date clear = resultSet.getTimestamp("clear");
        final boolean active = resultSet.getBoolean("active");
        final Integer severity = resultSet.getInt("severity");
        final String username = resultSet.getString("username");
        final boolean isPoweruser = resultSet.getBoolean("poweruser");
        final String eventType = resultSet.getString("event_type");
        final String eventName = resultSet.getString("event_name");
        final Date acknowledged = resultSet.getTimestamp("acknowledged");
        final String acknowledgedBy = resultSet.getString("acknowledged_by");
        String code = resultSet.getString("symbol");
        if (code == null) {
            code = " ";
        }

        return ImmutableWeatherAlertHistoryEntry.builder().id(id).source(source).sourceId(sourceId).location(location).start(start).latest(latest).latestId(latestId).isActive(active).severity(severity)
                .user(username).isPowerUser(isPoweruser).eventType(eventType).eventName(eventName).end(clear).acknowledged(acknowledged).acknowledgedBy(acknowledgedBy).code(code).build();
    }

    /**
     * Appends filters in the order type, start, end, and only start and end add placeholders,
     * matching getParameters. Example: ACTIVE with only a start gives " AND active IS TRUE AND
     * start >= ?". Any other type adds no active filter.
     */
    private static String addOptionalArguments(final AlertStatus type, final Instant start, final Instant end) {
        String args = "";
        if (type == AlertStatus.ACTIVE) {
            args = args + " AND active IS TRUE";
        } else if (type == AlertStatus.INACTIVE) {
            args = args + " AND active IS FALSE";
        }

        if (start != null) {
            args = args + " AND start >= ?";
        }
        if (end != null) {
            args = args + " AND latest <= ?";
        }
        return args;
    }

    /**
     * Placeholder values in query order: the username first, then start and end as java.util.Date
     * only when given. Example: start set and end null give two values, the user name and the
     * start date.
     */
    private static Object[] getParameters(final String username, final Instant start, final Instant end) {
        final int parameterCount = getParameterCount(start != null, end != null);
        final Object[] parameters = new Object[parameterCount];
        int parameterIndex = 0;
        parameters[parameterIndex] = username;
        parameterIndex++;
        if (start != null) {
            parameters[parameterIndex] = new Date(start.toEpochMilli());
            parameterIndex++;
        }
        if (end != null) {
            parameters[parameterIndex] = new Date(end.toEpochMilli());
        }
        return parameters;
    }

    /**
     * One slot for the user name plus one for each bound present, so the array has no trailing
     * null slots.
     */
    private static int getParameterCount(final boolean haveStart, final boolean haveEnd) {
        int parameterCount = 1;
        if (haveStart) {
            parameterCount++;
        }
        if (haveEnd) {
            parameterCount++;
        }
        return parameterCount;
    }

    /**
     * Symbol of a row in the warning table looked up by that table's id, or null when the id is
     * unknown.
     */
    private String getSymbolByProtectedAreaWarningId(final String warningId) {
        final String query = "SELECT symbol FROM radarsw_events_and_alerts.warning WHERE id = ?";
        final Object[] queryParameters = { warningId };

        return jdbcTemplate.query(query, queryParameters, resultSet -> {
            if (resultSet.next()) {
                return resultSet.getString("symbol");
            }
            return null;
        });
    }
}
