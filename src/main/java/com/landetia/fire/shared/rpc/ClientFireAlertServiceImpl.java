/*
 * Forwards every alert call unchanged to a GWT RPC proxy for FireAlertServiceGwt, so results and
 * failures reach the caller only through the callback.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.shared.dto.AcknowledgementInfo;
import com.landetia.fire.shared.dto.Alert;
import com.landetia.fire.shared.dto.AlertGroup;
import com.landetia.fire.shared.dto.AlertGroupKey;
import com.landetia.fire.shared.dto.AlertWithProtectedAreaId;
import com.landetia.jx.core.time.JxDateTime;

import java.util.List;
import java.util.Map;

public final class ClientFireAlertServiceImpl implements ClientFireAlertService
{
    private final FireAlertServiceGwtAsync service;

    public ClientFireAlertServiceImpl()
    {
        // The proxy is made in the constructor, and GWT.create is given FireAlertServiceGwtAsync
        // as its type argument instead of a cast.
        service = GWT.<FireAlertServiceGwtAsync> create(FireAlertServiceGwt.class);
    }

    @Override
    public void getAlerts(JxDateTime start, JxDateTime end, AsyncCallback<List<Alert>> asyncCallback)
    {
        service.getAlerts(start, end, asyncCallback);
    }

    @Override
    public void getActiveAlerts(final JxDateTime since, AsyncCallback<Map<AlertGroupKey, AlertGroup>> asyncCallback)
    {
        service.getActiveAlerts(since, asyncCallback);
    }

    @Override
    public void getAlertsWithProtectedAreaId(JxDateTime start,
                                             JxDateTime end,
                                             AsyncCallback<List<AlertWithProtectedAreaId>> asyncCallback)
    {
        service.getAlertsWithProtectedAreaId(start, end, asyncCallback);
    }

    @Override
    public void acknowledgeAll(final List<String> alertsToAck, AsyncCallback<AcknowledgementInfo> asyncCallback)
    {
        // The ids are sent as given in one request, and the callback receives an
        // AcknowledgementInfo.
        service.acknowledgeAll(alertsToAck, asyncCallback);
    }
}
