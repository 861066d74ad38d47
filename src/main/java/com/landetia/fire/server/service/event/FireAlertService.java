package com.landetia.fire.server.service.event;

import com.landetia.fire.shared.dto.AcknowledgementInfo;
import com.landetia.fire.shared.dto.Alert;
import com.landetia.fire.shared.dto.AlertGroup;
import com.landetia.fire.shared.dto.AlertGroupKey;
import com.landetia.fire.shared.dto.AlertWithProtectedAreaId;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.UserDoesNotExistException;
import com.landetia.jx.core.time.JxDateTime;

import java.util.List;
import java.util.Map;

/**
 * Service for fire specific alert related data.
 */
public interface FireAlertService {

  /**
   * Get all alerts for the user based on the time interval given.
   * 
   * @param start
   *          start time for the interval
   * @param end
   *          end time for the interval
   * @return list of alerts
   */
  List<Alert> getAlerts(JxDateTime start, JxDateTime end);

  /**
   * Get active alerts for the user
   * 
   * @param start
   *          start time for the interval
   * @return map of alert groups
   */
  Map<AlertGroupKey, AlertGroup> getActiveAlerts(JxDateTime start);

  /**
   * Get alerts for the user with corresponding protectedAreaId
   * 
   * @param start
   *          start time for the interval
   * @param end
   *          end time for the interval
   * @return list of alerts with protected area id's
   */
  List<AlertWithProtectedAreaId> getAlertsWithProtectedAreaId(JxDateTime start, JxDateTime end);

  /**
   * Acknowledge alerts based on given alert ids
   * 
   * @param alertIds
   *          list of alert ids to be acknowledged
   * @return information that alert ids were acknowledged
   */
  AcknowledgementInfo acknowledgeAll(List<String> alertIds)
      throws UserDoesNotExistException, ClientLicenseException;

  /**
   * Get the alerts of all users raised for a protected area warning (criteria config)
   *
   * @param start
   *          start time for the interval
   * @param end
   *          end time for the interval, null for active alerts only
   * @param protectedAreaWarningId
   *          id of the protected area warning
   * @return list of alerts
   */
  List<Alert> getAlertsForConfig(JxDateTime start, JxDateTime end, Long protectedAreaWarningId);
}
