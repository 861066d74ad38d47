/*
 * Lets GWT RPC clients read fire alerts and acknowledge them, passing each call unchanged to the
 * injected FireAlertService. Three methods are reads: two take a start and end JxDateTime and
 * return lists, and one takes a since time and returns a map keyed by AlertGroupKey.
 * acknowledgeAll is the only method that takes alert ids and the only one that declares checked
 * exceptions.
 */
package com.landetia.fire.server.gwt.servlet;

import com.landetia.fire.server.service.event.FireAlertService;
import com.landetia.fire.shared.dto.AcknowledgementInfo;
import com.landetia.fire.shared.dto.Alert;
import com.landetia.fire.shared.dto.AlertGroup;
import com.landetia.fire.shared.dto.AlertGroupKey;
import com.landetia.fire.shared.dto.AlertWithProtectedAreaId;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.UserDoesNotExistException;
import com.landetia.fire.shared.rpc.FireAlertServiceGwt;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FireAlertServiceGwtServlet extends XsrfProtectedBaseGWTService
        implements FireAlertServiceGwt {

    @Inject
    private FireAlertService fireAlertService;

    public FireAlertServiceGwtServlet() {
    }

    @Override
    public List<Alert> getAlerts(JxDateTime start, JxDateTime end) {
        return fireAlertService.getAlerts(start, end);
    }

    @Override
    public Map<AlertGroupKey, AlertGroup> getActiveAlerts(JxDateTime since) {
        return fireAlertService.getActiveAlerts(since);
    }

    @Override
    public List<AlertWithProtectedAreaId> getAlertsWithProtectedAreaId(JxDateTime start, JxDateTime end) {
        return fireAlertService.getAlertsWithProtectedAreaId(start, end);
    }

    /**
     * The list of alert ids is passed on whole. UserDoesNotExistException and
     * ClientLicenseException come from the service, and because they are declared here, GWT RPC
     * can deliver them to the client.
     */
    @Override
    public AcknowledgementInfo acknowledgeAll(List<String> alertIds) throws UserDoesNotExistException,
                                                                            ClientLicenseException{
        return fireAlertService.acknowledgeAll(alertIds);
    }
}
