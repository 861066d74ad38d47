/*
 * Serializable pair of a code and a value. The no-argument constructor leaves both fields null.
 * toString joins them as code=value: code theme with value dark prints theme=dark, and a null part
 * prints as null.
 */
package com.landetia.platform.auth.usermgmt.api.resource;

import java.io.Serializable;

/**
 * A preference: a value stored under a code, for a user or an organization.
 */
public class Preference implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String value;

    public Preference() {
    }

    public Preference(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return code + "=" + value;
    }
}
