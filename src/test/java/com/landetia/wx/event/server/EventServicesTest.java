package com.landetia.wx.event.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landetia.platform.alert.service.api.AckPolicy;
import com.landetia.platform.alert.service.api.Alert;
import com.landetia.platform.alert.service.api.Alerts;
import com.landetia.platform.alert.service.standin.AlertServiceStandIn;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.security.service.client.SessionUserDataService;
import com.landetia.platform.auth.security.session.api.resource.UserSession;
import com.landetia.platform.dto.AlertType;
import com.landetia.platform.event.service.standin.EventServiceStandIn;
import com.landetia.wx.alert.messaging.shared.AlertMessage;
import com.landetia.wx.alert.server.AckEventCreator;
import com.landetia.wx.alert.server.AlertDtoMapper;
import com.landetia.wx.alert.server.AlertEventObserver;
import com.landetia.wx.alert.server.SimpleAlertServiceImpl;
import com.landetia.wx.alert.server.SourceAckEventCreator;
import com.landetia.wx.alert.server.messaging.MessagingAlertBroadcaster;
import com.landetia.wx.common.list.server.HostServices;
import com.landetia.wx.common.list.server.HostServices.RecordingUiMessaging;
import com.landetia.wx.common.list.server.JerseyOnLoopback;
import com.landetia.wx.common.list.server.RestClientHelper;
import com.landetia.wx.event.api.shared.EventInitializationGWTService;
import com.landetia.wx.event.api.shared.EventItem;
import com.landetia.wx.event.api.shared.EventResponse;
import com.landetia.wx.event.api.shared.EventSeverity;
import com.landetia.wx.event.api.shared.EventType;
import com.landetia.wx.event.messaging.shared.EventMessage;
import com.landetia.wx.event.server.messaging.MessagingEventBroadcaster;
import com.landetia.wx.event.server.receiver.EventConsumers;
import com.landetia.wx.event.server.receiver.EventReceiverService;
import com.landetia.wx.event.server.receiver.SimpleEventConsumers;
import com.landetia.wx.eventtable.client.controller.EventGWTService;
import com.landetia.wx.eventtable.server.EventTableServletConfig;
import com.landetia.wx.source.server.WxSourceServerService;
import com.landetia.wx.sourcegroup.server.WxSourceGroupServerService;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.servlet.Servlet;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.core.MediaType;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.servlet.ServletContainer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

import rx.Observable;
import rx.Single;

/**
 * Hosts the event parts as a web application would: the event receiver on Jersey (its consumers
 * from the Spring context), the GWT RPC servlets registered by their servlet configs, and the Event
 * and Alert service stand-ins beside them on loopback.
 */
class EventServicesTest {

    private static final Instant NOW = Instant.now().truncatedTo(ChronoUnit.SECONDS);
    private static String base;
    private static Server server;
    private static ServletContextHandler context;
    private static final EventServiceStandIn eventService = new EventServiceStandIn();

    @Configuration
    static class EventHost {
        @Bean
        RestClientHelper restClientHelper() {
            return JerseyOnLoopback.restClientHelper();
        }

        @Bean
        RecordingUiMessaging uiMessaging() {
            return new RecordingUiMessaging();
        }

        @Bean
        EventDtoMapper eventDtoMapper() {
            return new EventDtoMapper();
        }

        @Bean
        SimpleEventServiceImpl simpleEventService() {
            SimpleEventServiceImpl service = new SimpleEventServiceImpl();
            service.setUrl(base + "/event-service/events");
            service.setInitialDaysBack(1);
            return service;
        }

        @Bean
        MessagingEventBroadcaster eventBroadcaster() {
            return new MessagingEventBroadcaster();
        }

        @Bean
        DtoEventToEventItemBridge eventItemBridge() {
            return new DtoEventToEventItemBridge();
        }

        @Bean
        SubscriptionHelperRestImpl subscriptionHelper() {
            return new SubscriptionHelperRestImpl();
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
            return new SimpleAlertServiceImpl();
        }

        @Bean
        MessagingAlertBroadcaster alertBroadcaster() {
            return new MessagingAlertBroadcaster();
        }

