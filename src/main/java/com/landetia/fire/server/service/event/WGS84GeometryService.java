/*
 * Geometry calculations on WGS84 longitude/latitude coordinates, with x read as longitude and y as
 * latitude. WKT text is turned into JTS polygons through coordinates extracted by PoiUtil, or into
 * GeoTools ISO geometries through the shared parser. Distances are geodesic, using
 * GeodeticCalculator, while centroids and intersections are planar in degrees, and areas are
 * measured after projecting to an automatic UTM zone. Several polygon methods call
 * validateCoordinates first and wrap its failures in GeometryException. Date-line handling is done
 * by shifting western longitudes by 360 degrees or, for containment, by delegating to
 * PolygonShiftingService.
 */
package com.landetia.fire.server.service.event;

import com.google.common.collect.ImmutableSet;
import com.landetia.fire.server.dto.FireLonLat;
import com.landetia.fire.server.service.eventsandalerts.EventPolygonsException;
import com.landetia.fire.server.util.PoiUtil;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.Point2d;
import com.landetia.platform.core.shared.util.ValidatorUtils;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.operation.distance.DistanceOp;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.measure.Measure;
import javax.measure.unit.SI;

import org.geotools.geometry.DirectPosition2D;
import org.geotools.geometry.iso.aggregate.MultiPointImpl;
import org.geotools.geometry.iso.primitive.PointImpl;
import org.geotools.geometry.jts.JTS;
import org.geotools.geometry.text.WKTParser;
import org.geotools.referencing.CRS;
import org.geotools.referencing.GeodeticCalculator;
import org.geotools.referencing.crs.DefaultGeographicCRS;
import org.opengis.geometry.Envelope;
import org.opengis.geometry.aggregate.MultiPoint;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.operation.MathTransform;
import org.opengis.referencing.operation.TransformException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Service that calculates geometries using WGS84 coordinate reference system.
 */
@Service
public class WGS84GeometryService implements GeometryService {
    private static final Logger LOG = LoggerFactory.getLogger(WGS84GeometryService.class);
    
    /**
     * Markers matched as substrings against upper-cased WKT text to classify geometries and to
     * rename ISO hull output.
     */
    private static final String MULTI = "MULTI";
    private static final String EMPTY = "EMPTY";
    private static final String POLYGON = "POLYGON";
    private static final String POINT = "POINT";
    /**
     * Prefix of an automatic UTM CRS code; getPolygonAreaKm appends "lon,lat" of a centroid to
     * pick the zone.
     */
    private static final String AUTO2 = "AUTO2:42001,";
    private static final String SURFACE = "SURFACE";

    /**
     * Used only for containment tests on areas that cross the date line.
     */
    @Inject
    private PolygonShiftingService polygonShiftingService;
    
    /**
     * The reference system, parser and factory are shared instances taken from PoiUtil in the
     * constructor, so every method works in the same CRS.
     */
    private CoordinateReferenceSystem crs;
    private WKTParser wktParser;
    private GeometryFactory geometryFactory;

    public WGS84GeometryService() {
        super();
        this.crs = PoiUtil.COORDINATE_REFERENCE_SYSTEM;
        this.wktParser = PoiUtil.WKT_PARSER;
        this.geometryFactory = PoiUtil.GEOMETRY_FACTORY;
    }

    /**
     * Gives distance between a point and given geometry.
     * 
     * @param point Point on manifold
     * @param wktGeometry  The given polygon geometry.
     * @return Distance in meters
     * @throws GeometryException In case of geometry incorrectness.
     */
    @Override
    public double getDistanceBetween(Point2d point, WellKnownTextType wktGeometry) throws GeometryException {
        // The result is the geodesic distance from the polygon's nearest boundary or interior
        // point to the given point, so a point inside the polygon gives 0.
        try {
            validateCoordinates(wktGeometry);
            Polygon geometry = geometryFactory.createPolygon(getCoordinates(wktGeometry));
            Coordinate radarCoord = new Coordinate(point.getX(), point.getY());
            Point radarCenter = geometryFactory.createPoint(radarCoord);

            GeodeticCalculator gc = new GeodeticCalculator(crs);
            // nearestPoints returns one point per argument in argument order; index 0 is the point
            // on the polygon.
            Coordinate closestAreaPoint = DistanceOp.nearestPoints(geometry, radarCenter)[0];
            DirectPosition2D startingPosition = new DirectPosition2D(crs, closestAreaPoint.x, closestAreaPoint.y);
            gc.setStartingPosition(startingPosition);
            DirectPosition2D destPosition = new DirectPosition2D(crs, radarCoord.x, radarCoord.y);
            gc.setDestinationPosition(destPosition);

            return gc.getOrthodromicDistance();
        } catch (TransformException e) {
            throw new GeometryException("GeodeticCalculator distance boundaries setting error", e);
        } catch (IllegalArgumentException iaEx) {
            throw new GeometryException("Polygon points are not valid: " + wktGeometry, iaEx);
        } catch (RuntimeException rEx) {
            throw new GeometryException("Could not parse polygon: " + wktGeometry, rEx);
        }
    }

