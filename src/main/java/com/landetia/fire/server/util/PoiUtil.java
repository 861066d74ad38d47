/*
 * Converts between stored protected areas and client-facing POI shapes in three variants: point,
 * circle and polygon. Polygon outlines are kept as WKT text. Writing uses a JTS geometry factory,
 * while reading slices the WKT string by hand and handles only POINT and single-ring POLYGON text.
 * A static block builds WGS84 in longitude-first axis order, so x always carries longitude and y
 * latitude, both when writing and when reading. Severity, map visibility and icon are not part of
 * a POI, so they are taken from an optional stored area or given defaults.
 */
package com.landetia.fire.server.util;

import com.landetia.fire.server.dto.FireLonLat;
import com.landetia.fire.server.dto.poi.ImmutablePoiCircle;
import com.landetia.fire.server.dto.poi.ImmutablePoiPoint;
import com.landetia.fire.server.dto.poi.ImmutablePoiPolygon;
import com.landetia.fire.server.dto.poi.PoiCircle;
import com.landetia.fire.server.dto.poi.PoiPoint;
import com.landetia.fire.server.dto.poi.PoiPolygon;
import com.landetia.fire.server.dto.poi.PoiShape;
import com.landetia.fire.server.dto.poi.ShapeType;
import com.landetia.fire.shared.dto.eventsandalerts.Icon;
import com.landetia.fire.shared.dto.protectedarea.CircularProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.ImmutableCircularProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.ImmutablePointMarker;
import com.landetia.fire.shared.dto.protectedarea.ImmutablePolygonProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.PointMarker;
import com.landetia.fire.shared.dto.protectedarea.PolygonProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.Srs;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Polygon;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.geotools.geometry.GeometryBuilder;
import org.geotools.geometry.jts.JTSFactoryFinder;
import org.geotools.geometry.text.WKTParser;
import org.geotools.referencing.CRS;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("checkstyle:hideutilityclassconstructor")
public final class PoiUtil {

    private static final Logger LOG = LoggerFactory.getLogger(PoiUtil.class);

    private static final String POLYGON = "POLYGON";
    private static final String POINT = "POINT";
    private static final String MULTI = "MULTI";
    private static final String EMPTY = "EMPTY";
    /**
     * These are set once by the static block below. If that block fails, class initialization
     * fails, so callers never see the null initial values.
     */
    @SuppressWarnings("MemberNameCheck")
    public static CoordinateReferenceSystem COORDINATE_REFERENCE_SYSTEM = null;
    @SuppressWarnings("MemberNameCheck")
    public static WKTParser WKT_PARSER = null;
    @SuppressWarnings("MemberNameCheck")
    public static GeometryFactory GEOMETRY_FACTORY = null;

    static {
        try {
            // Passing true to CRS.decode forces longitude-first axis order, which matches the x =
            // longitude mapping used by polygonToWkt and wktToLonLats.
            COORDINATE_REFERENCE_SYSTEM = CRS.decode(Srs.WGS84.getValue(), true);
            final GeometryBuilder builder = new GeometryBuilder(COORDINATE_REFERENCE_SYSTEM);
            WKT_PARSER = new WKTParser(builder);
            // This JTS factory is what polygonToWkt uses to build its polygons.
            GEOMETRY_FACTORY = JTSFactoryFinder.getGeometryFactory();
        } catch (final FactoryException e) {
            // Rethrowing aborts class initialization, so any later use of PoiUtil fails instead of
            // running with null fields.
            throw new RuntimeException("Could not initialize coordinate reference system WGS84", e);
        }
    }