        @Bean
        AlertEventObserver alertEventObserver() {
            AlertEventObserver observer = new AlertEventObserver();
            observer.setUrl(base + "/alert-service/alerts");
            return observer;
        }

        @Bean
        EventConsumers eventConsumers(DtoEventToEventItemBridge bridge, AlertEventObserver alertEventObserver) {
            return new SimpleEventConsumers(bridge::onEvent, alertEventObserver::onEvent);
        }

        @Bean
        WxSourceGroupServerService sourceGroups() {
            Map<String, Function<Object[], Object>> answers = Map.of(
                    "getAllSourceIdsAcrossActiveRootGroupHistory", args -> Observable.just("radar-1", "radar-2"),
                    "getSessionsBySourceId", args -> "radar-1".equals(args[0])
                            ? Observable.just(session("s1", "alice"), session("s2", "anonymous"))
                            : Observable.empty());
            return HostServices.answering(WxSourceGroupServerService.class, answers);
        }

        @Bean
        WxSourceServerService sources() {
            return HostServices.answering(WxSourceServerService.class, "getSourceName",
                    args -> Single.just("Radar " + args[0]));
        }

        @Bean
        SessionUserDataService sessions() {
            return HostServices.answering(SessionUserDataService.class, "getSessionUserData",
                    args -> new SessionUserData("alice", 0L, "s1", "localhost"));
        }
    }

    private static UserSession session(String id, String userName) {
        UserSession session = new UserSession();
        session.setId(id);
        session.setUserName(userName);
        return session;
    }

    @BeforeAll
    static void startHost() throws Exception {
        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        context = new ServletContextHandler();
        context.addServlet(new ServletHolder(new ServletContainer(new ResourceConfig().register(eventService))),
                "/event-service/*");
        context.addServlet(new ServletHolder(new ServletContainer(new ResourceConfig().register(new AlertServiceStandIn()))),
                "/alert-service/*");
        context.addServlet(new ServletHolder(new ServletContainer(new ResourceConfig(EventReceiverService.class)
                .register(JacksonFeature.class).register(JerseyOnLoopback.OBJECT_MAPPER))), "/receiver/*");
        AnnotationConfigWebApplicationContext spring = new AnnotationConfigWebApplicationContext();
        spring.register(EventHost.class);
        context.addEventListener(new ContextLoaderListener(spring));
        context.addEventListener(new ServletContextListener() {
            @Override
            public void contextInitialized(ServletContextEvent event) {
                EventInitializationServletConfig.configure(event.getServletContext(), "/wx");
                EventTableServletConfig.configure(event.getServletContext(), "/wx");
            }
        });
        server.setHandler(context);
        server.getConnectors()[0].start();
        base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        server.start();
    }

    @AfterAll
    static void stopHost() throws Exception {
        server.stop();
    }

    private static <T> T bean(Class<T> type) {
        return WebApplicationContextUtils.getRequiredWebApplicationContext(context.getServletContext()).getBean(type);
    }

    private static <T> T servlet(String name, Class<T> type) throws Exception {
        Servlet servlet = context.getServletHandler().getServlet(name).getServlet();
        while (servlet instanceof ServletHolder.Wrapper) {
            servlet = ((ServletHolder.Wrapper) servlet).getWrapped();
        }
        return type.cast(servlet);
    }

    private static void post(String url, String json) {
        assertEquals(201, ClientBuilder.newClient().target(url).request()
                .post(Entity.entity(json, MediaType.APPLICATION_JSON_TYPE)).getStatus());
    }

    private static String event(String type, String id, String source, Instant occurred, String extra) {
        return "{\"type\":\"" + type + "\",\"id\":\"" + id + "\",\"code\":\"HAIL\",\"severity\":45,\"occurred\":\""
                + occurred + "\",\"source\":\"" + source + "\",\"message\":\"" + id + " message\"" + extra + "}";
    }

    private static List<String> eventIds(EventResponse response) {
        return response.getListItems().stream().map(EventItem::getEventId).collect(Collectors.toList());
    }

