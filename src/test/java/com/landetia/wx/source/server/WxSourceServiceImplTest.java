package com.landetia.wx.source.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.landetia.platform.auth.resource.VaiUnauthorizedException;
import com.landetia.platform.sdk.location.PointLocation;
import com.landetia.platform.sdk.source.Source;
import com.landetia.platform.sdk.source.SourceService;
import com.landetia.platform.sdk.source.Sources;
import com.landetia.platform.sdk.source.type.GenericDataTypeBuilder;
import com.landetia.platform.sdk.sourcegroup.v2.RootGroupBuilder;
import com.landetia.platform.sdk.sourcegroup.v2.SourceGroupService;
import com.landetia.wx.WxServicesTestHost;
import com.landetia.wx.service.configuration.WxVspServicesConfigurationProperties;
import com.landetia.wx.sourcegroup.shared.WxSourceGroupService;

import java.time.Instant;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WxSourceServiceImplTest {

    private WxServicesTestHost host;
    private WxSourceServiceImpl service;

    @BeforeEach
    void start() throws Exception {
        host = new WxServicesTestHost().start();
        host.context.getBean(SourceGroupService.class).createOrUpdateSourceGroup(new RootGroupBuilder()
                .namespace("wx").id("EUR").type("region").validFrom(Instant.parse("2024-01-01T00:00:00Z"))
                .addSourceId("hel", "osl").build()).toBlocking().value();
        final SourceService sources = host.context.getBean(SourceService.class);
        for (String[] source : new String[][] {{"hel", "Helsinki"}, {"osl", "Oslo"}, {"tok", "Tokyo"}}) {
            sources.registerSource(source[0], Sources.sourceBuilder().name(source[1]).type("station")
                    .location(new PointLocation(24.9, 60.2, null))
                    .addDataType(new GenericDataTypeBuilder().name("ta").putMetadata("unit", "C").build())
                    .build()).toBlocking().value();
        }
        WxSourceServiceImpl.getSourceCache().evictAll();
        service = new WxSourceServiceImpl(sources, host.context.getBean(WxSourceGroupService.class),
                host.context.getBean(WxVspServicesConfigurationProperties.class));
    }

    @AfterEach
    void stop() {
        host.close();
    }

    @Test
    void theSourcesOfTheActiveRootGroup() {
        final Set<String> names = service.getSourcesOfActiveRootGroup().map(Source::getName)
                .toList().toBlocking().single().stream().collect(Collectors.toSet());
        assertEquals(Set.of("Helsinki", "Oslo"), names);
        final Source helsinki = service.getSource("hel").toBlocking().value();
        assertEquals("C", helsinki.getDataTypes().get(0).getMetadata().get("unit"));
        assertEquals(60.2, ((PointLocation) helsinki.getLocation()).getLatitude());
    }

    @Test
    void aSourceOutsideTheGroupIsUnauthorizedAndAnUnknownOneIsNamedByItsId() {
        assertThrows(VaiUnauthorizedException.class, () -> service.getSource("tok").toBlocking().value());
        assertEquals("Oslo", service.getSourceName("osl").toBlocking().value());
        assertEquals("nowhere", service.getSourceName("nowhere").toBlocking().value());
    }
}