    /**
     * Gives distance between two points.
     * 
     * @param point1 Point on manifold
     * @param point2 Point on manifold
     * @return Distance in meters
     * @throws GeometryException In case of geometry incorrectness.
     */
    @Override
    public double getDistanceBetween(Point2d point1, Point2d point2) throws GeometryException {
        // Unlike the polygon overload, no latitude or width validation is done here, and only
        // TransformException is wrapped.
        try {
            Coordinate point1Coords = new Coordinate(point1.getX(), point1.getY());
            Coordinate point2Coords = new Coordinate(point2.getX(), point2.getY());

            GeodeticCalculator gc = new GeodeticCalculator(crs);
            DirectPosition2D startingPosition = new DirectPosition2D(crs, point1Coords.x, point1Coords.y);
            DirectPosition2D destPosition = new DirectPosition2D(crs, point2Coords.x, point2Coords.y);
            gc.setStartingPosition(startingPosition);
            gc.setDestinationPosition(destPosition);

            return gc.getOrthodromicDistance();
        } catch (TransformException e) {
            throw new GeometryException("GeodeticCalculator distance boundaries setting error", e);
        }
    }

    /**
     * Finds intersection between two geometries.
     * 
     * @param oldPolygon   First polygon geometry.
     * @param newPolygon   Second polygon geometry.
     * @return set of geometries that are parts of intersection.
     * @throws GeometryException In case of geometry incorrectness.
     */
    @Override
    public Set<WellKnownTextType> intersectPolygons(WellKnownTextType oldPolygon, WellKnownTextType newPolygon) throws GeometryException {
        // Only validation and parsing are wrapped here; polygon construction and the intersection
        // below run outside the try block.
        try {
            validateCoordinates(oldPolygon);
            validateCoordinates(newPolygon);
        } catch (IllegalArgumentException iaEx) {
            throw new GeometryException("Polygons points are not valid: " + oldPolygon + ", " + newPolygon, iaEx);
        } catch (RuntimeException rEx) {
            throw new GeometryException("Could not parse polygons: " + oldPolygon + ", " + newPolygon, rEx);
        }
        
        Polygon geometryOne = geometryFactory.createPolygon(getCoordinates(oldPolygon));
        Polygon geometryTwo = geometryFactory.createPolygon(getCoordinates(newPolygon));
        Geometry geometry = geometryOne.intersection(geometryTwo);

        // An empty intersection is detected by its WKT text, for example "POLYGON EMPTY" when the
        // two polygons are disjoint, and is reported as null rather than as an empty set.
        if (geometry == null || geometry.toText().toUpperCase().contains(EMPTY)) {
            return null;
        } else if (geometry instanceof GeometryCollection) {
            Set<WellKnownTextType> intersectedSet = new HashSet<>();
            GeometryCollection collection = (GeometryCollection) geometry;
            for (int i = 0; i < collection.getNumGeometries(); i++) {
                Geometry singleGeometry = collection.getGeometryN(i);
                if (isGeometryPointOrPolygon(singleGeometry)) {
                    intersectedSet.add(new WellKnownTextType(singleGeometry.toText()));
                }
            }
            return intersectedSet;
        } else if (isGeometryPointOrPolygon(geometry)) {
            return ImmutableSet.of(new WellKnownTextType(geometry.toText()));
        } else {
            return null;
        }
    }

