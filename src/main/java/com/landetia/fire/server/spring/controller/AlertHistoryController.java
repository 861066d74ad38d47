/*
 * REST endpoints for alert history. The list endpoints return paged, text-searchable lists of
 * weather and technical history entries. The detail endpoint returns the event points of one
 * protected area. The acknowledge endpoints mark a history entry and the fire alerts that fall in
 * its time window. The list endpoints take their total count from an unbounded ACKNOWLEDGED query,
 * query again only when a date or status filter is set, then search and page the result.
 * Acknowledgement updates the history service first, then acknowledges the matching fire alerts by
 * id. The session user supplies both the username and the locale used for the localized search
 * labels.
 */
package com.landetia.fire.server.spring.controller;

import com.landetia.fire.server.annotation.JsonArg;
import com.landetia.fire.server.service.FireStringBundleService;
import com.landetia.fire.server.service.UserLoginService;
import com.landetia.fire.server.service.event.FireAlertService;
import com.landetia.fire.server.service.eventsandalerts.alerthistory.AlertHistoryService;
import com.landetia.fire.shared.dto.Alert;
import com.landetia.fire.shared.dto.AlertStatus;
import com.landetia.fire.shared.dto.DataflowAlertEvent;
import com.landetia.fire.shared.dto.ProtectedAreaAlertEvent;
import com.landetia.fire.shared.dto.alerthistory.ImmutableTechnicalAlertHistoryEntries;
import com.landetia.fire.shared.dto.alerthistory.ImmutableWeatherAlertHistoryEntries;
import com.landetia.fire.shared.dto.alerthistory.ImmutableWeatherAlertHistoryEvent;
import com.landetia.fire.shared.dto.alerthistory.TechnicalAlertHistoryEntries;
import com.landetia.fire.shared.dto.alerthistory.TechnicalAlertHistoryEntry;
import com.landetia.fire.shared.dto.alerthistory.WeatherAlertHistoryEntries;
import com.landetia.fire.shared.dto.alerthistory.WeatherAlertHistoryEntry;
import com.landetia.fire.shared.dto.eventsandalerts.AlertSeverity;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.UserDoesNotExistException;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.auth.resource.SessionUserData;

import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.apache.tomcat.util.json.JSONParser;
import org.apache.tomcat.util.json.ParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/focus-webapp/api/v2/alerthistory")
public class AlertHistoryController {
    /**
     * Supplies the per-locale JSON string bundle from which the severity and organization labels
     * used in text search are read.
     */
    @Inject
    @Qualifier("fireStringBundleService")
    private FireStringBundleService stringBundleService;

    @Inject
    private AlertHistoryService alertHistoryService;

    @Inject
    private FireAlertService fireAlertService;

    @Inject
    private UserLoginService userLoginService;

    private static final Logger LOG = LoggerFactory.getLogger(AlertHistoryController.class);

