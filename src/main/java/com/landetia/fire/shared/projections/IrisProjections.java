/*
 * Converts positions between geographic latitude/longitude in radians and planar map coordinates
 * in kilometres for nine projection types. mpj_earth_to_map and mpj_map_to_earth each check that a
 * projection type is set, derive ellipsoid constants through mpj_get_geode_info, and then branch
 * on the type. The Lambert branches also take cone constants from LambertSupport, and the
 * azimuthal branch goes through PolarFromEarth or EarthFromPolar, which both solve a spherical
 * triangle with TriangleSphereSas. Spherical branches use a fixed mean radius, while the
 * transverse Mercator and Lambert branches work in metres on the ellipsoid and divide by 1000 at
 * the end. The reference point in mpj_projection8.Ref is the shared input that every branch
 * measures from.
 */
package com.landetia.fire.shared.projections;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Projection routines used by Iris under Java.
 *
 */
public class IrisProjections
{
    /**
     * Receives the Lambert convergence warning and, at FINE level, the output of fprintf.
     */
    private static final Logger LOGGER = Logger.getLogger( IrisProjections.class.getName() );

    // Replace stderr with nil, as it's intended behavior to be shut off.
    private static final Object stderr = null;

    // Global variables
    private static final boolean DEBUG = false;

    /** *********************************************
     * #defines
     * ******************************************** */
    /** 3/1000 km = 3 meters */
    private static final double RANGERROR           = 0.003;
    /**
     * FPI and FPI_P hold the same value of π.
     */
    private static final double FPI = 3.14159265358979323846;
    private static final double FPI_P = 3.14159265358979323846;
    /**
     * Quarter, half and full turns in radians, used for colatitudes, azimuth folding and the ±π
     * longitude range.
     */
    private static final double RAD90 = (0.5 * FPI_P);
    private static final double RAD180 = (1.0 * FPI_P);
    private static final double RAD360 = (2.0 * FPI_P);

    /** Mean Earth radius in km */
    static private final double FEARTH_MEAN_RADIUS = 6371.0;
    /** Radius of geostationary orbit, km */
    static private final double FEARTH_GEO_HEIGHT  = 42155.0;

    /** latlon8 flags */
    private static final int LATLON_FLG_INVALID = 1;

    /**
     * Accepted range in km for mpj_projection8.fEarthRadius; outside it mpj_get_geode_info falls
     * back to the default ellipsoid.
     */
    private static final int IMAP_EARTH_MIN_RADIUS = 6300;
    private static final int IMAP_EARTH_MAX_RADIUS = 6400;

    /**
     * Accepted range for the inverse flattening held in fFlattening; an in-range radius with a
     * value outside this range is treated as a sphere.
     */
    private final static int IMAP_EARTH_MIN_FLAT = 200;
    private final static int IMAP_EARTH_MAX_FLAT = 400;
    /**
     * With these defaults mpj_get_geode_info yields a = 6378137 m, b ≈ 6356752.3 m and
     * eccentricity ≈ 0.0818192.
     */
    private final static double DEFAULT_EARTH_RADIUS = 6378.137; // Earth's radius in km
    private final static double DEFAULT_INVERSE_FLATTENING  = 298.257223563;// Earth's inverse flattening

    /** *********************************************
     * enums and Simple types
     * ******************************************** */

    public enum ProjType
    {
        /**
         * MAPROJ_AZIMUTHAL has no case of its own in either conversion switch and is handled by
         * their default branch as an azimuthal equidistant projection.
         */
        MAPROJ_AZIMUTHAL,       /* linear close to reference */
        MAPROJ_MERCATOR,        /* standard mercator */
        MAPROJ_POLSTEREO,       /* standard polar stereographic projection */
        MAPROJ_UTM,             /* UTM or transverse mercator proj. */
        MAPROJ_GAUSS,           /* European KKJ */
        MAPROJ_PERSPECTIVE,     /* perspective projection, geostationary ref. */
        MAPROJ_EDC,             /* simple rectangular equal degree lat-lon grid */
        MAPROJ_GNOMONIC,        /* Gnomonic projection */
        MAPROJ_LAMBERT          /* Lambert conformal conic projection (no UTM) */
    }

    /** *********************************************
     * type definitions
     * ******************************************** */

    /* types for local use */
    public static class Triangle8
    {
        /**
         * Spherical triangle for TriangleSphereSas: side N lies opposite angle N, all in radians;
         * the caller fills fSide1, fSide3 and the included fAngle2, and the solver fills the rest.
         */
        double fAngle1;        /* allocate non-specified value = 0              */
        double fAngle2;
        double fAngle3;

        double fSide1;
        double fSide2;
        double fSide3;
    }
    public static class GeodeResult
    {
        /**
         * Semi-major axis fa and semi-minor axis fb in metres, first eccentricity fe, and inverse
         * flattening ff, where ff of 0 marks a sphere.
         */
        public double fa; // in meters
        public double fb;
        public double fe;
        public double ff;
    }

    public static class LambertSupportResult
    {
        /**
         * Lambert cone constant n, the factor F and the radius rho0 of the reference latitude in
         * metres, as computed by LambertSupport.
         */
        public double fn;
        public double fF;
        public double fRho0;
    }


    /** ****************************************************************************
     * mpj_projection8 definition
     * ***************************************************************************** */
    public static class mpj_projection8
    {
        /**
         * Stays null after construction, and both conversion methods return false until it is set.
         */
        public ProjType iprojection_type; /* type of projection */
        /**
         * Reference point in radians; every projection measures from its longitude, and most also
         * from its latitude. The field is final but its coordinates can be written.
         */
        public final latlon8 Ref      = new latlon8();  /* reference to be used            */
        /**
         * Standard parallels in radians, read only by LambertSupport.
         */
        final double fStdPar1;              /* first standard parallel          */
        final double fStdPar2;              /* second standard parallel         */
        /**
         * Checked by mpj_get_geode_info against 6300..6400 km; fFlattening holds the inverse
         * flattening and is checked against 200..400.
         */
        final double fEarthRadius;          /* Earth Radius in km               */
        final double fFlattening;           /* FlatParam (fab=1/f)              */

        /**
         * Fixes the Lambert parallels at 33° and 45° and the ellipsoid at the defaults, which both
         * lie inside the accepted ranges, so mpj_get_geode_info takes its in-range branch for
         * objects built here.
         */
        public mpj_projection8()
        {
            // Fixed standard parallels and ellipsoid parameters
            this.fStdPar1 = Math.toRadians( 33.0 );
            this.fStdPar2 = Math.toRadians( 45.0 );
            this.fEarthRadius = DEFAULT_EARTH_RADIUS;
            this.fFlattening = DEFAULT_INVERSE_FLATTENING;
        }
    }

