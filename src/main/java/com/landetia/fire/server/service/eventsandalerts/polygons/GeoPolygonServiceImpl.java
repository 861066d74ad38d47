/*
 * Turns rasters that match a criterion into WKT polygons in WGS84 longitude/latitude, and builds
 * the four corners of a single pixel around a given point. IndexPolygonService first groups
 * matching cells into sets of row-major pixel indices. Each set is then sorted into one of five
 * shapes: a single pixel, a horizontal, vertical or diagonal run, or a general shape. Each shape
 * gets its own corner builder, and the result goes to GeometryService as a polygon or a convex
 * hull. Pixel geometry is worked out in Web Mercator, and every coordinate is rounded to six
 * decimals through one shared NumberFormat. init must have run before any method that converts
 * coordinates.
 */
package com.landetia.fire.server.service.eventsandalerts.polygons;

import static java.lang.Math.abs;
import static java.util.Objects.isNull;
import static java.util.Objects.requireNonNull;

import com.google.common.collect.ImmutableSet;
import com.landetia.fire.server.service.event.GeometryService;
import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.fire.shared.dto.eventsandalerts.CriterionPlanData;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.fire.util.RunStats;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.GeoCoordinateTransformer;
import com.landetia.platform.projections.shared.GeoCoordinateTransformerFactory;
import com.landetia.platform.projections.shared.RasterCoordinateTransformer;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * A Spring service bean. By default the container shares one instance, so every call uses the same
 * transformer, date-line point and number format.
 */
@Service("geoPolygonService")
public class GeoPolygonServiceImpl implements GeoPolygonService {

    private static final Logger log = LoggerFactory.getLogger(GeoPolygonServiceImpl.class);
    private static final String POLYGON_NO_POINTS_MSG = "The polygon doesn't contain any points";
    private static final String POINT_NOT_LINE_MSG = "This is a point, not a line";
    private static final boolean ENABLE_STATS = false;
    private static final RunStats indexPolygonStats = null;
    private static final RunStats transformStats = null;
    private static final RunStats filterStats = null;
    /**
     * Gives the transformer between Web Mercator and each raster's own SRS. It is read once in
     * init, and again in getGeoPointFromIndexPoint for rasters that are not in Web Mercator.
     */
    @Inject private GeoCoordinateTransformerFactory ctf;
    @Inject private GeometryService geometryService;
    @Inject private IndexPolygonService indexPolygonService;
    /**
     * formatNumber parses this output back with Double.valueOf. That parser takes no grouping
     * separators and only '.' as the decimal mark. Grouping is switched off in the constructor,
     * and the root locale gives '.' as the decimal mark.
     */
    private final NumberFormat coordinatesNumberFormat = NumberFormat.getInstance(Locale.ROOT);
    /**
     * Set in init. As used here, transform maps Web Mercator to WGS84 and inverseTransform maps
     * WGS84 to Web Mercator.
     */
    private GeoCoordinateTransformer coordinateTransformer;
    /**
     * Web Mercator position of longitude 180 at the equator. Only its X is read, as the date-line
     * X when getPixelWidth handles boxes that cross the date line.
     */
    private GeoPoint dateLineEquator;
    /**
     * Counter that picks the next diagnostic file slot in computePolygonTextLength. It goes up by
     * one on each save.
     */
    int fileIdCnt;

    /**
     * Rounds to at most six fraction digits, half up. Example: 1.23456789 formats as "1.234568",
     * and 2.5 formats as "2.5" with no padding zeros.
     */
    public GeoPolygonServiceImpl() {
        coordinatesNumberFormat.setMaximumFractionDigits(6);
        coordinatesNumberFormat.setRoundingMode(RoundingMode.HALF_UP);
        coordinatesNumberFormat.setGroupingUsed(false);
    }

