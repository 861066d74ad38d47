/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.geometry.iso.primitive;

import org.geotools.geometry.DirectPosition2D;
import org.geotools.geometry.iso.root.GeometryImpl;
import org.opengis.geometry.DirectPosition;
import org.opengis.geometry.primitive.Point;

import com.vividsolutions.jts.geom.Coordinate;

public class PointImpl extends GeometryImpl implements Point {
    private final DirectPosition position;

    public PointImpl(DirectPosition2D position) {
        super(position.getCoordinateReferenceSystem(),
                FACTORY.createPoint(new Coordinate(position.getOrdinate(0), position.getOrdinate(1))));
        this.position = position;
    }

    @Override
    public DirectPosition getDirectPosition() {
        return position;
    }
}
