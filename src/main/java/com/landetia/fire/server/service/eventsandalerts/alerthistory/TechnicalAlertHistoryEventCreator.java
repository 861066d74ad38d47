/*
 * Builds technical alert history entries from either a dataflow alert event or an alert repository
 * alert. Both factory methods set start and latest to the same instant and mark the entry active,
 * so each entry begins as a single-moment active alert. The repository variant reads its fields
 * from the first log entry whose custom data holds an "event_id", and fills in placeholder text
 * for a missing task, message or location.
 */
package com.landetia.fire.server.service.eventsandalerts.alerthistory;

import com.landetia.fire.shared.dto.DataflowAlertEvent;
import com.landetia.fire.shared.dto.EventType;
import com.landetia.fire.shared.dto.alerthistory.ImmutableTechnicalAlertHistoryEntry;
import com.landetia.fire.shared.dto.alerthistory.TechnicalAlertHistoryEntry;
import com.landetia.platform.alert.service.api.Alert;
import com.landetia.platform.alert.service.api.AlertLogEntry;

import java.sql.Date;
import java.util.Optional;

/**
 * Creates DTO entries from alert repository alerts
 */
public final class TechnicalAlertHistoryEventCreator
{
    public final static String HOUSEKEEPING_LOCATION = "Alert Repository";
    private TechnicalAlertHistoryEventCreator()
    {
    }

    public static TechnicalAlertHistoryEntry create(DataflowAlertEvent alert)
    {
        // Severity is fixed at 60 here, and the event id becomes latestId, the value the history
        // DAO's end() must match before clearing a row.
        return ImmutableTechnicalAlertHistoryEntry.builder().task(alert.getTaskName()).message(alert.getMessage())
                .location(alert.getSiteLogicalName()).start(alert.getTime().toDate())
                .latest(alert.getTime().toDate()).isActive(true).severity(60).latestId(alert.getId())
                .build();
    }

    public static TechnicalAlertHistoryEntry create(Alert alert)
    {
        // Alert repository Alert
        Optional<AlertLogEntry> logEntryOptional = alert.getLog().stream()
                .filter(entry -> entry.getCustomData().asMap().get("event_id") != null).findFirst();

        // Without an "event_id" in any log entry, no entry can be built, so callers get null.
        if (!logEntryOptional.isPresent())
        {
            return null;
        }

        AlertLogEntry logEntry = logEntryOptional.get();
        String eventId = logEntry.getCustomData().asMap().get("event_id");
        String message = logEntry.getMessage();
        String task = logEntry.getSourceId();
        // A "name" equal to the ALERT_REPO event type maps to "Alert Repository"; any other name
        // is kept as is, and a missing one becomes "DEFAULT LOCATION" below.
        String location = EventType.ALERT_REPO.name().equals(logEntry.getCustomData().asMap().get("name")) ? HOUSEKEEPING_LOCATION :
            logEntry.getCustomData().asMap().get("name");
        return ImmutableTechnicalAlertHistoryEntry.builder()
                .task(task != null ? task : "UNKNOWN_TASK")
                .message(message != null ? message : "DEFAULT MESSAGE")
                .location(location != null ? location : "DEFAULT LOCATION")
                .start(java.sql.Date.from(alert.getCreated()))
                .latest(java.sql.Date.from(alert.getCreated()))
                .isActive(true)
                .severity(alert.getSeverity())
                .latestId(eventId)
                .build();
    }
}
