/*
 * Declares the GWT RPC call that supplies the alert list's first content as one alert response.
 */
package com.landetia.wx.alert.api.shared;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

@RemoteServiceRelativePath("alertInitializationService")
public interface AlertInitializationGWTService extends RemoteService {

    public AlertResponse initialDisplay() throws Exception;
}
