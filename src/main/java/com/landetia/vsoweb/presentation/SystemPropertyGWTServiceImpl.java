/*
 * Serves system properties to GWT RPC clients by passing each call to the injected
 * SystemPropertyService and converting the results. Entities go out as ClientSystemProperty, and
 * incoming client objects become new SystemProperty instances carrying only key and value. The
 * three transform overloads do this conversion and pass null through as null.
 */
package com.landetia.vsoweb.presentation;

import com.landetia.vsoweb.model.SystemProperty;
import com.landetia.vsoweb.service.SystemPropertyService;
import com.landetia.wx.common.client.SystemPropertyGWTService;
import com.landetia.wx.common.client.model.ClientSystemProperty;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * GWT RPC access to the system properties; converts between the stored {@link SystemProperty} and
 * the client's {@link ClientSystemProperty}.
 */
public class SystemPropertyGWTServiceImpl extends XsrfProtectedBaseGWTService implements SystemPropertyGWTService {

    private static final long serialVersionUID = 1L;

    /**
     * Marked transient so it is left out when the servlet is serialized; the field is filled by
     * injection.
     */
    @Autowired
    private transient SystemPropertyService systemPropertyService;

    @Override
    public List<ClientSystemProperty> getAll() {
        return transform(systemPropertyService.getAll());
    }

    @Override
    public ClientSystemProperty getByKey(String key) {
        return transform(systemPropertyService.getByKey(key));
    }

    @Override
    public ClientSystemProperty saveOrUpdate(ClientSystemProperty systemProperty) {
        // The client object becomes a fresh entity, the service merges it, and the stored result
        // is converted back, so the reply shows the value as persisted.
        return transform(systemPropertyService.saveOrUpdate(transform(systemProperty)));
    }

    protected ClientSystemProperty transform(SystemProperty systemProperty) {
        return systemProperty == null ? null : new ClientSystemProperty(systemProperty.getKey(), systemProperty.getValue());
    }

    protected List<ClientSystemProperty> transform(List<SystemProperty> systemProperties) {
        List<ClientSystemProperty> clientSystemProperties = new ArrayList<ClientSystemProperty>();
        // Elements are converted in order, so the key ordering from getAll is kept in the client
        // list.
        for (SystemProperty systemProperty : systemProperties) {
            clientSystemProperties.add(transform(systemProperty));
        }
        return clientSystemProperties;
    }

    protected SystemProperty transform(ClientSystemProperty clientSystemProperty) {
        return clientSystemProperty == null ? null
            : new SystemProperty(clientSystemProperty.getKey(), clientSystemProperty.getValue());
    }
}
