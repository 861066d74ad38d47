/*
 * Turns groups of raster cell indices into WGS84 polygons, for live or pregenerated product
 * rasters. The index polygon service supplies the groups. Each group is classified as a single
 * pixel, a horizontal run, a vertical run, a diagonal run, or anything else. The first four are
 * outlined from pixel corners computed in Web Mercator, while the last becomes a convex hull of
 * one point per pixel. Every coordinate passes through one shared rounding helper and one shared
 * Web Mercator to WGS84 transformer, both set up in init, so init must run before any polygon
 * method is used.
 */
package com.landetia.fire.server.service.eventsandalerts;

import com.google.common.collect.ImmutableSet;
import com.landetia.fire.server.service.event.GeometryService;
import com.landetia.fire.server.service.eventsandalerts.polygons.IndexPolygonService;
import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.fire.shared.dto.eventsandalerts.CriteriaPlanData;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Pixel;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.GeoCoordinateTransformer;
import com.landetia.platform.projections.shared.GeoCoordinateTransformerFactory;
import com.landetia.platform.projections.shared.RasterCoordinateTransformer;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.springframework.stereotype.Service;

@Service( "warningGeoPolygonService" )
public class GeoPolygonServiceImpl implements GeoPolygonService {

    /**
     * Supplies the Web Mercator to WGS84 transformer in init and, per call, transformers for
     * rasters whose SRS is not Web Mercator.
     */
    @Inject
    private GeoCoordinateTransformerFactory ctf;

    @Inject
    private GeometryService geometryService;

    /**
     * Finds the groups of raster indices that meet the criteria; each set in the returned list
     * becomes one polygon.
     */
    @Inject
    private IndexPolygonService indexPolygonService;

    /**
     * Shared by every call through formatNumber, which serializes access to it.
     */
    private NumberFormat coordinatesNumberFormat;

    /**
     * Web Mercator to WGS84: transform goes to WGS84 and inverseTransform goes back to Web
     * Mercator.
     */
    private GeoCoordinateTransformer coordinateTransformer;

    /**
     * Web Mercator position of longitude 180 on the equator; getPixelWidth uses its x as the
     * distance from the origin to the date line when a bounding box crosses it.
     */
    private GeoPoint dateLineEquator;


    @PostConstruct
    public void init() {
        // Configuration of number format to display coordinates in EPSG:4326.
        // Max 6 decimal digits
        coordinatesNumberFormat = NumberFormat.getInstance( Locale.ROOT );
        coordinatesNumberFormat.setMaximumFractionDigits( 6 );
        coordinatesNumberFormat.setRoundingMode( RoundingMode.HALF_UP );
        // With grouping off and the ROOT locale, a value such as 12345.5 is written with no group
        // separators and a dot decimal point, which Double.valueOf in formatNumber can parse back.
        coordinatesNumberFormat.setGroupingUsed( false );

        // Configuration of coordinate transformer to transform coordinates from SRS:900913 to EPSG:4326
        coordinateTransformer = ctf.getCoordinateTransformer( Srs.WEB_MERCATOR, Srs.WGS84 );
        dateLineEquator = coordinateTransformer.inverseTransform( new LonLat( 180D, 0D ) );
    }

    @Override
    public Set<WellKnownTextType> getLiveProductPolygons( CriteriaPlanData criteriaPlanData,
                                                          DataScaleConverter dataScaleConverter ) {
        // Each set holds row-major indices of the live raster; the polygons are placed using the
        // preconfigured product's bounding box and SRS together with the live image's size.
        final List<Set<Integer>> indexPolygons =
            indexPolygonService.checkData( criteriaPlanData.getCriteria(), criteriaPlanData.getLiveRaster(),
                                           dataScaleConverter );

        // A null result from checkData is treated the same as no matches.
        if ( indexPolygons == null || indexPolygons.isEmpty() ) {
            return ImmutableSet.of();
        }

        return transformToGeoPolygons( indexPolygons, createLiveRasterShape( criteriaPlanData ) );
    }

