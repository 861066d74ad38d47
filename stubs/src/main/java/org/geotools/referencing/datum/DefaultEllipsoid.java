/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.referencing.datum;

import javax.measure.Unit;
import javax.measure.quantity.Length;

import si.uom.SI;

public class DefaultEllipsoid {
    public static final DefaultEllipsoid WGS84 =
            createEllipsoid("WGS84", 6378137.0, 6378137.0 * (1 - 1 / 298.257223563), SI.METRE);

    private final String name;
    private final double semiMajorAxis;
    private final double semiMinorAxis;
    private final Unit<Length> unit;

    protected DefaultEllipsoid(String name, double semiMajorAxis, double semiMinorAxis, Unit<Length> unit) {
        this.name = name;
        this.semiMajorAxis = semiMajorAxis;
        this.semiMinorAxis = semiMinorAxis;
        this.unit = unit;
    }

    public static DefaultEllipsoid createEllipsoid(String name, double semiMajorAxis, double semiMinorAxis,
            Unit<Length> unit) {
        return new DefaultEllipsoid(name, semiMajorAxis, semiMinorAxis, unit);
    }

    public double getSemiMajorAxis() {
        return semiMajorAxis;
    }

    public double getSemiMinorAxis() {
        return semiMinorAxis;
    }

    public Unit<Length> getAxisUnit() {
        return unit;
    }

    @Override
    public String toString() {
        // Prints the name, both axes and the unit, not the WKT SPHEROID text that GeoTools gives.
        return name + "[" + semiMajorAxis + ", " + semiMinorAxis + " " + unit + "]";
    }
}
