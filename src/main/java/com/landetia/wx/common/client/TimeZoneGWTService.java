package com.landetia.wx.common.client;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

/**
 * GWT RPC service of the server clock, served at {prefix}/desktop/TimeZoneGWTService.
 */
@RemoteServiceRelativePath("desktop/TimeZoneGWTService")
public interface TimeZoneGWTService extends RemoteService {

    /**
     * @return the server's current time, in milliseconds since the epoch (UTC).
     */
    Long getCurrentUtcTime();
}
