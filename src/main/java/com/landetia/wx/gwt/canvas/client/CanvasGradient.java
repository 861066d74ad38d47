package com.landetia.wx.gwt.canvas.client;

/**
 * A gradient to be used with a Canvas.FillStyle or Canvas.StrokeStyle (equivalent to setFillStyle())
 * Gradients created using a Canvas are only good for that particular Canvas.
 *
 */
public interface CanvasGradient
{
	/**
	 * Adds a color to be applied to a section of the gradient.
	 * @param offset the position (0.0 - 1.0) within the gradient at which the color should be applied
	 * @param color the color to be applied
	 */
    void addColorStop(final double offset, final String color);
}
