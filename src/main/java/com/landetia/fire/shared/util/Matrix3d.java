package com.landetia.fire.shared.util;

import com.landetia.platform.core.shared.dto.Point2d;

/**
 * A 3x3 matrix of a 2D affine transformation in homogeneous coordinates:
 * <pre>
 * | a  c  tx |
 * | b  d  ty |
 * | 0  0  1  |
 * </pre>
 */
public final class Matrix3d {
    private final double a;
    private final double b;
    private final double c;
    private final double d;
    private final double tx;
    private final double ty;

    private Matrix3d(double a, double b, double c, double d, double tx, double ty) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.tx = tx;
        this.ty = ty;
    }

    /**
     * The transformation that maps (1, 0) onto (a, b) + (tx, ty) and (0, 1) onto (c, d) + (tx, ty).
     */
    public static Matrix3d fromTransformation(double a, double b, double c, double d, double tx, double ty) {
        return new Matrix3d(a, b, c, d, tx, ty);
    }

    /**
     * The inverse transformation.
     *
     * @throws IllegalStateException if the matrix is singular
     */
    public Matrix3d inv() {
        double det = a * d - b * c;
        if (det == 0.0) {
            throw new IllegalStateException("Singular matrix has no inverse");
        }
        double ia = d / det;
        double ib = -b / det;
        double ic = -c / det;
        double id = a / det;
        return new Matrix3d(ia, ib, ic, id, -(ia * tx + ic * ty), -(ib * tx + id * ty));
    }

    public Point2d transform(Point2d point) {
        return new Point2d(a * point.getX() + c * point.getY() + tx, b * point.getX() + d * point.getY() + ty);
    }

    @Override
    public String toString() {
        return "Matrix3d[" + a + ", " + c + ", " + tx + "; " + b + ", " + d + ", " + ty + "]";
    }
}
