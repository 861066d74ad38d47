package com.landetia.fire.datamanager;

import org.immutables.value.Value;

/**
 * Defines a segment of an angle, i.e. a sweep or ray, as start, between and stop values.
 */
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface DMAngularInterval {
    /**
     * Equality compares bit patterns, so NaN equals NaN but 0.0 differs from -0.0.
     */
    double getStart();

    double getBetween();

    double getStop();
}
