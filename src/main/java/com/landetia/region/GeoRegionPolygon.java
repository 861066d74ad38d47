package com.landetia.region;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Defines a simple latitude/longitude polygonal geographical region.  This
 * polygon must be broken into a series of discreet, planar line segments, where
 * each line segment is defined by a pair of latitude/longitude points.
 *
 * The containment methods use a simplified Jordan Curve algorithm with the
 * assumption that the convexity of the polygon is not known.  The polygon is
 * not allowed to have holes in it or be disjoint.
 *
 * This algorithm will work with both convex and concave polygons.
 *
 * In order for the Jordan Curve algorithm to work with polygons that cross the
 * Date Line, negative test longitudes are shifted by 360 degrees when the
 * bounding box crosses the Date Line.
 *
 * An error is flagged during construction where the longitudes' range is
 * <b>not</b> one of the following two ranges:
 *
 *      -180.0 <= lon <= 180.0        or        0.0 <= lon <= 360.0
 *
 * The internal polygon point list is stored as radians, even when
 * the class was constructed with degree values.
 *
 * @see GeoRegion
 * @see GeoRegionAdapter
 * @see GeoRegionRectangle
 */
public final class GeoRegionPolygon
    extends GeoRegionAdapter
{
    /** The polygon data list.  Stored in radians. */
    private double[] coordinates;

    /** The simple bounding box for the polygon. */
    private GeoRegionRectangle boundingBox;

    /**
     * Tiny square of one degree per side with a corner at latitude 0,
     * longitude 0.
     */
    private static double[] SMALL_POLYGON =
        { 0.0, 0.0,  Math.toRadians(1.0), 0.0,
          Math.toRadians(1.0), Math.toRadians(1.0),  0.0, Math.toRadians(1.0) };

    /** Creates the {@link GeoRegion} object with the class name as the title. */
    public GeoRegionPolygon()
    {
        // The shared static array is passed in radians; setCoordinates copies it into a new array,
        // so the default polygon never stores or changes SMALL_POLYGON itself.
        this(SMALL_POLYGON, false);
    }

    /**
     * Defines the specific region parameters for this object.
     *
     * @param coords The coordinate data for the Polygon.  If in degrees, the
     * latitude range can be {@code [-90,90]} and the longitude range of
     * {@code [-180,180]} or {@code [0,360]} is allowed.  Radians are specified
     * in {@code [-pi/2,pi/2]} and {@code [-pi,pi]} or {@code [0,2*pi]}.
     * @param degs If {@code true}, the {@code coords} are assumed to be in
     * degrees; otherwise radians are specified.
     * @see GeoRegion
     */
    public GeoRegionPolygon(double[] coords, boolean degs)
    {
        super("Polygon");
        // The bounding box must exist before setCoordinates, which updates it in place.
        this.boundingBox = new GeoRegionRectangle();
        setCoordinates(coords, degs);
    }

    /**
     * Tests if the given point lies inside of the geographic area defined by
     * this polygon.
     *
     * @param lat The real-world latitude value in radians.
     * @param lon The real-world longitude value in radians.
     * @return {@code true} if the point in question falls inside of the
     * regional bounds; else {@code false}.
     */
    @Override
    public boolean containsRad(double lat, double lon)
    {
        final boolean containsBB = boundingBox.containsRad(lat, lon);
        boolean contains = containsBB;
        if ( containsBB )
        {
            // Polygons crossing the Date Line are stored with longitudes in
            // [0, 2*pi], so shift negative test longitudes into that range.
            if ( boundingBox.crossesDateLine() && lon < 0.0 )
                lon += Math.PI * 2.0;

            int counter = 0;
            final double x = lon;
            final double y = lat;
            // The last vertex duplicates the first, so stopping two values short visits each edge
            // once, from vertex k to vertex k+1.
            for ( int i = 0, n = coordinates.length - 2; i < n;  )
            {
                // Values are stored latitude first. Horizontal edges, where p1y equals p2y, never
                // pass the straddle test below, so its division never divides by zero.
                final double p1y = coordinates[i++];
                final double p1x = coordinates[i++];
                final double p2y = coordinates[i];
                final double p2x = coordinates[i + 1];
                // Only sides that straddle the horizontal test line count.
                if ( ((p1y <= y) && (y < p2y)) || ((p2y <= y) && (y < p1y)) )
                {
                    // Count the crossing if it lies to the right of the test
                    // point.  An odd number of crossings means the point is
                    // inside the shape; an even number means it is outside.
                    final double test = ((p2x - p1x) * (y - p1y)
                        / (p2y - p1y)) + p1x;
                    if ( x < test )
                        counter += 1;
                }
            }
            // A point inside the default square at latitude 0.5 and longitude 0.5 degrees crosses
            // only the edge at longitude 1 degree, giving a count of 1 and so inside.
            contains = (counter % 2) != 0;
        }
        return contains;
    }

    /**
     * Defines the coordinate data list for the Polygon from the specified data.
     *
     * @param coords The latitude/longitude coordinate pairs as described above,
     * but may have the number of vertices specified as the first value in
     * the array ({@code coords[0]}).
     * @param degs If {@code true}, the {@code coords} are assumed to be in
     * degrees; otherwise radians are specified.
     *
     * @throws IllegalArgumentException If there is an odd number of values and
     * the first value is not the vertex count, if fewer than 3 points are
     * given, or if the longitudes are not in one of the supported ranges.
     * @see #GeoRegionPolygon(double[],boolean)
     */
    public void setCoordinates(double[] coords, boolean degs)
    {
        // An empty array fails with ArrayIndexOutOfBoundsException at the closing-point check,
        // before the point count is checked.
        int sidx = 0, eidx = coords.length;
        // With 7 values, for example, the first must truncate to 3, leaving three
        // latitude/longitude pairs.
        if ( eidx % 2 == 1 )
        {
            // An odd number of items means the first one must be a count of
            // the vertices.
            if ( (int)coords[0] != eidx / 2 )
                throw new IllegalArgumentException(
                    "Odd number of values found in coordinate list " +
                    "and first value is not count of vertices" );

            // However, if it is a count of vertices, then skip it.
            sidx += 1;
        }

        // If the list is explicitly closed (last point equals the first), drop
        // the closing point; it is appended to the internal array below.
        if ( coords[sidx] == coords[eidx - 2]
            && coords[sidx + 1] == coords[eidx - 1] )
            eidx -= 2;

        final int numVals = eidx - sidx;
        final int numSides = numVals / 2;
        if ( numSides < 3 )
            throw new IllegalArgumentException(
                "Polygon must have at least 3 points" );

        // Convert from degrees to radians and find the bounding box limits.
        final double[] vals = new double[numVals + 2];
        // The values are copied, so later changes to the caller's array do not affect this
        // polygon.
        for ( int i = 0; i < numVals; ++i )
            vals[i] = coords[sidx + i];
        if ( degs )
            for ( int i = 0; i < numVals; ++i )
                vals[i] = Math.toRadians( vals[i] );
        // Repeat the first vertex at the end; the edge loop in containsRad relies on it to close
        // the polygon.
        vals[numVals] = vals[0];
        vals[numVals + 1] = vals[1];
        double maxLat = vals[0];
        double minLat = maxLat;
        double maxLon = vals[1];
        double minLon = maxLon;
        for ( int i = 2; i < numVals;  )
        {
            final double lat = vals[i++];
            if ( lat > maxLat )
                maxLat = lat;
            else if ( lat < minLat )
                minLat = lat;
            final double lon = vals[i++];
            if ( lon > maxLon )
                maxLon = lon;
            else if ( lon < minLon )
                minLon = lon;
        }
        // A longitude above pi means the input uses [0, 2*pi], which cannot be mixed with negative
        // values. The box's maximum is moved back into [-pi, pi] so it marks the wrap: longitudes
        // 170 to 190 degrees give a box from 170 to -170, which crosses the Date Line.
        if ( maxLon > Math.PI )
        {
            if ( minLon < 0.0 )
                throw new IllegalArgumentException( "Longitude values must be " +
                    "in the range of [-180, +180] or [0, 360]" );
            else
                boundingBox.setRegionRad( minLat, maxLat, minLon, maxLon - 2
                    * Math.PI );
        }
        else
            boundingBox.setRegionRad( minLat, maxLat, minLon, maxLon );
        // Every exception above is thrown before any field changes, so a rejected list leaves the
        // previous polygon in place.
        coordinates = vals;
    }

    /**
     * Returns the internal coordinate list, converting the values (if requested)
     * to degrees.  The list holds interleaved latitude/longitude pairs, with
     * the first vertex repeated at the end to close the polygon.
     *
     * @param degs If {@code true}, the returned coordinate list will be in
     * degrees; if {@code false} it will be in radians.
     * @return An array of double values representing the latitude and longitude
     * coordinates for the Polygon.
     *
     * @see #setCoordinates(double[],boolean)
     */
    public double[] getCoordinates(boolean degs)
    {
        final double[] pts;
        if ( degs )
        {
            // The returned array is always a new one and includes the closing vertex; longitudes
            // given in [0, 2*pi] come back in [0, 360] degrees.
            final int n = coordinates.length;
            pts = new double[n];
            for ( int i = 0; i < n; ++i )
                pts[i] = Math.toDegrees( coordinates[i] );
        }
        else
            pts = Arrays.copyOf( coordinates, coordinates.length );
        return pts;
    }

    /**
     * Defines the coordinate data list for the Polygon from the string
     * specification.  The string is first separated into individual values by
     * breaking up the string into parts separated by whitespace, commas and
     * semicolons: "[\s,;]+".
     *
     * The first value may be the number of region vertices and the rest are
     * latitudes and longitudes (<i>vertices * 2</i>).
     *
     * @param coords The latitude/longitude coordinate pairs as described above,
     * but may have the number of vertices specified as the first value.
     * @param degs If {@code true}, the {@code coords} are assumed to be in
     * degrees; otherwise radians are specified.
     *
     * @see #setCoordinates(double[],boolean)
     * @see #getCoordinates(boolean)
     * @see #GeoRegionPolygon(double[],boolean)
     */
    public void setCoordinates(String coords, boolean degs)
    {
        final String regex = "[\\s,;]+";
        final String[] svals = coords.split( regex );
        final ArrayList<Double> vals = new ArrayList<Double>( svals.length );
        // A leading separator makes split return an empty first token, which is skipped; a token
        // that is not a number throws NumberFormatException.
        for ( String sval : svals )
            if ( sval.length() > 0 )
                vals.add( Double.parseDouble(sval) );
        final double[] numbers = new double[vals.size()];
        int idx = 0;
        for ( Double val : vals )
            numbers[idx++] = val;
        setCoordinates( numbers, degs );
    }
}