    @Override
    public Set<WellKnownTextType> getPregenProductPolygons( CriteriaPlanData criteriaPlanData,
                                                            DataScaleConverter dataScaleConverter ) {
        // Same flow as the live path, except the raster shape comes straight from the pregenerated
        // raster; requireNonNull throws a NullPointerException if that raster is missing.
        final List<Set<Integer>> indexPolygons =
            indexPolygonService.checkData( criteriaPlanData.getCriteria(), criteriaPlanData.getPregenRaster(),
                                           dataScaleConverter );

        if ( indexPolygons == null || indexPolygons.isEmpty() ) {
            return ImmutableSet.of();
        }

        return transformToGeoPolygons( indexPolygons,
                                       Objects.requireNonNull( criteriaPlanData.getPregenRaster() ).getRasterShape() );
    }

    /**
     * Returns the four WGS84 corners of a one-pixel square around a WGS84 point, sized by the
     * raster's pixel dimensions; the point is moved into Web Mercator first because the half-pixel
     * offsets are added there.
     */
    @Override
    public List<GeoPoint> getGeoPointPolygonCorners( RasterShape wmRasterShape, GeoPoint wgs84Point ) {
        GeoPoint wmGeoPoint = getWebMercatorGeoPoint( wgs84Point );
        return getPointPolygonCorners( wmRasterShape, wmGeoPoint );
    }

    /**
     * Offsets the point by half a pixel in each direction and converts each corner to WGS84. The
     * list order is fixed: 0 upper-left, 1 lower-left, 2 lower-right, 3 upper-right.
     * getDiagonalLinePolygon picks corners by these positions, so reordering here changes diagonal
     * outlines. Example: a pixel of 100 by 80 units at (1000, 2000) gives an upper-left corner of
     * (950, 2040) before conversion.
     */
    private List<GeoPoint> getPointPolygonCorners( RasterShape wmRasterShape, GeoPoint wmGeoPoint ) {
        if ( wmGeoPoint != null && wmRasterShape != null ) {
            double widthDiff = getPixelWidth( wmRasterShape ) / 2;
            double heightDiff = getPixelHeight( wmRasterShape ) / 2;
            List<GeoPoint> geoPointSet = new ArrayList<>();

            GeoPoint lowerLeft =
                new GeoPoint( formatNumber( wmGeoPoint.getX() - widthDiff ),
                              formatNumber( wmGeoPoint.getY() - heightDiff ) );
            GeoPoint upperLeft =
                new GeoPoint( formatNumber( wmGeoPoint.getX() - widthDiff ),
                              formatNumber( wmGeoPoint.getY() + heightDiff ) );
            GeoPoint upperRight =
                new GeoPoint( formatNumber( wmGeoPoint.getX() + widthDiff ),
                              formatNumber( wmGeoPoint.getY() + heightDiff ) );
            GeoPoint lowerRight =
                new GeoPoint( formatNumber( wmGeoPoint.getX() + widthDiff ),
                              formatNumber( wmGeoPoint.getY() - heightDiff ) );

            geoPointSet.add( getWGS84GeoPoint( upperLeft ) );
            geoPointSet.add( getWGS84GeoPoint( lowerLeft ) );
            geoPointSet.add( getWGS84GeoPoint( lowerRight ) );
            geoPointSet.add( getWGS84GeoPoint( upperRight ) );

            return geoPointSet;
        } else {
            // A null point or raster shape is reported as an empty polygon rather than as a
            // NullPointerException.
            throw new EventPolygonsException( "The polygon doesn't contain any points" );
        }
    }

