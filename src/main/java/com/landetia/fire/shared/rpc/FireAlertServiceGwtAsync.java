/*
 * Async twin of FireAlertServiceGwt used from the client. Parameters match the synchronous methods
 * with an AsyncCallback appended, and results are delivered later through it.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.AcknowledgementInfo;
import com.landetia.fire.shared.dto.Alert;
import com.landetia.fire.shared.dto.AlertGroup;
import com.landetia.fire.shared.dto.AlertGroupKey;
import com.landetia.fire.shared.dto.AlertWithProtectedAreaId;
import com.landetia.jx.core.time.JxDateTime;

import java.util.List;
import java.util.Map;

public abstract interface FireAlertServiceGwtAsync {
    void getAlerts(JxDateTime fromDate, JxDateTime toDate, AsyncCallback<List<Alert>> cb);

    void getActiveAlerts(JxDateTime fromDate, AsyncCallback<Map<AlertGroupKey, AlertGroup>> cb);

    void getAlertsWithProtectedAreaId(JxDateTime fromDate, JxDateTime toDate, AsyncCallback<List<AlertWithProtectedAreaId>> cb);
    
    /**
     * UserDoesNotExistException and ClientLicenseException, declared on the synchronous method,
     * are not listed here; either one reaches this callback's onFailure.
     */
    void acknowledgeAll(List<String> alertIds, AsyncCallback<AcknowledgementInfo> cb);

}
