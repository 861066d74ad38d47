/*
 * Serializable service form of a permission, with an id, a code and a description. The class does
 * not check the code against the format given in its comment.
 */
package com.landetia.platform.auth.usermgmt.api.resource;

import java.io.Serializable;

/**
 * A permission, written DOMAIN:ACTION[:instance].
 */
public class Permission implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String code;
    private String description;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