    private Set<WellKnownTextType> transformToGeoPolygons( List<Set<Integer>> rasterIndexPolygons,
                                                           RasterShape wmRasterShape ) {
        if ( rasterIndexPolygons == null || rasterIndexPolygons.isEmpty() ) {
            return ImmutableSet.of();
        }

        Set<WellKnownTextType> polygons = new HashSet<>();
        // Shapes are tested from most to least specific. The single-pixel test must come first
        // because the line tests throw on a one-element set.
        for ( Set<Integer> indexPolygon : rasterIndexPolygons ) {
            if ( indexPolygon == null || indexPolygon.isEmpty() ) {
                throw new EventPolygonsException( "Not enough index points to create a polygon" );
            }

            int rasterWidth = wmRasterShape.getRasterSize().getWidth();

            WellKnownTextType polygon;
            if ( isSinglePointPolygon( indexPolygon ) ) {
                List<GeoPoint> geoPointSet = getIndexPointPolygonCorners( wmRasterShape, indexPolygon );
                polygon = geometryService.getPolygon( geoPointSet );
            } else if ( isHorizontalLinePolygon( indexPolygon ) ) {
                List<GeoPoint> geoPointSet = getHorizontalLinePolygonCorners( wmRasterShape, indexPolygon );
                polygon = geometryService.getPolygon( geoPointSet );
            } else if ( isVerticalLinePolygon( indexPolygon, rasterWidth ) ) {
                List<GeoPoint> geoPointSet = getVerticalLinePolygonCorners( wmRasterShape, indexPolygon );
                polygon = geometryService.getPolygon( geoPointSet );
            } else if (isDiagonalLinePolygon(indexPolygon, rasterWidth)) {
                List<GeoPoint> geoPointSet = getDiagonalLinePolygon(wmRasterShape, indexPolygon);
                polygon = geometryService.getPolygon(geoPointSet);
            } else {
                // Fallback for any other shape. The hull is built from one point per pixel rather
                // than from pixel corners, so it lacks the half-pixel margin that the corner-based
                // cases add.
                Set<GeoPoint> geoPointSet = getMultipleLinePolygonPoints( wmRasterShape, indexPolygon );
                polygon = geometryService.getConvexHullPolygon( geoPointSet );
            }

            // A null result from the geometry service is dropped rather than failing the whole
            // batch.
            if ( polygon != null ) {
                polygons.add( polygon );
            }
        }

        return polygons;
    }

    /**
     * True when the sorted indices form a run of consecutive integers; for example, {7, 5, 6}
     * sorts to 5, 6, 7 and passes.
     */
    private boolean isHorizontalLinePolygon( Set<Integer> indexPolygon ) {
        if ( indexPolygon == null || indexPolygon.isEmpty() ) {
            throw new EventPolygonsException( "The polygon doesn't contain any points" );
        }

        if ( indexPolygon.size() == 1 ) {
            throw new EventPolygonsException( "This is a point, not a line" );
        }

        List<Integer> orderedIndexPolygon = new ArrayList<>( indexPolygon );
        orderedIndexPolygon.sort( Comparator.naturalOrder() );

        for ( int i = 0; i < orderedIndexPolygon.size() - 1; i++ ) {
            // The right side is an int expression, so the left Integer is unboxed and values are
            // compared, not references.
            if ( orderedIndexPolygon.get( i ) != orderedIndexPolygon.get( i + 1 ) - 1 ) {
                return false;
            }
        }

        return true;
    }

    /**
     * True when each sorted index is exactly one raster width past the previous one, i.e. the same
     * column on successive rows. With width 100, {5, 105, 205} passes and {5, 105, 305} does not.
     */
    private boolean isVerticalLinePolygon( Set<Integer> indexPolygon, int rasterWidth ) {
        if ( indexPolygon == null || indexPolygon.isEmpty() ) {
            throw new EventPolygonsException( "The polygon doesn't contain any points" );
        }

        if ( indexPolygon.size() < 2 ) {
            throw new EventPolygonsException( "This is a point, not a line" );
        }

        List<Integer> orderedIndexPolygon = new ArrayList<>( indexPolygon );
        orderedIndexPolygon.sort( Comparator.naturalOrder() );

        for ( int i = 0; i < orderedIndexPolygon.size() - 1; i++ ) {
            if ( orderedIndexPolygon.get( i ) != orderedIndexPolygon.get( i + 1 ) - rasterWidth ) {
                return false;
            }
        }

        return true;
    }

