/*
 * Tests three behaviours of AlertPreconfiguredProductPersisterImpl. Products made for a
 * protected-area warning reach the alert check manager only after commit. A PPI elevation is
 * matched under a locale with a decimal comma. A pregen product already stored under its radar's
 * other id is not created again. Collaborators are DAO and manager proxies from the proxy helper,
 * each answering through a function of the method name and arguments. They are set by field name,
 * and private methods are called with ReflectionTestUtils.invokeMethod.
 */
package com.landetia.fire.server.service.preconfiguredproduct;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.landetia.fire.protectedarea.db.ProtectedAreaDao;
import com.landetia.fire.server.service.eventsandalerts.CriteriaDao;
import com.landetia.fire.server.service.eventsandalerts.ProtectedAreaWarningDao;
import com.landetia.fire.server.service.eventsandalerts.check.AlertCheckManager;
import com.landetia.fire.shared.dto.ElevationIndex;
import com.landetia.fire.shared.dto.FixedRadarSite;
import com.landetia.fire.shared.dto.ImmutableRadarId;
import com.landetia.fire.shared.dto.MomentLabel;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.RadarIdType;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.dto.eventsandalerts.Criteria;
import com.landetia.fire.shared.dto.eventsandalerts.ProtectedAreaWarning;
import com.landetia.fire.shared.dto.preconfiguredproduct.AlertPreconfiguredProduct;
import com.landetia.fire.shared.dto.protectedarea.ImmutablePolygonProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.fire.shared.dto.sitesproducts.SourceTask;
import com.landetia.fire.shared.dto.sitesproducts.SourceVolumeConfiguration;
import com.landetia.platform.core.shared.dto.LonLat;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;

import org.junit.jupiter.api.Test;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

class AlertPreconfiguredProductPersisterImplTest {

    @Test
    void productsMadeForALinkAreHandedToTheAlertCheckOnceCommitted() {
        AlertPreconfiguredProduct old = proxy(AlertPreconfiguredProduct.class, (m, a) -> "old");
        AlertPreconfiguredProduct made = proxy(AlertPreconfiguredProduct.class, (m, a) -> "new");
        // The DAO proxy below consumes this list front first, whichever of its methods is called,
        // returning [old] and then [old, made]. A third call would find the list empty and throw.
        List<List<AlertPreconfiguredProduct>> stored = new ArrayList<>(List.of(List.of(old), List.of(old, made)));
        List<AlertPreconfiguredProduct> handed = new ArrayList<>();
        var area = ImmutablePolygonProtectedArea.builder().id(7L).name("A").isEnabled(true).showLabel(false).severity(0)
                .showOnMap(true).mapGeometry(new WellKnownTextType("POLYGON ((24 60, 25 60, 25 61, 24 60))")).build();
        // getAreaId answers 7, which matches the area's id; every other method answers "W". The
        // warning DAO returns this warning, and the area DAO returns the area, for any call.
        ProtectedAreaWarning paw = proxy(ProtectedAreaWarning.class, (m, a) -> m.equals("getAreaId") ? 7L : "W");
        AlertPreconfiguredProductPersisterImpl persister = new AlertPreconfiguredProductPersisterImpl();
        ReflectionTestUtils.setField(persister, "protectedAreaWarningDao", proxy(ProtectedAreaWarningDao.class, (m, a) -> paw));
        ReflectionTestUtils.setField(persister, "protectedAreaDao", proxy(ProtectedAreaDao.class, (m, a) -> area));
        ReflectionTestUtils.setField(persister, "criteriaDao", proxy(CriteriaDao.class, (m, a) -> List.of()));
        // The products of the link before and after creation (which here finds no criteria).
        ReflectionTestUtils.setField(persister, "alertPreconfiguredProductDao", proxy(AlertPreconfiguredProductDao.class,
                (m, a) -> stored.remove(0)));
        // Records the first argument of any call to the manager. The proxy returns add's true as
        // the call's result.
        ReflectionTestUtils.setField(persister, "alertCheckManager", proxy(AlertCheckManager.class, (m, a) -> handed.add(
                (AlertPreconfiguredProduct) a[0])));

        // Turns on transaction synchronization for this thread with no real transaction. Callbacks
        // registered during creation then wait in a list until the test fires them.
        TransactionSynchronizationManager.initSynchronization();
        try {
            persister.createPreconfsForPaw(3L);
            // While the transaction is still open, nothing has reached the manager.
            assertEquals(List.of(), handed);
            // Simulates the commit by calling afterCommit on each registered synchronization.
            TransactionSynchronizationManager.getSynchronizations().forEach(TransactionSynchronization::afterCommit);
        } finally {
            // Clears the thread-bound state even when an assertion fails, so later tests on this
            // thread start without synchronization.
            TransactionSynchronizationManager.clearSynchronization();
        }
        // Only made, present after creation but not before, is handed over; old, present in both
        // lists, is not.
        assertEquals(List.of(made), handed);
    }

