/* Stand-in for the GeoAPI (org.opengis) type of this name, with only the members this project calls. */
package org.opengis.referencing.operation;

public interface MathTransform {
    /**
     * Transforms numPts points stored as (x, y) pairs.
     */
    void transform(double[] srcPts, int srcOff, double[] dstPts, int dstOff, int numPts)
            throws TransformException;

    MathTransform inverse() throws NoninvertibleTransformException;

    boolean isIdentity();
}
