/*
 * Serializable strategy for interpolating between two values, with a variant over array ranges.
 */
package com.landetia.fire.shared.util;

import java.io.Serializable;

public interface Interpolator extends Serializable {

    double interpolate(double x, double y1, double y2);

    void interpolateArray(double x, double y, double[] y1s, int offset, int length);
}