    /** XYPoint8 */
    public static class XYPoint8
    {
        /**
         * Map coordinates in kilometres from the origin at the projection's reference; in the
         * azimuthal, gnomonic and perspective cases x grows east and y north.
         */
        public double fX;
        public double fY;
    }
    /** ******************************************
     *  latlon8 definition -- now a Java POJO class
     * ******************************************* */
    public static class latlon8 {
        /**
         * Latitude and longitude in radians, north and east positive.
         */
        public double fLat; // latitude
        public double fLon; // longitude
        /**
         * Bit set; LATLON_FLG_INVALID marks a map point that has no Earth position in the EDC and
         * perspective inverses.
         */
        public int iFlags;
        /** latlon creator fn using radians. "rad" is for "radians" */
        public static latlon8 createRad(double lat_rad, double lon_rad)
        {
            latlon8 ll = new latlon8();
            ll.fLat = lat_rad;
            ll.fLon = lon_rad;
            return ll;
        }
        /** latlon creator fn using degrees. "deg" is for "degrees" */
        public static latlon8 createDeg(double lat_deg, double lon_deg)
        {
            return createRad( Math.toRadians(lat_deg), Math.toRadians(lon_deg));
        }
        /** clear fn, sets coordinates to NaN and clears flags */
        public void clear() {
            // NaN marks no result, which is what mpj_map_to_earth leaves when the projection type
            // is missing.
            this.fLat = Double.NaN;
            this.fLon = Double.NaN;
            this.iFlags = 0;
        }
        /** copy constructor type fn */
        public void copy(latlon8 ref) {
            // Copies the coordinates only; iFlags of this object keeps its previous value.
            this.fLat = ref.fLat;
            this.fLon = ref.fLon;
        }
    }

    public static class D2Polar8
    {
        public double fRange;               /* distance in km                   */
        /**
         * Measured clockwise from north, so x = range·sin(az) points east and y = range·cos(az)
         * points north.
         */
        public double fAz;                  /* azimuth angle in radians         */
    }



    /** *********************************************
     * BEGIN: PUBLIC function definitions
     * ******************************************** */

