/*
 * Declares storage for technical alert history. It covers range queries by status, creating an
 * entry, and checking for and extending an active one. It also covers ending an entry at a given
 * time, acknowledging either from a converted fire Alert or by user, task, location and start, and
 * listing current status.
 */
package com.landetia.fire.server.service.eventsandalerts.alerthistory;

import com.landetia.fire.shared.dto.AcknowledgementInfo;
import com.landetia.fire.shared.dto.Alert;
import com.landetia.fire.shared.dto.AlertStatus;
import com.landetia.fire.shared.dto.alerthistory.TechnicalAlertActiveStatus;
import com.landetia.fire.shared.dto.alerthistory.TechnicalAlertHistoryEntry;

import java.time.Instant;
import java.util.List;

public interface TechnicalAlertHistoryDao
{
    List<TechnicalAlertHistoryEntry> getAlerts(AlertStatus type, Instant start, Instant end);

    void create(TechnicalAlertHistoryEntry entry);

    boolean activeAlertExists(TechnicalAlertHistoryEntry entry);

    void updateLatestTimeForAlert(TechnicalAlertHistoryEntry entry);

    boolean end(TechnicalAlertHistoryEntry alert, Instant endTime);

    void acknowledgeAlert(Alert fireAlert, AcknowledgementInfo acknowledgementInfo);

    TechnicalAlertHistoryEntry acknowledgeAlert(String user, String task, String location, Instant start);

    List<TechnicalAlertActiveStatus> getStatus();
}