    @Test
    void eventsPushedByTheEventServiceReachConsumersAndBroadcastersAndAreQueriedByTimeRange() throws Exception {
        RecordingUiMessaging messaging = bean(RecordingUiMessaging.class);
        String receiver = base + "/receiver/v1/events";
        bean(SubscriptionHelper.class).suscribeEvents("wx-events", base + "/event-service/subscriptions/", receiver);
        bean(SubscriptionHelper.class).suscribeEvents("wx-events", base + "/event-service/subscriptions/", receiver);
        assertEquals(1, eventService.getSubscriptions().size());
        assertEquals(receiver, eventService.getSubscriptions().get(0).getUri());

        Alert alert = Alerts.alertBuilder().id("a1").code("HAIL").created(NOW).type(AlertType.OPERATIONAL).severity(30)
                .sourceId("radar-1").ackPolicy(AckPolicy.REQUIRED).on(NOW, "Hail near", null).build();
        ByteArrayOutputStream json = new ByteArrayOutputStream();
        Alerts.alertFactory().writeAlert(alert, json);
        post(base + "/alert-service/alerts", json.toString("UTF-8"));

        post(base + "/event-service/events", event("AlertCreatedEvent", "e1", "radar-1", NOW.minusSeconds(60),
                ",\"alertId\":\"a1\""));
        assertEquals(List.of("session:s1", "session:anonymous", "session:s1", "session:anonymous"),
                messaging.destinations);
        EventItem pushed = ((EventMessage) messaging.messages.get(0)).getResponse().getListItems().get(0);
        assertEquals("e1", pushed.getEventId());
        assertEquals(EventType.ALERT, pushed.getEventType());
        assertEquals(EventSeverity.WARNING, pushed.getSeverity());
        assertEquals("Radar radar-1", pushed.getSourceName());
        assertEquals("a1", ((AlertMessage) messaging.messages.get(2)).getResponse().getListItems().get(0).getId());

        post(base + "/event-service/events", event("SystemEvent", "e2", "radar-2", NOW.minusSeconds(3600), ""));
        post(base + "/event-service/events", event("SystemEvent", "e3", "radar-9", NOW.minusSeconds(120), ""));
        post(base + "/event-service/events", event("AlertAcknowledgedEvent", "e4", "radar-2", NOW.minusSeconds(7200),
                ",\"alertId\":\"a0\""));

        EventGWTService events = servlet("eventGWTService", EventGWTService.class);
        EventResponse lastHours = events.getEvents(Date.from(NOW.minusSeconds(5400)), Date.from(NOW));
        assertTrue(lastHours.isRemoteCallSuccess());
        assertEquals(List.of("e1", "e2"), eventIds(lastHours));
        EventResponse earlier = events.getEvents(Date.from(NOW.minusSeconds(9000)), Date.from(NOW.minusSeconds(3000)));
        assertEquals(List.of("e2", "e4"), eventIds(earlier));
        assertEquals(EventType.ACKNOWLEDGE, earlier.getListItems().get(1).getEventType());

        messaging.messages.clear();
        messaging.destinations.clear();
        assertTrue(servlet("eventInitializationService", EventInitializationGWTService.class).initialDisplay()
                .getListItems().isEmpty());
        assertEquals(List.of("session:s1"), messaging.destinations);
        assertEquals(List.of("e1", "e2", "e4"), eventIds(((EventMessage) messaging.messages.get(0)).getResponse()));
    }

    @Test
    void unreachableEventServiceGivesAnErrorResponse() {
        SimpleEventServiceImpl service = new SimpleEventServiceImpl(bean(EventDtoMapper.class),
                JerseyOnLoopback.restClientHelper(), bean(WxSourceGroupServerService.class));
        service.setUrl("http://127.0.0.1:9/events");
        service.init();
        EventResponse response = service.getEvents(Date.from(NOW.minusSeconds(60)), Date.from(NOW));
        assertFalse(response.isRemoteCallSuccess());
        assertTrue(response.getRemoteCallMessage().contains("Exception querying service"), response.getRemoteCallMessage());
        service.preDestroy();
    }

}
