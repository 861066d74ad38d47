/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.referencing.operation.projection;

import java.awt.geom.Point2D;
import java.io.Serializable;

import org.geotools.parameter.DefaultParameterDescriptor;
import org.geotools.parameter.DefaultParameterDescriptorGroup;
import org.geotools.referencing.operation.MathTransformProvider;
import org.opengis.parameter.GeneralParameterDescriptor;
import org.opengis.parameter.ParameterDescriptor;
import org.opengis.parameter.ParameterDescriptorGroup;
import org.opengis.parameter.ParameterNotFoundException;
import org.opengis.parameter.ParameterValueGroup;
import org.opengis.referencing.ReferenceIdentifier;
import org.opengis.referencing.operation.MathTransform;
import org.opengis.referencing.operation.MathTransform2D;
import org.opengis.referencing.operation.TransformException;

/**
 * Base of map projections from geographic (longitude, latitude in degrees) to projected (metres)
 * coordinates. Subclasses work on normalized values: longitude relative to the central meridian
 * and latitude in radians in, and projected values divided by {@link #globalScale} out.
 */
public abstract class MapProjection implements MathTransform2D, Serializable {
    private static final long serialVersionUID = 1L;

    protected final double semiMajor;
    protected final double semiMinor;
    /** In radians. */
    protected double centralMeridian;
    /** In radians. */
    protected double latitudeOfOrigin;
    protected double scaleFactor;
    protected double falseEasting;
    protected double falseNorthing;
    /** scaleFactor * semiMajor. */
    protected double globalScale;

    protected MapProjection(ParameterValueGroup values) throws ParameterNotFoundException {
        semiMajor = value(values, AbstractProvider.SEMI_MAJOR);
        semiMinor = value(values, AbstractProvider.SEMI_MINOR);
        centralMeridian = Math.toRadians(value(values, AbstractProvider.CENTRAL_MERIDIAN));
        latitudeOfOrigin = Math.toRadians(value(values, AbstractProvider.LATITUDE_OF_ORIGIN));
        scaleFactor = value(values, AbstractProvider.SCALE_FACTOR);
        falseEasting = value(values, AbstractProvider.FALSE_EASTING);
        falseNorthing = value(values, AbstractProvider.FALSE_NORTHING);
        globalScale = scaleFactor * semiMajor;
    }

    private static double value(ParameterValueGroup values, ParameterDescriptor<Double> descriptor) {
        Object value = values.parameter(descriptor.getName().getCode()).getValue();
        if (value == null) {
            throw new ParameterNotFoundException("Missing value for parameter " + descriptor.getName().getCode());
        }
        return ((Number) value).doubleValue();
    }

    public abstract ParameterDescriptorGroup getParameterDescriptors();

    protected abstract Point2D transformNormalized(double x, double y, Point2D ptDst) throws ProjectionException;

    protected abstract Point2D inverseTransformNormalized(double x, double y, Point2D ptDst)
            throws ProjectionException;

    /**
     * Brings a longitude in radians into the range [-pi, pi].
     */
    protected static double rollLongitude(double x) {
        return x - (2 * Math.PI) * Math.floor(x / (2 * Math.PI) + 0.5);
    }

    @Override
    public Point2D transform(Point2D ptSrc, Point2D ptDst) throws TransformException {
        double x = rollLongitude(Math.toRadians(ptSrc.getX()) - centralMeridian);
        double y = Math.toRadians(ptSrc.getY());
        ptDst = transformNormalized(x, y, ptDst);
        ptDst.setLocation(globalScale * ptDst.getX() + falseEasting, globalScale * ptDst.getY() + falseNorthing);
        return ptDst;
    }

    private Point2D inverseTransform(Point2D ptSrc, Point2D ptDst) throws TransformException {
        double x = (ptSrc.getX() - falseEasting) / globalScale;
        double y = (ptSrc.getY() - falseNorthing) / globalScale;
        ptDst = inverseTransformNormalized(x, y, ptDst);
        ptDst.setLocation(Math.toDegrees(rollLongitude(ptDst.getX() + centralMeridian)), Math.toDegrees(ptDst.getY()));
        return ptDst;
    }

    @Override
    public void transform(double[] srcPts, int srcOff, double[] dstPts, int dstOff, int numPts)
            throws TransformException {
        Point2D.Double point = new Point2D.Double();
        for (int i = 0; i < numPts; i++) {
            point.setLocation(srcPts[srcOff + 2 * i], srcPts[srcOff + 2 * i + 1]);
            transform(point, point);
            dstPts[dstOff + 2 * i] = point.getX();
            dstPts[dstOff + 2 * i + 1] = point.getY();
        }
    }

    @Override
    public MathTransform inverse() {
        final MapProjection projection = this;
        return new MathTransform2D() {
            @Override
            public Point2D transform(Point2D ptSrc, Point2D ptDst) throws TransformException {
                return projection.inverseTransform(ptSrc, ptDst);
            }

            @Override
            public void transform(double[] srcPts, int srcOff, double[] dstPts, int dstOff, int numPts)
                    throws TransformException {
                Point2D.Double point = new Point2D.Double();
                for (int i = 0; i < numPts; i++) {
                    point.setLocation(srcPts[srcOff + 2 * i], srcPts[srcOff + 2 * i + 1]);
                    projection.inverseTransform(point, point);
                    dstPts[dstOff + 2 * i] = point.getX();
                    dstPts[dstOff + 2 * i + 1] = point.getY();
                }
            }

            @Override
            public MathTransform inverse() {
                return projection;
            }

            @Override
            public boolean isIdentity() {
                return false;
            }
        };
    }

    @Override
    public boolean isIdentity() {
        return false;
    }

    /**
     * Base of the providers of map projections, with the usual parameters.
     */
    public abstract static class AbstractProvider extends MathTransformProvider {
        public static final ParameterDescriptor<Double> SEMI_MAJOR =
                new DefaultParameterDescriptor<>("semi_major", Double.class, null);
        public static final ParameterDescriptor<Double> SEMI_MINOR =
                new DefaultParameterDescriptor<>("semi_minor", Double.class, null);
        public static final ParameterDescriptor<Double> LATITUDE_OF_ORIGIN =
                new DefaultParameterDescriptor<>("latitude_of_origin", Double.class, 0.0,
                        "latitude_of_center", "Latitude of natural origin");
        public static final ParameterDescriptor<Double> CENTRAL_MERIDIAN =
                new DefaultParameterDescriptor<>("central_meridian", Double.class, 0.0,
                        "longitude_of_origin", "longitude_of_center", "Longitude of natural origin");
        public static final ParameterDescriptor<Double> SCALE_FACTOR =
                new DefaultParameterDescriptor<>("scale_factor", Double.class, 1.0);
        public static final ParameterDescriptor<Double> FALSE_EASTING =
                new DefaultParameterDescriptor<>("false_easting", Double.class, 0.0);
        public static final ParameterDescriptor<Double> FALSE_NORTHING =
                new DefaultParameterDescriptor<>("false_northing", Double.class, 0.0);

        public AbstractProvider(ParameterDescriptorGroup parameters) {
            super(parameters);
        }

        protected static ParameterDescriptorGroup createDescriptorGroup(ReferenceIdentifier[] identifiers,
                GeneralParameterDescriptor[] parameters) {
            return new DefaultParameterDescriptorGroup(identifiers, parameters);
        }
    }
}
