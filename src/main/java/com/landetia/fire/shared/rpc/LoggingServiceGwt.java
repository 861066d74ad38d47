/*
 * Synchronous GWT RPC contract for sending client error messages to the server, either one at a
 * time or as a list.
 */
package com.landetia.fire.shared.rpc;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

import java.util.List;

@RemoteServiceRelativePath("../rpc/LoggingServiceGwt")
public interface LoggingServiceGwt extends RemoteService {
    void logErrors(List<String> messages);

    void logError(String message);

}
