/*
 * Client-side contract for fire alerts, all answered through AsyncCallback. It lists alerts in a
 * time range, with or without their protected area ids, and returns active alerts since a given
 * time, grouped by AlertGroupKey. It also acknowledges alerts by string id.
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

public interface ClientFireAlertService
{
    public void getAlerts(JxDateTime start, JxDateTime end, AsyncCallback<List<Alert>> asyncCallback);

    public void getActiveAlerts(JxDateTime since, AsyncCallback<Map<AlertGroupKey, AlertGroup>> asyncCallback);

    public void getAlertsWithProtectedAreaId(JxDateTime start,
                                             JxDateTime end,
                                             AsyncCallback<List<AlertWithProtectedAreaId>> asyncCallback);

    public void acknowledgeAll(List<String> alertsToAck, AsyncCallback<AcknowledgementInfo> asyncCallback);
}
