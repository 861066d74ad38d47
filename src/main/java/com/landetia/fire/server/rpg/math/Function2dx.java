package com.landetia.fire.server.rpg.math;

/** Function2d version but which produces multiple output values using arrays */ 
public interface Function2dx {
    /**
     * Returns several values for one point; multiInitialize sends value i to grid i.
     */
    double[] getValue(double x, double y);
}
