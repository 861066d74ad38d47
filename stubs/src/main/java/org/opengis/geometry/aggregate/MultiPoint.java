/* Stand-in for the GeoAPI (org.opengis) type of this name, with only the members this project calls. */
package org.opengis.geometry.aggregate;

import org.opengis.geometry.Geometry;

public interface MultiPoint extends Geometry {
}