    /**
     * Returns true if polygon contains given point, false otherwise.
     * 
     * @param point       Position on manifold.
     * @param wktGeometry Geometry type
     * @return boolean
     */
    @Override
    public boolean polygonContainsPoint(Point2d point, WellKnownTextType wktGeometry) {
        // Uses the ISO parser rather than the JTS coordinate path. A parse failure becomes an
        // unchecked RuntimeException, so this method never throws GeometryException.
        try {
            org.opengis.geometry.Geometry geometry = wktParser.parse(wktGeometry.getValue());
            if (polygonShiftingService.isAreaIntersectingDateLine(geometry)) {
                return polygonShiftingService.shiftedPolygonContainsShiftedPoint(point, geometry, wktGeometry);
            }
            return geometry.contains(new DirectPosition2D(crs, point.getX(), point.getY()));
        } catch (ParseException e) {
            throw new RuntimeException("Well known text parse exception", e);
        }
    }
    
    @Override
    public void validateCoordinates(WellKnownTextType wktGeometry) {
        try {
            org.opengis.geometry.Geometry geometry = wktParser.parse(wktGeometry.getValue());
            Envelope envelope = geometry.getEnvelope();
            double yMax = envelope.getMaximum(1);
            ValidatorUtils.validateBetween(yMax, -90.0, 90.0, "Not a valid latitude value: " + yMax);
            double yMin = envelope.getMinimum(1);
            ValidatorUtils.validateBetween(yMin, -90.0, 90.0, "Not a valid latitude value: " + yMin);
            double width = envelope.getSpan(0);
            // This limit makes an area drawn across the date line in raw coordinates fail here
            // instead of being treated as a band around the globe.
            ValidatorUtils.validateBetween(width, 0.0, 180.0, "The area is too wide");
        } catch (ParseException e) {
            throw new RuntimeException("Well known text parse exception", e);
        }
    }
    
    /**
     * Returns true if the geometry is valid.
     * 
     * @param wktGeometry geometry to be checked.
     * @return boolean
     */
    @Override
    public boolean isGeometryValid(WellKnownTextType wktGeometry) {
        // Only checks that the text parses; it does no range checks and logs instead of throwing.
        try {
            wktParser.parse(wktGeometry.getValue());
            return true;
        } catch (ParseException e) {
            LOG.error("Could not parse WKT geometry: " + wktGeometry, e);
            return false;
        }
    }
    
    @Override
    public Point2d shiftPoint(Point2d point2d, double distanceMeters, double angle) {
        // The no-argument calculator uses its default WGS84 ellipsoid. The angle is an azimuth in
        // degrees clockwise from north, so 90 with 1000 moves about 1 km east.
        GeodeticCalculator calc = new GeodeticCalculator();
        calc.setStartingGeographicPoint(point2d.getX(), point2d.getY());
        calc.setDirection(angle, distanceMeters);
        return new Point2d(calc.getDestinationGeographicPoint().getX(), calc.getDestinationGeographicPoint().getY());
    }
    
    /**
     * Finds polygon's center point.
     * 
     * @param wellKnownTextType   Geometry polygon.
     * @return center point as point on manifold.
     * @throws GeometryException In case of geometry incorrectness.
     */
    @Override
    public Point2d getPolygonCenter(WellKnownTextType wellKnownTextType) throws GeometryException {
        try {
            // The centroid is the planar centroid of the degree coordinates, not a geodesic
            // centre.
            validateCoordinates(wellKnownTextType);
            Polygon geometry = geometryFactory.createPolygon(getCoordinates(wellKnownTextType));
            Point point = geometry.getCentroid();
            return new Point2d(point.getX(), point.getY());
        } catch (IllegalArgumentException iaEx) {
            throw new GeometryException("Polygon points are not valid: " + wellKnownTextType, iaEx);
        } catch (RuntimeException rEx) {
            throw new GeometryException("Could not parse polygon: " + wellKnownTextType, rEx);
        }
    }

