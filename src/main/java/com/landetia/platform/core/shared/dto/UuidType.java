/*
 * Base for typed UUID wrappers that hands equality and hashing to the held Uuid, so the
 * case-insensitive comparison of Uuid applies here too.
 */
package com.landetia.platform.core.shared.dto;

import java.io.Serializable;

/**
 * Base of typed UUID values (ids).
 */
public abstract class UuidType implements Serializable {
    private Uuid value;

    protected UuidType() {
    }

    protected UuidType(Uuid value) {
        this.value = value;
    }

    public Uuid getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The test is against UuidType rather than the runtime class, so instances of two
        // different subclasses that hold equal Uuids compare equal.
        if (!(o instanceof UuidType)) {
            return false;
        }
        Uuid other = ((UuidType) o).value;
        return value == null ? other == null : value.equals(other);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