    /**
     * Runs after injection, because ctf is still null while the constructor runs.
     */
    @PostConstruct
    public void init() {
        this.coordinateTransformer = ctf.getCoordinateTransformer(Srs.WEB_MERCATOR, Srs.WGS84);
        // The inverse transform takes WGS84 (180, 0) into Web Mercator, which gives the X of the
        // date line in metres.
        this.dateLineEquator = coordinateTransformer.inverseTransform(new LonLat(180.0, 0.0));
    }

    @Override
    public Set<WellKnownTextType> getLiveProductPolygons(final CriterionPlanData criterionPlanData,
                                                         final DataScaleConverter dataScaleConverter,
                                                         final double minAreaSqKm) {
        // Timestamps are only read from the clock when ENABLE_STATS is true; otherwise they stay
        // 0.
        long t0 = ENABLE_STATS ? System.currentTimeMillis() : 0L;
        final List<Set<Integer>> indexPolygons
                = indexPolygonService.checkData(criterionPlanData.getCriterion(),
                criterionPlanData.getLiveRaster(),
                dataScaleConverter);
        // With no matching cells there is nothing to transform, so an empty immutable set comes
        // back and the area filter is skipped.
        if (null == indexPolygons || indexPolygons.isEmpty()) {
            return ImmutableSet.of();
        }
        long t1 = ENABLE_STATS ? System.currentTimeMillis() : 0L;
        // The live raster has no shape of its own. createLiveRasterShape combines the live image
        // size with the bounding box and SRS of the preconfigured product.
        final Set<WellKnownTextType> polygons
                = transformToGeoPolygons(indexPolygons,
                createLiveRasterShape(criterionPlanData));
        long t2 = ENABLE_STATS ? System.currentTimeMillis() : 0L;
        // Polygons below minAreaSqKm are dropped by GeometryService. The filter runs after
        // transformation, so the area is measured on WGS84 geometry.
        return geometryService.filterPolygonsByMinArea(polygons, minAreaSqKm);
    }

    /**
     * Returns the total character count of all WKT values. When save is true, it also writes each
     * WKT to its own line in a temporary file before counting.
     */
    private int computePolygonTextLength(Set<WellKnownTextType> polygons, boolean save) {
        int wktLen = 0;
        if (save) { // fully compute length, save text for investigation
            // The slot cycles through 0 to 9, so at most ten files exist and the eleventh save
            // overwrites slot 0.
            int fileId = fileIdCnt % 10;
            fileIdCnt++;
            String fileName = "/tmp/GeoPolygonServiceImpl"+fileId+".txt";
            try (BufferedOutputStream outputStream = new BufferedOutputStream(Files.newOutputStream(Paths.get(fileName)))) {
                for (WellKnownTextType wkt : polygons) {
                    outputStream.write(wkt.getValue().getBytes(StandardCharsets.UTF_8));
                    outputStream.write('\n');
                }
                log.debug("Wrote {} polygons to temporary file {}", polygons.size(), fileName);
            } catch (IOException ioException) {
                log.error("Failed to write out diagnostic polygon file {}", fileName, ioException);
            }
        }
        for (WellKnownTextType wkt : polygons) {
            wktLen += wkt.getValue().length();
        }
        return wktLen;
    }

    @Override
    public Set<WellKnownTextType> getPregenProductPolygons(final CriterionPlanData criterionPlanData,
                                                           final DataScaleConverter dataScaleConverter,
                                                           final double minAreaSqKm) { 
        // Same flow as the live variant, except the cells and the raster shape both come from the
        // pregenerated raster.
        final List<Set<Integer>> indexPolygons
                = indexPolygonService.checkData(criterionPlanData.getCriterion(),
                criterionPlanData.getPregenRaster(),
                dataScaleConverter);
        if (null == indexPolygons || indexPolygons.isEmpty()) {
            return ImmutableSet.of();
        }
        final Set<WellKnownTextType> polygons
                = transformToGeoPolygons(indexPolygons,
                requireNonNull(criterionPlanData.getPregenRaster()).getRasterShape());
        return geometryService.filterPolygonsByMinArea(polygons, minAreaSqKm);
    }

