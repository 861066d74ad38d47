/*
 * Tests polygon clipping in PolygonServiceImpl, point-in-polygon tests in WGS84GeometryService and
 * pixel grouping in IndexPolygonServiceImpl. The polygons are small longitude/latitude rectangles
 * written as WKT. Each geometry test builds a real WGS84GeometryService and sets its
 * PolygonShiftingService by reflection; the containment tests call setup on the shifting service
 * first. Criteria conditions are JDK proxies that answer with the protected area, or with a
 * criteria config for any method other than getProtectedArea. PolygonServiceImpl gets null for its
 * second and third constructor arguments.
 */
package com.landetia.fire.server.service.eventsandalerts.polygons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landetia.fire.server.dto.eventsandalerts.CriteriaCondition;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaConfig;
import com.landetia.fire.server.dto.eventsandalerts.ImmutableRadarPolygons;
import com.landetia.fire.server.dto.eventsandalerts.RadarPolygons;
import com.landetia.fire.server.dto.ltz.LtzLonLat;
import com.landetia.fire.server.dto.ltz.LtzPolygon;
import com.landetia.fire.server.dto.ltz.LtzStormRisk;
import com.landetia.fire.server.service.eventsandalerts.IndexPolygonServiceImpl;
import com.landetia.fire.server.service.event.PolygonShiftingService;
import com.landetia.fire.server.service.event.WGS84GeometryService;
import com.landetia.fire.shared.common.RadarSourceId;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.protectedarea.ImmutablePolygonProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.RasterSize;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.TreeSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.test.util.ReflectionTestUtils;

class PolygonServiceImplTest {

    @Test
    void echoWhoseCentreLiesOutsideTheAreaGivesItsOverlapAndItself() {
        // The area spans 24 to 25 E and 60 to 61 N. The echo spans 24.5 to 26.5 E and 60.2 to 60.8
        // N. Its centre at 25.5 E therefore lies outside the area, while its western quarter, 24.5
        // to 25 E, overlaps it.
        WellKnownTextType area = new WellKnownTextType("POLYGON ((24.0 60.0, 25.0 60.0, 25.0 61.0, 24.0 61.0, 24.0 60.0))");
        WellKnownTextType echo = new WellKnownTextType("POLYGON ((24.5 60.2, 26.5 60.2, 26.5 60.8, 24.5 60.8, 24.5 60.2))");
        var protectedArea = ImmutablePolygonProtectedArea.builder().name("A").isEnabled(true).showLabel(false)
                .severity(0).showOnMap(true).mapGeometry(area).build();
        // Every method of this condition returns the protected area.
        CriteriaCondition condition = (CriteriaCondition) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { CriteriaCondition.class }, (proxy, method, args) -> protectedArea);
        WGS84GeometryService geometryService = new WGS84GeometryService();
        ReflectionTestUtils.setField(geometryService, "polygonShiftingService", new PolygonShiftingService());
        DateTime time = new DateTimeImpl(JxDateTimeBuilder.fromMillis(0));
        RadarPolygons echoes = ImmutableRadarPolygons.builder().sourceId(new RadarSourceId("KER", "Kerava"))
                .polygonsByTime(Map.of(time, Set.of(echo))).build();

        RadarPolygons result = new PolygonServiceImpl(geometryService, null, null).intersectAllWithArea(condition, echoes, false);

