/*
 * Immutable holder of two values, either of which may be null. Equality compares both sides, with
 * null equal only to null, so any two Pairs holding equal values are equal whatever their type
 * arguments.
 */
package com.landetia.platform.core.shared.dto;

import java.io.Serializable;

/**
 * Two values held together.
 */
public class Pair<L, R> implements Serializable {
    private L left;
    private R right;

    private Pair() {
    }

    public Pair(L left, R right) {
        this.left = left;
        this.right = right;
    }

    public static <L, R> Pair<L, R> of(L left, R right) {
        return new Pair<>(left, right);
    }

    public L getLeft() {
        return left;
    }

    public R getRight() {
        return right;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> other = (Pair<?, ?>) o;
        return (left == null ? other.left == null : left.equals(other.left))
                && (right == null ? other.right == null : right.equals(other.right));
    }

    @Override
    public int hashCode() {
        // A null side counts as hash 0, so (null, null) hashes to 0 and (a, null) to 31 times a's
        // hash.
        return 31 * (left == null ? 0 : left.hashCode()) + (right == null ? 0 : right.hashCode());
    }

    @Override
    public String toString() {
        return "(" + left + ", " + right + ")";
    }
}
