/*
 * Tests AlertDataServiceImpl.getSinglePlans for a radar cached under one RadarSourceId, ("KER",
 * "Kerava"), while the radar view service now answers another id, ("KER", "KER"), with the same
 * first part. Every collaborator is an interface proxy from the proxy helper, answering each
 * method by name from a map. The criteria cache supplies one condition, its criterion config maps
 * the radar to one product, and the product-times service gives a time equal to the volume's
 * acquisition start. The test expects the plans for that condition to hold exactly that product.
 */
package com.landetia.fire.server.service.eventsandalerts.check;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.landetia.fire.server.dto.eventsandalerts.CriteriaCondition;
import com.landetia.fire.server.dto.eventsandalerts.CriterionCondition;
import com.landetia.fire.server.dto.eventsandalerts.RadarCriterionConfig;
import com.landetia.fire.server.service.RadarViewService;
import com.landetia.fire.server.service.eventsandalerts.PreconfiguredProductTimesService;
import com.landetia.fire.shared.common.RadarSourceId;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.TaskCompletion;
import com.landetia.fire.shared.dto.eventsandalerts.Criterion;
import com.landetia.fire.shared.dto.eventsandalerts.CriterionPlan;
import com.landetia.fire.shared.dto.preconfiguredproduct.AlertPreconfiguredProduct;
import com.landetia.jx.core.time.JxDateTimeBuilder;

import java.lang.reflect.Proxy;
import java.time.Instant;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.test.util.ReflectionTestUtils;

class AlertDataServiceImplTest {

    @Test
    void productsLoadedUnderTheRadarsEarlierSiteNameAreMatchedToItsVolume() {
        // The same instant feeds both the volume's acquisition start and the closest product time,
        // so the two times agree to the millisecond.
        Instant started = Instant.parse("2026-12-18T05:53:00Z");
        AlertPreconfiguredProduct product = proxy(AlertPreconfiguredProduct.class,
                Map.of("getTask", "SURV", "getProductType", "LIVE", "getSourceId", "KER"));
        // Loaded at start, when only the IRIS socket server listed KER (as Kerava).
        RadarCriterionConfig config = proxy(RadarCriterionConfig.class, Map.of("getCriterion", proxy(Criterion.class, Map.of()),
                "getPreconfiguredProductsByRadar", Map.of(new RadarSourceId("KER", "Kerava"), List.of(product))));
        CriteriaCondition condition = proxy(CriteriaCondition.class, Map.of("getCriterionConditions",
                List.of(proxy(CriterionCondition.class, Map.of("getCriterionConfig", config)))));
        // Created with new, so its three collaborators are set by field name below.
        AlertDataServiceImpl service = new AlertDataServiceImpl();
        ReflectionTestUtils.setField(service, "criteriaConditionCache",
                proxy(CriteriaConditionCache.class, Map.of("getAllSingles", List.of(condition))));
        // Now the Data Manager lists it too, under its own name.
        ReflectionTestUtils.setField(service, "radarViewService",
                proxy(RadarViewService.class, Map.of("getRadarSourceId", new RadarSourceId("KER", "KER"))));
        ReflectionTestUtils.setField(service, "preconfiguredProductTimesService", proxy(PreconfiguredProductTimesService.class,
                Map.of("getClosestProductTime", proxy(ProductTime.class, Map.of("getTime",
                        new DateTimeImpl(JxDateTimeBuilder.fromMillis(started.toEpochMilli())))))));
        // The volume's source, task and data-source type match the product's source id, task and
        // product type.
        TaskCompletion volume = proxy(TaskCompletion.class, Map.of("getSourceId", "KER", "getTaskName", "SURV",
                "getDataSourceType", "LIVE", "getAcquisitionStarted", started));

        // The get uses the proxy's identity-based equals and hashCode, so the plans must be keyed
        // by this very condition instance.
        List<CriterionPlan> plans = service.getSinglePlans(volume).get(condition);

        assertEquals(List.of(product), plans.stream().map(CriterionPlan::getPreconfiguredProduct).toList());
    }

    /** Answers each method by its name from the map, toString, equals and hashCode as an object. */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Map<String, Object> answers) {
        // Any method missing from the map answers null. Such a method must therefore not return a
        // primitive, since unboxing a null answer throws NullPointerException.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) ->
                m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? System.identityHashCode(p)
                : m.getName().equals("toString") ? type.getSimpleName() : answers.get(m.getName()));
    }
}