    /**
     * True when every sorted step moves one row and one column in the same direction. For a pair,
     * diff is current minus (next minus width): with width 100, 5 then 106 gives -1, and 5 then
     * 104 gives +1. The first pair fixes the orientation and each later pair must repeat it, so
     * {5, 106, 205} fails on its second pair with +1.
     */
    private boolean isDiagonalLinePolygon( Set<Integer> indexPolygon, int rasterWidth ) {
        if ( indexPolygon == null || indexPolygon.isEmpty() ) {
            throw new EventPolygonsException( "The polygon doesn't contain any points" );
        }

        if ( indexPolygon.size() < 2 ) {
            throw new EventPolygonsException( "This is a point, not a line" );
        }

        List<Integer> orderedIndexPolygon = new ArrayList<>( indexPolygon );
        orderedIndexPolygon.sort( Comparator.naturalOrder() );

        int orientation = 0;
        for ( int i = 0; i < orderedIndexPolygon.size() - 1; i++ ) {
            int oneRowUp = orderedIndexPolygon.get( i + 1 ) - rasterWidth;
            int diff = orderedIndexPolygon.get( i ) - oneRowUp;
            int diffAbs = Math.abs( diff );

            if ( diffAbs != 1 ) {
                return false;
            }

            // diff cannot be 0 here because its absolute value was just checked to be 1, so 0 can
            // mark an orientation not yet set.
            if ( orientation == 0 ) {
                orientation = diff;
            }

            if ( orientation != diff ) {
                return false;
            }
        }

        return true;
    }

    private boolean isSinglePointPolygon( Set<Integer> indexPolygon ) {
        if ( indexPolygon == null || indexPolygon.isEmpty() ) {
            throw new EventPolygonsException( "The polygon doesn't contain any points" );
        }

        return indexPolygon.size() == 1;
    }

    /**
     * Outlines a horizontal run as one rectangle reaching half a pixel beyond the lowest-index and
     * highest-index pixels in x. The left corners take the first pixel's y and the right corners
     * take the last pixel's y. Corners come out in the same order as in getPointPolygonCorners.
     */
    private List<GeoPoint> getHorizontalLinePolygonCorners( RasterShape wmRasterShape, Set<Integer> indexPolygon ) {
        if ( indexPolygon == null || indexPolygon.isEmpty() ) {
            throw new EventPolygonsException( "The polygon doesn't contain any points" );
        }

        if ( indexPolygon.size() < 2 ) {
            throw new EventPolygonsException( "This is a point, not a line" );
        }

        List<GeoPoint> geoPointSet = new ArrayList<>();
        List<Integer> orderedIndexPolygon = new ArrayList<>( indexPolygon );
        orderedIndexPolygon.sort( Comparator.naturalOrder() );

        GeoPoint left = getGeoPointFromIndexPoint( orderedIndexPolygon.get( 0 ), wmRasterShape );
        GeoPoint right = getGeoPointFromIndexPoint( orderedIndexPolygon.get( orderedIndexPolygon.size() - 1 ),
                                                    wmRasterShape );

        double widthDiff = getPixelWidth( wmRasterShape ) / 2;
        double heightDiff = getPixelHeight( wmRasterShape ) / 2;

        GeoPoint lowerLeft =
            new GeoPoint( formatNumber( left.getX() - widthDiff ), formatNumber( left.getY() - heightDiff ) );
        GeoPoint upperLeft =
            new GeoPoint( formatNumber( left.getX() - widthDiff ), formatNumber( left.getY() + heightDiff ) );
        GeoPoint upperRight =
            new GeoPoint( formatNumber( right.getX() + widthDiff ), formatNumber( right.getY() + heightDiff ) );
        GeoPoint lowerRight =
            new GeoPoint( formatNumber( right.getX() + widthDiff ), formatNumber( right.getY() - heightDiff ) );

        geoPointSet.add( getWGS84GeoPoint( upperLeft ) );
        geoPointSet.add( getWGS84GeoPoint( lowerLeft ) );
        geoPointSet.add( getWGS84GeoPoint( lowerRight ) );
        geoPointSet.add( getWGS84GeoPoint( upperRight ) );
        return geoPointSet;
    }

