/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.geometry.jts;

import com.vividsolutions.jts.geom.GeometryFactory;

public final class JTSFactoryFinder {
    private static final GeometryFactory FACTORY = new GeometryFactory();

    private JTSFactoryFinder() {
    }

    public static GeometryFactory getGeometryFactory() {
        return FACTORY;
    }
}
