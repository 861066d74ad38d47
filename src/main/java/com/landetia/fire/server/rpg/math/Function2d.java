package com.landetia.fire.server.rpg.math;

/**
 * 2D mathematical function. Converts 2D points into doubles. Useful for 2D
 * image decoration.
 */
public interface Function2d {
    /**
     * Returns the function value at world point (x, y).
     */
    double getValue(double x, double y);
}