    /* Earth only */
    /** map projection routine
     * returns false if the projection type is not set
     */
    public static boolean mpj_earth_to_map( final mpj_projection8 projection_a,
            final latlon8 pEarth_a, XYPoint8 pMap_a )
    {
        double fa, fb, fe, ff;
        double fCosLat, fSinLat;
        double fM, fM0, fTanLat;

        // A null type stops the call before any output is written, so pMap_a keeps its old values.
        boolean istatus = mpj_validate_projection( projection_a ); // may return false to halt operation
        if (istatus == false) return istatus;

        /* Local function data */
        double          fn, fF, fRho, fRho0, ft, fTheta, fTemp;
        double          fk_prime;
        D2Polar8        Polar = new D2Polar8();   // polar coord
        double          fScale;
        boolean         plValid_a = true;         // valid mapping ?

        // With the default constructor this yields a = 6378137 m and e ≈ 0.0818 for the
        // ellipsoidal branches.
        GeodeResult gr = mpj_get_geode_info( projection_a );
        fa = gr.fa;
        fb = gr.fb;
        fe = gr.fe;
        ff = gr.ff;

        switch ( projection_a.iprojection_type )
        {
        // Cylindrical Equidistant
        case MAPROJ_EDC:
            // Rel. Longi
            double fsi = fNormalizeAngle( (pEarth_a.fLon-projection_a.Ref.fLon) );

            // EDC x is the longitude difference times R scaled by cos of the reference latitude;
            // the scale is floored at 0.1 (about 84.3° latitude), keeping the inverse's divisor
            // R·scale at 637.1 km or more. Example: reference at 60° gives scale 0.5, and an
            // offset of 0.1 rad maps to x = 6371·0.1·0.5 ≈ 318.6 km; y is just R times latitude.
            fScale = Math.cos( projection_a.Ref.fLat );
            if (fScale < 0.1) fScale = 0.1;

            pMap_a.fX = FEARTH_MEAN_RADIUS * (fsi) * fScale;
            pMap_a.fY = FEARTH_MEAN_RADIUS * pEarth_a.fLat;
            break;

        // Simple mercator projection
        case MAPROJ_MERCATOR:

            // The longitude difference is wrapped into ±π first, so points just across the ±180°
            // meridian from the reference land next to it on the map.
            fsi = fNormalizeAngle( (pEarth_a.fLon-projection_a.Ref.fLon) );  // rel. longi

            fScale = Math.cos( projection_a.Ref.fLat );
            if (fScale < 0.1) fScale = 0.1;

            pMap_a.fX = fScale * FEARTH_MEAN_RADIUS * (fsi);

            // y = k·R·ln(tan(π/4 + lat/2)) with the same cos(reference latitude) factor k as x,
            // keeping both axes at equal scale; latitude 0 gives y = 0 and y grows without bound
            // toward the poles.
            pMap_a.fY = fScale * FEARTH_MEAN_RADIUS *
                Math.log( Math.tan( FPI_P/4.0 + (0.5 * pEarth_a.fLat) ) );
            break;

            // Polar Stereographic Projection
        case MAPROJ_POLSTEREO:
            // The projection is centred on the North Pole whatever the reference: the reference
            // latitude only sets the scale factor and the reference longitude points along
            // negative y. fTemp = tan(colatitude/2), so the pole maps to the origin and the
            // equator to a radius of 2·k·R.
            fTemp = Math.tan(((RAD90)-(pEarth_a.fLat))/2.);
            fsi  = pEarth_a.fLon - projection_a.Ref.fLon;

            // factor k0 is 0.5 for Lat +-90deg and 1.0 for +-78.5deg
            fk_prime = (1.0 + fabs(Math.sin(projection_a.Ref.fLat))) / 2.0;

            // The scale factor is (1 + |sin reflat|)/2; a reference latitude of 30° gives 0.75.
            pMap_a.fX = 2.0 * fk_prime * FEARTH_MEAN_RADIUS * fTemp * Math.sin( fsi );
            pMap_a.fY = -2.0 * fk_prime * FEARTH_MEAN_RADIUS * fTemp * Math.cos( fsi );
            break;

            // UTM = TM (Transverse Mercator)
        case MAPROJ_UTM:
        case MAPROJ_GAUSS:

            // Transverse Mercator series on the ellipsoid in metres: fM and fM0 are meridian arc
            // lengths from the equator to the point and to the reference latitude, so y is
            // measured from the reference latitude and x from the reference meridian.
            double fe2 = fe*fe;
            pMap_a.fX = 0.0;
            pMap_a.fY = 0.0;
            fM =fTransverseMercatorM( fa,fe2, pEarth_a.fLat );
            fM0=fTransverseMercatorM( fa, fe2, projection_a.Ref.fLat );
            // Equation 8-9
            fCosLat = Math.cos(pEarth_a.fLat);
            // At a pole the longitude term vanishes, so x is left at 0 and y is the meridian arc
            // difference alone.
            if ( 0.0 == fCosLat )
            {
                // Coordinate at pole, cannot compute longitude coordinate
                pMap_a.fY = fM - fM0;
            }
            else
            {
                fTanLat=Math.tan(pEarth_a.fLat);
                fSinLat = Math.sin(pEarth_a.fLat);
                double tm2=0.5;
                double tmd= pEarth_a.fLon-projection_a.Ref.fLon;
                tmd= fNormalizeAngle( tmd );
                // A = Δλ·cos(lat) is the expansion variable; the x series uses odd powers of A up
                // to A⁵ and the y series even powers up to A⁶, and accuracy falls as the point
                // moves away from the reference meridian.
                double ftma = (tmd) * fCosLat;
                double ftma2=ftma*ftma;
                double ftma3=ftma*ftma2;
                double ftma4=ftma*ftma3;
                double ftma5=ftma*ftma4;
                double ftma6=ftma*ftma5;
                // e'² = e²/(1−e²) is the second eccentricity squared, C = e'²·cos²lat, T =
                // tan²lat, and N is the radius of curvature in the prime vertical at this
                // latitude.
                double fePrimesq = fe2/(1.0-fe2);
                double ftmc=fePrimesq * fCosLat * fCosLat;
                double ftmt=fTanLat*fTanLat;
                double ftmN=fa/Math.sqrt (1.0-fe2*fSinLat*fSinLat);

                double ftmcx1=1.0-ftmt+ftmc;
                double ftmcx2=5.0-18*ftmt+ftmt*ftmt+72*ftmc-58*fePrimesq;
                // Equation 8-15
                pMap_a.fX=ftmN*(ftma+(ftmcx1*ftma3/6.0)+(ftmcx2*ftma5/120.0));
                ftmcx1=5.0-ftmt+9*ftmc+4*ftmc*ftmc;
                ftmcx2=61.0-58*ftmt+ftmt*ftmt+600*ftmc-330*fePrimesq;

                // Equation 8-16
                pMap_a.fY=fM-fM0+ftmN*fTanLat*((tm2*ftma2)+(ftmcx1*ftma4/24.0)+(ftmcx2*ftma6/720.0));

            }

            // UTM scales both axes by the central-meridian factor 0.9996, while Gauss keeps a
            // factor of 1; neither adds a false easting or northing.
            if (projection_a.iprojection_type == ProjType.MAPROJ_UTM) {
                // Equation 8-4 and 8-5"
                pMap_a.fX *= 0.9996;
                pMap_a.fY *= 0.9996;
            }

            // Metres to kilometres, matching the units of the other branches.
            pMap_a.fX = pMap_a.fX / 1000.0;
            pMap_a.fY = pMap_a.fY / 1000.0;
            break;

        case MAPROJ_PERSPECTIVE:
            // distance of the geostationary viewpoint in Earth radii
            double P = FEARTH_GEO_HEIGHT / FEARTH_MEAN_RADIUS;

            // P = 42155/6371 ≈ 6.617 Earth radii. fCosLat here is cos of the angular distance c
            // from the reference to the point, and k = (P−1)/(P−cos c) is 1 at the reference and
            // shrinks toward the limb.
            fsi = pEarth_a.fLon - projection_a.Ref.fLon;

            fCosLat = Math.sin( projection_a.Ref.fLat ) *  Math.sin( pEarth_a.fLat ) +
                    Math.cos( projection_a.Ref.fLat ) * Math.cos( pEarth_a.fLat ) * Math.cos( fsi );

            // Since cos c never exceeds 1, P − cos c stays at about 5.6 or more for valid input.
            if ( P - fCosLat > 0.0 )
            {
                fk_prime = (P - 1.0) / (P - fCosLat);
                pMap_a.fX = FEARTH_MEAN_RADIUS * fk_prime * Math.cos(pEarth_a.fLat) *
                        Math.sin(fsi);

                pMap_a.fY = FEARTH_MEAN_RADIUS * fk_prime * (Math.cos(projection_a.Ref.fLat) * Math.sin(pEarth_a.fLat) -
                        Math.sin(projection_a.Ref.fLat) * Math.cos(pEarth_a.fLat) * Math.cos(fsi));
            }
            else {    // shouldn't happen, control for rounding error
                pMap_a.fX =  0.0;
                pMap_a.fY =  0.0;
            }

            // point not visible from the viewpoint
            if ( fCosLat < 1.0 / P ) {
                // Visibility limit is cos c < 1/P ≈ 0.151, about 81.3° from the reference; x and y
                // are still filled for such points.
                plValid_a = false;
            }

            break;

            // CASE GNOMONIC projection
        case MAPROJ_GNOMONIC:

            // Same angular-distance cosine as the perspective case; k = 1/cos c grows without
            // bound toward 90° from the reference.
            fsi = pEarth_a.fLon - projection_a.Ref.fLon;

            fCosLat = Math.sin( projection_a.Ref.fLat ) * Math.sin( pEarth_a.fLat ) +
                    Math.cos( projection_a.Ref.fLat ) * Math.cos( pEarth_a.fLat ) * Math.cos( fsi );

            if ( fCosLat > 0.0 )
            {
                fk_prime = 1. / fCosLat;
                pMap_a.fX = FEARTH_MEAN_RADIUS * fk_prime * Math.cos(pEarth_a.fLat) *
                        Math.sin(fsi);

                pMap_a.fY = FEARTH_MEAN_RADIUS * fk_prime * (Math.cos(projection_a.Ref.fLat) * Math.sin(pEarth_a.fLat) -
                        Math.sin(projection_a.Ref.fLat) * Math.cos(pEarth_a.fLat) * Math.cos(fsi));
            }
            else {    // fCosLat is <= 0.0
                // Points 90° or more from the reference have no gnomonic image, so the output is
                // set to the map origin.
                pMap_a.fX =  0.0;
                pMap_a.fY =  0.0;
                plValid_a = false;
            }

            break;

            // CASE LAMBERT projection
        case MAPROJ_LAMBERT:

            // The cone constants depend only on the projection's parallels, reference latitude and
            // ellipsoid, and are recomputed on each call.
            LambertSupportResult r = LambertSupport( projection_a, fa, fe );
            fn = r.fn;
            fF = r.fF;
            fRho0 = r.fRho0;


            fSinLat = Math.sin(pEarth_a.fLat);
            // t is the ellipsoidal factor tan(π/4 − lat/2)/((1−e·sinlat)/(1+e·sinlat))^(e/2); rho
            // = a·F·t^n in metres, and the cone angle is n times the wrapped longitude difference.
            fTemp = (1.0 - fe * fSinLat) / (1.0 + fe * fSinLat);
            ft = Math.tan( FPI/4.0 - pEarth_a.fLat / 2) / Math.pow( fTemp, fe/2.0 );

            fTheta = fn * fNormalizeAngle(pEarth_a.fLon - projection_a.Ref.fLon);
            fRho = fa * fF * Math.pow( ft, fn );

            // y is measured from rho0, the radius of the reference latitude, so the reference
            // point itself maps to (0, 0).
            pMap_a.fX = fRho * Math.sin( fTheta ) / 1000.0; // convert to km
            pMap_a.fY = (fRho0 - fRho * Math.cos(fTheta)) / 1000.0; // convert to km
            break;

            // CASE DEFAULT linear azimuthal, i.e., linear around reference
        default:
            // Reached only by MAPROJ_AZIMUTHAL, since every other type has its own case:
            // great-circle range and azimuth from north become x = range·sin(az), y =
            // range·cos(az).
            PolarFromEarth( projection_a.Ref, pEarth_a, Polar);
            pMap_a.fX = Polar.fRange * Math.sin( Polar.fAz );
            pMap_a.fY = Polar.fRange * Math.cos( Polar.fAz );
            break;
        }
        return istatus;
    }



