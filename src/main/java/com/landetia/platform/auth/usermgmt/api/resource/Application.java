/*
 * Serializable service form of an application, with an id, a code, a name and a description. Each
 * field is held as given by plain getters and setters, without checks.
 */
package com.landetia.platform.auth.usermgmt.api.resource;

import java.io.Serializable;

/**
 * An application users log in to.
 */
public class Application implements Serializable {

    /**
     * Fixed serialization version for this class.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private String code;
    private String name;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
