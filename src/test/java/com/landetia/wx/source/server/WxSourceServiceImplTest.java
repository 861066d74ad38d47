/*
 * Before each test, registers three sources (hel, osl, tok) through the SourceService bean,
 * empties the source cache, logs in, binds that session to the current thread and looks up the
 * WxSourceServerService bean. After each test, the Shiro subject is unbound from the thread. The
 * order in start matters: the cache is emptied only after registering, and the session is bound
 * before any service call. The tests then check that results cover only the sources of the user's
 * root group.
 */
package com.landetia.wx.source.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landetia.platform.auth.resource.VaiUnauthorizedException;
import com.landetia.platform.sdk.location.PointLocation;
import com.landetia.platform.sdk.source.Source;
import com.landetia.platform.sdk.source.SourceService;
import com.landetia.platform.sdk.source.Sources;
import com.landetia.platform.sdk.source.type.GenericDataTypeBuilder;
import com.landetia.wx.WxServicesTestHost;

import java.util.Set;
import java.util.stream.Collectors;

import org.apache.shiro.util.ThreadContext;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The source service of the wx libraries (001 wx.source) as the example hosts it: the sources of the
 * user's root group from the Source service stand-in.
 */
class WxSourceServiceImplTest {

    private WxSourceServerService service;

    @BeforeEach
    void start() throws Exception {
        final SourceService sources = WxServicesTestHost.bean(SourceService.class);
        for (String[] source : new String[][] {{"hel", "Helsinki"}, {"osl", "Oslo"}, {"tok", "Tokyo"}}) {
            // Each registration is awaited with toBlocking, so all three exist before the cache is
            // emptied. The three differ only in id and name; location and data type are the same.
            sources.registerSource(source[0], Sources.sourceBuilder().name(source[1]).type("station")
                    .location(new PointLocation(24.9, 60.2, null))
                    .addDataType(new GenericDataTypeBuilder().name("ta").putMetadata("unit", "C").build())
                    .build()).toBlocking().value();
        }
        // The cache is static, so it outlives a single test. Emptying it after registering makes
        // the service read the sources again instead of returning results cached by an earlier
        // test.
        WxSourceServiceImpl.getSourceCache().evictAll();
        // The service calls below run on this thread and go by the subject bound here. That is why
        // stop unbinds it through ThreadContext.
        WxServicesTestHost.bindSession(WxServicesTestHost.login(WxServicesTestHost.USER, WxServicesTestHost.PASSWORD));
        service = WxServicesTestHost.bean(WxSourceServerService.class);
    }

    @AfterEach
    void stop() {
        ThreadContext.unbindSubject();
    }

    @Test
    void theSourcesOfTheActiveRootGroup() {
        final Set<String> names = service.getSourcesOfActiveRootGroup().map(Source::getName)
                .toList().toBlocking().single().stream().collect(Collectors.toSet());
        // containsAll is used rather than equality, so other sources may also be present. "Radar
        // One" is not registered in start, so it has to be known to the service already.
        assertTrue(names.containsAll(Set.of("Helsinki", "Oslo", "Radar One")), names.toString());
        // "tok" is registered like the others but is not in the group, so it is filtered out.
        assertFalse(names.contains("Tokyo"));
        final Source helsinki = service.getSource("hel").toBlocking().value();
        assertEquals("C", helsinki.getDataTypes().get(0).getMetadata().get("unit"));
        // PointLocation(24.9, 60.2, null) reads back with latitude 60.2, so the second constructor
        // argument is the latitude.
        assertEquals(60.2, ((PointLocation) helsinki.getLocation()).getLatitude());
    }

    @Test
    void aSourceOutsideTheGroupIsUnauthorizedAndAnUnknownOneIsNamedByItsId() {
        // The refusal surfaces as VaiUnauthorizedException when the result is awaited with
        // toBlocking.
        assertThrows(VaiUnauthorizedException.class, () -> service.getSource("tok").toBlocking().value());
        assertEquals("Oslo", service.getSourceName("osl").toBlocking().value());
        // An id the service does not know gives the id itself as the name, not an error.
        assertEquals("nowhere", service.getSourceName("nowhere").toBlocking().value());
    }
}
