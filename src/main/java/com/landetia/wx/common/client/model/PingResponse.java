package com.landetia.wx.common.client.model;

import java.io.Serializable;

/**
 * Answer of the server ping: whether the session (or authenticated user) is still there, and the
 * build signature of the server.
 */
public class PingResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean successful;
    private String buildSignature;

    public PingResponse() {
    }

    public PingResponse(boolean successful, String buildSignature) {
        this.successful = successful;
        this.buildSignature = buildSignature;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public String getBuildSignature() {
        return buildSignature;
    }
}