    /**
     * Finds polygon's convex hull as polygon.
     * 
     * @param geoPointSet A set of points on manifold.
     * @return convex hull polygon.
     */
    @Override
    public WellKnownTextType getConvexHullPolygon(Set<GeoPoint> geoPointSet) {
        // Null or empty input yields null rather than an empty geometry.
        if (geoPointSet == null || geoPointSet.isEmpty()) {
            return null;
        }

        Set<org.opengis.geometry.primitive.Point> points = new HashSet<>();

        // Points spanning the dateline get their western longitudes shifted by 360 degrees
        final double maxLong = geoPointSet.stream().mapToDouble(Point2d::getX).max().orElse(0);

        // For example, with points at lon 170 and -175, the maximum is 170 (over 90), so -175
        // becomes 185 and the hull spans 170..185 instead of wrapping the whole globe.
        geoPointSet.forEach(gp -> {
            double longitude = gp.getX();
            if (maxLong > 90 && longitude < -90) {
                longitude += 360;
            }
            DirectPosition2D adjustedDirectPosition2D = new DirectPosition2D(crs, longitude, gp.getY());
            points.add(new PointImpl(adjustedDirectPosition2D));
        });
        MultiPoint multiPoint = new MultiPointImpl(crs, points);
        // The ISO hull prints as a SURFACE; the text is upper-cased and renamed so consumers
        // receive POLYGON WKT.
        return new WellKnownTextType(multiPoint.getConvexHull().toString().toUpperCase().replace(SURFACE, POLYGON));
    }

    /**
     * Finds polygon from list of points
     *
     * @param geoPoints A list of points on manifold.
     * @return map geometry polygon.
     */
    @Override
    public WellKnownTextType getPolygon(List<GeoPoint> geoPoints) {
        // The points are taken in list order as the ring, with no date-line shifting.
        List<Coordinate> coordinates = geoPoints.stream()
                .map(geoPoint -> {
                    double x = geoPoint.getX();
                    double y = geoPoint.getY();
                    
                    return new Coordinate(x, y);
                })
                .collect(Collectors.toList());
        
        // The ring is closed by repeating the first point. An empty list fails at get(0), and JTS
        // needs at least four ring coordinates, so at least three input points are required.
        coordinates.add(coordinates.get(0));
        Coordinate[] coordinateArray = coordinates.toArray(new Coordinate[coordinates.size()]);
        Polygon polygon = geometryFactory.createPolygon(coordinateArray);

        return new WellKnownTextType(polygon.toText());
    }
    
    @Override
    public Set<WellKnownTextType> filterPolygonsByMinArea(Set<WellKnownTextType> wktGeometrySet, double minAreaSqKm) {
        // Null or empty input gives an immutable empty set; otherwise a new mutable set is built.
        if (wktGeometrySet == null || wktGeometrySet.isEmpty()) {
            return ImmutableSet.of();
        }

        Set<WellKnownTextType> result = new HashSet<>();
        
        for (WellKnownTextType wkt : wktGeometrySet) {
            try {
                validateCoordinates(wkt);
                double areaSqKm = getPolygonAreaKm(wkt);
                // The bound is inclusive: a polygon of exactly minAreaSqKm is kept.
                if (areaSqKm >= minAreaSqKm) {                  
                    result.add(wkt);
                }
            } catch (IllegalArgumentException iaEx) {
                LOG.error("Polygon points are not valid: " + wkt, iaEx);
            } catch (RuntimeException rEx) {
                LOG.error("Could not parse polygon: " + wkt, rEx);
            } catch (GeometryException gEx) {
                LOG.error("Could not check the area of polygon: " + wkt, gEx);
            }
        }

        return result;
    }
    
    @Override
    public double getPolygonAreaKm(WellKnownTextType wkt) throws GeometryException {
        try {
            Coordinate[] coords = getCoordinates(wkt);
            // An empty coordinate list is reported explicitly before validation and polygon
            // construction are attempted.
            if (coords == null || coords.length == 0) {
                throw new GeometryException("Could not fetch coordinates of geometry: " + wkt);
            }
            validateCoordinates(wkt);
            Polygon polygon = geometryFactory.createPolygon(getCoordinates(wkt));

            // Convert to UTM
            Point centroid = polygon.getCentroid();
            // For a centroid at lon 10.5, lat 45.2, the code becomes "AUTO2:42001,10.5,45.2", a
            // UTM projection centred there, so planar area is in square metres with little
            // distortion.
            String code = AUTO2 + centroid.getX() + "," + centroid.getY();
            CoordinateReferenceSystem auto = CRS.decode(code);
            MathTransform transform = CRS.findMathTransform(DefaultGeographicCRS.WGS84, auto);
            // The cast assumes the transform of a Polygon is again a Polygon.
            Polygon transformedPolygon = (Polygon) JTS.transform(polygon, transform);

            // Converts square metres to square kilometres; for example, 2,500,000 m² returns 2.5.
            return Measure.valueOf(transformedPolygon.getArea(), SI.SQUARE_METRE).getValue() / 1e6;
        } catch (FactoryException | TransformException | RuntimeException ex) {
            throw new GeometryException("Could not calculate the area of geometry: " + wkt.getValue(), ex);
        }
    }    