    /**
     * Outlines a vertical run as one rectangle built from the lowest-index and highest-index
     * pixels, each extended by half a pixel. Unlike the horizontal case, the half sizes are
     * rounded before use. The corner order matches getPointPolygonCorners.
     */
    private List<GeoPoint> getVerticalLinePolygonCorners( RasterShape wmRasterShape, Set<Integer> indexPolygon ) {
        if ( indexPolygon == null || indexPolygon.isEmpty() ) {
            throw new EventPolygonsException( "The polygon doesn't contain any points" );
        }

        if ( indexPolygon.size() < 2 ) {
            throw new EventPolygonsException( "This is a point, not a line" );
        }

        List<GeoPoint> geoPointSet = new ArrayList<>();
        List<Integer> orderedIndexPolygon = new ArrayList<>( indexPolygon );
        orderedIndexPolygon.sort( Comparator.naturalOrder() );

        GeoPoint up = getGeoPointFromIndexPoint( orderedIndexPolygon.get( 0 ), wmRasterShape );
        GeoPoint down = getGeoPointFromIndexPoint( orderedIndexPolygon.get( orderedIndexPolygon.size() - 1 ),
                                                   wmRasterShape );

        double widthDiff = formatNumber( getPixelWidth( wmRasterShape ) / 2 );
        double heightDiff = formatNumber( getPixelHeight( wmRasterShape ) / 2 );

        GeoPoint upperLeft =
            new GeoPoint( formatNumber( up.getX() - widthDiff ), formatNumber( up.getY() + heightDiff ) );
        GeoPoint upperRight =
            new GeoPoint( formatNumber( up.getX() + widthDiff ), formatNumber( up.getY() + heightDiff ) );
        GeoPoint lowerLeft =
            new GeoPoint( formatNumber( down.getX() - widthDiff ), formatNumber( down.getY() - heightDiff ) );
        GeoPoint lowerRight =
            new GeoPoint( formatNumber( down.getX() + widthDiff ), formatNumber( down.getY() - heightDiff ) );

        geoPointSet.add( getWGS84GeoPoint( upperLeft ) );
        geoPointSet.add( getWGS84GeoPoint( lowerLeft ) );
        geoPointSet.add( getWGS84GeoPoint( lowerRight ) );
        geoPointSet.add( getWGS84GeoPoint( upperRight ) );

        return geoPointSet;
    }

