/*
 * Declares the GWT RPC contract for session data: reading the current user's session data,
 * switching the current view context and pinging the server.
 */
package com.landetia.wx.common.client;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.resource.VaiUnknownAccountException;
import com.landetia.wx.common.client.model.PingResponse;

/**
 * GWT RPC service, served at {prefix}/desktop/SessionUserDataService.
 */
@RemoteServiceRelativePath("desktop/SessionUserDataService")
public interface SessionUserDataGWTService extends RemoteService {

    SessionUserData getSessionUserData() throws VaiUnknownAccountException;

    /**
     * Returns a Boolean and can fail with the same unknown-account exception as
     * getSessionUserData.
     */
    Boolean setCurrentViewContext(String organizationCode, String viewContextCode) throws VaiUnknownAccountException;

    /**
     * The flag chooses whether the ping checks for an authenticated user rather than only a live
     * session.
     */
    PingResponse pingServer(boolean checkAuthenticatedSession);
}