    /**
     * map to Earth projection.
     * @return true all ok
     * @return false illegal projection index
     */
    public static boolean mpj_map_to_earth(final mpj_projection8 projection_a, final XYPoint8 pMap_a, latlon8 pEarth_a )
    {
        // local function data
        double          fa,fb,fe,ff;
        double          fn, fF, fRho, fRho0, ft, fTheta, fTemp;
        double          fk_prime;
        D2Polar8        Polar = new D2Polar8();   // polar coord
        double          fScale;
        double          fLat, fRhoR;
        int      k1;

        boolean istatus = mpj_validate_projection( projection_a );

        // Output is cleared to NaN with no flags before the validity check, so a missing
        // projection type leaves pEarth_a as NaN and returns false.
        pEarth_a.clear();

        if ( istatus == false ) return false; // invalid parameters -- return without any action


        GeodeResult gr = mpj_get_geode_info( projection_a );
        fa = gr.fa;
        fb = gr.fb;
        fe = gr.fe;
        ff = gr.ff;

        // Conversions to Earth lat/lon according projection type
        switch (projection_a.iprojection_type)
        {
            // Cylindrical Equidistant
        case MAPROJ_EDC:
            // Scaling fX axis
            fScale = Math.cos( projection_a.Ref.fLat );
            // Same 0.1 floor as the forward EDC case, so the two stay inverses of each other.
            if (fScale < 0.1) {
                fScale = 0.1;
            }

            // Example: reference at 60° (scale 0.5) and x = 318.6 km give 318.6/(6371·0.5) ≈ 0.1
            // rad added to the reference longitude.
            pEarth_a.fLon = fNormalizeAngle((pMap_a.fX / (FEARTH_MEAN_RADIUS * fScale)) + projection_a.Ref.fLon);
            pEarth_a.fLat = pMap_a.fY / FEARTH_MEAN_RADIUS;

            // y beyond ±R·π/2 (about ±10007 km) has no latitude; it is replaced by 0 and flagged
            // invalid rather than returned.
            if (pEarth_a.fLat > RAD90) {
                pEarth_a.fLat = 0.0;
                pEarth_a.iFlags |= LATLON_FLG_INVALID;
            }
            else if (pEarth_a.fLat < -RAD90) {
                pEarth_a.fLat = 0.0;
                pEarth_a.iFlags |= LATLON_FLG_INVALID;
            }

            break;

            // Simplified mercator projection
        case MAPROJ_MERCATOR:
            // Scaling fX axis
            fScale = Math.cos( projection_a.Ref.fLat );
            if (fScale < 0.1) {
                fScale = 0.1;
            }
            pEarth_a.fLon = fNormalizeAngle( (pMap_a.fX / (FEARTH_MEAN_RADIUS * fScale)) + projection_a.Ref.fLon );
            // Inverts y = k·R·ln(tan(π/4 + lat/2)) as lat = 2·(atan(exp(y/(k·R))) − π/4); y = 0
            // gives latitude 0.
            pEarth_a.fLat = ( 2 * (Math.atan( Math.exp( pMap_a.fY / (FEARTH_MEAN_RADIUS * fScale) ) ) - FPI_P/4.0) );
            break;



            // Polar Stereographic projection
        case MAPROJ_POLSTEREO:
            // Radius rho from the pole gives colatitude c = 2·atan(rho/(2kR)), undoing the
            // tan(c/2) of the forward case.
            fRho = Math.sqrt(pMap_a.fX * pMap_a.fX + pMap_a.fY * pMap_a.fY);

            // factor k0 is 0.5 for Lat +-90deg and 1.0 for +-78.5deg
            fk_prime = (1.0 + fabs(Math.sin(projection_a.Ref.fLat))) / 2.0;
            double fc = 2.0 * Math.atan (fRho / (2.0 * FEARTH_MEAN_RADIUS * fk_prime));
            pEarth_a.fLat = RAD90 - fc;

            // Within 3 m of the pole the direction is undefined, so the longitude becomes the
            // reference longitude.
            if ( fRho < RANGERROR ) {
                fTheta=0.0;  // avoid atan2 at the origin
            }
            else {
                // atan2(x, −y) matches the forward case, where the reference meridian runs along
                // negative y.
                fTheta=Math.atan2(pMap_a.fX, -pMap_a.fY);
            }
            pEarth_a.fLon = fNormalizeAngle( fTheta + projection_a.Ref.fLon );

            break;

            // Transverse mercator rectangular
        case MAPROJ_UTM:
        case MAPROJ_GAUSS:
            double fe2 = fe*fe;
            double fe4 = fe2*fe2;
            double fe6 = fe2*fe4;
            double fu;
            double fv;

            // Pointers to Earth values
            if ( projection_a.iprojection_type == ProjType.MAPROJ_UTM )
            {
                // Removes the UTM scale factor before the metres conversion; Gauss input is used
                // as is.
                fu = pMap_a.fX / 0.9996;
                fv = pMap_a.fY / 0.9996;
            }
            else
            {
                fu = pMap_a.fX;
                fv = pMap_a.fY;
            }

            fu=fu*1000; // in metres
            fv=fv*1000;
            // Footpoint latitude: the meridian arc to the point is the reference arc plus y,
            // turned into the rectifying latitude sigma and then into phi by the series in e1
            // below.
            double fM0=fTransverseMercatorM(fa,fe2,projection_a.Ref.fLat);
            // 8-19
            double fM=fM0+fv;
            // 7-19
            double fSigma=fM/(fa*(1-((fe2/4.0)+((3*fe4)/64.0)+((5*fe6)/256.0))));
            double fEpsilon=Math.sqrt(1.0-fe2);
            double fe11=(1.0-fEpsilon)/(1.0+fEpsilon);
            double fe12=fe11*fe11;
            double fe13=fe11*fe12;
            double fe14=fe11*fe13;
            // 3-26
            double fEackeA=3.0*fe11/2.0-27.0*fe13/32.0;
            double fEackeB=21.0*fe12/16.0-55*fe14/32.0;
            double fEackeC=151.0*fe13/96.0;
            double fEackeD=1097.0*fe14/512.0;
            // 7-18
            double fPhi=fSigma+(fEackeA*Math.sin(2.0*fSigma))+(fEackeB*Math.sin(4.0*fSigma));
            fPhi+=(fEackeC*Math.sin(6.0*fSigma)+(fEackeD*Math.sin(8.0*fSigma)));
            // 8-21
            double fePrimesq=fe2/(1.0-fe2);
            double fCosLat=Math.cos(fPhi);
            double fSinLat=Math.sin(fPhi);
            double fTanLat=Math.tan(fPhi);
            // Curvature terms at the footpoint: N in the prime vertical, R in the meridian, and D
            // = x/N as the expansion variable for the latitude and longitude series.
            double ftmcx1=1-fe2*fSinLat*fSinLat;
            double ftmc1=fePrimesq*fCosLat*fCosLat;
            double ftmt1=fTanLat*fTanLat;
            double ftmN=fa/Math.sqrt(ftmcx1);
            double ftmR=fa*(1.0-fe2)/Math.pow(ftmcx1,3.0/2.0);
            double ftmD=fu/ftmN;
            double ftmD2=ftmD*ftmD;
            double ftmD3=ftmD*ftmD2;
            double ftmD4=ftmD*ftmD3;
            double ftmD5=ftmD*ftmD4;
            double ftmD6=ftmD*ftmD5;

            double fLatCor1=(5.0+(3.0*ftmt1)+(10.0*ftmc1)-(4.0*ftmc1*ftmc1)-(9*fePrimesq))/24.0;
            double tm2=(61.0+(90.0*ftmt1)+(298.0*ftmc1)+(45.0*ftmt1*ftmt1)-(252.0*fePrimesq)
                    -(3.0*ftmc1*ftmc1))/720.0;

            // 8-22
            pEarth_a.fLat=fPhi-(ftmN*fTanLat/ftmR)*((ftmD2/2)-(fLatCor1*ftmD4)+(tm2*ftmD6));

            // The longitude offset is the D series divided by cos(phi) of the footpoint, then
            // added to the reference longitude and wrapped into ±π.
            double ftmLon= (1.0+2.0*ftmt1+ftmc1)/6.0;
            double fftLon;
            fftLon= 5.0-2.0*ftmc1+28*ftmt1-3.0*ftmc1*ftmc1+8.0*fePrimesq;
            fftLon+=24.0*ftmt1*ftmt1;
            fftLon/=120.0;

            pEarth_a.fLon=(ftmD-ftmLon*ftmD3+fftLon*ftmD5)/fCosLat;
            pEarth_a.fLon = fNormalizeAngle( projection_a.Ref.fLon + pEarth_a.fLon );
            break;


        case MAPROJ_PERSPECTIVE:
            // distance of the geostationary viewpoint in Earth radii
            double P = FEARTH_GEO_HEIGHT / FEARTH_MEAN_RADIUS;

            // rhoR is the map radius in Earth radii, used with P ≈ 6.617 in the perspective
            // inverse.
            fRho = Math.sqrt(pMap_a.fX * pMap_a.fX + pMap_a.fY * pMap_a.fY);
            fRhoR = fRho / FEARTH_MEAN_RADIUS;


            if ( fRho <= 0.0 )
            {
                // The origin is the reference point itself; copy leaves the cleared flags at 0.
                pEarth_a.copy( projection_a.Ref );
            }
            else
            {
                // fA ≤ 0 means the radius lies outside the visible disc: with (P+1)/(P−1) ≈ 1.356
                // the limit is rhoR ≈ 0.859, about 5471 km on the map.
                double fA = 1.0 - fRhoR * fRhoR * (P + 1.0) / (P - 1.0);
                if ( fA <= 0.0 )
                {
                    // not on earth
                    pEarth_a.fLat = 0.0;
                    pEarth_a.fLon = 0.0;
                    pEarth_a.iFlags |= LATLON_FLG_INVALID;
                }
                else
                {
                    // sin c of the angular distance from the reference is the root (P − √fA)/fB;
                    // latitude and longitude then follow from the azimuthal inverse formulas
                    // around the reference.
                    double fB = (P - 1.0) / fRhoR + fRhoR / (P - 1.0);
                    double fSinC = (P - Math.sqrt(fA)) / fB;
                    double fC = Math.asin(fSinC);

                    pEarth_a.fLat = Math.asin(Math.cos(fC) * Math.sin(projection_a.Ref.fLat) + pMap_a.fY * fSinC * Math.cos(projection_a.Ref.fLat) / fRho);

                    double fTheta2 = Math.atan2(pMap_a.fX * fSinC,
                            fRho * Math.cos(projection_a.Ref.fLat) * Math.cos(fC) - pMap_a.fY * Math.sin(projection_a.Ref.fLat) * fSinC);

                    pEarth_a.fLon =  fNormalizeAngle(fTheta2 + projection_a.Ref.fLon);
                }
            }
            break;




            // GNOMONIC Projection
        case MAPROJ_GNOMONIC:
            fRho = Math.sqrt(pMap_a.fX * pMap_a.fX + pMap_a.fY * pMap_a.fY);

            // At the origin rho is zero and the formulas below divide by it, so the reference is
            // returned instead.
            if ( fRho <= 0.0 )
            {
                pEarth_a.copy( projection_a.Ref );
                break;
            }

            // Angular distance c = atan(rho/R), the inverse of rho = R·tan c; the remaining
            // formulas match the perspective case.
            fc = Math.atan(fRho / FEARTH_MEAN_RADIUS);
            double fSinC = Math.sin(fc);

            pEarth_a.fLat = Math.asin(Math.cos(fc) * Math.sin(projection_a.Ref.fLat) + pMap_a.fY * fSinC * Math.cos(projection_a.Ref.fLat) / fRho);

            fTheta = Math.atan2(pMap_a.fX * fSinC, fRho * Math.cos(projection_a.Ref.fLat) * Math.cos(fc) - pMap_a.fY * Math.sin(projection_a.Ref.fLat) * fSinC);

            pEarth_a.fLon = fNormalizeAngle(fTheta + projection_a.Ref.fLon);
            break;


            // Lambert Conformal Conic Projection
        case MAPROJ_LAMBERT:
            LambertSupportResult r = LambertSupport( projection_a, fa, fe);
            fn   = r.fn;
            fF   = r.fF;
            fRho0 = r.fRho0;

            // Map kilometres back to metres to match rho0 and a·F from LambertSupport.
            double fx = 1000 * pMap_a.fX;
            double fy = 1000 * pMap_a.fY;

            // Both atan2 arguments are zero only at the cone apex, where the angle is set to 0
            // directly.
            if (fx == 0 && (fRho0 - fy) == 0) {
                fTheta = 0.0;
            }
            else {
                fTheta = Math.atan2(fx, fRho0 - fy);
            }

            // The cone angle theta is n times the longitude difference, so dividing by n recovers
            // it.
            pEarth_a.fLon = fNormalizeAngle( fTheta / fn + projection_a.Ref.fLon );

            fRho = Math.sqrt(fx * fx + (fRho0 - fy) * (fRho0 - fy));

            // rho takes the sign of n so that t stays positive for the power below.
            if (fn < 0) {
                fRho = -fRho;
            }

            // t comes from rho = a·F·t^n; the spherical latitude π/2 − 2·atan(t) is the first
            // guess for the iteration.
            ft = Math.pow(fRho / (fa * fF), (1. / fn));
            fLat = FPI_P / 2 - 2 * Math.atan(ft);

            k1 = 0;
            double fLatChange = 1.0;
            // iterate until the latitude changes by less than one arc second
            while (k1 < 10 && fLatChange > 4.84813681109536e-06) {
                // Fixed-point step lat = π/2 − 2·atan(t·((1−e·sinlat)/(1+e·sinlat))^(e/2)) using
                // the previous latitude; the loop ends once two successive latitudes differ by
                // less than one arc second (4.848e-6 rad).
                double fOldLat = fLat;
                fSinLat = Math.sin(fOldLat);
                fTemp = (1 - fe * fSinLat) / (1 + fe * fSinLat);
                fLat = FPI_P / 2 - 2 * Math.atan(ft * Math.pow(fTemp, (fe/2)));
                fLatChange = fabs(fLat - fOldLat);
            }
            if (k1 >= 10) {
                LOGGER.log( Level.WARNING, "Lambert converge failed" );
            }

            pEarth_a.fLat = fLat;

            break;   // end case MAPROJ_LAMBERT



            // CASE DEFAULT fLon linear azimuthal
        default:
            // Within 3 m of the origin the azimuth is undefined, so the reference point is
            // returned.
            Polar.fRange = Math.sqrt(pMap_a.fX*pMap_a.fX + pMap_a.fY * pMap_a.fY);
            if (Polar.fRange < RANGERROR) { // Approximation at reference
                pEarth_a.copy( projection_a.Ref );
            }
            else {
                // atan2(x, y) gives the azimuth clockwise from north in (−π, π]; adding 2π to
                // negatives puts it in [0, 2π), the range EarthFromPolar folds from.
                Polar.fAz = Math.atan2(pMap_a.fX,pMap_a.fY);

                // Convert angle to a positive value
                if (Polar.fAz < 0.0) {
                    Polar.fAz += (RAD360);
                }
                EarthFromPolar(projection_a.Ref, Polar, pEarth_a);
            }
            break;
        }

        return istatus;
    }


