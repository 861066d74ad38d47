/*
 * Base for typed string wrappers. Two instances are equal only when they have the exact same
 * runtime class and hold equal strings, so values of two different subclasses never match even
 * with the same text. Ordering is the natural String order of the held values, and toString
 * returns the raw value.
 */
package com.landetia.platform.core.shared.dto;

import java.io.Serializable;

/**
 * Base of typed string values (ids, codes): equal when of the same class and value.
 */
public abstract class StringType implements Serializable, Comparable<StringType> {
    private String value;

    protected StringType() {
    }

    protected StringType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int compareTo(StringType other) {
        return value.compareTo(other.value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        String other = ((StringType) o).value;
        return value == null ? other == null : value.equals(other);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
