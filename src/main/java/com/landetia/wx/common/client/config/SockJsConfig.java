package com.landetia.wx.common.client.config;

/**
 * Client settings of the SockJS connection: the transports to try and the URL of the endpoint.
 */
public class SockJsConfig {

    private final String[] transports;
    private final String connectionUrl;

    public SockJsConfig(final String[] transports, final String connectionUrl) {
        this.transports = transports;
        this.connectionUrl = connectionUrl;
    }

    public String[] getTransports() {
        return transports;
    }

    public String getConnectionUrl() {
        return connectionUrl;
    }
}