    // ================  private functions ================================================
    // ---------------------------------------------------------------------
    //  private function, geodetic information
    private static GeodeResult mpj_get_geode_info( final mpj_projection8 projection_a )
    {
        GeodeResult gr = new GeodeResult();

        // A radius outside 6300..6400 km replaces both stored values by the defaults, while an
        // in-range radius with inverse flattening outside 200..400 gives a sphere of that radius.
        if ( projection_a.fEarthRadius < IMAP_EARTH_MIN_RADIUS ||
                projection_a.fEarthRadius > IMAP_EARTH_MAX_RADIUS)
        {
            gr.fa =  1000*DEFAULT_EARTH_RADIUS; // radius in meters
            gr.ff = DEFAULT_INVERSE_FLATTENING;
        }
        else {
            gr.fa = 1000 * projection_a.fEarthRadius;

            if (projection_a.fFlattening < IMAP_EARTH_MIN_FLAT ||
                    projection_a.fFlattening > IMAP_EARTH_MAX_FLAT) {
                gr.ff =  0.0;  // spherical Earth
            }
            else {
                gr.ff =  projection_a.fFlattening;
            }
        }

        double fEarthFlattening;
        // Inverse flattening of 200 or less, including the 0 set above, means zero flattening, so
        // b = a and e = 0.
        if ( gr.ff <= 200.  ) { // control inverse flattening
            fEarthFlattening = 0.0;
        }
        else {
            fEarthFlattening =  1.0 / gr.ff; // convert to ellipsoid params
        }
        // b = a(1 − f) and e = √(2f − f²); for f = 1/298.257223563 this gives e² ≈ 0.00669438 and
        // b ≈ 6356752.3 m.
        gr.fb = gr.fa * (1. - fEarthFlattening);
        gr.fe = Math.sqrt(2.0 * fEarthFlattening - fEarthFlattening * fEarthFlattening);

        return gr;
    }