    /**
     * Dispatches on the runtime type. Anything that is neither a PointMarker nor a
     * CircularProtectedArea is cast to PolygonProtectedArea.
     */
    public static PoiShape mapProtectedAreaToPoiShape(final ProtectedArea protectedArea) {
        if (protectedArea instanceof PointMarker) {
            final PointMarker pointMarker = (PointMarker) protectedArea;
            return ImmutablePoiPoint.builder().id(pointMarker.getId()).type(ShapeType.Point).name(pointMarker.getName())
                    .enabled(pointMarker.isEnabled()).showLabel(pointMarker.showLabel())
                    .rangeRingsEnabled(pointMarker.showConcentricCircles())
                    .center(new FireLonLat(pointMarker.getLocation())).warnings(protectedArea.getWarnings()).build();
        } else if (protectedArea instanceof CircularProtectedArea) {
            // Center, radius and flags are copied through unchanged. Unlike the point and circle
            // variants, the polygon variant sets no range-ring flag.
            final CircularProtectedArea circularProtectedArea = (CircularProtectedArea) protectedArea;
            return ImmutablePoiCircle.builder().id(circularProtectedArea.getId()).type(ShapeType.Circle)
                    .name(circularProtectedArea.getName()).enabled(circularProtectedArea.isEnabled())
                    .showLabel(circularProtectedArea.showLabel())
                    .rangeRingsEnabled(circularProtectedArea.showConcentricCircles())
                    .center(new FireLonLat(circularProtectedArea.getCenter()))
                    .radiusMeters(circularProtectedArea.getRadius()).warnings(circularProtectedArea.getWarnings())
                    .build();
        } else {
            // The outline comes from the map geometry, not the geometry field, and is decoded by
            // wktToLonLats.
            final PolygonProtectedArea polygonProtectedArea = (PolygonProtectedArea) protectedArea;
            return ImmutablePoiPolygon.builder().id(polygonProtectedArea.getId()).type(ShapeType.Polygon)
                    .name(polygonProtectedArea.getName())
                    .enabled(polygonProtectedArea.isEnabled()).showLabel(polygonProtectedArea.showLabel())
                    .lonLats(wktToLonLats(polygonProtectedArea.getMapGeometry()))
                    .warnings(polygonProtectedArea.getWarnings()).build();
        }

    }

    /**
     * With no stored area, the defaults apply: severity 0, shown on the map, and a PIN icon for
     * points.
     */
    public static ProtectedArea mapPoiShapeToProtectedArea(final PoiShape poiShape) {
        return mapPoiShapeToProtectedArea(poiShape, null);
    }

    /**
     * A POI carries no severity, map flag or icon: those of the stored area it replaces are kept, and a
     * new area gets the table's defaults (severity 0, shown on the map) and a plain pin.
     */
    public static ProtectedArea mapPoiShapeToProtectedArea(final PoiShape poiShape, final ProtectedArea stored) {
        // For example, editing a stored area of severity 3 keeps severity 3, while a brand-new
        // shape gets 0.
        final int severity = stored != null ? stored.getSeverity() : 0;
        // A new area is always shown on the map. An edited one keeps its stored flag.
        final boolean showOnMap = stored == null || stored.showOnMap();
        if (poiShape instanceof PoiPoint) {
            final PoiPoint poiPoint = (PoiPoint) poiShape;

            // The stored icon survives only when the stored area was also a point marker, so a
            // stored circle turned into a point gets Icon.PIN.
            return ImmutablePointMarker.builder().id(poiPoint.getId()).name(poiPoint.getName())
                    .isEnabled(poiPoint.enabled()).showLabel(poiPoint.showLabel())
                    .showConcentricCircles(poiPoint.rangeRingsEnabled()).location(poiPoint.getCenter())
                    .severity(severity).showOnMap(showOnMap)
                    .icon(stored instanceof PointMarker ? ((PointMarker) stored).getIcon() : Icon.PIN)
                    .warnings(poiPoint.getWarnings()).build();
        } else if (poiShape instanceof PoiCircle) {
            // The circle variant carries no icon, so only severity and map visibility are taken
            // over from the stored area.
            final PoiCircle poiCircle = (PoiCircle) poiShape;
            return ImmutableCircularProtectedArea.builder().id(poiCircle.getId()).name(poiCircle.getName())
                    .isEnabled(poiCircle.enabled())
                    .showLabel(poiCircle.showLabel()).showConcentricCircles(poiCircle.rangeRingsEnabled())
                    .center(poiCircle.getCenter()).radius(poiCircle.getRadiusMeters()).warnings(poiCircle.getWarnings())
                    .severity(severity).showOnMap(showOnMap).build();
        } else if (poiShape instanceof PoiPolygon) {
            // Geometry and map geometry are both built from the same list, so the two stay
            // identical after every save.
            final PoiPolygon poiPolygon = (PoiPolygon) poiShape;
            return ImmutablePolygonProtectedArea.builder().id(poiPolygon.getId()).name(poiPolygon.getName())
                    .isEnabled(poiPolygon.enabled())
                    .showLabel(poiPolygon.showLabel())
                    .geometry(polygonToWkt(poiPolygon.getLonLats()))
                    .mapGeometry(polygonToWkt(poiPolygon.getLonLats()))
                    .warnings(poiPolygon.getWarnings()).severity(severity).showOnMap(showOnMap).build();
        }
        // Any shape that is not a point, circle or polygon maps to null.
        return null;
    }