    @Test
    void ppiElevationIsMatchedOnAServerWithADecimalComma() {
        Locale locale = Locale.getDefault();
        // The Finnish locale writes decimals with a comma, so any locale-dependent formatting or
        // parsing would turn 0.46 into 0,46.
        Locale.setDefault(new Locale("fi", "FI"));
        try {
            AlertPreconfiguredProductPersisterImpl persister = new AlertPreconfiguredProductPersisterImpl();
            persister.init();
            Criteria criteria = proxy(Criteria.class, (m, a) -> m.equals("getProductSettings") ? Map.of("elevationDeg", "0.46") : "Z");
            // The only configured sweep is at 0.5 degrees, index 0. The criteria ask for 0.46, and
            // the test expects this sweep to be chosen.
            ElevationIndex sweep = new ElevationIndex(0.5, 0);
            SourceTask task = new SourceTask(null, "PPI_A", new HashMap<>(Map.of("PPI_A",
                    new SourceVolumeConfiguration(new HashMap<>(Map.of(sweep, List.of(MomentLabel.Z)))))));
            assertEquals(sweep, ReflectionTestUtils.invokeMethod(persister, "getElevationIndex", criteria, task));
        } finally {
            // Restores the JVM-wide default locale so the tests that follow are not affected.
            Locale.setDefault(locale);
        }
    }

    @Test
    void pregenProductStoredUnderTheIrisIdOfItsRadarIsNotMadeAgain() {
        // As createPregenPreconfiguredProduct stores it: task the selection's name, name its type, source the IRIS id.
        Map<String, Object> fields = Map.of("getCriteriaId", "c1", "getAreaWarningId", 5L, "getTask", "TIME_SPAN_KER",
                "getSourceId", "IRIS_KER", "getName", "TIME_SPAN");
        // The stored product answers from fields by method name; methods not listed give null.
        AlertPreconfiguredProduct stored = proxy(AlertPreconfiguredProduct.class, (m, a) -> fields.get(m));
        List<String> calls = new ArrayList<>();
        AlertPreconfiguredProductPersisterImpl persister = new AlertPreconfiguredProductPersisterImpl();
        ReflectionTestUtils.setField(persister, "alertPreconfiguredProductDao", proxy(AlertPreconfiguredProductDao.class,
                (m, a) -> calls.add(m) ? List.of(stored) : null));
        Criteria criteria = proxy(Criteria.class, (m, a) -> m.equals("getId") ? "c1" : "TIME_SPAN");
        // The radar's own source id, KER_DA, differs from the stored source id. The two are linked
        // only through its radar id IRIS_KER of type IRIS_SOCKET_SERVER.
        FixedRadarSite radar = new FixedRadarSite(new SourceId("KER_DA"), "Kerava", new LonLat(24.87, 60.9),
                List.of(ImmutableRadarId.builder().type(RadarIdType.IRIS_SOCKET_SERVER).id("IRIS_KER").build()));
        PregenProductSelection selection = new PregenProductSelection(new SourceId("KER_DA"),
                new ProductType("TIME_SPAN"), "TIME_SPAN_KER");

        ReflectionTestUtils.invokeMethod(persister, "createPregenPreconfiguredProduct", criteria, radar, 5L, selection);

        // The lookup by area warning id is the only DAO call. Finding the stored product therefore
        // stops creation before any write.
        assertEquals(List.of("getAllWithAreaWarningId"), calls);
    }

    /** Answers every call with the function of the method name and arguments, toString and equals as an object. */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, BiFunction<String, Object[], Object> answer) {
        // equals compares identity and hashCode uses the identity hash, so these proxies can sit
        // in lists and be compared by assertEquals. Only the remaining methods reach answer.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) ->
                m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? System.identityHashCode(p)
                : m.getName().equals("toString") ? type.getSimpleName() : answer.apply(m.getName(), a));
    }
}