    // ---------------------------------------------------------------------
    // Module function definition for Lambert projection support
    private static LambertSupportResult LambertSupport( final mpj_projection8 projection_a, double a, double fe )
    {
        double fm1, fm2, fn, fF, ft1, ft2, fRho0, fTemp;
        double fSinLat;

        LambertSupportResult result =  new LambertSupportResult();

        double ft0;
        // t0, t1 and later t2 are the ellipsoidal tangent factors of the reference latitude and
        // the two standard parallels, and m1, m2 are cos(phi)/√(1 − e²·sin²phi) at the parallels.
        fSinLat = Math.sin(projection_a.Ref.fLat);
        fTemp = (1.0 - fe * fSinLat) / (1.0 + fe * fSinLat);
        ft0 = Math.tan(FPI/4 - projection_a.Ref.fLat/2) / Math.pow(fTemp, (fe/2));

        fSinLat = Math.sin(projection_a.fStdPar1);
        fTemp = (1.0 - fe * fSinLat) / (1.0 + fe * fSinLat);
        ft1 = Math.tan(FPI/4 - projection_a.fStdPar1/2) / Math.pow(fTemp, (fe/2));

        fTemp =  Math.sqrt(1 - fe*fe * fSinLat * fSinLat);
        fm1 =  Math.cos(projection_a.fStdPar1) / fTemp;

        // Runs only when shouldPrint is true; the values then go to the logger at FINE level.
        if (shouldPrint) fprintf(stderr, "LambertSupport, t0=%8.8f, t1=%8.8f, m1=%8.8f\n", ft0, ft1, fm1);

        // 0.1 degree in radians
        if ( fabs( projection_a.fStdPar1 - projection_a.fStdPar2) < 0.0017453292519943296 ) {
            // Value failure correction for the case fStdPar1 == fStdPar2 (standard parallels degenerate).
            // calculate fn from fStdPar1 only
            fn = Math.sin(projection_a.fStdPar1);
        }
        else {
            // For parallels at least 0.1° apart, n = (ln m1 − ln m2)/(ln t1 − ln t2); the fixed
            // 33° and 45° parallels take this branch.
            fSinLat = Math.sin(projection_a.fStdPar2);
            fTemp = (1 - fe * fSinLat) / (1 + fe * fSinLat);
            ft2 = Math.tan(FPI/4 - projection_a.fStdPar2/2) / Math.pow(fTemp, (fe/2));
            fTemp = Math.sqrt(1 - fe*fe * fSinLat * fSinLat);
            fm2 =  Math.cos(projection_a.fStdPar2) / fTemp;

            fn = (Math.log(fm1) - Math.log(fm2)) / (Math.log(ft1) - Math.log(ft2));
        }
        // F = m1/(n·t1^n) and rho0 = a·F·t0^n; rho0 is in metres because a is.
        fF = fm1 / (fn * Math.pow(ft1, fn));
        fRho0 = a * fF * Math.pow(ft0, fn);

        result.fn = fn;
        result.fF = fF;
        result.fRho0 = fRho0;
        return result;
    }



