/*
 * Checks that JsonPathArgumentResolver binds a controller parameter from a JSON body that wraps it
 * in an outer object, once for a POI with warnings and once for a warning group. Each test builds
 * a MethodParameter for the first argument of a real controller method. It then calls the resolver
 * directly with a ServletWebRequest, passing null for the model container and the binder factory.
 * The assertions reach into the nested warnings, so they fail if the warning list or its values
 * are not bound.
 */
package com.landetia.fire.server.spring.resolver;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.landetia.fire.server.dto.poi.PoiShape;
import com.landetia.fire.server.spring.controller.PoiController;
import com.landetia.fire.server.spring.controller.WarningGroupController;
import com.landetia.fire.shared.dto.eventsandalerts.WarningGroup;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.springframework.core.MethodParameter;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.ServletWebRequest;

class JsonPathArgumentResolverTest {

    @Test
    void poiReadBackWithItsWarningsIsBound() throws Exception {
        // A POI as GET /focus-webapp/api/v2/poi answers it, put back: its warnings carry their times.
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setContent(("{\"shape\":{\"id\":3,\"type\":\"Point\",\"name\":\"Mast\",\"enabled\":true,\"showLabel\":true,"
                + "\"rangeRingsEnabled\":false,\"center\":{\"longitude\":25.0,\"latitude\":60.2},\"warnings\":[{\"id\":\"w1\","
                + "\"name\":\"Storm\",\"createdBy\":\"admin\",\"createdTime\":\"2020-06-01T12:00:00.000Z\",\"removedTime\":null,"
                + "\"areaSqKm\":1.0,\"timeInterval\":{\"hours\":1,\"minutes\":0,\"seconds\":0},\"criteria\":[],\"criterias\":[],"
                + "\"access\":\"PRIVATE\",\"symbol\":\"S\",\"icon\":\"PIN\"}]},\"srs\":\"EPSG:4326\"}")
                .getBytes(StandardCharsets.UTF_8));
        // Index 0 is the PoiShape argument of update. The body carries it under the "shape" key,
        // next to "srs".
        MethodParameter shape = new MethodParameter(PoiController.class.getMethod("update", PoiShape.class, String.class), 0);
        PoiShape poi = (PoiShape) new JsonPathArgumentResolver().resolveArgument(shape, null, new ServletWebRequest(request), null);
        // The warning's createdTime of 12:00:00.000Z becomes 1591012800000 epoch milliseconds. The
        // assertion fails if the time is dropped or shifted by a time zone.
        assertEquals(1591012800000L, poi.getWarnings().get(0).getCreatedTime().getMillis());
    }

    @Test
    void warningGroupWithItsWarningsIsBound() throws Exception {
        // POST /focus-webapp/api/v2/warning-group: the group's warnings are a Guava immutable list.
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setContent(("{\"warningGroup\":{\"name\":\"Hail group\",\"createdBy\":\"admin\",\"warnings\":[{\"id\":\"w1\","
                + "\"name\":\"Hail40\",\"createdBy\":\"admin\",\"areaSqKm\":0.0,\"timeInterval\":{\"hours\":0,\"minutes\":0,"
                + "\"seconds\":0},\"criteria\":[],\"access\":\"PRIVATE\",\"symbol\":\"H\",\"icon\":\"HAIL\",\"priority\":1}]}}")
                .getBytes(StandardCharsets.UTF_8));
        MethodParameter group = new MethodParameter(
                WarningGroupController.class.getMethod("saveWarningGroup", WarningGroup.class), 0);
        WarningGroup bound = (WarningGroup) new JsonPathArgumentResolver().resolveArgument(group, null, new ServletWebRequest(request), null);
        // The group sits under the "warningGroup" key, and its first warning's name is read back
        // to show the nested list was bound.
        assertEquals("Hail40", bound.getWarnings().get(0).getName());
    }
}
