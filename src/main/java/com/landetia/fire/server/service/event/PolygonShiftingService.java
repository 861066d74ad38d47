package com.landetia.fire.server.service.event;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.platform.cacheutils.CacheAccess;
import com.landetia.platform.cacheutils.GuavaCacheAccess;
import com.landetia.platform.core.shared.dto.Point2d;
import com.landetia.platform.core.shared.dto.Srs;

import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.PostConstruct;

import org.geotools.geometry.DirectPosition2D;
import org.geotools.geometry.GeometryBuilder;
import org.geotools.geometry.text.WKTParser;
import org.geotools.referencing.CRS;
import org.opengis.geometry.Envelope;
import org.opengis.geometry.Geometry;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.springframework.stereotype.Service;

/**
 * Polygon shifting for fixing geometries near date line.
 */
@Service
public class PolygonShiftingService {

    /**
     * Matches "x y" pairs, each with optional leading minus signs and an optional decimal part, so
     * integer coordinates such as "10 20" are matched as well.
     */
    private static final String POINT_COORDINATES_REGEX = "-*\\d+(\\.\\d+)?\\s-*\\d+(\\.\\d+)?";
    /**
     * Up to 200 shifted polygons are kept, keyed by the WKT text.
     */
    private static final int POLYGON_CACHE_SIZE = 200;
    private CacheAccess<String, ShiftedPolygon> shiftedPolygonsCache;
    private final CoordinateReferenceSystem crs;
    private final WKTParser wktParser;

    public PolygonShiftingService() {
        try {
            // A failure to decode WGS84 aborts construction with a RuntimeException, so the bean
            // cannot be created.
            crs = CRS.decode(Srs.WGS84.getValue());
            GeometryBuilder builder = new GeometryBuilder(crs);
            wktParser = new WKTParser(builder);
        } catch (FactoryException e) {
            throw new RuntimeException("Could not initialize coordinate reference system WGS84", e);
        }
    }

    @PostConstruct
    public void setup() {
        Cache<String, ShiftedPolygon> shiftedPolygonsCacheImpl =
                CacheBuilder.newBuilder().maximumSize(POLYGON_CACHE_SIZE).build();
        shiftedPolygonsCache = new GuavaCacheAccess<>(shiftedPolygonsCacheImpl, false);
    }

    /**
     * Check if polygon contains point.
     *
     * @param point Point to check
     * @param geometry Polygon geometry
     * @param wktGeometry Polygon WKT
     * @return true if polygon contains the point
     */
    public boolean shiftedPolygonContainsShiftedPoint(Point2d point, final Geometry geometry,
            final WellKnownTextType wktGeometry) throws ParseException {
        // Precondition: the polygon envelope must have longitudes on both sides of zero, otherwise
        // IllegalArgumentException.
        if (!isAreaIntersectingDateLine(geometry)) {
            throw new IllegalArgumentException("Polygon does not cross date line");
        } else {
            // The cache key is only the WKT text, so the geometry argument is consulted only on a
            // miss and must describe the same polygon.
            ShiftedPolygon shiftedPolygon = shiftedPolygonsCache.getCached(wktGeometry.getValue(), () -> {
                DateLine dateLine = getDateLine(geometry);
                double shiftFactor = getShiftFactor(wktGeometry, dateLine);
                WellKnownTextType shiftedWktGeometry = getShiftedPolygon(wktGeometry, shiftFactor, dateLine);
                return new ShiftedPolygon(shiftedWktGeometry, dateLine, shiftFactor);
            });
            Geometry newPolygonGeometry = wktParser.parse(shiftedPolygon.getPolygon().getValue());
            // The point gets the same shift factor and date line as the polygon, so both lie in
            // the same shifted frame before the containment test.
            point = getShiftedPoint(point, shiftedPolygon.getShiftFactor(), shiftedPolygon.getDateLine());
            return newPolygonGeometry.contains(new DirectPosition2D(crs, point.getX(), point.getY()));
        }
    }