    // ---------------------------------------------------------------------
    // Earth to polar coordinate (range/azimuth) relative to Earth3_a
    public static void PolarFromEarth(final latlon8 Earth3_a, final latlon8 Earth1_a, D2Polar8 pPolar_a )
    {
        // Triangle vertices are the target (1), the North Pole (2) and the reference (3): sides 1
        // and 3 are the two colatitudes, angle 2 the longitude difference at the pole, so angle 3
        // is the azimuth at the reference and side 2 the distance.
        Triangle8 Triangle = new Triangle8();

        Triangle.fSide1 = RAD90 - Earth3_a.fLat;        // compute first side (colatitude)
        Triangle.fSide3 = RAD90 - Earth1_a.fLat;

        Triangle.fAngle2 = Earth1_a.fLon - Earth3_a.fLon;       // compute angle between plane sides

        // The longitude difference is made non-negative and then folded to at most π; the fold
        // records whether the target lies east or west, since the triangle only sees the unsigned
        // angle.
        if (Triangle.fAngle2 < 0.0)     // assume rotation 0 <= fsi <= 2pi
            Triangle.fAngle2 += RAD360;
        boolean l3to1goes_east;
        if (Triangle.fAngle2 > RAD180) {  // if smaller angle goes west
            Triangle.fAngle2 = RAD360 - Triangle.fAngle2;
            l3to1goes_east = false;
        }
        else {
            l3to1goes_east = true;
        }

        TriangleSphereSas( Triangle );  // compute pTriangle_a according to spherical triangle law

        pPolar_a.fAz = 0.0; // clear result
        pPolar_a.fRange = 0.0;

        // Example: reference (0, 0) and target (0, 0.1 rad) give sides π/2, angle 0.1, angle 3 =
        // π/2 and side 2 = 0.1, so range ≈ 637.1 km at azimuth π/2, due east.
        pPolar_a.fRange = FEARTH_MEAN_RADIUS * Triangle.fSide2;
        // Westward targets use 2π − angle 3, so the azimuth is still measured clockwise from
        // north.
        if ( l3to1goes_east == true ) pPolar_a.fAz = Triangle.fAngle3;
        else pPolar_a.fAz = RAD360 - Triangle.fAngle3;
    }

    // ---------------------------------------------------------------------
    // Spherical triangle law
    // computes the other 2 angles and the side according to 2 given
    // sides and their angle
    private static void TriangleSphereSas( Triangle8 pTriangle_a )
    {
        double fsin_half2, fcos_half2, f_halfside3plus1, f_halfside3minus1;
        double f_halfangle3plus1, f_halfangle3minus1;
        double ftemp1a, ftemp1b, ftemp2a, ftemp2b;

        // compute the other angles from the half-angle relations
        fsin_half2  = Math.sin( 0.5 * pTriangle_a.fAngle2 );
        // Napier's analogies: tan((A3+A1)/2) = cos((s3−s1)/2)/cos((s3+s1)/2)·cot(A2/2) and
        // tan((A3−A1)/2) = sin((s3−s1)/2)/sin((s3+s1)/2)·cot(A2/2), evaluated with atan2 to keep
        // the quadrant.
        fcos_half2  = Math.cos( 0.5 * pTriangle_a.fAngle2 );

        f_halfside3plus1  = 0.5 * (pTriangle_a.fSide3 + pTriangle_a.fSide1);
        f_halfside3minus1 = 0.5 * (pTriangle_a.fSide3 - pTriangle_a.fSide1);

        // A2 of 0 means both points share a meridian and cot(A2/2) is undefined; the angles are
        // set by which point lies nearer the pole.
        if ( fsin_half2 == 0.0 ) {  // Special case: 1. and 3. on same great circle
            if ( pTriangle_a.fSide3 > pTriangle_a.fSide1 ) {
                pTriangle_a.fAngle3 = RAD180;
                pTriangle_a.fAngle1 = 0.0;
            }
            else if ( pTriangle_a.fSide3 == pTriangle_a.fSide1 ) {
                pTriangle_a.fAngle3 = RAD90;
                pTriangle_a.fAngle1 = RAD90;
            }
            else {
                pTriangle_a.fAngle3 = 0.0;
                pTriangle_a.fAngle1 = FPI;
            }
            f_halfangle3plus1 = 0.5 * (pTriangle_a.fAngle3 + pTriangle_a.fAngle1);         // ||
            f_halfangle3minus1 = 0.5 * (pTriangle_a.fAngle3 - pTriangle_a.fAngle1);
        }
        else {
            // A2 of exactly π puts the points on opposite meridians; the angles follow from
            // whether the path over the pole is longer than a half circle.
            if ( fsin_half2 == 1.0 ) {  // angle 2 is 180 degrees, all
                // sides become great circle sides
                if ( pTriangle_a.fSide3 + pTriangle_a.fSide1 > RAD180 ) {
                    pTriangle_a.fAngle3 = RAD180;
                    pTriangle_a.fAngle1 = RAD180;
                }
                else if ( pTriangle_a.fSide3 + pTriangle_a.fSide1 == RAD180 ) {
                    pTriangle_a.fAngle3 = RAD90;
                    pTriangle_a.fAngle1 = RAD90;
                }
                else {
                    pTriangle_a.fAngle3 = 0.0;
                    pTriangle_a.fAngle1 = 0.0;
                }
                f_halfangle3plus1 = 0.5 * (pTriangle_a.fAngle3 + pTriangle_a.fAngle1);         // ||
                f_halfangle3minus1 = 0.5 * (pTriangle_a.fAngle3 - pTriangle_a.fAngle1);
            }
            else  // Normal compute other angles
            {
                // General case. Example: s1 = s3 = π/2 and A2 = 0.1 give atan2(cot 0.05, 0) = π/2
                // and atan2(0, 1) = 0, so A3 = A1 = π/2.
                double f_cot_half2  = fcos_half2 / fsin_half2;

                ftemp1a = Math.cos( f_halfside3minus1 ) * f_cot_half2;
                ftemp1b = Math.cos( f_halfside3plus1 );
                f_halfangle3plus1 = Math.atan2( ftemp1a, ftemp1b );

                ftemp2a = Math.sin( f_halfside3minus1 ) * f_cot_half2;
                ftemp2b = Math.sin( f_halfside3plus1 );
                f_halfangle3minus1 = Math.atan2( ftemp2a, ftemp2b );

                pTriangle_a.fAngle3 = (f_halfangle3plus1 + f_halfangle3minus1);
                pTriangle_a.fAngle1 = (f_halfangle3plus1 - f_halfangle3minus1);
            }
        }

        // using law of cosine for spherical triangles calculate the
        // remaining side
        double fcos_side2 = (Math.cos( pTriangle_a.fSide1 ) * Math.cos( pTriangle_a.fSide3 ) +
                Math.sin( pTriangle_a.fSide1 ) * Math.sin( pTriangle_a.fSide3 ) * Math.cos( pTriangle_a.fAngle2 ));


        // Side 2 comes from the spherical law of cosines; cosines pushed just outside [−1, 1] by
        // rounding are clamped before acos.
        if ( fcos_side2 <= -1.0 )        // in case of rounding errors
            pTriangle_a.fSide2 = FPI;
        else if ( fcos_side2 >= 1.0 )
            pTriangle_a.fSide2 = 0.0;
        else
            pTriangle_a.fSide2 = Math.acos( fcos_side2 );
    }

