/*
 * Wraps a Function2dInterpolator for a map that wraps horizontally: an x left of the wrapped
 * grid's lower-left x is shifted right by mapWidth before the validity check or lookup.
 */
package com.landetia.fire.server.rpg.math;

public final class UnwrapFunction2dInterpolator implements PartialFunction2d {

	private final Function2dInterpolator orig;
	private final double mapWidth;
	private final double minX;

	public UnwrapFunction2dInterpolator(final Function2dInterpolator orig, final double mapWidth) {
		this.orig = orig;
		this.minX = this.orig.getValidBoundingBox().getLowerLeft().getX();
		this.mapWidth = mapWidth;
	}

	@Override
	public boolean isValidPoint(double x, double y) {
		if (x < minX) {
			x += mapWidth;
		}
		return orig.isValidPoint(x, y);
	}

	@Override
	public double getValue(double x, final double y) {
		// Shifts only once, so an x more than mapWidth below minX is still left of the grid.
		if (x < minX) {
			x += mapWidth;
		}

		return orig.getValue(x, y);
	}
}