    /**
     * Weather history list, scoped to the session user, or to the shared "poweruser" name for
     * users with that role.
     */
    @GetMapping(value = "/weather", consumes = "application/json", produces = "application/json")
    public WeatherAlertHistoryEntries getAlertHistoryForUser(@RequestParam("startDate") long startDateMillis,
                                                             @RequestParam("endDate") long endDateMillis,
                                                             @RequestParam("alertState") AlertStatus alertStatus,
                                                             @RequestParam("searchString") String searchString,
                                                             @RequestParam("pageNumber") int pageNumber,
                                                             @RequestParam("pageLength") int pageLength)
            throws UserDoesNotExistException, ClientLicenseException {
        // A date of 0 means no bound and becomes null. Any other value is read as epoch
        // milliseconds.
        final Instant startDate = startDateMillis != 0 ? Instant.ofEpochMilli(startDateMillis) : null;
        final Instant endDate = endDateMillis != 0 ? Instant.ofEpochMilli(endDateMillis) : null;
        // The total count always comes from the ACKNOWLEDGED query with no date bounds, whatever
        // filters the request sets.
        List<WeatherAlertHistoryEntry> alertList =
                alertHistoryService.getWeatherAlertsForUser(
                        getUsernameOrPoweruser(), AlertStatus.ACKNOWLEDGED, null, null);
        final long unfilteredAlertCount = alertList.size();
        // When the request asks for exactly that default (no dates and ACKNOWLEDGED), the list
        // already fetched is reused and no second query is made.
        if (startDate != null || endDate != null || alertStatus != AlertStatus.ACKNOWLEDGED) {
            alertList = alertHistoryService.getWeatherAlertsForUser(
                    getUsernameOrPoweruser(), alertStatus, startDate, endDate);
        }
        // The filtered count is taken after the text search but before paging, so the client can
        // compute how many pages there are.
        alertList = filterWeatherAlertList(alertList, searchString);
        final long filteredAlertCount = alertList.size();

        // A pageLength of 0 returns every filtered entry without paging.
        if (pageLength == 0) {
            return  ImmutableWeatherAlertHistoryEntries.builder()
                    .totalAlertHistoryCount(unfilteredAlertCount)
                    .filteredAlertHistoryCount(filteredAlertCount)
                    .addAllAlertHistoryList(alertList)
                    .build();
        }

        // The start index is clamped to the list size. With 25 entries and a pageLength of 10,
        // pageNumber 2 gives indices 20 to 25 (5 entries), and pageNumber 3 clamps to 25 and
        // returns an empty page. The result is a subList view of the filtered list.
        final int startIndex = Math.min(pageNumber * pageLength, alertList.size());
        alertList = alertList.subList(startIndex, Math.min(startIndex + pageLength, alertList.size()));
        return  ImmutableWeatherAlertHistoryEntries.builder()
                .totalAlertHistoryCount(unfilteredAlertCount)
                .filteredAlertHistoryCount(filteredAlertCount)
                .addAllAlertHistoryList(alertList)
                .build();
    }

    /**
     * Same flow as the weather list, but the history service is queried without a username, so the
     * entries are not scoped to the user.
     */
    @GetMapping(value = "/technical", consumes = "application/json", produces = "application/json")
    public TechnicalAlertHistoryEntries getTechnicalAlertHistory(@RequestParam("startDate") long startDateMillis,
                                                                 @RequestParam("endDate") long endDateMillis,
                                                                 @RequestParam("alertState") AlertStatus alertStatus,
                                                                 @RequestParam("searchString") String searchString,
                                                                 @RequestParam("pageNumber") int pageNumber,
                                                                 @RequestParam("pageLength") int pageLength)
            throws UserDoesNotExistException, ClientLicenseException {

        final Instant startDate = startDateMillis != 0 ? Instant.ofEpochMilli(startDateMillis) : null;
        final Instant endDate = endDateMillis != 0 ? Instant.ofEpochMilli(endDateMillis) : null;
        List<TechnicalAlertHistoryEntry> alertList =
                alertHistoryService.getTechnicalAlerts(AlertStatus.ACKNOWLEDGED, null, null);
        final long unfilteredAlertCount = alertList.size();
        if (startDate != null || endDate != null || alertStatus != AlertStatus.ACKNOWLEDGED) {
            alertList = alertHistoryService.getTechnicalAlerts(alertStatus, startDate, endDate);
        }
        alertList = filterTechnicalAlertList(alertList, searchString);
        final long filteredAlertCount = alertList.size();

        if (pageLength == 0) {
            return  ImmutableTechnicalAlertHistoryEntries.builder()
                    .totalAlertHistoryCount(unfilteredAlertCount)
                    .filteredAlertHistoryCount(filteredAlertCount)
                    .addAllAlertHistoryList(alertList)
                    .build();
        }

        final int startIndex = Math.min(pageNumber * pageLength, alertList.size());
        alertList = alertList.subList(startIndex, Math.min(startIndex + pageLength, alertList.size()));

        return  ImmutableTechnicalAlertHistoryEntries.builder()
                .totalAlertHistoryCount(unfilteredAlertCount)
                .filteredAlertHistoryCount(filteredAlertCount)
                .addAllAlertHistoryList(alertList)
                .build();
    }

