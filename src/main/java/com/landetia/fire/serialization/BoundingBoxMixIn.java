/*
 * Jackson mix-in whose @JsonIgnore getters keep width and height out of JSON.
 */
package com.landetia.fire.serialization;

import com.fasterxml.jackson.annotation.JsonIgnore;

public abstract class BoundingBoxMixIn {
    @JsonIgnore
    abstract double getWidth();

    @JsonIgnore
    abstract double getHeight();
}
