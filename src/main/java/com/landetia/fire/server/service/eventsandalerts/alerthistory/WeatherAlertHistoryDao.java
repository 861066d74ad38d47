package com.landetia.fire.server.service.eventsandalerts.alerthistory;

import com.landetia.fire.shared.dto.AcknowledgementInfo;
import com.landetia.fire.shared.dto.Alert;
import com.landetia.fire.shared.dto.AlertStatus;
import com.landetia.fire.shared.dto.alerthistory.ProtectedAreaActiveStatus;
import com.landetia.fire.shared.dto.alerthistory.WeatherAlertHistoryEntry;

import java.time.Instant;
import java.util.List;

/**
 * Interface to interact with alert history database.
 */
public interface WeatherAlertHistoryDao
{

    /**
     * Get alerts available to the given user from the database within given time span. Time span does not need
     * to have any of these inputs (start, end) and give them a null value.
     *
     * @param alertStatus only active, inactive or all (null) alerts
     * @param userName id of the user, must be non-null
     * @param start retrieve alerts that started at or after this time
     * @param end retrieve alerts that ended at or prior to this time
     * @return List of alerts available for user and that match search parameters
     *         (empty if there are none to be retrieved).
     */
    List<WeatherAlertHistoryEntry> getAlertsForUser(String userName, AlertStatus alertStatus, Instant start, Instant end);

    /**
     * Add alert to database.
     *
     * @param alert Alert to be stored.
     */
    void create(WeatherAlertHistoryEntry alert);

    /**
     * Find out if an open alert of identical type has already been recorded to the database.
     *
     * @param alertId Alert ID of the alert in question.
     * @return True if an open alert with the same type already exists, false otherwise.
     */
    boolean activeAlertExists(Long alertId);

    /**
     * Update the latest timestamp of an alert that has already been recorded to the database.
     *
     * @param alertId ID of the alert in question.
     * @param user Alert subscriber.
     * @param latest Alert that has already been recorded to the database with a
     *            different latest timestamp.
     */
    void updateLatestTimeForAlert(Long alertId, String user, Instant latest);

    /**
     * End an active alert.
     *
     * @param alert The active alert to end
     * @param endTime The time when to mark the alert as ended
     * @return true if an ongoing alert was ended, false if an alert was already ended, or there are no
     *         ongoing alerts to end.
     */
    boolean end(WeatherAlertHistoryEntry alert, Instant endTime);

    /**
     * Acknowledges given alert
     *
     * @param alert The alert to acknowledge
     * @param acknowledgementInfo Information who acknowledged alert and when
     */
    void acknowledgeAlert(Alert alert, AcknowledgementInfo acknowledgementInfo);

    /**
     * Acknowledges alert active at a given time, if such exist
     *
     * @param user The user who acknowledged alert
     * @param alertId Id of the alert to acknowledge
     * @param alertTime Time where alert of given id is active
     *
     * @return Acknowledged alert, or null if no active alert was found
     */
    WeatherAlertHistoryEntry acknowledgeAlert(String user, Long alertId, Instant alertTime);

    /**
     * List weather alerts status for all areas the given user is subscribed to.
     *
     * @param userName ID of the user, must be non-null
     *
     * @return List of alert status for all polygons associated with the user
     */
    List<ProtectedAreaActiveStatus> getStatusForAllAreas(String userName);

}
