/*
 * Declares the alert history operations. Weather and technical history entries can be listed by
 * status and time range, recorded or extended, ended, and acknowledged. The service can also
 * report the current active status per protected area or per technical alert. Weather queries and
 * status can be limited to one user, while technical ones are not.
 */
package com.landetia.fire.server.service.eventsandalerts.alerthistory;

import com.landetia.fire.shared.dto.AcknowledgementInfo;
import com.landetia.fire.shared.dto.AlertStatus;
import com.landetia.fire.shared.dto.alerthistory.ProtectedAreaActiveStatus;
import com.landetia.fire.shared.dto.alerthistory.TechnicalAlertActiveStatus;
import com.landetia.fire.shared.dto.alerthistory.TechnicalAlertHistoryEntry;
import com.landetia.fire.shared.dto.alerthistory.WeatherAlertHistoryEntry;
import com.landetia.platform.alert.service.api.Alert;

import java.time.Instant;
import java.util.List;

public interface AlertHistoryService
{
    List<WeatherAlertHistoryEntry> getWeatherAlertsForUser(String username, AlertStatus type, Instant start, Instant end);

    List<TechnicalAlertHistoryEntry> getTechnicalAlerts(AlertStatus type, Instant start, Instant end);

    /**
     * In the implementation shown, true means a new history entry was created, and false means an
     * existing active entry only had its latest id and time moved forward.
     */
    boolean updateWeatherAlertHistoryForArea(WeatherAlertHistoryEntry event);

    boolean updateTechnicalAlertHistory(TechnicalAlertHistoryEntry technicalAlertHistoryEntry);

    boolean endAlert(Alert alert);

    void acknowledgeAll(List<String> alertIds, AcknowledgementInfo acknowledgementInfo);

    WeatherAlertHistoryEntry acknowledgeWeatherAlert(String user, Long protectedAreaWarningId, Instant alertStartTime);

    TechnicalAlertHistoryEntry acknowledgeTechnicalAlert(String user, String task, String location, Instant start);

    List<ProtectedAreaActiveStatus> getStatusForAllAreasByUser(String user);

    List<ProtectedAreaActiveStatus> getStatusForAllAreas();

    List<TechnicalAlertActiveStatus> getTechnicalAlertStatus();
}
