/*
 * Wraps UUID text and compares it case-insensitively, so "ABC" and "abc" are equal; toString
 * returns the text exactly as given.
 */
package com.landetia.platform.core.shared.dto;

import java.io.Serializable;

/**
 * A UUID held as its text form (GWT has no java.util.UUID).
 */
public class Uuid implements Serializable {
    private String value;

    private Uuid() {
    }

    public Uuid(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Uuid)) {
            return false;
        }
        return value == null ? ((Uuid) o).value == null : value.equalsIgnoreCase(((Uuid) o).value);
    }

    @Override
    public int hashCode() {
        // Lowercasing before hashing keeps hashCode in step with the case-insensitive equals, so
        // values that differ only in letter case hash alike.
        return value == null ? 0 : value.toLowerCase().hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
