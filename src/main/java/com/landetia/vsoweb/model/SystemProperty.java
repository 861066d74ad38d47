/*
 * Maps one row of components.system_property, which holds a text value under a caller-chosen
 * string key that is also its primary key.
 */
package com.landetia.vsoweb.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A system-wide setting stored as text under its key (e.g. "welcome.txt", "notification.txt",
 * "settings").
 */
@Entity
@Table(name = "system_property", schema = "components")
public class SystemProperty implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "property_key")
    private String key;

    @Column(name = "property_value")
    private String value;

    public SystemProperty() {
    }

    public SystemProperty(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /**
     * A property without a key matches no argument, and a null argument never matches, so this
     * never throws.
     */
    public boolean hasKey(String aKey) {
        return key != null && key.equals(aKey);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