    /**
     * The millis are used as given, with no zero-means-unbounded rule. Each matching fire alert is
     * reduced to its event time and latitude and longitude.
     */
    @GetMapping(value = "/weather-details", consumes = "application/json", produces = "application/json")
    public List<ImmutableWeatherAlertHistoryEvent> getAlertHistoryDetails(@RequestParam("startDate") long startDateMillis,
                                                                          @RequestParam("endDate") long endDateMillis,
                                                                          @RequestParam("protectedAreaId") long protectedAreaWarningId) {
        JxDateTime startDate = JxDateTimeBuilder.fromMillis(startDateMillis);
        JxDateTime endDate = JxDateTimeBuilder.fromMillis(endDateMillis);

        List<Alert> alertList = getFilteredFireWeatherAlerts(protectedAreaWarningId, startDate, endDate);

        return alertList.stream().map((alert) ->
                ImmutableWeatherAlertHistoryEvent.builder()
                        .time(alert.getEvent().getTime().toDate())
                        .latitude(alert.getEvent().getLocation().getLatitude())
                        .longitude(alert.getEvent().getLocation().getLongitude())
                        .build()).collect(Collectors.toList()
        );
    }

    /**
     * Acknowledges under the session user's real username. The "poweruser" substitution used for
     * listing is not applied here.
     */
    @PutMapping(value = "/acknowledge-weather", consumes = "application/json", produces = "application/json")
    public void acknowledgeWeather(@JsonArg("id") final Long protectedAreaWarningId,
                                   @JsonArg("start") final Long startTimeMillis)
            throws UserDoesNotExistException, ClientLicenseException {
        String user = getUsername();
        Instant alertStartTime = Instant.ofEpochMilli(startTimeMillis);
        WeatherAlertHistoryEntry acknowledgedAlert = alertHistoryService.acknowledgeWeatherAlert(
                user, protectedAreaWarningId, alertStartTime);

        // A null result from the history service means nothing was acknowledged, so no fire alerts
        // are touched.
        if (acknowledgedAlert == null) {
            return;
        }

        // The window for the fire alerts comes from the acknowledged entry's own start and latest
        // times, not from the request.
        JxDateTime startDate = JxDateTimeBuilder.fromDate(acknowledgedAlert.getStart());
        JxDateTime endDate = JxDateTimeBuilder.fromDate(acknowledgedAlert.getLatest());

        List<Alert> alertList = getFilteredFireWeatherAlerts(protectedAreaWarningId, startDate, endDate);

        List<String> alertIds = alertList.stream()
                .map(Alert::getId)
                .collect(Collectors.toList());

        fireAlertService.acknowledgeAll(alertIds);
    }

    /**
     * Technical counterpart of acknowledgeWeather. Fire alerts are matched by task and location
     * instead of by protected area id.
     */
    @PutMapping(value = "/acknowledge-technical", consumes = "application/json", produces = "application/json")
    public void acknowledgeTechnical(@JsonArg("task") final String task,
                                         @JsonArg("location") final String location,
                                         @JsonArg("start") final Long startTimeMillis)
            throws UserDoesNotExistException, ClientLicenseException {
        String user = getUsername();
        Instant alertStartTime = Instant.ofEpochMilli(startTimeMillis);
        TechnicalAlertHistoryEntry acknowledgedAlert = alertHistoryService.acknowledgeTechnicalAlert(
                user, task, location, alertStartTime);

        if (acknowledgedAlert == null) {
            return;
        }

        JxDateTime startDate = JxDateTimeBuilder.fromDate(acknowledgedAlert.getStart());
        JxDateTime endDate = JxDateTimeBuilder.fromDate(acknowledgedAlert.getLatest());

        List<Alert> alertList = getFilteredFireTechnicalAlerts(task, location, startDate, endDate);

        List<String> alertIds = alertList.stream()
                .map(Alert::getId)
                .collect(Collectors.toList());

        fireAlertService.acknowledgeAll(alertIds);
    }


