/* Stand-in for the GeoTools class of this name, with only the members this project calls. */
package org.geotools.referencing;

import java.util.Locale;
import java.util.ServiceLoader;

import org.geotools.referencing.crs.DefaultGeographicCRS;
import org.locationtech.proj4j.BasicCoordinateTransform;
import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateTransform;
import org.locationtech.proj4j.ProjCoordinate;
import org.opengis.metadata.Identifier;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.NoSuchAuthorityCodeException;
import org.opengis.referencing.ReferenceIdentifier;
import org.opengis.referencing.crs.CRSAuthorityFactory;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.crs.ProjectedCRS;
import org.opengis.referencing.operation.MathTransform;
import org.opengis.referencing.operation.NoninvertibleTransformException;
import org.opengis.referencing.operation.TransformException;

/**
 * Decodes CRS codes and finds the transforms between them. Codes of an authority registered in
 * {@code META-INF/services/org.opengis.referencing.crs.CRSAuthorityFactory} are decoded by that
 * factory; EPSG:4326 and CRS:84 are WGS84; other codes are decoded by proj4j. Coordinates are
 * always longitude (or easting) first.
 */
public final class CRS {
    private static final CRSFactory PROJ4J = new CRSFactory();

    private CRS() {
    }

    /**
     * As {@link #decode(String, boolean)}: this stand-in always gives longitude first.
     */
    public static CoordinateReferenceSystem decode(String code) throws FactoryException {
        return decode(code, true);
    }

    /**
     * The longitudeFirst flag is ignored and axes always come longitude first, whereas GeoTools
     * with false keeps the authority's axis order, latitude first for EPSG:4326.
     */
    public static CoordinateReferenceSystem decode(String code, boolean longitudeFirst) throws FactoryException {
        String trimmed = code.trim();
        int colon = trimmed.indexOf(':');
        String authority = colon < 0 ? "" : trimmed.substring(0, colon).toUpperCase(Locale.ROOT);
        for (CRSAuthorityFactory factory : ServiceLoader.load(CRSAuthorityFactory.class)) {
            for (Identifier identifier : factory.getAuthority().getIdentifiers()) {
                if (identifier.getCode().equalsIgnoreCase(authority)) {
                    return factory.createCoordinateReferenceSystem(trimmed);
                }
            }
        }
        String upper = trimmed.toUpperCase(Locale.ROOT);
        if (upper.equals("EPSG:4326") || upper.equals("CRS:84")) {
            return DefaultGeographicCRS.WGS84;
        }
        try {
            if (upper.startsWith("AUTO2:42001,")) {
                // WGS 84 / Auto UTM: the UTM zone of the given longitude, latitude
                String[] lonLat = trimmed.substring("AUTO2:42001,".length()).split(",");
                double lon = Double.parseDouble(lonLat[0].trim());
                int zone = (int) Math.floor((lon + 180) / 6) % 60 + 1;
                String south = Double.parseDouble(lonLat[1].trim()) < 0 ? " +south" : "";
                return new Proj4jCRS(trimmed, PROJ4J.createFromParameters(trimmed,
                        "+proj=utm +zone=" + zone + south + " +datum=WGS84 +units=m +no_defs"));
            }
            return new Proj4jCRS(trimmed, PROJ4J.createFromName(trimmed));
        } catch (RuntimeException e) {
            throw new NoSuchAuthorityCodeException("Unknown CRS code \"" + code + "\": " + e.getMessage(),
                    authority, code);
        }
    }

    public static MathTransform findMathTransform(CoordinateReferenceSystem sourceCRS,
            CoordinateReferenceSystem targetCRS) throws FactoryException {
        if (sourceCRS.equals(targetCRS)) {
            return IDENTITY;
        }
        try {
            MathTransform toWGS84 = fromWGS84(sourceCRS).inverse();
            MathTransform fromWGS84 = fromWGS84(targetCRS);
            if (toWGS84.isIdentity()) {
                return fromWGS84;
            }
            if (fromWGS84.isIdentity()) {
                return toWGS84;
            }
            return new Concatenated(toWGS84, fromWGS84);
        } catch (NoninvertibleTransformException e) {
            throw new FactoryException("No transform from " + sourceCRS + " to " + targetCRS, e);
        }
    }

