/* Stand-in for the GeoAPI (org.opengis) type of this name, with only the members this project calls. */
package org.opengis.geometry.primitive;

import org.opengis.geometry.DirectPosition;
import org.opengis.geometry.Geometry;

public interface Point extends Geometry {
    DirectPosition getDirectPosition();
}
