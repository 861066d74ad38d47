/*
 * Declares the admin RPC contract for reading all system properties, reading one by key, and
 * saving one.
 */
package com.landetia.wx.common.client;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.wx.common.client.model.ClientSystemProperty;

import java.util.List;

/**
 * GWT RPC service of the system properties, served at {prefix}/admin/SystemPropertyGWTService.
 */
@RemoteServiceRelativePath("admin/SystemPropertyGWTService")
public interface SystemPropertyGWTService extends RemoteService {

    List<ClientSystemProperty> getAll();

    ClientSystemProperty getByKey(String key);

    /**
     * The saved property comes back as the result.
     */
    ClientSystemProperty saveOrUpdate(ClientSystemProperty systemProperty);
}
