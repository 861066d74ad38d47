/*
 * Serializable service form of a role. Its permission codes start as an empty list.
 * setPermissionCodes stores the given list reference without copying it, so later changes to the
 * caller's list show in the role.
 */
package com.landetia.platform.auth.usermgmt.api.resource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A role: a named set of permissions.
 */
public class Role implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String code;
    private String description;
    private List<String> permissionCodes = new ArrayList<>();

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

    public List<String> getPermissionCodes() {
        return permissionCodes;
    }

    public void setPermissionCodes(List<String> permissionCodes) {
        this.permissionCodes = permissionCodes;
    }
}