    /**
     * For each pixel in index order, one corner goes to leftSide and the opposite corner to
     * rightSide. rightSide is then reversed and appended, so the ring runs along one edge of the
     * run and back along the other. Example: two pixels A then B with orientation 1 give
     * lower-left A, lower-left B, upper-right B, upper-right A.
     */
    private List<GeoPoint> getDiagonalLinePolygon(RasterShape wmRasterShape, Set<Integer> indexPolygon) {
        if (indexPolygon == null || indexPolygon.isEmpty()) {
            throw new EventPolygonsException("The polygon doesn't contain any points");
        }

        if (indexPolygon.size() < 2) {
            throw new EventPolygonsException("This is a point, not a line");
        }

        List<Integer> orderedIndexPolygon = new ArrayList<>(indexPolygon);
        orderedIndexPolygon.sort(Comparator.naturalOrder());

        // orientation is (second minus first) minus width. With width 100, 5 then 106 gives 1 and
        // 5 then 104 gives -1, the opposite sign of the diff in isDiagonalLinePolygon. Only the
        // first pair is checked here; the remaining pairs rely on isDiagonalLinePolygon having run
        // first.
        int diff = orderedIndexPolygon.get(1) - orderedIndexPolygon.get(0);
        int orientation = diff - wmRasterShape.getRasterSize().getWidth();
        int diffAbs = Math.abs(orientation);
        if (diffAbs != 1) {
            throw new EventPolygonsException("Malformed diagonal polygon: " + indexPolygon);
        }

        List<GeoPoint> rightSide = new ArrayList<>();
        List<GeoPoint> leftSide = new ArrayList<>();

        for (int indexPoint : orderedIndexPolygon) {
            GeoPoint geoPoint = getGeoPointFromIndexPoint(indexPoint, wmRasterShape);
            List<GeoPoint> corners = getPointPolygonCorners(wmRasterShape, geoPoint);

            if (orientation == 1) { // upper side is going to the right
                // Positions 1 and 3 are the lower-left and upper-right corners in
                // getPointPolygonCorners' order.
                leftSide.add(corners.get(1));
                rightSide.add(corners.get(3));
            } else {
                // Positions 0 and 2 are the upper-left and lower-right corners.
                leftSide.add(corners.get(0));
                rightSide.add(corners.get(2));
            }
        }
        // Reversing makes the appended half go from the last pixel back to the first, so the ring
        // returns to its start instead of jumping back.
        Collections.reverse(rightSide);
        leftSide.addAll(rightSide);

        return leftSide;
    }

    private List<GeoPoint> getIndexPointPolygonCorners( RasterShape wmRasterShape, Set<Integer> indexPolygon ) {
        if ( indexPolygon == null || indexPolygon.isEmpty() ) {
            throw new EventPolygonsException( "The polygon doesn't contain any points" );
        }

        if ( indexPolygon.size() != 1 ) {
            throw new EventPolygonsException( "This is a multiple point polygon" );
        }

        // The size check above guarantees exactly one element, so get cannot fail.
        int indexPoint = indexPolygon.stream().findFirst().get();
        GeoPoint geoPoint = getGeoPointFromIndexPoint( indexPoint, wmRasterShape );
        return getPointPolygonCorners( wmRasterShape, geoPoint );
    }

    /**
     * Converts every index to its pixel point in WGS84; the HashSet collapses points that are
     * equal after rounding.
     */
    private Set<GeoPoint> getMultipleLinePolygonPoints( RasterShape wmRasterShape, Set<Integer> indexPolygon ) {
        if ( indexPolygon == null || indexPolygon.isEmpty() ) {
            throw new EventPolygonsException( "The polygon doesn't contain any points" );
        }

        if ( indexPolygon.size() < 2 ) {
            throw new EventPolygonsException( "This is not a multiple line polygon" );
        }

        Set<GeoPoint> geoPointSet = new HashSet<>();
        for ( int indexPoint : indexPolygon ) {
            GeoPoint geoPoint = getWGS84GeoPoint( getGeoPointFromIndexPoint( indexPoint, wmRasterShape ) );
            geoPointSet.add( geoPoint );
        }

        return geoPointSet;
    }

    /**
     * Indices are row-major: with width 100, index 250 is column 50, row 2. The pixel is mapped
     * into the raster's bounding box coordinates. For a raster not in Web Mercator, the result is
     * inverse-transformed into Web Mercator, so both branches return Web Mercator.
     */
    private GeoPoint getGeoPointFromIndexPoint( int indexPoint, RasterShape rasterShape ) {
        int rasterWidth = rasterShape.getRasterSize().getWidth();

        int x = indexPoint % rasterWidth;
        int y = indexPoint / rasterWidth;

        BoundingBox boundingBox = rasterShape.getBoundingBox();

        Pixel pixel = new Pixel( x, y );
        RasterCoordinateTransformer rct = new RasterCoordinateTransformer( boundingBox, rasterShape.getRasterSize() );
        GeoPoint geoPoint = rct.transform( pixel );

        if ( rasterShape.getSrs().equals( Srs.WEB_MERCATOR ) ) {
            return geoPoint;
        } else {
            GeoCoordinateTransformer ct = ctf.getCoordinateTransformer( Srs.WEB_MERCATOR, rasterShape.getSrs() );
            return new GeoPoint( ct.inverseTransform( geoPoint ) );
        }
    }

