/*
 * Synchronous GWT RPC contract for fetching the initial event response; failures reach callers as
 * exceptions.
 */
package com.landetia.wx.event.api.shared;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

@RemoteServiceRelativePath("eventInitializationService")
public interface EventInitializationGWTService extends RemoteService {

    EventResponse initialDisplay() throws Exception;

}
