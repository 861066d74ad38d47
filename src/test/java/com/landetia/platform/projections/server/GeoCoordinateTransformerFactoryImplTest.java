/*
 * Builds GeoCoordinateTransformerFactoryImpl over one AzimuthalEquidistantFactory and checks
 * transforms into an azimuthal equidistant projection centred at 24.9, 60.2. The cases are from
 * Web Mercator, from WGS84 with the centre written in an AZEQ code, and back again.
 */
package com.landetia.platform.projections.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.projections.shared.GeoCoordinateTransformer;
import com.landetia.platform.projections.shared.LonLatCoordinateTransformerFactory;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class GeoCoordinateTransformerFactoryImplTest {

    @Test
    void radarCenterProjectionIsChainedWithGeoToolsTransforms() {
        AzimuthalEquidistantFactory azimuthalEquidistant = new AzimuthalEquidistantFactory();
        // Registers EPSG:741000 with that factory as the projection centred at longitude 24.9,
        // latitude 60.2.
        azimuthalEquidistant.addProjection(new Srs("EPSG:741000"), new LonLat(24.9, 60.2));
        GeoCoordinateTransformerFactoryImpl factory = new GeoCoordinateTransformerFactoryImpl(
                Collections.<LonLatCoordinateTransformerFactory> singletonList(azimuthalEquidistant));

        // Web Mercator to the radar's projection: WGS84 between them, handed to GeoTools.
        GeoCoordinateTransformer transformer = factory.getCoordinateTransformer(Srs.WEB_MERCATOR, new Srs("EPSG:741000"));
        // 2771855.3 is 6378137 m × 24.9° in radians, the Web Mercator x of the centre, so the
        // point lands at the origin.
        GeoPoint center = transformer.transform(new GeoPoint(2771855.3, 8444400.9));
        assertEquals(0, center.getX(), 0.1);
        assertEquals(0, center.getY(), 0.1);

        // An AZEQ code carrying its centre is resolved with no addProjection call for it.
        GeoPoint north = factory.getCoordinateTransformer(Srs.WGS84, new Srs("AZEQ:24.9,60.2"))
                .transform(new GeoPoint(24.9, 61.2));
        assertEquals(0, north.getX(), 1e-6);
        assertEquals(111_400, north.getY(), 200);

        // The origin maps back to the centre's Web Mercator coordinates.
        GeoPoint back = transformer.inverseTransform(new GeoPoint(0, 0));
        assertEquals(2771855.3, back.getX(), 0.1);
        assertEquals(8444400.9, back.getY(), 0.1);
    }
}