    /**
     * Fetches alerts from one second before the start to one second after the end, so alerts
     * stamped exactly on the bounds are included. For example, a window from 10:00:00 to 10:05:00
     * queries 09:59:59 to 10:05:01. Only alerts whose event is a ProtectedAreaAlertEvent with the
     * given warning id are kept.
     */
    private List<Alert> getFilteredFireWeatherAlerts(final long protectedAreaWarningId,
                                                     final JxDateTime startDate,
                                                     final JxDateTime endDate) {

        List<Alert> alertList = fireAlertService.getAlerts(startDate.minusSeconds(1), endDate.plusSeconds(1));
        return alertList.stream()
                .filter(alert -> {
                    if (!(alert.getEvent() instanceof ProtectedAreaAlertEvent)) {
                        return false;
                    }
                    return ((ProtectedAreaAlertEvent) alert.getEvent()).getProtectedAreaWarningId() == protectedAreaWarningId;
                })
                .collect(Collectors.toList());
    }

    /**
     * Uses the same one-second widening as the weather lookup. Only DataflowAlertEvent alerts are
     * kept, and both the task name and the site logical name must equal the arguments exactly,
     * including case.
     */
    private List<Alert> getFilteredFireTechnicalAlerts(final String task, final String siteName,
                                                       final JxDateTime startDate,
                                                       final JxDateTime endDate) {

        List<Alert> alertList = fireAlertService.getAlerts(startDate.minusSeconds(1), endDate.plusSeconds(1));
        return alertList.stream()
                .filter(alert -> {
                    if (!(alert.getEvent() instanceof DataflowAlertEvent)) {
                        return false;
                    }
                    DataflowAlertEvent event = (DataflowAlertEvent) alert.getEvent();
                    return event.getTaskName().equals(task) && event.getSiteLogicalName().equals(siteName);
                })
                .collect(Collectors.toList());
    }

    private String getUsername() throws UserDoesNotExistException, ClientLicenseException {
        SessionUserData sessionUserData = userLoginService.getSessionUserData();
        return sessionUserData.getUsername();
    }

    /**
     * Users holding the "poweruser" role are replaced by the literal name "poweruser", so all
     * power users share one history view.
     */
    private String getUsernameOrPoweruser() throws UserDoesNotExistException, ClientLicenseException {
        SessionUserData sessionUserData = userLoginService.getSessionUserData();
        String username = sessionUserData.getUsername();
        if (sessionUserData.getRoles().contains("poweruser")) {
            username = "poweruser";
        }
        return username;
    }

    /**
     * A null or empty search returns the list unchanged. Pattern.quote makes the search literal,
     * so "a.b" matches only the text "a.b". CASE_INSENSITIVE together with UNICODE_CASE ignores
     * case beyond ASCII. An entry is kept when any checked field contains the text. Severity and
     * user are matched through their localized labels, and the labels are loaded once per call
     * before the stream runs.
     */
    private List<WeatherAlertHistoryEntry> filterWeatherAlertList(List<WeatherAlertHistoryEntry> alerts, String searchString)
            throws UserDoesNotExistException, ClientLicenseException {
        if (searchString == null || searchString.isEmpty()) {
            return alerts;
        }
        LinkedHashMap<String, Object> alertHistoryPageStrings = getAlertHistoryPageStrings();
        final Pattern searchPattern = Pattern.compile(Pattern.quote(searchString), Pattern.CASE_INSENSITIVE
                | Pattern.UNICODE_CASE);
        return alerts.stream().filter(alert ->
                searchPattern.matcher(alert.getEventName()).find() ||
                searchPattern.matcher(alert.getLocation()).find() ||
                searchPattern.matcher(alert.getSource()).find() ||
                searchPattern.matcher(getSeverityString(alert.getSeverity(), alertHistoryPageStrings)).find() ||
                (alert.getAcknowledgedBy() != null &&
                        searchPattern.matcher(alert.getAcknowledgedBy()).find()) ||
                searchPattern.matcher(getUserString(alert.getUser(), alert.isPowerUser(), alertHistoryPageStrings)).find()
        ).collect(Collectors.toList());
    }