    @Override
    public List<GeoPoint> getGeoPointPolygonCorners(final RasterShape wmRasterShape,
                                                    final GeoPoint wgs84Point) {
        // The WGS84 input is converted to Web Mercator (and rounded) first, because pixel sizes
        // are measured in Web Mercator units.
        final GeoPoint wmGeoPoint = getWebMercatorGeoPoint(wgs84Point);
        return getPointPolygonCorners(wmRasterShape, wmGeoPoint);
    }

    /**
     * Treats the point as a pixel centre and steps half a pixel in each direction. Example: pixel
     * 100 by 50 at (1000, 2000) gives corners from (950, 1975) to (1050, 2025). Null input throws
     * PolygonsException instead of returning empty.
     */
    private List<GeoPoint> getPointPolygonCorners(final RasterShape wmRasterShape, final GeoPoint wmGeoPoint) {
        if (wmGeoPoint == null || wmRasterShape == null) {
            throw new PolygonsException("The polygon doesn't contain any points");
        }
        final double widthDiff = getPixelWidth(wmRasterShape) / 2;
        final double heightDiff = getPixelHeight(wmRasterShape) / 2;
        final List<GeoPoint> geoPointSet = new ArrayList<>();
        final GeoPoint lowerLeft = new GeoPoint(formatNumber(wmGeoPoint.getX() - widthDiff),
                formatNumber(wmGeoPoint.getY() - heightDiff));
        final GeoPoint upperLeft = new GeoPoint(formatNumber(wmGeoPoint.getX() - widthDiff),
                formatNumber(wmGeoPoint.getY() + heightDiff));
        final GeoPoint upperRight = new GeoPoint(formatNumber(wmGeoPoint.getX() + widthDiff),
                formatNumber(wmGeoPoint.getY() + heightDiff));
        final GeoPoint lowerRight = new GeoPoint(formatNumber(wmGeoPoint.getX() + widthDiff),
                formatNumber(wmGeoPoint.getY() - heightDiff));
        // The order is upper-left, lower-left, lower-right, upper-right, so the ring walks the box
        // edges without crossing. getDiagonalLinePolygon depends on these positions (0 to 3). Each
        // corner is rounded once in Web Mercator and again after conversion to WGS84.
        geoPointSet.add(getWGS84GeoPoint(upperLeft));
        geoPointSet.add(getWGS84GeoPoint(lowerLeft));
        geoPointSet.add(getWGS84GeoPoint(lowerRight));
        geoPointSet.add(getWGS84GeoPoint(upperRight));
        return geoPointSet;
    }