        // The single input time maps to two polygons: the clipped overlap and the echo as given.
        assertEquals(2, result.getPolygonsByTime().get(time).size());
    }

    @Test
    void lightningThreatZoneThatMissesTheAreaIsSkipped() {
        WellKnownTextType area = new WellKnownTextType("POLYGON ((24.0 60.0, 25.0 60.0, 25.0 61.0, 24.0 61.0, 24.0 60.0))");
        var protectedArea = ImmutablePolygonProtectedArea.builder().name("A").isEnabled(true).showLabel(false)
                .severity(0).showOnMap(true).mapGeometry(area).build();
        // The config proxy answers 1.0 to every method. The condition returns the area for
        // getProtectedArea and this config for anything else.
        CriteriaConfig config = proxy(CriteriaConfig.class, 1.0);
        CriteriaCondition condition = (CriteriaCondition) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { CriteriaCondition.class },
                (proxy, method, args) -> method.getName().equals("getProtectedArea") ? protectedArea : config);
        WGS84GeometryService geometryService = new WGS84GeometryService();
        ReflectionTestUtils.setField(geometryService, "polygonShiftingService", new PolygonShiftingService());

        // zone(27, 62) covers 27 to 28 E and 62 to 62.6 N, wholly outside the area. zone(24.5,
        // 60.2) covers 24.5 to 25.5 E and 60.2 to 60.8 N, so half of it lies inside.
        List<WellKnownTextType> result = new PolygonServiceImpl(geometryService, null, null)
                .intersectLtzWithAreaForCritCond(List.of(zone(27, 62), zone(24.5, 60.2)), condition);

        // The zone far north-east misses the area (intersectPolygons answers null); the other gives its overlap.
        assertEquals(1, result.size());
    }

    @Test
    void eachRingOfALightningThreatZoneIsAPolygonOfItsOwn() {
        WellKnownTextType area = new WellKnownTextType("POLYGON ((24.0 60.0, 25.0 60.0, 25.0 61.0, 24.0 61.0, 24.0 60.0))");
        var protectedArea = ImmutablePolygonProtectedArea.builder().name("A").isEnabled(true).showLabel(false)
                .severity(0).showOnMap(true).mapGeometry(area).build();
        CriteriaConfig config = proxy(CriteriaConfig.class, 1.0);
        CriteriaCondition condition = (CriteriaCondition) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { CriteriaCondition.class },
                (proxy, method, args) -> method.getName().equals("getProtectedArea") ? protectedArea : config);
        WGS84GeometryService geometryService = new WGS84GeometryService();
        ReflectionTestUtils.setField(geometryService, "polygonShiftingService", new PolygonShiftingService());
        PolygonServiceImpl service = new PolygonServiceImpl(geometryService, null, null);
        // One zone of two rings: the first far north-east of the area, the second over it.
        List<List<LtzLonLat>> rings = new ArrayList<>(zone(27, 62).polygon().coordinates());
        // Each source zone has one ring, so the combined coordinates are exactly [far ring,
        // overlapping ring], in that order.
        rings.addAll(zone(24.5, 60.2).polygon().coordinates());

        List<WellKnownTextType> result = service.intersectLtzWithAreaForCritCond(
                List.of(proxy(LtzStormRisk.class, proxy(LtzPolygon.class, rings))), condition);

        // The expected value comes from the same service run on the overlapping zone alone. The
        // two-ring zone must therefore give exactly what its overlapping ring gives by itself,
        // with nothing from the far ring.
        assertEquals(service.intersectLtzWithAreaForCritCond(List.of(zone(24.5, 60.2)), condition), result);
    }

    @Test
    void areaAcrossThePrimeMeridianWithIntegerCoordinatesHoldsItsInnerPoints() {
        PolygonShiftingService shifting = new PolygonShiftingService();
        shifting.setup();
        WGS84GeometryService geometryService = new WGS84GeometryService();
        ReflectionTestUtils.setField(geometryService, "polygonShiftingService", shifting);

        // The rectangle runs from 5 W to 10 E and from 50 to 60 N, so it crosses longitude 0. Its
        // coordinates are all written as integers, and (2, 55) lies well inside.
        assertTrue(geometryService.polygonContainsPoint(new LonLat(2, 55),
                new WellKnownTextType("POLYGON ((-5 50, 10 50, 10 60, -5 60, -5 50))")));
        // One integer corner among decimal ones: the point near that corner is inside too.
        assertTrue(geometryService.polygonContainsPoint(new LonLat(8, 52),
                new WellKnownTextType("POLYGON ((-5.0 50.0, 10 50.0, 10.0 60.0, -5.0 60.0, -5.0 50.0))")));
    }

    @Test
    void holeOfAnAreaAcrossThePrimeMeridianHoldsNoPoint() {
        PolygonShiftingService shifting = new PolygonShiftingService();
        shifting.setup();
        WGS84GeometryService geometryService = new WGS84GeometryService();
        ReflectionTestUtils.setField(geometryService, "polygonShiftingService", shifting);
        // The outer ring is the same rectangle as above. The inner ring cuts a hole from 1 W to 3
        // E and from 54 to 56 N.
        WellKnownTextType area = new WellKnownTextType(
                "POLYGON ((-5 50, 10 50, 10 60, -5 60, -5 50), (-1 54, 3 54, 3 56, -1 56, -1 54))");

        // (1, 55) falls in the hole, so it counts as outside. (8, 52) lies in the outer ring away
        // from the hole, so it stays inside.
        assertFalse(geometryService.polygonContainsPoint(new LonLat(1, 55), area));
        assertTrue(geometryService.polygonContainsPoint(new LonLat(8, 52), area));
    }

    @Test
    void runsAtOppositeRowEdgesStaySeparatePolygons() {
        // Width 4: pixels 3 and 7 form the right-edge column; pixel 8 starts the third row at the left edge.
        List<List<Set<Integer>>> rows = new ArrayList<>();
        // Each pixel becomes a row entry of its own holding one one-pixel run, giving [[{3}],
        // [{7}], [{8}]].
        for (int index : new int[] { 3, 7, 8 }) {
            rows.add(new ArrayList<>(List.of(new TreeSet<>(List.of(index)))));
        }

        List<Set<Integer>> polygons = new IndexPolygonServiceImpl().getIndexPolygons(rows, new RasterSize(4, 3));

        // With row-major indices, index = row * 4 + column, so 3 is row 0 column 3, 7 is row 1
        // column 3, and 8 is row 2 column 0. Pixels 3 and 7 are vertical neighbours and join.
        // Pixels 7 and 8 are consecutive numbers but sit at opposite edges, so they must stay
        // apart.
        assertEquals(List.of(Set.of(3, 7), Set.of(8)), polygons);
    }

    private static LtzStormRisk zone(double lon, double lat) {
        // The four corners run counter-clockwise from (lon, lat), spanning 1 degree east and 0.6
        // degrees north. The ring is left unclosed and wrapped as a single-ring polygon inside a
        // storm risk.
        List<LtzLonLat> ring = List.of(new LtzLonLat(lon, lat), new LtzLonLat(lon + 1, lat), new LtzLonLat(lon + 1, lat + 0.6),
                new LtzLonLat(lon, lat + 0.6));
        return proxy(LtzStormRisk.class, proxy(LtzPolygon.class, List.of(ring)));
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Object answer) {
        // Every method returns answer, equals, hashCode and toString included. A ring list given
        // to LtzPolygon thus serves coordinates(), and a polygon given to LtzStormRisk serves
        // polygon().
        return (T) Proxy.newProxyInstance(PolygonServiceImplTest.class.getClassLoader(), new Class<?>[] { type },
                (proxy, method, args) -> answer);
    }
}
