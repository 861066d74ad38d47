package com.landetia.wx.alert.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landetia.platform.alert.service.api.AckPolicy;
import com.landetia.platform.alert.service.api.Alert;
import com.landetia.platform.alert.service.api.AlertLogEntry;
import com.landetia.platform.alert.service.api.AlertStateChange;
import com.landetia.platform.alert.service.api.Alerts;
import com.landetia.platform.alert.service.standin.AlertServiceStandIn;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.security.service.client.SessionUserDataService;
import com.landetia.platform.dto.AlertType;
import com.landetia.platform.extension.CustomDataImpl;
import com.landetia.wx.alert.api.shared.Acknowledgement;
import com.landetia.wx.alert.api.shared.AlertInitializationGWTService;
import com.landetia.wx.alert.api.shared.AlertItem;
import com.landetia.wx.alert.api.shared.AlertItemBuilder;
import com.landetia.wx.alert.api.shared.AlertResponse;
import com.landetia.wx.alert.api.server.SimpleAlertBroadcaster;
import com.landetia.wx.alert.header.dto.shared.AlertSeverity;
import com.landetia.wx.alert.messaging.shared.AlertMessage;
import com.landetia.wx.alert.server.messaging.MessagingAlertBroadcaster;
import com.landetia.wx.alerttable.client.controller.AckFailedException;
import com.landetia.wx.alerttable.client.controller.AlertAckGWTService;
import com.landetia.wx.alerttable.server.AlertTableServletConfig;
import com.landetia.wx.common.list.server.HostServices;
import com.landetia.wx.common.list.server.HostServices.RecordingUiMessaging;
import com.landetia.wx.common.list.server.JerseyOnLoopback;
import com.landetia.wx.common.list.server.RestClientHelper;
import com.landetia.wx.source.server.WxSourceServerService;
import com.landetia.wx.sourcegroup.shared.WxSourceGroupService;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.core.MediaType;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.servlet.ServletContainer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

import rx.Observable;
import rx.Single;

/**
 * Hosts the alert parts as a web application would: the GWT RPC servlets registered by their servlet
 * configs in a servlet context with the Spring context of the alert beans, the Alert service stand-in
 * beside them on loopback.
 */
class AlertServicesTest {

    private static final Instant T0 = Instant.parse("2024-05-01T10:00:00Z");
    private static String alertServiceUrl;
    private static Server server;
    private static ServletContextHandler context;
    private static final AlertServiceStandIn alertService = new AlertServiceStandIn();

    @Configuration
    static class AlertHost {
        @Bean
        RestClientHelper restClientHelper() {
            return JerseyOnLoopback.restClientHelper();
        }

        @Bean
        AlertDtoMapper alertDtoMapper() {
            return new AlertDtoMapper();
        }

        @Bean
        AckEventCreator ackEventCreator() {
            return new SourceAckEventCreator();
        }

        @Bean
        SimpleAlertServiceImpl simpleAlertService() {
            SimpleAlertServiceImpl service = new SimpleAlertServiceImpl();
            service.setUrl(alertServiceUrl);
            service.setAcknowledgementUrl(alertServiceUrl);
            return service;
        }

        @Bean
        MessagingAlertBroadcaster alertBroadcaster() {
            return new MessagingAlertBroadcaster();
        }

        @Bean
        RecordingUiMessaging uiMessaging() {
            return new RecordingUiMessaging();
        }

        @Bean
        WxSourceGroupService sourceGroups() {
            return HostServices.answering(WxSourceGroupService.class, "getAllSourceIdsAcrossActiveRootGroupHistory",
                    args -> Observable.just("radar-1", "radar-2"));
        }

        @Bean
        WxSourceServerService sources() {
            return HostServices.answering(WxSourceServerService.class, "getSourceName",
                    args -> Single.just("Radar " + args[0]));
        }

        @Bean
        SessionUserDataService sessions() {
            return HostServices.answering(SessionUserDataService.class, "getSessionUserData", args -> {
                SessionUserData user = new SessionUserData("alice", 0L, "s1", "localhost");
                user.setAuthenticated(true);
                return user;
            });
        }
    }

    @BeforeAll
    static void startHost() throws Exception {
        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        context = new ServletContextHandler();
        context.addServlet(new ServletHolder(new ServletContainer(new ResourceConfig().register(alertService))),
                "/alert-service/*");
        AnnotationConfigWebApplicationContext spring = new AnnotationConfigWebApplicationContext();
        spring.register(AlertHost.class);
        context.addEventListener(new ContextLoaderListener(spring));
        context.addEventListener(new ServletContextListener() {
            @Override
            public void contextInitialized(ServletContextEvent event) {
                AlertInitializationServletConfig.configure(event.getServletContext(), "/wx");
                AlertTableServletConfig.configure(event.getServletContext(), "/wx");
            }
        });
        server.setHandler(context);
        // The port is known once the connector is open; the Spring context starts with the servlet context.
        server.getConnectors()[0].start();
        alertServiceUrl = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort()
                + "/alert-service/alerts";
        server.start();

        addAlert(Alerts.alertBuilder().id("a1").code("HAIL").created(T0.plusSeconds(600)).type(AlertType.OPERATIONAL)
                .severity(30).sourceId("radar-1").ackPolicy(AckPolicy.REQUIRED)
                .on(T0.plusSeconds(600), "Hail near", new CustomDataImpl(Collections.emptyMap())).build());
        addAlert(Alerts.alertBuilder().id("a2").code("WIND").created(T0).type(AlertType.TECHNICAL).severity(60)
                .sourceId("radar-2").ackPolicy(AckPolicy.OPTIONAL).on(T0, "Wind", null)
                .addLog(Alerts.alertLogEntryBuilder().sourceId("radar-2").occurred(T0.plusSeconds(60))
                        .change(AlertStateChange.OFF).message("Calm").build())
                .build());
        addAlert(Alerts.alertBuilder().id("a3").code("HAIL").created(T0).type(AlertType.OPERATIONAL).severity(30)
                .sourceId("radar-9").ackPolicy(AckPolicy.REQUIRED).on(T0, "Elsewhere", null).build());
    }