    /**
     * Check if envelope of polygon crosses zero longitude.
     *
     * @param geometry geometry of polygon
     * @return true if polygon crosses zero longitude
     */
    public boolean isAreaIntersectingDateLine(Geometry geometry) {
        Envelope envelope = geometry.getEnvelope();
        // The comparisons are strict, so a polygon that only touches longitude 0 does not count as
        // crossing.
        return envelope.getMaximum(0) > 0 && envelope.getMinimum(0) < 0;
    }

    /**
     * Get shifted polygon for zero longitude
     *
     * @param wktGeometry polygon geometry
     * @param shiftFactor Amount to shift
     * @param dateLine date line to use
     * @return WKT of the shifted polygon
     */
    private WellKnownTextType getShiftedPolygon(WellKnownTextType wktGeometry, double shiftFactor, DateLine dateLine) {
        StringBuilder newPolygonPoints = new StringBuilder();
        Matcher matcher = getPolygonPatternMatcher(wktGeometry);
        while (matcher.find()) {
            String[] coordinates = matcher.group().split("\\s");
            double x = Double.parseDouble(coordinates[0]);
            double shiftedX = x + shiftFactor;
            if (dateLine == DateLine.DATE_LINE) {
                // Example for DATE_LINE with negative edge -170: the factor is 10. x=170 becomes
                // 160 and x=-170 becomes 360-180=180, giving a continuous 160..180 span.
                shiftedX = x > 0 ? x - shiftFactor : 360 + (x - shiftFactor);
            }
            String shiftedCoordinates = String.valueOf(shiftedX) + " " + coordinates[1];
            matcher.appendReplacement(newPolygonPoints, shiftedCoordinates);
        }
        // Each matched pair is replaced in place, so the text around the pairs, and with it the
        // rings of the polygon, is kept. The latitude text is copied unchanged.
        matcher.appendTail(newPolygonPoints);

        return new WellKnownTextType(newPolygonPoints.toString());
    }

    private Point2d getShiftedPoint(Point2d point, double shiftFactor, DateLine dateLine) {
        double x = point.getX();
        if (dateLine == DateLine.PRIME) {
            return new Point2d(x + shiftFactor, point.getY());
        } else {
            return new Point2d(x > 0 ? point.getX() - shiftFactor : 360 + (x - shiftFactor), point.getY());
        }
    }

    private double getShiftFactor(WellKnownTextType wktGeometry, DateLine dateLine) {
        double negativeLonEdge = getNegativeLonEdge(wktGeometry, dateLine);
        if (dateLine == DateLine.DATE_LINE) {
            // DATE_LINE uses 180 plus the negative x closest to zero. PRIME uses the negated most
            // negative x, e.g. -5 gives 5, moving -5..10 to 0..15.
            return 180 + negativeLonEdge;
        } else {
            return -negativeLonEdge;
        }
    }

    private DateLine getDateLine(Geometry geometry) {
        Envelope envelope = geometry.getEnvelope();
        double minLon = envelope.getMinimum(0);
        double maxLon = envelope.getMaximum(0);
        // Longitudes beyond both +90 and -90 are taken as crossing the 180 meridian; anything else
        // is treated as crossing the prime meridian.
        if (maxLon > 90 && minLon < -90) {
            return DateLine.DATE_LINE;
        } else {
            return DateLine.PRIME;
        }
    }

    private double getNegativeLonEdge(WellKnownTextType wktGeometry, DateLine dateLine) {
        Matcher matcher = getPolygonPatternMatcher(wktGeometry);
        // Start values: DATE_LINE keeps the largest negative x and PRIME the smallest. With no
        // negative x, the start value itself is returned.
        double min = dateLine == DateLine.DATE_LINE ? -180 : 180;
        while (matcher.find()) {
            String coordinates = matcher.group();
            double x = Double.parseDouble(coordinates.split("\\s")[0]);
            if (x < 0) {
                if (dateLine == DateLine.DATE_LINE) {
                    min = x > min ? x : min;
                } else {
                    min = x < min ? x : min;
                }
            }
        }
        return min;
    }

    private Matcher getPolygonPatternMatcher(WellKnownTextType wktGeometry) {
        String polygonPoints = wktGeometry.getValue();
        Pattern pattern = Pattern.compile(POINT_COORDINATES_REGEX);
        return pattern.matcher(polygonPoints);
    }
}