    /**
     * Searches task, location, message, severity label and acknowledgedBy. Message and
     * acknowledgedBy are null-guarded. Unlike the weather search, there is no user field.
     */
    private List<TechnicalAlertHistoryEntry> filterTechnicalAlertList(List<TechnicalAlertHistoryEntry> alerts, String searchString)
            throws UserDoesNotExistException, ClientLicenseException {
        if (searchString == null || searchString.isEmpty()) {
            return alerts;
        }
        LinkedHashMap<String, Object> alertHistoryPageStrings = getAlertHistoryPageStrings();
        final Pattern searchPattern = Pattern.compile(Pattern.quote(searchString), Pattern.CASE_INSENSITIVE
                | Pattern.UNICODE_CASE);
        return alerts.stream().filter(alert ->
                searchPattern.matcher(alert.getTask()).find() ||
                        searchPattern.matcher(alert.getLocation()).find() ||
                        (alert.getMessage() != null &&
                                searchPattern.matcher(alert.getMessage()).find()) ||
                        searchPattern.matcher(getSeverityString(alert.getSeverity(), alertHistoryPageStrings)).find() ||
                        (alert.getAcknowledgedBy() != null &&
                                searchPattern.matcher(alert.getAcknowledgedBy()).find())
        ).collect(Collectors.toList());
    }

    /**
     * A severity value that AlertSeverity.getByValue does not resolve is treated as ALARM. The
     * label is looked up under the enum's severity() key, and when the bundle has no entry the key
     * itself is returned.
     */
    private static String getSeverityString(int severity,
                                            LinkedHashMap<String, Object> alertHistoryPageStrings) {
        AlertSeverity alertSeverity = AlertSeverity.getByValue(severity) != null ? AlertSeverity.getByValue(severity) : AlertSeverity.ALARM;
        String severityString = (String) alertHistoryPageStrings.get(alertSeverity.severity());
        return severityString != null ? severityString : alertSeverity.severity();
    }

    /**
     * Power-user entries are searched by the bundle's "organization" label instead of their stored
     * user name.
     */
    private static String getUserString(String userName, boolean isPowerUser,
                                        LinkedHashMap<String, Object> alertHistoryPageStrings) {
        return  isPowerUser ? (String) alertHistoryPageStrings.get("organization") : userName;
    }

    /**
     * Parses the locale's bundle with Tomcat's JSONParser and returns the nested object under the
     * alert history page strings key. If parsing fails, a warning is logged and an empty map is
     * returned, so severity lookups fall back to their raw keys.
     */
    private LinkedHashMap<String, Object> getAlertHistoryPageStrings()
            throws UserDoesNotExistException, ClientLicenseException {
        SessionUserData sessionUserData = userLoginService.getSessionUserData();
        String stringBundle = stringBundleService.getStringsForLocale(sessionUserData.getLocale());
        JSONParser parser = new JSONParser(stringBundle);
        try {
            LinkedHashMap<String, Object> json = parser.object();
            return (LinkedHashMap<String, Object>) json.get("com.landetia.fire.client.alerts.AlertHistoryPageStrings");
        } catch (ParseException e) {
            LOG.warn("Failed to get alert history strings for locale.");
        }
        return new LinkedHashMap<>();
    }
}
