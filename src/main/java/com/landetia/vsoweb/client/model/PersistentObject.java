package com.landetia.vsoweb.client.model;

import java.io.Serializable;
import java.util.Random;

/**
 * Base of the persistent model objects. Two objects are equal when their business keys are equal
 * ({@link #businessKeyEquality(PersistentObject)}); the hash code follows the business key.
 */
public abstract class PersistentObject implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Hash source for objects that have no business key value yet. */
    protected static final Random random = new Random();

    /**
     * @return the database id of this object, null while it is not stored.
     */
    protected abstract Object getFundamentalId();

    protected abstract boolean businessKeyEquality(PersistentObject persistentObject);

    protected abstract int getBusinessKeyHashCode();

    /**
     * @return true when both values are null or equal.
     */
    protected boolean businessKeyEquality(Object value, Object anotherValue) {
        return areEquals(value, anotherValue);
    }

    /**
     * @return true when both values are null or equal.
     */
    protected static boolean areEquals(Object value, Object anotherValue) {
        return value == null ? anotherValue == null : value.equals(anotherValue);
    }

    /**
     * @return the hash of the id, or the identity hash while the object has no id.
     */
    protected int getIdHashCode() {
        Object id = getFundamentalId();
        return id != null ? id.hashCode() : System.identityHashCode(this);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return object instanceof PersistentObject && businessKeyEquality((PersistentObject) object);
    }

    @Override
    public int hashCode() {
        return getBusinessKeyHashCode();
    }
}