    /**
     * Polygons are received as lists of FireLonLat objects and converted to WKT format
     * wrapped in a {@link WellKnownTextType}.
     */
    public static WellKnownTextType polygonToWkt(final List<FireLonLat> lonLats) {
        // an empty list gives an empty polygon instead of an exception
        if (lonLats.size() == 0) {
            // isWktGeometryPointOrPolygon rejects this text because it contains EMPTY, so reading
            // it back yields no points.
            return new WellKnownTextType("POLYGON EMPTY");
        }

        // Longitude becomes x and latitude becomes y, the same order as the longitude-first
        // reference system above.
        final Coordinate[] coordinate = lonLats.stream().map(lonLat -> {
            final double x = lonLat.getLongitude();
            final double y = lonLat.getLatitude();
            return new Coordinate(x, y);
        }).toArray(Coordinate[]::new);

        // JTS needs a closed ring here, with the last coordinate equal to the first and at least
        // four coordinates, or it throws IllegalArgumentException. A triangle therefore arrives as
        // four lon/lats, with the first one repeated at the end.
        final Polygon polygon = GEOMETRY_FACTORY.createPolygon(coordinate);
        // WKT string representation that we can ask a Polygon object to produce/serialize itself into.
        return new WellKnownTextType(polygon.toText());
    }

    /**
     * It is inverse operation of {@link PoiUtil#polygonToWkt}.
     * Deserialize passed WKT into {@link FireLonLat}s
     */
    public static List<FireLonLat> wktToLonLats(final WellKnownTextType wkt) {
        // The inverse mapping is x to longitude and y to latitude. The repeated closing point is
        // kept, so a four-point triangle ring comes back as four lon/lats.
        final GeoPoint[] geoPoints = wktToGeoPoints(wkt);
        return Arrays.stream(geoPoints).map(geoPoint -> new FireLonLat(geoPoint.getX(), geoPoint.getY()))
                .collect(Collectors.toList());
    }

    /**
     * It is inverse operation of {@link PoiUtil#polygonToWkt}.
     * Deserialize passed WKT into GeoPoints.
     */
    public static GeoPoint[] wktToGeoPoints(final WellKnownTextType wktGeometry) {
        // Null, MULTI, EMPTY and any other geometry kind are logged and answered with an empty
        // array rather than an exception.
        if (wktGeometry == null || wktGeometry.getValue() == null || !isWktGeometryPointOrPolygon(wktGeometry)) {
            LOG.error("Cannot extract coordinate out of geometry: " + wktGeometry);
            // be tolerant and return no points rather than throw an exception
            return new GeoPoint[0];
        }

        // Upper-casing lets lower-case keywords such as "polygon" match the constants.
        final String geomString = wktGeometry.getValue().toUpperCase();
        String[] points = null;

        // For a point, the text between the first "(" and the first ")" is taken, so "POINT (30
        // 10)" gives the single entry "30 10".
        if (geomString.contains(POINT)) {
            points = geomString.substring(geomString.indexOf("(") + 1, geomString.indexOf(")")).split(",");
        }
        // For a polygon, the text runs from the first "((" to the first "))". So "POLYGON ((30 10,
        // 40 40, 20 40, 30 10))" gives four entries.
        if (geomString.contains(POLYGON)) {
            points = geomString.substring(geomString.indexOf("((") + 2, geomString.indexOf("))")).split(",");
        }

        if (points == null || points.length == 0) {
            // be tolerant and return no points rather than throw an exception
            return new GeoPoint[0];
        } else {
            return Arrays.stream(points).map(c -> {
                // Each entry is trimmed and split on a single space. The first value is x and the
                // second is y, and any further values are ignored.
                final String[] pointCoords = c.trim().split(" ");
                final double x = Double.valueOf(pointCoords[0]);
                final double y = Double.valueOf(pointCoords[1]);
                return new GeoPoint(x, y);
            }).toArray(GeoPoint[]::new);
        }
    }

    /** Check geometry is POINT or POLYGON. MULTI POLYGON, EMPTY and other geometry are not allowed. */
    public static boolean isWktGeometryPointOrPolygon(final WellKnownTextType wkt) {

        // A null wrapper is rejected here rather than failing in the upper-casing below.
        if (wkt == null) {
            return false;
        }

        final String text = wkt.getValue().toUpperCase();

        // MULTI must be excluded explicitly because "MULTIPOLYGON" also contains "POLYGON".
        // "POLYGON EMPTY" fails the EMPTY test.
        return !(text.contains(MULTI)) && !text.contains(EMPTY) && (text.contains(POLYGON) || text.contains(POINT));
    }


}
