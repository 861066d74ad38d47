package com.landetia.platform.webui.admin.ui.system.shared;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.platform.auth.security.session.api.resource.UserSession;

import java.util.List;

/**
 * The RPC service of the system administration pages (logged-in users, system properties), served
 * under the module's "/admin/" path (AdminSystemServletConfig). System properties are read and
 * written by key (e.g. "welcome.txt", "notification.txt"); a missing property reads as null.
 */
@RemoteServiceRelativePath("admin/system")
public interface AdminSystemGWTService extends RemoteService {

    List<UserSession> findActiveSessions();

    String getSystemProperty(String key);

    void saveSystemProperty(String key, String value);
}
