/*
 * Jackson mix-in that keeps the integer coordinate getters and the near and valid flags out of
 * JSON.
 */
package com.landetia.fire.serialization;

import com.fasterxml.jackson.annotation.JsonIgnore;

public abstract class Point2dMixIn {
    @JsonIgnore
    abstract int getXInt();

    @JsonIgnore
    abstract int getYInt();

    @JsonIgnore
    abstract boolean isNear();

    @JsonIgnore
    abstract boolean isValid();
}
