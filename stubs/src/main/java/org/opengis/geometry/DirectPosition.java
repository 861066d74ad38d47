/* Stand-in for the GeoAPI (org.opengis) type of this name, with only the members this project calls. */
package org.opengis.geometry;

public interface DirectPosition {
    double getOrdinate(int dimension);
}
