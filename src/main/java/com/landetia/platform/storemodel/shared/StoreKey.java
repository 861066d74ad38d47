package com.landetia.platform.storemodel.shared;

/**
 * The name and value type of one value of a struct.
 */
public class StoreKey<T> implements Comparable<StoreKey<?>> {

    private final String keyString;
    private final ValueType<T> valueType;

    public StoreKey(String keyString, ValueType<T> valueType) {
        this.keyString = keyString;
        this.valueType = valueType;
    }

    public String getKeyString() {
        return keyString;
    }

    public ValueType<T> getValueType() {
        return valueType;
    }

    /** Keys sort by their key strings. */
    @Override
    public int compareTo(StoreKey<?> other) {
        return keyString.compareTo(other.keyString);
    }

    @Override
    public String toString() {
        return keyString;
    }
}
