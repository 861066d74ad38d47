/*
 * Keeps the weather and technical alert history in step with platform alerts, delegating storage
 * to two DAOs. Creating or extending an entry goes straight to the matching DAO. Ending an alert
 * first converts the platform Alert through AlertConverter to reach its typed Event, then picks
 * the DAO by event subtype. Acknowledging by id looks each alert up in AlertService, converts it,
 * and picks the DAO by alert code. Each DAO holds its own entries; this class keeps no state of
 * its own between calls.
 */
package com.landetia.fire.server.service.eventsandalerts.alerthistory;

import com.landetia.fire.server.service.event.AlertConverter;
import com.landetia.fire.shared.dto.AcknowledgementInfo;
import com.landetia.fire.shared.dto.AlertCode;
import com.landetia.fire.shared.dto.AlertStatus;
import com.landetia.fire.shared.dto.DataflowAlertEvent;
import com.landetia.fire.shared.dto.Event;
import com.landetia.fire.shared.dto.ProtectedAreaAlertEvent;
import com.landetia.fire.shared.dto.alerthistory.ProtectedAreaActiveStatus;
import com.landetia.fire.shared.dto.alerthistory.TechnicalAlertActiveStatus;
import com.landetia.fire.shared.dto.alerthistory.TechnicalAlertHistoryEntry;
import com.landetia.fire.shared.dto.alerthistory.WeatherAlertHistoryEntry;
import com.landetia.fire.shared.dto.eventsandalerts.AlertHousekeepEvent;
import com.landetia.platform.alert.service.api.Alert;
import com.landetia.platform.alert.service.api.AlertLogEntry;
import com.landetia.platform.alert.service.api.AlertService;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;

import java.time.Instant;
import java.util.List;

import javax.inject.Inject;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.stereotype.Service;

@Service("alertHistoryService")
public class AlertHistoryServiceImpl implements AlertHistoryService
{
    @Inject
    private WeatherAlertHistoryDao weatherAlertHistoryEntryDao;

    @Inject
    private TechnicalAlertHistoryDao technicalAlertHistoryDao;

    @Inject
    private AlertService alertService;

    @Inject
    private AlertConverter alertConverter;

    private static final Logger LOG = LoggerFactory.getLogger(AlertHistoryServiceImpl.class);

    @Override
    public List<WeatherAlertHistoryEntry> getWeatherAlertsForUser(String username, AlertStatus type, Instant start,
            Instant end)
    {
        return weatherAlertHistoryEntryDao.getAlertsForUser(username, type, start, end);
    }

    @Override
    public List<TechnicalAlertHistoryEntry> getTechnicalAlerts(AlertStatus type, Instant start, Instant end)
    {
        return technicalAlertHistoryDao.getAlerts(type, start, end);
    }

    @Override
    public boolean updateWeatherAlertHistoryForArea(WeatherAlertHistoryEntry event)
    {
        // An active entry with the same id is extended rather than duplicated, so repeated reports
        // of one ongoing alert stay a single history row; only the first report creates it and
        // returns true.
        if (weatherAlertHistoryEntryDao.activeAlertExists(event.getId()))
        {
            // The latest time is built from an epoch-millisecond value, so getLatest() must be
            // non-null for an entry that is already active.
            weatherAlertHistoryEntryDao.updateLatestTimeForAlert(event.getId(), event.getLatestId(),
                    Instant.ofEpochMilli(event.getLatest().getTime()));
            return false;
        }
        else
        {
            weatherAlertHistoryEntryDao.create(event);
            return true;
        }
    }

    @Override
    public boolean updateTechnicalAlertHistory(TechnicalAlertHistoryEntry technicalAlertHistoryEntry)
    {
        // Same create-or-extend rule as for weather entries, but here the DAO matches the active
        // entry from the whole entry rather than from an id.
        if (technicalAlertHistoryDao.activeAlertExists(technicalAlertHistoryEntry))
        {
            technicalAlertHistoryDao.updateLatestTimeForAlert(technicalAlertHistoryEntry);
            return false;
        }
        else
        {
            technicalAlertHistoryDao.create(technicalAlertHistoryEntry);
            return true;
        }
    }

