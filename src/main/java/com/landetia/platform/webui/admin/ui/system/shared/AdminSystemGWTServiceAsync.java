/*
 * Client half of AdminSystemGWTService in the GWT async pattern. Each method takes the server
 * method's arguments plus a callback that receives its result, which is Void for
 * saveSystemProperty.
 */
package com.landetia.platform.webui.admin.ui.system.shared;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.platform.auth.security.session.api.resource.UserSession;

import java.util.List;

/** Asynchronous interface of {@link AdminSystemGWTService}. */
public interface AdminSystemGWTServiceAsync {

    void findActiveSessions(AsyncCallback<List<UserSession>> callback);

    void getSystemProperty(String key, AsyncCallback<String> callback);

    void saveSystemProperty(String key, String value, AsyncCallback<Void> callback);
}
