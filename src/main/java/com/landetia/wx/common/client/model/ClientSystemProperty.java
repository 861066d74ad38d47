/*
 * Serializable key/value pair that carries one system property between server and client over GWT
 * RPC.
 */
package com.landetia.wx.common.client.model;

import java.io.Serializable;

/**
 * Client side copy of a system property.
 */
public class ClientSystemProperty implements Serializable {

    private static final long serialVersionUID = 1L;

    private String key;
    private String value;

    /**
     * GWT RPC serialization needs this no-argument constructor to rebuild the object on the
     * receiving side.
     */
    public ClientSystemProperty() {
    }

    public ClientSystemProperty(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
