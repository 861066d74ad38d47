/*
 * Decodes VAI authority codes through GeoTools' CRS.decode and checks the azimuthal equidistant
 * projection that results. The centre given in the code maps to the origin, known distances come
 * out in metres and the inverse restores the input. Codes with a refused unit, too few fields or a
 * non-numeric field raise NoSuchAuthorityCodeException.
 */
package com.landetia.platform.projections.geotools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.geotools.referencing.CRS;
import org.geotools.referencing.crs.DefaultGeographicCRS;
import org.junit.jupiter.api.Test;
import org.opengis.referencing.NoSuchAuthorityCodeException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.operation.MathTransform;

class LandetiaCRSFactoryTest {

    @Test
    void vaiCodeDecodesToAzimuthalEquidistantAroundItsCenter() throws Exception {
        // The true flag asks for longitude-first axes, so the arrays below hold lon, lat pairs, as
        // WGS84 does.
        CoordinateReferenceSystem crs = CRS.decode("VAI:1,9001,24.9,60.2", true);
        MathTransform toProjected = CRS.findMathTransform(DefaultGeographicCRS.WGS84, crs);

        // Three points: the centre 24.9, 60.2, one degree north of it and two degrees east of it.
        double[] points = { 24.9, 60.2, 24.9, 61.2, 26.9, 60.2 };
        double[] projected = new double[6];
        toProjected.transform(points, 0, projected, 0, 3);

        assertEquals(0, projected[0], 1e-6);
        assertEquals(0, projected[1], 1e-6);
        // One degree of latitude north of the centre: the meridian arc, about 111.4 km there.
        assertEquals(0, projected[2], 1e-6);
        assertEquals(111_400, projected[3], 200);
        // Two degrees of longitude at 60.2° N are about 2 × 55.5 km; projected[5] is not checked.
        assertEquals(110_900, projected[4], 200);

        double[] back = new double[6];
        toProjected.inverse().transform(projected, 0, back, 0, 3);
        // Every coordinate comes back within 1e-9 degrees.
        for (int i = 0; i < 6; i++) {
            assertEquals(points[i], back[i], 1e-9);
        }
    }

    @Test
    void codeWithOtherUnitIsRefused() {
        assertThrows(NoSuchAuthorityCodeException.class, () -> CRS.decode("VAI:1,9002,24.9,60.2", true));
        // A code with only three fields is refused like one with another unit.
        assertThrows(NoSuchAuthorityCodeException.class, () -> CRS.decode("VAI:1,9001,24.9", true));
    }

    @Test
    void codeWithNonNumericFieldIsUnknown() {
        assertThrows(NoSuchAuthorityCodeException.class, () -> CRS.decode("VAI:1,9001,east,60.2", true));
    }
}
