package com.landetia.platform.core.shared.dto;

/**
 * A position in pixels on an image or the screen, x to the right, y down.
 */
public class Pixel extends Point2d {
    protected Pixel() {
    }

    public Pixel(double x, double y) {
        super(x, y);
    }
}
