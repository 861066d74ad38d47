package com.landetia.wx.sourcegroup.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landetia.platform.sdk.sourcegroup.v2.RootGroup;
import com.landetia.platform.sdk.sourcegroup.v2.RootGroupBuilder;
import com.landetia.platform.sdk.sourcegroup.v2.SourceGroupService;
import com.landetia.wx.WxServicesTestHost;
import com.landetia.wx.exception.RootGroupNotConfiguredException;
import com.landetia.wx.sourcegroup.shared.WxSourceGroupService;

import java.time.Instant;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WxSourceGroupServiceTest {

    private static final Instant T1 = Instant.parse("2024-01-01T00:00:00Z");
    private static final Instant T2 = Instant.parse("2024-02-01T00:00:00Z");

    private WxServicesTestHost host;
    private WxSourceGroupService service;

    @BeforeEach
    void start() throws Exception {
        host = new WxServicesTestHost().start();
        final SourceGroupService platform = host.context.getBean(SourceGroupService.class);
        platform.createOrUpdateSourceGroup(group("EUR", T1, "hel", "sto")).toBlocking().value();
        platform.createOrUpdateSourceGroup(group("EUR", T2, "hel", "osl")).toBlocking().value();
        platform.createOrUpdateSourceGroup(group("ASIA", T1, "tok")).toBlocking().value();
        service = host.context.getBean(WxSourceGroupService.class);
    }

    @AfterEach
    void stop() {
        host.close();
    }

    private static RootGroup group(String id, Instant validFrom, String... sourceIds) {
        return new RootGroupBuilder().namespace("wx").id(id).type("region").validFrom(validFrom)
                .addSourceId(sourceIds).build();
    }

    @Test
    void theActiveRootGroupIsTheOneOfTheUsersViewContext() {
        final RootGroup active = service.getActiveRootGroup().toBlocking().value();
        assertEquals("EUR", active.getId());
        assertEquals(T2, active.getValidFrom());
        assertEquals(Set.of("hel", "osl"), active.getAllSourceIds());
        assertEquals(T1, service.getActiveRootGroupAt(T1.plusSeconds(1)).toBlocking().value().getValidFrom());
    }

    @Test
    void accessFollowsTheActiveGroupAndItsHistory() {
        assertTrue(service.sourceIsPartOfActiveRootGroup("osl").toBlocking().value());
        assertFalse(service.sourceIsPartOfActiveRootGroup("sto").toBlocking().value());
        assertTrue(service.sourceIdExistedInRootGroupHistory("sto").toBlocking().value());
        assertFalse(service.sourceIdExistedInRootGroupHistory("tok").toBlocking().value());
    }

    @Test
    void aViewContextWithoutRootGroupIsNotConfigured() {
        host.context.getBean(com.landetia.platform.auth.subscription.api.service.ViewContextService.class)
                .findViewContext("VC1").getEntity().setSourceGroupId(null);
        final RuntimeException error = assertThrows(RuntimeException.class,
                () -> service.getActiveRootGroup().toBlocking().value());
        assertTrue(error.getCause() instanceof RootGroupNotConfiguredException, String.valueOf(error));
    }
}
