/*
 * Adds a check for whether a point lies inside the function's domain.
 */
package com.landetia.fire.server.rpg.math;

public interface PartialFunction2d extends Function2d {
    
    boolean isValidPoint(double x, double y);
}
