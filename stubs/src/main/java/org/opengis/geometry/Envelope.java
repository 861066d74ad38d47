/* Stand-in for the GeoAPI (org.opengis) type of this name, with only the members this project calls. */
package org.opengis.geometry;

/** Dimension 0 is x (longitude), dimension 1 is y (latitude). */
public interface Envelope {
    double getMinimum(int dimension);

    double getMaximum(int dimension);

    double getSpan(int dimension);
}
