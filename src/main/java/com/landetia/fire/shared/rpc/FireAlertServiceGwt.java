/*
 * Synchronous GWT RPC contract for fire alerts. The list queries take a JxDateTime range, and the
 * active-alert query takes only a start time and groups its results by AlertGroupKey.
 * acknowledgeAll handles a batch of alerts identified by string ids and declares two checked
 * exceptions.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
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

@RemoteServiceRelativePath("../rpc/FireAlertServiceGwt")
public interface FireAlertServiceGwt extends RemoteService {
    List<Alert> getAlerts(JxDateTime fromDate, JxDateTime toDate);

    /**
     * Unlike the range queries, only a start time is given, and the result is a map, so each
     * AlertGroupKey appears at most once.
     */
    Map<AlertGroupKey, AlertGroup> getActiveAlerts(JxDateTime fromDate);

    /**
     * Takes the same from/to range as getAlerts but returns AlertWithProtectedAreaId items instead
     * of Alert.
     */
    List<AlertWithProtectedAreaId> getAlertsWithProtectedAreaId(JxDateTime fromDate, JxDateTime toDate);
    
    /**
     * Acknowledge list of alerts
     * @throws ClientLicenseException  - if client license does not allow alert acknowledgement
     */
    AcknowledgementInfo acknowledgeAll(List<String> alertIds) throws UserDoesNotExistException, ClientLicenseException;

}