    /**
     * Returns a LonLat with both values rounded to at most six fraction digits.
     */
    private GeoPoint getWGS84GeoPoint( GeoPoint webMercatorPoint ) {
        GeoPoint transformedPoint = coordinateTransformer.transform( webMercatorPoint );
        return new LonLat( formatNumber( transformedPoint.getX() ), formatNumber( transformedPoint.getY() ) );
    }

    /**
     * Rounded the same way so the corner offsets start from a six-digit value.
     */
    private GeoPoint getWebMercatorGeoPoint( GeoPoint wgs84Point ) {
        GeoPoint transformedPoint = coordinateTransformer.inverseTransform( wgs84Point );
        return new GeoPoint( formatNumber( transformedPoint.getX() ), formatNumber( transformedPoint.getY() ) );
    }

    /**
     * The size comes from the live image, while the bounding box and SRS come from the
     * preconfigured product.
     */
    private RasterShape createLiveRasterShape( CriteriaPlanData criteriaPlanData ) {
        RasterSize rasterSize = criteriaPlanData.getLiveRaster().getRasterImage().getSize();
        BoundingBox boundingBox = criteriaPlanData.getPreconfiguredProduct().getPreconfBoundingBox().getBoundingBox();
        Srs srs = new Srs( criteriaPlanData.getPreconfiguredProduct().getSrs() );

        return new RasterShape( boundingBox, rasterSize, srs );
    }

    /**
     * Width of one pixel in bounding box units. A box whose lower-left x is positive and
     * upper-right x is negative wraps across the date line, so its width is the sum of the two
     * pieces on either side of it. Example: with the date line at x = D, a lower-left x of D -
     * 1000 and an upper-right x of -D + 500 give 1000 + 500 = 1500.
     */
    private double getPixelWidth( RasterShape wmRasterShape ) {
        BoundingBox boundingBox = wmRasterShape.getBoundingBox();
        double boundingBoxWidth = boundingBox.getWidth();
        double rasterWidth = wmRasterShape.getRasterSize().getWidth();

        GeoPoint lowerLeft = boundingBox.getLowerLeft();
        GeoPoint upperRight = boundingBox.getUpperRight();

        if ( lowerLeft.getX() > 0 && upperRight.getX() < 0 ) {
            double datelineLong = Math.abs( dateLineEquator.getX() );
            boundingBoxWidth = ( datelineLong - lowerLeft.getX() ) + ( datelineLong + upperRight.getX() );
        }

        return boundingBoxWidth / rasterWidth;
    }

    /**
     * Height of one pixel in bounding box units; for example, a height of 8000 over 100 rows gives
     * 80.
     */
    private double getPixelHeight( RasterShape wmRasterShape ) {
        double boundingBoxHeight = wmRasterShape.getBoundingBox().getHeight();
        double rasterHeight = wmRasterShape.getRasterSize().getHeight();
        return boundingBoxHeight / rasterHeight;
    }

    /**
     * Rounds half up to at most six fraction digits by formatting and parsing back, so 1.23456789
     * becomes 1.234568. It is synchronized because NumberFormat instances are not thread-safe and
     * this one is shared across callers of the singleton service.
     */
    private synchronized double formatNumber( double number ) {
        return Double.valueOf( coordinatesNumberFormat.format( number ) );
    }

}
