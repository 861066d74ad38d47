/*
 * A serializable holder for the two corner points of a view context's area, with four boxed
 * doubles that may each be null. ViewContextDb stores the same four values as separate columns
 * with the same property names.
 */
package com.landetia.platform.auth.subscription.api.resource;

import java.io.Serializable;

/**
 * Geographic area of a view context: lower left and upper right corners, in degrees.
 */
public class BoundingArea implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The x coordinate of the lower-left corner. It pairs with lowerLeftY.
     */
    private Double lowerLeftX;
    private Double lowerLeftY;
    /**
     * The x coordinate of the upper-right corner. It pairs with upperRightY.
     */
    private Double upperRightX;
    private Double upperRightY;

    public Double getLowerLeftX() {
        return lowerLeftX;
    }

    public void setLowerLeftX(Double lowerLeftX) {
        this.lowerLeftX = lowerLeftX;
    }

    public Double getLowerLeftY() {
        return lowerLeftY;
    }

    public void setLowerLeftY(Double lowerLeftY) {
        this.lowerLeftY = lowerLeftY;
    }

    public Double getUpperRightX() {
        return upperRightX;
    }

    public void setUpperRightX(Double upperRightX) {
        this.upperRightX = upperRightX;
    }

    public Double getUpperRightY() {
        return upperRightY;
    }

    public void setUpperRightY(Double upperRightY) {
        this.upperRightY = upperRightY;
    }
}