    /**
     * Create a list of geometry polygons for the given criteria.
     *
     * @param rasterIndexPolygons
     * @param wmRasterShape
     * @return geopolygon set
     */
    private Set<WellKnownTextType> transformToGeoPolygons(final List<Set<Integer>> rasterIndexPolygons,
                                                          final RasterShape wmRasterShape) {
        // Any input list that reaches here has at least one set, but the guard keeps the method
        // safe on its own.
        if (isNull(rasterIndexPolygons) || rasterIndexPolygons.isEmpty()) {
            return ImmutableSet.of();
        }
        final Set<WellKnownTextType> polygons = new HashSet<>();
        /*
         * Each index polygon is classified as a single point, a horizontal, vertical or
         * diagonal line, or a general shape. Points and lines get their corner points in an
         * order that doesn't make crossing edges; general shapes use a convex hull.
         */
        for (final Set<Integer> indexPolygon : rasterIndexPolygons) {
            // One empty or null set aborts the whole call with PolygonsException, discarding
            // polygons already built.
            if (null == indexPolygon || indexPolygon.isEmpty()) {
                throw new PolygonsException("Not enough index points to create a polygon");
            }
            WellKnownTextType polygon = null;
            // Row-major indices need the raster width to decide which indices share a row or a
            // column.
            final int rasterWidth = wmRasterShape.getRasterSize().getWidth();
            // The order of checks matters. The line checks throw on a single index, so the
            // single-pixel test must come first. A set that passes more than one line test takes
            // the first branch it matches.
            if (isSinglePointPolygon(indexPolygon)) {
                final List<GeoPoint> geoPointSet = getIndexPointPolygonCorners(wmRasterShape, indexPolygon);
                polygon  = geometryService.getPolygon(geoPointSet);
            } else if (isHorizontalLinePolygon(indexPolygon)) {
                final List<GeoPoint> geoPointSet = getHorizontalLinePolygonCorners(wmRasterShape, indexPolygon);
                polygon  = geometryService.getPolygon(geoPointSet);
            } else if (isVerticalLinePolygon(indexPolygon, rasterWidth)) {
                final List<GeoPoint> geoPointSet = getVerticalLinePolygonCorners(wmRasterShape, indexPolygon);
                polygon  = geometryService.getPolygon(geoPointSet);
            } else if (isDiagonalLinePolygon(indexPolygon, rasterWidth)) {
                final List<GeoPoint> geoPointSet = getDiagonalLinePolygon(wmRasterShape, indexPolygon);
                polygon  = geometryService.getPolygon(geoPointSet);
            } else {
                final Set<GeoPoint> geoPointSet = getMultipleLinePolygonPoints(wmRasterShape, indexPolygon);
                polygon = geometryService.getConvexHullPolygon(geoPointSet);
            }
            // A null result from GeometryService is skipped. The HashSet also drops WKT polygons
            // that come out identical.
            if (polygon != null) {
                polygons.add(polygon);
            }
        }
        return polygons;
    }