    /** Earth from polar coordinates
     * Start_a is reference start point, leads calculation
     */
    private static void EarthFromPolar( final latlon8 Start_a, final D2Polar8 pPolar_a, latlon8 End_a )
    {
        // Solves the same triangle the other way: side 3 is the distance as an angle, angle 2 the
        // azimuth and side 1 the start's colatitude; the solver returns the target's colatitude as
        // side 2 and the longitude change as angle 3.
        Triangle8 Triangle = new Triangle8();
        boolean leasterly;

        Triangle.fSide3 = pPolar_a.fRange / FEARTH_MEAN_RADIUS;  // distance as angle
        Triangle.fAngle2 = pPolar_a.fAz;          // azimuth angle


        if (Triangle.fSide3 == 0.0) {  // no distance => same point
            End_a.copy( Start_a );      // equiv End_a=Start_a
            return;
        }
        else if (Triangle.fSide3 < 0.0) {  // for negative distance
            Triangle.fSide3 = -Triangle.fSide3;   // => use standard treatment by
            Triangle.fAngle2 += FPI;         // increasing the angle by 180 deg
            if (Triangle.fAngle2 >= RAD360)
            {
                Triangle.fAngle2 -= RAD360;
            }
        }

        Triangle.fSide1 = RAD90 - Start_a.fLat;   // Side1 as 90-lat (between North Pole and start)

        // assume rotation 0 <= fsi <= 2pi
        if (Triangle.fAngle2 > RAD180)   // if smaller angle goes west
        {
            // Azimuths above π are folded to 2π − az and marked westerly, mirroring
            // PolarFromEarth.
            Triangle.fAngle2 = RAD360 - Triangle.fAngle2;
            leasterly = false;
        }
        else {
            leasterly = true;
        }

        TriangleSphereSas(Triangle);      // compute the rest of sides
        // using spherical triangle law

        End_a.iFlags = 0;           // clear flags
        End_a.fLat = End_a.fLon = 0;      // clear result values

        // Latitude is 90° minus the computed colatitude.
        End_a.fLat = RAD90 - Triangle.fSide2;


        if ( leasterly == true ) {  // when easterly, add
            // The longitude is wrapped once into ±π. Example: start at 3.0 rad moving east by 0.3
            // gives 3.3, which becomes 3.3 − 2π ≈ −2.983.
            End_a.fLon = Start_a.fLon + Triangle.fAngle3;     // change in angle
            if ( End_a.fLon > RAD180 ) {   // check overflow (-180..180 range)
                End_a.fLon -= RAD360;
            }
        }
        else {
            End_a.fLon = Start_a.fLon - Triangle.fAngle3;
            if ( End_a.fLon < -RAD180 ) { // check overflow (-180..180 range)
                End_a.fLon += RAD360;
            }
        }
    }

    //********************************************************************************  //
    // transverse mercator function to determine the meridian distance fM            //
    //********************************************************************************
    private static double fTransverseMercatorM(double a,double fe2, double fPhi_a)
    {
        // Meridian arc length in metres from the equator to latitude phi by the series in e², e⁴
        // and e⁶; phi = 0 gives 0, and the result carries the sign of phi.
        double fConst, fM;
        double fe4;
        double fe6;

        fe4 = fe2*fe2;
        fe6 = fe4*fe2;

        // Equation 3-21
        fConst = a*(1-fe2/4-3*fe4/64-5*fe6/256);
        fM = fConst*fPhi_a;
        fConst = a*(3*fe2/8+3*fe4/32+45*fe6/1024);
        fM -= fConst*Math.sin(2*fPhi_a);
        fConst = a*(15* fe4/256+45* fe6/1024);
        fM += fConst*Math.sin(4*fPhi_a);
        fConst = a*(35* fe6/3072);
        fM -= fConst*Math.sin(6*fPhi_a);

        return(fM);
    }

    /** *****************************************************
     * private stub and utilities
     * ****************************************************** */

    // DOUBLE fabs
    private static double fabs(final double v)
    {
        return (Math.abs(v));
    }

    // validate projection type enum
    private static boolean mpj_validate_projection(final mpj_projection8 projection_a)
    {
        // Only a null type is rejected; every enum value passes.
        return (projection_a.iprojection_type == null) ? false : true;
    }

    /** Replaces fprintf, sends the format and arguments to the logger at FINE level;
     * the stream argument is ignored
     */
    private static void fprintf(Object stream, String format, Object... args)
    {
        // If fine level of error logging is set/allowed
        if (LOGGER.isLoggable( Level.FINE ))
        {
            // Joins the trimmed format with the argument list rather than formatting it, so
            // placeholders such as %8.8f appear literally in the log.
            LOGGER.log( Level.FINE, format.trim() + " -- " + Arrays.toString(args));
        }
    }

    // fNormalizeAngle
    static double fNormalizeAngle(double fRawAngle_a)
    {
        // Removes at most one full turn. Example: 4.0 becomes 4.0 − 2π ≈ −2.283; inputs beyond
        // ±3π, such as 10.0 → 3.717, stay outside ±π.
        if ( fRawAngle_a > RAD180 ) {
            return fRawAngle_a - RAD360;
        }
        else if ( fRawAngle_a < -RAD180 ) {
            return fRawAngle_a + RAD360;
        }
        else {
            return fRawAngle_a;
        }
    }


    /**
     * A static boolean that starts false and gates the fprintf debug output in LambertSupport.
     */
    private static boolean shouldPrint;
}
