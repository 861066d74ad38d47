/*
 * Declares the GWT RPC service whose only call asks the server to set the XSRF cookie.
 */
package com.landetia.fire.client.desktop;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

/**
 * The relative path is resolved against the module base URL, one level up, under rpc.
 */
@RemoteServiceRelativePath(value = "../rpc/XsrfGWTService")
public interface XsrfGWTService extends RemoteService {

    void setXsrfCookie();

}
