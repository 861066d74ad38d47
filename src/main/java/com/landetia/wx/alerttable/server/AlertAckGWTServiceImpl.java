/*
 * Server side of the acknowledgement service. Each request is checked against the authenticated
 * session user before any alert is passed to SimpleAlertService. getUserName resolves the session
 * user and turns an unknown account or an unauthenticated session into AckFailedException. Both
 * ack methods also throw that exception when an alert's ack user differs from the session user.
 */
package com.landetia.wx.alerttable.server;

import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.resource.VaiUnknownAccountException;
import com.landetia.platform.auth.security.service.client.SessionUserDataService;
import com.landetia.wx.alert.api.server.SimpleAlertService;
import com.landetia.wx.alert.api.shared.AlertItem;
import com.landetia.wx.alerttable.client.controller.AckFailedException;
import com.landetia.wx.alerttable.client.controller.AlertAckGWTService;
import com.landetia.wx.common.service.BaseGWTService;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.springframework.beans.factory.annotation.Autowired;

public class AlertAckGWTServiceImpl extends BaseGWTService implements AlertAckGWTService
{
    private static final long serialVersionUID = -7192802477206331224L;
    protected static final Logger logger = Logger.getLogger(AlertAckGWTServiceImpl.class.getName());

    @Autowired private SimpleAlertService alertService;
    @Autowired private transient SessionUserDataService sessionService;

    public AlertItem ack(AlertItem alert)
    {
        logger.info("Server received ack request for id " + alert.getId());
        String sessionUser = getUserName();
        
        // A null or differing ack user fails this check, and the alert service is called only on a
        // match.
        if (sessionUser.equals(alert.getAckUser()))
        {
            return this.alertService.ack(alert);
        }
        else
        {
            throw new AckFailedException("User set in UI does not match user found in service");
        }
    }

    public List<AlertItem> ackMultiple(List<AlertItem> alerts)
    {
        logger.info("Server received ack request for " + alerts.size() + " items");
        List<AlertItem> result = new ArrayList<AlertItem>();
        String sessionUser = getUserName();
        
        // Check if ack user name set in UI match with session bean
        // Will return fail without ack anything unless all alerts have correct user name
        for (AlertItem alert : alerts)
        {
            if( (sessionUser.equals(alert.getAckUser())) == false)
            {
                throw new AckFailedException("User set in UI does not match user found in service");
            }
        }
        // This loop is reached only after every alert has passed the check, so with three alerts
        // where the third mismatches, no ack is sent at all. An empty list returns an empty result
        // but still requires an authenticated user. Results keep the input order, and acks sent
        // before a failing service call are not undone here.
        for (AlertItem alert : alerts)
        {
            result.add(this.alertService.ack(alert));
        }
        return result;
    }
    
    String getUserName()
    {
        SessionUserData inf;
        try
        {
            inf = sessionService.getSessionUserData();            
        }
        catch (VaiUnknownAccountException e)
        {
            // Wrapped as AckFailedException, the same type the ack methods throw on a user
            // mismatch.
            throw new AckFailedException(e);
        }
        
        if (inf.isAuthenticated())
        {
            return inf.getUsername();
        }
        throw new AckFailedException("User is not authenticated");
    }
}