    private static void addAlert(Alert alert) throws Exception {
        ByteArrayOutputStream json = new ByteArrayOutputStream();
        Alerts.alertFactory().writeAlert(alert, json);
        assertEquals(201, ClientBuilder.newClient().target(alertServiceUrl).request()
                .post(Entity.entity(json.toString("UTF-8"), MediaType.APPLICATION_JSON_TYPE)).getStatus());
    }

    @AfterAll
    static void stopHost() throws Exception {
        server.stop();
    }

    private static <T> T servlet(String name, Class<T> type) throws Exception {
        javax.servlet.Servlet servlet = context.getServletHandler().getServlet(name).getServlet();
        while (servlet instanceof ServletHolder.Wrapper) {
            servlet = ((ServletHolder.Wrapper) servlet).getWrapped();
        }
        return type.cast(servlet);
    }

    private static List<String> ids(AlertMessage message) {
        return message.getResponse().getListItems().stream().map(AlertItem::getId).collect(Collectors.toList());
    }

    @Test
    void initialAlertsAreFetchedForTheSessionAndAnAcknowledgementReachesTheAlertService() throws Exception {
        RecordingUiMessaging messaging = WebApplicationContextUtils
                .getRequiredWebApplicationContext(context.getServletContext()).getBean(RecordingUiMessaging.class);

        AlertInitializationGWTService initialization = servlet("alertInitializationService",
                AlertInitializationGWTService.class);
        assertTrue(initialization.initialDisplay().getListItems().isEmpty());

        // Active alerts of the session's source group first, then all of them, newest first.
        assertEquals(List.of("session:s1", "session:s1"), messaging.destinations);
        assertEquals(List.of("a1"), ids((AlertMessage) messaging.messages.get(0)));
        assertEquals(List.of("a1", "a2"), ids((AlertMessage) messaging.messages.get(1)));
        AlertItem hail = ((AlertMessage) messaging.messages.get(1)).getResponse().getListItems().get(0);
        assertEquals(AlertSeverity.ALARM, hail.getSeverity());
        assertEquals("Radar radar-1", hail.getSource());
        assertTrue(hail.isActive());
        assertEquals(Acknowledgement.UNACKNOWLEDGED, hail.getAcknowledgement());
        AlertItem wind = ((AlertMessage) messaging.messages.get(1)).getResponse().getListItems().get(1);
        assertFalse(wind.isActive());
        assertEquals(AlertSeverity.INFO, wind.getSeverity());
        assertEquals(T0.plusSeconds(60).toEpochMilli(), wind.getEndTime().getTime());

        AlertAckGWTService ack = servlet("alertAckService", AlertAckGWTService.class);
        AlertItem byBob = new AlertItemBuilder().from(hail).setAckUser("bob").build();
        assertThrows(AckFailedException.class, () -> ack.ack(byBob));
        assertNull(Alerts.getAcknowledgement(alertService.getStoredAlerts().get(0)));

        AlertItem acked = ack.ack(new AlertItemBuilder().from(hail).setAckUser("alice").build());
        assertEquals(Acknowledgement.ACKNOWLEDGED, acked.getAcknowledgement());
        assertEquals("alice", acked.getAckUser());
        AlertLogEntry entry = Alerts.getAcknowledgement(alertService.getStoredAlerts().get(0));
        assertEquals("radar-1", entry.getSourceId());
        assertEquals("alice", entry.getCustomData().asMap().get("userId"));
        assertEquals(entry.getOccurred().toEpochMilli(), acked.getAckTime().getTime());

        // A second acknowledgement is answered 205 by the service and still reported as acknowledged.
        assertEquals(Acknowledgement.ACKNOWLEDGED,
                ack.ackMultiple(Collections.singletonList(acked)).get(0).getAcknowledgement());
    }

    @Test
    void unreachableAlertServiceIsReportedToTheSessionAsAnError() {
        WebApplicationContext spring = WebApplicationContextUtils.getRequiredWebApplicationContext(context.getServletContext());
        SimpleAlertServiceImpl service = new SimpleAlertServiceImpl();
        service.restClientHelper = JerseyOnLoopback.restClientHelper();
        service.alertDtoMapper = spring.getBean(AlertDtoMapper.class);
        service.sourceGroupService = spring.getBean(WxSourceGroupService.class);
        service.setUrl("http://127.0.0.1:9/alerts");
        service.init();
        List<AlertResponse> responses = new ArrayList<>();
        service.initialDisplay(new SimpleAlertBroadcaster() {
            @Override
            public void broadcastForUserInitialDisplay(String sessionId) {
            }

            @Override
            public void broadcastForUser(String sessionId, AlertResponse response) {
                responses.add(response);
            }

            @Override
            public void broadcast(AlertResponse response) {
            }
        }, "s1");
        service.preDestroy();

        assertEquals(2, responses.size());
        assertFalse(responses.get(0).isRemoteCallSuccess());
        assertTrue(responses.get(0).getRemoteCallMessage().contains("Connection refused"),
                responses.get(0).getRemoteCallMessage());
    }
}