    private static MathTransform fromWGS84(CoordinateReferenceSystem crs) throws FactoryException {
        if (crs == DefaultGeographicCRS.WGS84) {
            return IDENTITY;
        }
        if (crs instanceof Proj4jCRS) {
            return new Proj4jTransform(new BasicCoordinateTransform(
                    PROJ4J.createFromName("EPSG:4326"), ((Proj4jCRS) crs).crs),
                    new BasicCoordinateTransform(((Proj4jCRS) crs).crs, PROJ4J.createFromName("EPSG:4326")));
        }
        if (crs instanceof ProjectedCRS && ((ProjectedCRS) crs).getBaseCRS() == DefaultGeographicCRS.WGS84
                && ((ProjectedCRS) crs).getConversionFromBase().getMathTransform() != null) {
            return ((ProjectedCRS) crs).getConversionFromBase().getMathTransform();
        }
        // Any CRS other than WGS84, a proj4j-decoded CRS or a WGS84-based projected CRS with a
        // transform fails here, while GeoTools can build transforms for other datums and CRS
        // kinds.
        throw new FactoryException("No transform from WGS84 to " + crs);
    }

    private static final MathTransform IDENTITY = new MathTransform() {
        @Override
        public void transform(double[] srcPts, int srcOff, double[] dstPts, int dstOff, int numPts) {
            // Copies two ordinates per point, so this identity handles only two-dimensional
            // coordinates, while GeoTools identity transforms take any dimension.
            System.arraycopy(srcPts, srcOff, dstPts, dstOff, 2 * numPts);
        }

        @Override
        public MathTransform inverse() {
            return this;
        }

        @Override
        public boolean isIdentity() {
            return true;
        }
    };

    private static final class Concatenated implements MathTransform {
        private final MathTransform first;
        private final MathTransform second;

        Concatenated(MathTransform first, MathTransform second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public void transform(double[] srcPts, int srcOff, double[] dstPts, int dstOff, int numPts)
                throws TransformException {
            double[] tmp = new double[2 * numPts];
            first.transform(srcPts, srcOff, tmp, 0, numPts);
            second.transform(tmp, 0, dstPts, dstOff, numPts);
        }

        @Override
        public MathTransform inverse() throws NoninvertibleTransformException {
            return new Concatenated(second.inverse(), first.inverse());
        }

        @Override
        public boolean isIdentity() {
            return false;
        }
    }

    private static final class Proj4jCRS implements CoordinateReferenceSystem {
        private final ReferenceIdentifier name;
        private final org.locationtech.proj4j.CoordinateReferenceSystem crs;

        Proj4jCRS(String code, org.locationtech.proj4j.CoordinateReferenceSystem crs) {
            this.name = new NamedIdentifier(null, code);
            this.crs = crs;
        }

        @Override
        public ReferenceIdentifier getName() {
            return name;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Proj4jCRS && ((Proj4jCRS) other).crs.getParameterString()
                    .equals(crs.getParameterString());
        }

        @Override
        public int hashCode() {
            return crs.getParameterString().hashCode();
        }

        @Override
        public String toString() {
            return name.getCode();
        }
    }

    private static final class Proj4jTransform implements MathTransform {
        private final CoordinateTransform forward;
        private final CoordinateTransform backward;

        Proj4jTransform(CoordinateTransform forward, CoordinateTransform backward) {
            this.forward = forward;
            this.backward = backward;
        }

        @Override
        public void transform(double[] srcPts, int srcOff, double[] dstPts, int dstOff, int numPts)
                throws TransformException {
            ProjCoordinate src = new ProjCoordinate();
            ProjCoordinate dst = new ProjCoordinate();
            for (int i = 0; i < numPts; i++) {
                src.x = srcPts[srcOff + 2 * i];
                src.y = srcPts[srcOff + 2 * i + 1];
                try {
                    forward.transform(src, dst);
                } catch (RuntimeException e) {
                    throw new TransformException("Can not transform " + src, e);
                }
                dstPts[dstOff + 2 * i] = dst.x;
                dstPts[dstOff + 2 * i + 1] = dst.y;
            }
        }

        @Override
        public MathTransform inverse() {
            return new Proj4jTransform(backward, forward);
        }

        @Override
        public boolean isIdentity() {
            return false;
        }
    }
}