    @Override
    public boolean endAlert(Alert alert)
    {
        // Conversion is done only to get the typed Event that drives the dispatch below; the raw
        // alert is still passed on for the housekeep and weather cases.
        Event event = alertConverter.convert(alert).getEvent();

        @NotNull @Valid List<AlertLogEntry> logs = alert.getLog();

        Instant clearTime;
        // The clear time is taken from the last log entry. For example, a log with entries
        // occurring at t1 and then t2 ends the history entry at t2. An empty log falls back to the
        // current time.
        if (logs.isEmpty())
        {
            clearTime = Instant.now();
        }
        else
        {
            clearTime = logs.get(logs.size() - 1).getOccurred();
        }

        // Dataflow and housekeep events both close technical entries, but a housekeep entry is
        // built from the raw Alert instead of the event. Any other event type is only logged,
        // leaves the history as it is, and returns false.
        if (event instanceof DataflowAlertEvent)
        {
            return endTechnicalAlert(TechnicalAlertHistoryEventCreator.create((DataflowAlertEvent) event), clearTime);
        }
        if (event instanceof AlertHousekeepEvent)
        {
            return endTechnicalAlert(TechnicalAlertHistoryEventCreator.create(alert), clearTime);
        }
        if (event instanceof ProtectedAreaAlertEvent)
        {
            return endWeatherAlert(WeatherAlertHistoryEventCreator.create((ProtectedAreaAlertEvent) event, alert), clearTime);
        }

        LOG.warn("Unknown alert type received.  Alert will not be ended in alert history!");
        return false;
    }

    @Override
    public void acknowledgeAll(List<String> alertIds, AcknowledgementInfo acknowledgementInfo)
    {
        // Ids are handled one by one; an exception for one id propagates and the ids after it are
        // not acknowledged.
        for (String alertId : alertIds)
        {
            acknowledge(alertId, acknowledgementInfo);
        }

    }

    @Override
    public WeatherAlertHistoryEntry acknowledgeWeatherAlert(String user, Long protectedAreaWarningId,
            Instant alertStartTime)
    {
        return weatherAlertHistoryEntryDao.acknowledgeAlert(user, protectedAreaWarningId, alertStartTime);
    }

    @Override
    public TechnicalAlertHistoryEntry acknowledgeTechnicalAlert(String user, String task, String location, Instant start)
    {
        return technicalAlertHistoryDao.acknowledgeAlert(user, task, location, start);
    }

    @Override
    public List<ProtectedAreaActiveStatus> getStatusForAllAreasByUser(String user)
    {
        return weatherAlertHistoryEntryDao.getStatusForAllAreas(user);
    }

    @Override
    public List<ProtectedAreaActiveStatus> getStatusForAllAreas()
    {
        // Differs from getStatusForAllAreasByUser only by passing null as the user to the same DAO
        // query.
        return weatherAlertHistoryEntryDao.getStatusForAllAreas(null);
    }

    @Override
    public List<TechnicalAlertActiveStatus> getTechnicalAlertStatus()
    {
        return technicalAlertHistoryDao.getStatus();
    }

    private boolean endWeatherAlert(WeatherAlertHistoryEntry event, Instant endTime)
    {
        return weatherAlertHistoryEntryDao.end(event, endTime);
    }

    private boolean endTechnicalAlert(TechnicalAlertHistoryEntry alert, Instant end)
    {
        return technicalAlertHistoryDao.end(alert, end);
    }

    private void acknowledge(String alertId, AcknowledgementInfo acknowledgementInfo)
    {
        // toBlocking().value() waits for the alert lookup to finish, so each acknowledgement
        // blocks the calling thread.
        Alert alert = alertService.getAlert(alertId).toBlocking().value();
        com.landetia.fire.shared.dto.Alert fireAlert = alertConverter.convert(alert);

        // Only these two alert codes are acted on; an alert with any other code is passed over
        // without acknowledgement or logging.
        if (fireAlert.getEvent().getCode() == AlertCode.VAI_RADARSW_PROTECTED_AREA)
        {
            weatherAlertHistoryEntryDao.acknowledgeAlert(fireAlert, acknowledgementInfo);
        }
        else if (fireAlert.getEvent().getCode() == AlertCode.VAI_RADARSW_DATAFLOW_FAILURE)
        {
            technicalAlertHistoryDao.acknowledgeAlert(fireAlert, acknowledgementInfo);
        }
    }
}