    @Override
    public Coordinate[] getCoordinates(WellKnownTextType wktGeometry) {
        // Each parsed point maps getX to x (longitude) and getY to y (latitude). The coordinate
        // order and ring closing are whatever PoiUtil.wktToGeoPoints returns.
        return Arrays.stream(PoiUtil.wktToGeoPoints(wktGeometry))
                .map(geoPoint -> new Coordinate(geoPoint.getX(), geoPoint.getY()))
                .toArray(Coordinate[]::new);
    }

    @Override
    public WellKnownTextType createMapGeometry(WellKnownTextType wkt) {
        List<GeoPoint> geoPoints = wktToGeoPoints(wkt);
        geoPoints = createMapGeometryGeoPoints(geoPoints);
        return getClosedPolygon(geoPoints);
    }

    private WellKnownTextType getClosedPolygon(final List<GeoPoint> geoPoints) {
        if (geoPoints == null || geoPoints.isEmpty()) {
            throw new EventPolygonsException("No points defined for polygon");
        }

        List<FireLonLat> lonLats = geoPoints.stream()
                .map(geoPoint -> new FireLonLat(geoPoint.getX(), geoPoint.getY()))
                .collect(Collectors.toList());
        // Closing the ring and formatting the text are left to PoiUtil.polygonToWkt.
        return PoiUtil.polygonToWkt(lonLats);
    }

    private boolean isGeometryPointOrPolygon(Geometry geometry) {
        if (geometry == null) {
            return false;
        }
        // Classification is by text: any MULTI type or EMPTY geometry is rejected, and otherwise
        // POLYGON or POINT qualifies. LINESTRING matches neither, so it is rejected.
        String text = geometry.toText().toUpperCase();
        return !text.contains(MULTI) && !text.contains(EMPTY) && (text.contains(POLYGON) || text.contains(POINT));
    }

    private boolean isGeometryPointOrPolygon(WellKnownTextType wkt) {
        return PoiUtil.isWktGeometryPointOrPolygon(wkt);
    }

    /**
     * Shifts western longitudes by 360 degrees when the points span over the dateline.
     */
    private List<GeoPoint> createMapGeometryGeoPoints(Collection<GeoPoint> geoPointSet) {
        // Null is returned for empty input, unlike getClosedPolygon, which throws on it.
        if (geoPointSet == null || geoPointSet.isEmpty()) {
            return null;
        }

        List<GeoPoint> points = new ArrayList<>();

        // The input is non-empty here, so the orElse default is never used.
        final double maxLong = geoPointSet.stream().mapToDouble(Point2d::getX).max().orElse(0);

        geoPointSet.forEach(gp -> {
            double longitude = gp.getX();
            // The same shift as in the convex hull: with a maximum of 175, a point at -170 becomes
            // 190. Inputs with no longitude above 90 pass through unchanged.
            if (maxLong > 90 && longitude < -90) {
                longitude += 360;
            }
            GeoPoint geoPoint = new GeoPoint(longitude, gp.getY());
            points.add(geoPoint);
        });
        return points;
    }

    private List<GeoPoint> wktToGeoPoints(WellKnownTextType wkt) {
        // This is a round trip through getCoordinates, so the points keep PoiUtil's parse order.
        Coordinate[] coordinates = getCoordinates(wkt);
        return Arrays.stream(coordinates)
                .map(coordinate -> new GeoPoint(coordinate.x, coordinate.y))
                .collect(Collectors.toList());
    }

}
