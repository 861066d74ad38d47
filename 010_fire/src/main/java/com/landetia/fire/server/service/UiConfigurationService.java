package com.landetia.fire.server.service;

import com.landetia.fire.shared.dto.UiConfigurationBundle;
import com.landetia.wx.common.client.model.ClientSystemProperty;
import com.landetia.wx.gwtrpc.LocalParameter;
import com.landetia.wx.gwtrpc.ServletRequestContext;

/**
 * Provide user, client and application configuration needed by the frontend.
 *
 */
public interface UiConfigurationService {

    /**
     * Produce the default UiConfigurationBundle without user information.
     *
     * @param servletRequestContext
     *            handler or other invoking context
     * @return default client values
     */
    UiConfigurationBundle getConfiguration(@LocalParameter ServletRequestContext servletRequestContext);

    /**
     * Produce the UiConfigurationBundle for the current user, taking the locale, the browser user
     * agent and whether that browser is unsupported.
     */
    public UiConfigurationBundle getConfigurationForUser(
            @LocalParameter ServletRequestContext servletRequestContext, String locale,
            String userAgent, boolean isUnsupportedBrowser);

    /**
     * Set the current locale.
     *
     * @param locale
     *            the current locale
     */
    void setLocale(String locale);

    /**
     * Retrieve the client system properties.
     */
    ClientSystemProperty getSystemProperties();

}