    /**
     * Check if this is a horizontal line polygon
     * (horizontal: index values increment by one,
     * example: (1, 2, 3, 4, 5...)
     * @param indexPolygon
     * @return true if horizontal line polygon
     */
    private static boolean isHorizontalLinePolygon(final Set<Integer> indexPolygon) {
        if (isNull(indexPolygon) || indexPolygon.isEmpty()) {
            throw new PolygonsException(POLYGON_NO_POINTS_MSG);
        }
        if (indexPolygon.size() == 1) {
            throw new PolygonsException(POINT_NOT_LINE_MSG);
        }
        // The copy is sorted because set order is undefined. Example: {7, 5, 6} becomes [5, 6, 7];
        // each neighbour differs by 1, so it is horizontal.
        final List<Integer> orderedIndexPolygon = new ArrayList<>(indexPolygon);
        orderedIndexPolygon.sort(Comparator.naturalOrder());
        for (int i = 0; i < orderedIndexPolygon.size()-1; i++) {
            // The left side unboxes to int because the right side is an int expression, so this
            // compares values.
            if (orderedIndexPolygon.get(i) != orderedIndexPolygon.get(i+1)-1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Check if this is a vertical line polygon
     * Example: (1, 1 + raster width, 1 + raster width + raster width...)
     * @param indexPolygon
     * @param rasterWidth
     * @return true if vertical line polygon
     */
    private static boolean isVerticalLinePolygon(final Set<Integer> indexPolygon, final int rasterWidth) {
        if (isNull(indexPolygon) || indexPolygon.isEmpty()) {
            throw new PolygonsException(POLYGON_NO_POINTS_MSG);
        }
        if (indexPolygon.size() < 2) {
            throw new PolygonsException(POINT_NOT_LINE_MSG);
        }
        // Example with width 10: {3, 13, 23} sorts to [3, 13, 23]. Each step is exactly 10, so it
        // is vertical; {3, 13, 24} is not.
        final List<Integer> orderedIndexPolygon = new ArrayList<>(indexPolygon);
        orderedIndexPolygon.sort(Comparator.naturalOrder());
        for (int i = 0; i < orderedIndexPolygon.size()-1; i++) {
            if (orderedIndexPolygon.get(i) != orderedIndexPolygon.get(i+1)-rasterWidth) {
                return false;
            }
        }
        return true;
    }

    /**
     * Check if this is a diagonal line, each point one row and one column
     * from the previous one, always in the same direction.
     * @param indexPolygon
     * @param rasterWidth
     * @return true if diagonal line polygon
     */
    private static boolean isDiagonalLinePolygon(final Set<Integer> indexPolygon, final int rasterWidth) {
        if (isNull(indexPolygon) || indexPolygon.isEmpty()) {
            throw new PolygonsException(POLYGON_NO_POINTS_MSG);
        }
        if (indexPolygon.size() < 2) {
            throw new PolygonsException(POINT_NOT_LINE_MSG);
        }
        final List<Integer> orderedIndexPolygon = new ArrayList<>(indexPolygon);
        orderedIndexPolygon.sort(Comparator.naturalOrder());
        int orientation = 0;
        for (int i = 0; i < orderedIndexPolygon.size()-1; i++) {
            // diff is current minus (next minus width), so a step of width+1 gives -1 and a step
            // of width-1 gives +1. Example with width 10: 12 then 23 gives 12 - 13 = -1.
            final int oneRowUp = orderedIndexPolygon.get(i+1)-rasterWidth;
            final int diff = orderedIndexPolygon.get(i) - oneRowUp;
            if (Math.abs(diff) != 1) {
                return false;
            }
            // diff is never 0 at this point, so the first step fixes the direction. Every later
            // step must match it, which rejects zigzags such as 12, 23, 32.
            if (orientation == 0) {
                orientation = diff;
            }
            if (orientation != diff) {
                return false;
            }
        }
        return true;
    }

    /**
     * Throws instead of returning false on empty input, like the line checks.
     */
    private static boolean isSinglePointPolygon(final Set<Integer> indexPolygon) {
        if (isNull(indexPolygon) || indexPolygon.isEmpty()) {
            throw new PolygonsException(POLYGON_NO_POINTS_MSG);
        }
        return indexPolygon.size() == 1;
    }

    private List<GeoPoint> getHorizontalLinePolygonCorners(final RasterShape wmRasterShape, final Set<Integer> indexPolygon) {
        if (isNull(indexPolygon) || indexPolygon.isEmpty()) {
            throw new PolygonsException(POLYGON_NO_POINTS_MSG);
        }
        if (indexPolygon.size() < 2) {
            throw new PolygonsException(POINT_NOT_LINE_MSG);
        }
        final List<GeoPoint> geoPointSet = new ArrayList<>();
        final List<Integer> orderedIndexPolygon = new ArrayList<>(indexPolygon);
        // After sorting, the first and last indices are the two ends of the row. Only these two
        // pixels decide the rectangle, widened by half a pixel at each end.
        orderedIndexPolygon.sort(Comparator.naturalOrder());
        final GeoPoint left = getGeoPointFromIndexPoint(orderedIndexPolygon.get(0), wmRasterShape);
        final GeoPoint right = getGeoPointFromIndexPoint(orderedIndexPolygon.get(orderedIndexPolygon.size()-1), wmRasterShape);
        final double widthDiff = getPixelWidth(wmRasterShape) / 2;
        final double heightDiff = getPixelHeight(wmRasterShape) / 2;
        final GeoPoint lowerLeft = new GeoPoint(formatNumber(left.getX() - widthDiff),
                formatNumber(left.getY() - heightDiff));
        final GeoPoint upperLeft = new GeoPoint(formatNumber(left.getX() - widthDiff),
                formatNumber(left.getY() + heightDiff));
        final GeoPoint upperRight = new GeoPoint(formatNumber(right.getX() + widthDiff),
                formatNumber(right.getY() + heightDiff));
        final GeoPoint lowerRight = new GeoPoint(formatNumber(right.getX() + widthDiff),
                formatNumber(right.getY() - heightDiff));
        // Same corner order as getPointPolygonCorners, so the ring does not cross itself.
        geoPointSet.add(getWGS84GeoPoint(upperLeft));
        geoPointSet.add(getWGS84GeoPoint(lowerLeft));
        geoPointSet.add(getWGS84GeoPoint(lowerRight));
        geoPointSet.add(getWGS84GeoPoint(upperRight));
        return geoPointSet;
    }

    private List<GeoPoint> getVerticalLinePolygonCorners(final RasterShape wmRasterShape, final Set<Integer> indexPolygon) {
        if (isNull(indexPolygon) || indexPolygon.isEmpty()) {
            throw new PolygonsException(POLYGON_NO_POINTS_MSG);
        }
        if (indexPolygon.size() < 2) {
            throw new PolygonsException(POINT_NOT_LINE_MSG);
        }
        final List<GeoPoint> geoPointSet = new ArrayList<>();
        final List<Integer> orderedIndexPolygon = new ArrayList<>(indexPolygon);
        // The smallest index is in the first row and the largest in the last. The rectangle takes
        // the upper edge of the first pixel and the lower edge of the last.
        orderedIndexPolygon.sort(Comparator.naturalOrder());
        final GeoPoint up = getGeoPointFromIndexPoint(orderedIndexPolygon.get(0), wmRasterShape);
        final GeoPoint down = getGeoPointFromIndexPoint(orderedIndexPolygon.get(orderedIndexPolygon.size()-1), wmRasterShape);
        // Here the half-pixel sizes are also rounded before use, which the point and horizontal
        // builders do not do.
        final double widthDiff = formatNumber(getPixelWidth(wmRasterShape) / 2);
        final double heightDiff = formatNumber(getPixelHeight(wmRasterShape) / 2);
        final GeoPoint upperLeft = new GeoPoint(
                formatNumber(up.getX() - widthDiff),
                formatNumber(up.getY() + heightDiff)
        );
        final GeoPoint upperRight = new GeoPoint(
                formatNumber(up.getX() + widthDiff),
                formatNumber(up.getY() + heightDiff)
        );
        final GeoPoint lowerLeft = new GeoPoint(
                formatNumber(down.getX() - widthDiff),
                formatNumber(down.getY() - heightDiff)
        );
        final GeoPoint lowerRight = new GeoPoint(
                formatNumber(down.getX() + widthDiff),
                formatNumber(down.getY() - heightDiff)
        );
        geoPointSet.add(getWGS84GeoPoint(upperLeft));
        geoPointSet.add(getWGS84GeoPoint(lowerLeft));
        geoPointSet.add(getWGS84GeoPoint(lowerRight));
        geoPointSet.add(getWGS84GeoPoint(upperRight));
        return geoPointSet;
    }

    private List<GeoPoint> getDiagonalLinePolygon(final RasterShape wmRasterShape, final Set<Integer> indexPolygon) {
        if (isNull(indexPolygon) || indexPolygon.isEmpty()) {
            throw new PolygonsException(POLYGON_NO_POINTS_MSG);
        }
        if (indexPolygon.size() < 2) {
            throw new PolygonsException(POINT_NOT_LINE_MSG);
        }
        final List<Integer> orderedIndexPolygon = new ArrayList<>(indexPolygon);
        orderedIndexPolygon.sort(Comparator.naturalOrder());
        // The orientation comes from the first two sorted indices only. Example with width 10: 12
        // and 23 give 23 - 12 - 10 = 1, while 13 and 22 give -1.
        final int orientation = orderedIndexPolygon.get(1)
                - orderedIndexPolygon.get(0)
                - wmRasterShape.getRasterSize().getWidth();
        if (abs(orientation) != 1) {
            throw new PolygonsException("Malformed diagonal polygon: " + indexPolygon);
        }
        /*
         * First we take the corners of each point.
         * Then we keep the two corners that lie on the outline of the line,
         * depending on its orientation:
         * Positive orientation: the bottom left corner and the top right corner.
         * Negative orientation: the top left corner and the bottom right corner.
         * The left corners are added in point order and the right corners
         * are appended in reverse order, so the outline doesn't cross itself.
         */
        final List<GeoPoint> rightSide = new ArrayList<>();
        final List<GeoPoint> leftSide = new ArrayList<>();
        for (final int indexPoint : orderedIndexPolygon) {
            final GeoPoint geoPoint = getGeoPointFromIndexPoint(indexPoint, wmRasterShape);
            // Corner positions are 0 upper-left, 1 lower-left, 2 lower-right and 3 upper-right, as
            // built by getPointPolygonCorners. Each corner there is already converted to WGS84.
            final List<GeoPoint> corners = getPointPolygonCorners(wmRasterShape, geoPoint);
            // for positive gradient:
            if (orientation == 1) {
                leftSide.add(corners.get(1));
                rightSide.add(corners.get(3));
            } else { // negative gradient
                leftSide.add(corners.get(0));
                rightSide.add(corners.get(2));
            }
        }
        // put them into the list in the correct order:
        Collections.reverse(rightSide);
        leftSide.addAll(rightSide);
        return leftSide;
    }

    /**
     * Creates a list of GeoPoint corners from a single point
     *
     * @param wmRasterShape
     * @param indexPolygon
     * @return list of GeoPoint corners
     */
    private List<GeoPoint> getIndexPointPolygonCorners(final RasterShape wmRasterShape,
                                                       final Set<Integer> indexPolygon) {
        if (isNull(indexPolygon) || indexPolygon.isEmpty()) {
            throw new PolygonsException(POLYGON_NO_POINTS_MSG);
        }
        if (indexPolygon.size() != 1) {
            throw new PolygonsException("This is a multiple point polygon");
        }
        // The set has exactly one element, so findFirst always finds it and get() does not throw.
        final Optional<Integer> first = indexPolygon.stream().findFirst();
        final GeoPoint geoPoint = getGeoPointFromIndexPoint(first.get(), wmRasterShape);
        return getPointPolygonCorners(wmRasterShape, geoPoint);
    }

    private Set<GeoPoint> getMultipleLinePolygonPoints(
            final RasterShape wmRasterShape, final Set<Integer> indexPolygon) {
        if (isNull(indexPolygon) || indexPolygon.isEmpty()) {
            throw new PolygonsException(POLYGON_NO_POINTS_MSG);
        }
        if (indexPolygon.size() < 2) {
            throw new PolygonsException("This is not a multiple line polygon");
        }
        // No half-pixel corners are added here: the hull passes through the pixel positions
        // themselves. Equal converted points collapse in the HashSet.
        final Set<GeoPoint> geoPointSet = new HashSet<>();
        for (final int indexPoint : indexPolygon) {
            final GeoPoint geoPoint = getWGS84GeoPoint(getGeoPointFromIndexPoint(indexPoint, wmRasterShape));
            geoPointSet.add(geoPoint);
        }
        return geoPointSet;
    }

    /**
     * Transform the index point back to Web Mercator coordinate system.
     *
     * @param indexPoint
     * @param rasterShape
     * @return a calculated Web Mercator geopoint
     */
    private GeoPoint getGeoPointFromIndexPoint(final int indexPoint, final RasterShape rasterShape) {
        // Row-major decoding. Example with width 100: index 253 gives column 53 and row 2.
        final int rasterWidth = rasterShape.getRasterSize().getWidth();
        final int x = indexPoint % rasterWidth;
        final int y = indexPoint / rasterWidth;
        final BoundingBox boundingBox = rasterShape.getBoundingBox();
        final Pixel pixel = new Pixel(x, y);
        // A new transformer is built on every call from this raster's own box and size.
        final RasterCoordinateTransformer rct
                = new RasterCoordinateTransformer(boundingBox, rasterShape.getRasterSize());
        final GeoPoint geoPoint = rct.transform(pixel);
        // The pixel position is in the raster's SRS. Rasters in another SRS are mapped back to Web
        // Mercator by the inverse of a Web Mercator to raster-SRS transformer.
        if (rasterShape.getSrs().equals(Srs.WEB_MERCATOR)) {
            return geoPoint;
        }
        final GeoCoordinateTransformer ct =
                ctf.getCoordinateTransformer(Srs.WEB_MERCATOR, rasterShape.getSrs());
        return new GeoPoint(ct.inverseTransform(geoPoint));
    }

    /**
     * Accept the Web Mercator coordinate and change it to WGS84 coordinate
     *
     * @param webMercatorPoint
     * @return the WGS84 GeoPoint
     */
    private GeoPoint getWGS84GeoPoint(final GeoPoint webMercatorPoint) {
        final GeoPoint transformedPoint = coordinateTransformer.transform(webMercatorPoint);
        // The result is a LonLat with both values rounded to six decimals, so equal inputs give
        // equal points in hash sets and WKT.
        return new LonLat(formatNumber(transformedPoint.getX()), formatNumber(transformedPoint.getY()));
    }

    /**
     * Accept the WGS84 coordinate and change it to Web Mercator coordinate
     *
     * @param wgs84Point
     * @return the Web Mercator GeoPoint
     */
    private GeoPoint getWebMercatorGeoPoint(final GeoPoint wgs84Point) {
        final GeoPoint transformedPoint = coordinateTransformer.inverseTransform(wgs84Point);
        // Both axes are rounded after the inverse transform, so the corner arithmetic starts from
        // six-decimal values.
        return new GeoPoint(formatNumber(transformedPoint.getX()), formatNumber(transformedPoint.getY()));
    }

    private static RasterShape createLiveRasterShape(final CriterionPlanData criterionPlanData) {
        final RasterSize rasterSize = criterionPlanData.getLiveRaster().getRasterImage().getSize();
        final BoundingBox boundingBox
                = criterionPlanData.getPreconfiguredProduct().getPreconfBoundingBox().getBoundingBox();
        final Srs srs = new Srs(criterionPlanData.getPreconfiguredProduct().getSrs());
        return new RasterShape(boundingBox, rasterSize, srs);
    }

    /**
     * Calculate the pixel width in Web Mercator coordinate system.
     *
     * @return a double of the pixel width
     */
    private double getPixelWidth(final RasterShape wmRasterShape) {
        final BoundingBox boundingBox = wmRasterShape.getBoundingBox();
        double boundingBoxWidth = boundingBox.getWidth();
        final double rasterWidth = wmRasterShape.getRasterSize().getWidth();
        /*
         * When the bounding box crosses the date line (positive lower left X,
         * negative upper right X), its width is measured from the west edge
         * to the date line and from the date line to the east edge.
         */

        final GeoPoint lowerLeft = boundingBox.getLowerLeft();
        final GeoPoint upperRight = boundingBox.getUpperRight();
        // A positive west edge with a negative east edge means the box wraps over longitude 180.
        // Example with the date line at about 20037508.34: west 19000000 and east -19000000 give
        // 1037508.34 + 1037508.34 = 2075016.68 in total.
        if (lowerLeft.getX() > 0 && upperRight.getX() < 0) {
            final double datelineLong = abs(dateLineEquator.getX());
            boundingBoxWidth = (datelineLong - lowerLeft.getX()) + (datelineLong + upperRight.getX());
        }
        // The division is in floating point because rasterWidth is held as a double. Example: a
        // width of 2000000 over 1000 columns gives 2000 per pixel.
        return boundingBoxWidth / rasterWidth;
    }

    /**
     * The height has no date-line case, because only the X axis wraps.
     */
    private static double getPixelHeight(final RasterShape wmRasterShape) {
        final double boundingBoxHeight = wmRasterShape.getBoundingBox().getHeight();
        final double rasterHeight = wmRasterShape.getRasterSize().getHeight();
        return boundingBoxHeight / rasterHeight;
    }

    private double formatNumber(final double number) {
        // NumberFormat instances are not thread-safe, and this single instance is shared by every
        // call on the bean, so access is serialised.
        synchronized (coordinatesNumberFormat) {
            // The format output is read back as a number, so the result is the input rounded half
            // up to six decimals.
            return Double.valueOf(coordinatesNumberFormat.format(number));
        }
    }
}
