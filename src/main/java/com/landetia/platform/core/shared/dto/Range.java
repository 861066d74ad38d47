/*
 * Closed interval that outside code can build only through between, which rejects null ends and
 * orders them so the minimum never compares above the maximum.
 */
package com.landetia.platform.core.shared.dto;

import java.io.Serializable;

/**
 * A closed range [minimum, maximum] of comparable values.
 */
public class Range<T extends Comparable<? super T>> implements Serializable {
    private T minimum;
    private T maximum;

    private Range() {
    }

    private Range(T minimum, T maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    /**
     * The range between two values, given in either order.
     */
    public static <T extends Comparable<? super T>> Range<T> between(T from, T to) {
        if (from == null || to == null) {
            throw new IllegalArgumentException("Range ends must not be null");
        }
        // For between(9, 3), compareTo is positive, so the ends are swapped into [3..9]; equal
        // ends give a one-value range.
        return from.compareTo(to) <= 0 ? new Range<>(from, to) : new Range<>(to, from);
    }

    public T getMin() {
        return minimum;
    }

    public T getMax() {
        return maximum;
    }

    public boolean contains(T value) {
        // Both ends are inclusive and null is never contained; for [3..9], 3 and 9 are contained
        // and 10 is not.
        return value != null && minimum.compareTo(value) <= 0 && maximum.compareTo(value) >= 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Range)) {
            return false;
        }
        Range<?> other = (Range<?>) o;
        // Ends are compared with equals rather than compareTo, so ends that compare as equal but
        // are not equal make the ranges differ.
        return minimum.equals(other.minimum) && maximum.equals(other.maximum);
    }

    @Override
    public int hashCode() {
        return 31 * minimum.hashCode() + maximum.hashCode();
    }

    @Override
    public String toString() {
        return "[" + minimum + ".." + maximum + "]";
    }
}
