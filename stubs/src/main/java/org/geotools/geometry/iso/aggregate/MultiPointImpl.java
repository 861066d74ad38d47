/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.geometry.iso.aggregate;

import java.util.Set;

import org.geotools.geometry.iso.root.GeometryImpl;
import org.opengis.geometry.aggregate.MultiPoint;
import org.opengis.geometry.primitive.Point;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

import com.vividsolutions.jts.geom.Coordinate;

public class MultiPointImpl extends GeometryImpl implements MultiPoint {

    public MultiPointImpl(CoordinateReferenceSystem crs, Set<Point> points) {
        super(crs, FACTORY.createMultiPoint(points.stream()
                .map(p -> new Coordinate(p.getDirectPosition().getOrdinate(0), p.getDirectPosition().getOrdinate(1)))
                .toArray(Coordinate[]::new)));
    }
}
