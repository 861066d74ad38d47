/*
 * Starts a Spring context with the platform event and alert services on a PostgreSQL schema made
 * for this run. It exercises event posting, the alert life cycle, housekeeping, the dataflow
 * observer and the REST events endpoint. The BeforeAll method recreates the schema and runs its
 * DDL before building the context, since TestConfig's INI points the data source at that schema.
 * It then registers the observed list and the DataflowEventObserver with the EventManager. All
 * tests share the context, the database and observed, so the housekeeping test measures counts
 * relative to getEventCount. AfterAll closes the context and drops the schema.
 */
package com.landetia.fire.server.spring.config.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landetia.fire.server.service.event.AlertConverter;
import com.landetia.fire.server.service.event.AlertDeactivator;
import com.landetia.fire.server.service.event.DataflowEventObserver;
import com.landetia.fire.server.service.eventsandalerts.PublishingService;
import com.landetia.fire.server.service.eventsandalerts.housekeeping.AlertHousekeeping;
import com.landetia.fire.server.service.eventsandalerts.housekeeping.AlertHousekeepingHelperImpl;
import com.landetia.fire.server.service.eventsandalerts.housekeeping.EventHousekeeping;
import com.landetia.fire.server.service.eventsandalerts.housekeeping.EventHousekeepingHelper;
import com.landetia.fire.server.service.eventsandalerts.housekeeping.EventHousekeepingHelperImpl;
import com.landetia.fire.server.spring.IniConfigurationAccessImpl;
import com.landetia.fire.server.spring.config.alert.AlertPersistenceContextConfig;
import com.landetia.platform.alert.data.AlertStateFilter;
import com.landetia.platform.alert.data.AlertQueryFilterBuilder;
import com.landetia.platform.alert.service.api.AckPolicy;
import com.landetia.platform.alert.service.api.Alert;
import com.landetia.platform.alert.service.api.AlertService;
import com.landetia.platform.alert.service.api.AlertStateChange;
import com.landetia.platform.alert.service.api.Alerts;
import com.landetia.platform.data.pagination.request.OffsetPaginationRequestBuilder;
import com.landetia.platform.dto.AlertType;
import com.landetia.platform.event.EventManager;
import com.landetia.platform.event.service.api.AlertAcknowledgedEvent;
import com.landetia.platform.event.service.api.AlertBaseEvent;
import com.landetia.platform.event.service.api.AlertCreatedEvent;
import com.landetia.platform.event.service.api.DtoEvent;
import com.landetia.platform.event.service.api.EventService;
import com.landetia.platform.event.service.api.Events;
import com.landetia.platform.event.service.api.SystemEvent;
import com.landetia.platform.extension.CustomDataImpl;
import com.landetia.platform.validation.ValidationFailedException;
import com.landetia.vsoweb.WxSpringJpaProviderConfig;
import com.landetia.wx.common.service.IniConfigurationAccess;
import com.zaxxer.hikari.HikariDataSource;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Statement;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.glassfish.jersey.servlet.ServletContainer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.init.ScriptUtils;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.GenericWebApplicationContext;

/**
 * The platform event and alert services as the web application wires them (EventServiceConfig with
 * the alert service it imports, on the vsp data source; the application's scan brings in
 * AlertPersistenceContextConfig), on PostgreSQL (a schema of its own in
 * database test, DDL from db/vsp_events_and_alerts.sql), with the housekeeping and the dataflow
 * event observer of 006, and the events REST endpoint as the server's /vsp/api servlet serves it.
 */
class EventAndAlertServicesTest {

    /**
     * The process id in the name keeps concurrent runs against the same database in separate
     * schemas.
     */
    static final String SCHEMA = "vsp_events_alerts_test_" + ProcessHandle.current().pid();
    /**
     * Expects a PostgreSQL server on the local host's default port, with a database named test and
     * a postgres user that both connections below use without a password.
     */
    static final String JDBC_URL = "jdbc:postgresql://127.0.0.1:5432/test";

    static AnnotationConfigApplicationContext context;
    /**
     * Shared by every test. A CopyOnWriteArrayList lets events be added while a test streams over
     * it.
     */
    static final List<DtoEvent> observed = new CopyOnWriteArrayList<>();

    /**
     * Imports the configurations and the housekeeping, observer and converter classes directly.
     * The beans below add the INI configuration and the two named PublishingService beans.
     */
    @Configuration
    @Import({ EventServiceConfig.class, AlertPersistenceContextConfig.class, WxSpringJpaProviderConfig.class,
            EventHousekeeping.class, EventHousekeepingHelperImpl.class, AlertHousekeeping.class,
            AlertHousekeepingHelperImpl.class, DataflowEventObserver.class, AlertConverter.class, AlertDeactivator.class,
            EventsResourceEndpointConfig.class })
    static class TestConfig {

        @Bean
        public IniConfigurationAccess configuration() {
            // A one-section INI held in memory. currentSchema in the URL makes each connection of
            // the context work in the test schema.
            String ini = "[VSP_DATASOURCE]\n"
                    + "datasource.driverClassName = org.postgresql.Driver\n"
                    + "datasource.url = " + JDBC_URL + "?currentSchema=" + SCHEMA + "\n"
                    + "datasource.username = postgres\n"
                    + "datasource.password =\n";
            return new IniConfigurationAccessImpl(new ByteArrayResource(ini.getBytes(StandardCharsets.UTF_8)));
        }

        /** The alert history's topics (PublishingConfig) are not part of this context. */
        @Bean("alerts")
        public PublishingService<Alert> alerts() {
            // Each alert published here is simply dropped.
            return alert -> { };
        }

        @Bean("alertChanges")
        public PublishingService<Alert> alertChanges() {
            return alert -> { };
        }
    }

    @BeforeAll
    static void start() throws Exception {
        try (HikariDataSource admin = new HikariDataSource()) {
            admin.setJdbcUrl(JDBC_URL);
            admin.setUsername("postgres");
            // The DDL runs on a single connection, so one pooled connection is enough.
            admin.setMaximumPoolSize(1);
            try (Connection connection = admin.getConnection(); Statement statement = connection.createStatement()) {
                statement.execute("drop schema if exists " + SCHEMA + " cascade");
                statement.execute("create schema " + SCHEMA);
                // The admin URL names no schema, so search_path makes the script create its tables
                // in the new schema.
                statement.execute("set search_path to " + SCHEMA);
                ScriptUtils.executeSqlScript(connection, new ClassPathResource("db/vsp_events_and_alerts.sql"));
            }
        }
        context = new AnnotationConfigApplicationContext(TestConfig.class);
        // Observers are registered after the context starts. From then on, observed records each
        // event the EventManager delivers.
        context.getBean(EventManager.class).register(observed::add);
        // Registers the observer on the EventManager here, so posted dataflow events reach it.
        context.getBean(EventManager.class).register(context.getBean(DataflowEventObserver.class));
    }

    @AfterAll
    static void stop() throws Exception {
        // context stays null if start failed before building it. The schema is dropped in either
        // case.
        if (context != null) {
            context.close();
        }
        try (HikariDataSource admin = new HikariDataSource()) {
            admin.setJdbcUrl(JDBC_URL);
            admin.setUsername("postgres");
            try (Connection connection = admin.getConnection(); Statement statement = connection.createStatement()) {
                statement.execute("drop schema if exists " + SCHEMA + " cascade");
            }
        }
    }

    static SystemEvent event(String id, Instant occurred) {
        // Every event from this template shares code, severity, source, message and
        // protected_area_id 7, and differs only in id and time.
        return Events.systemEventBuilder().id(id).code("VAI_RADARSW_PROTECTED_AREA").severity(40).source("radar-1")
                .message("hail").occurred(occurred).customData("protected_area_id", "7").build();
    }

    @Test
    void postedEventIsStoredAndObserved() {
        EventService eventService = context.getBean(EventService.class);
        SystemEvent event = event("event-1", Instant.parse("2024-05-01T12:00:00Z"));

        eventService.postEvent(event);

        // By the time postEvent returns, the observer has received the event, and the stored copy
        // equals it.
        assertTrue(observed.contains(event));
        DtoEvent stored = eventService.getEvent("event-1");
        assertEquals(event, stored);
        assertEquals("7", stored.getCustomData().asMap().get("protected_area_id"));
        // An unknown id gives null, not an exception.
        assertNull(eventService.getEvent("no-such-event"));
        // An event without a source is refused, neither stored nor observed.
        SystemEvent invalid = Events.systemEventBuilder().id("event-2").code("X").occurred(Instant.now()).build();
        assertThrows(ValidationFailedException.class, () -> eventService.postEvent(invalid));
        assertNull(eventService.getEvent("event-2"));
        assertFalse(observed.contains(invalid));
    }

    @Test
    void alertIsRaisedAcknowledgedAndSwitchedOff() {
        AlertService alertService = context.getBean(AlertService.class);
        Instant created = Instant.now().truncatedTo(ChronoUnit.MILLIS);
        Alert alert = alertService.addAlert(Alerts.alertBuilder().code("TEST_ALERT")
                .created(created).type(AlertType.TECHNICAL).severity(20).sourceId("radar-2").priority(1)
                .ackPolicy(AckPolicy.OPTIONAL)
                .on(created, "no data", new CustomDataImpl(Collections.singletonMap("event_id", "e-9"))).build())
                .toBlocking().value();

        // An ACK entry five seconds after creation acknowledges the alert. The alert it returns
        // equals what a fresh getAlert reads.
        Alert acknowledged = alertService.addAlertLogEntry(alert.getId(), Alerts.alertLogEntryBuilder()
                .sourceId("radar-2").occurred(created.plusSeconds(5)).change(AlertStateChange.ACK).message("seen")
                .build()).toBlocking().value();

        assertTrue(Alerts.isAcknowledged(alertService.getAlert(alert.getId()).toBlocking().value()));
        assertEquals(acknowledged, alertService.getAlert(alert.getId()).toBlocking().value());
        // Both creation and acknowledgement are published as events carrying the alert id.
        assertTrue(observed.stream().anyMatch(e -> e instanceof AlertCreatedEvent
                && alert.getId().equals(((AlertBaseEvent) e).getAlertId())));
        assertTrue(observed.stream().anyMatch(e -> e instanceof AlertAcknowledgedEvent
                && alert.getId().equals(((AlertBaseEvent) e).getAlertId())));
        assertTrue(activeIds(alertService).contains(alert.getId()));

        // The OFF entry switches the alert off. It must leave the active list and appear once
        // among inactive TEST_ALERT alerts.
        alertService.addAlertLogEntry(alert.getId(), Alerts.alertLogEntryBuilder().sourceId("radar-2")
                .occurred(created.plusSeconds(9)).change(AlertStateChange.OFF).build()).toBlocking().value();

        assertFalse(activeIds(alertService).contains(alert.getId()));
        assertEquals(1, alertService.getAlerts(new OffsetPaginationRequestBuilder<Alert>().limit(10).build(),
                new AlertQueryFilterBuilder().state(AlertStateFilter.INACTIVE).codes(List.of("TEST_ALERT")).build())
                .toBlocking().value().getItems().size());
    }

    private static List<String> activeIds(AlertService alertService) {
        List<String> ids = new java.util.ArrayList<>();
        // Only the first 50 active alerts are read.
        alertService.getActiveAlerts(new OffsetPaginationRequestBuilder<Alert>().limit(50).build()).toBlocking()
                .value().forEach(a -> ids.add(a.getId()));
        return ids;
    }

    @Test
    void housekeepingDeletesEventsAndAlertsUpToTheEventAtTheTargetOffset() {
        EventService eventService = context.getBean(EventService.class);
        AlertService alertService = context.getBean(AlertService.class);
        Instant base = Instant.parse("2020-01-01T00:00:00Z");
        // Four events one second apart, at base + 0 s to base + 3 s, all older than the events the
        // other tests post.
        for (int i = 0; i < 4; i++) {
            eventService.postEvent(event("old-" + i, base.plusSeconds(i)));
        }
        // The OLD alert is created at base with null custom data, so it falls before the cut-off
        // below.
        Alert old = alertService.addAlert(Alerts.alertBuilder().code("OLD").created(base).type(AlertType.TECHNICAL)
                .sourceId("radar-3").ackPolicy(AckPolicy.OPTIONAL).on(base, "old", null).build())
                .toBlocking().value();
        long events = context.getBean(EventHousekeepingHelper.class).getEventCount();

        // As EventsAndAlertsHousekeepingImpl does: keep the newest (events - 2) events.
        Instant upTo = context.getBean(EventHousekeepingHelper.class).getDeleteUpToTime(events - 2);
        // Offsets count from the newest event. With 6 events in all, offset 4 is old-1 at base + 1
        // s, because old-0, the oldest, is at offset 5.
        assertEquals(base.plusSeconds(1), upTo);
        // Alerts and events are cleaned with the same cut-off.
        context.getBean(AlertHousekeeping.class).clean(upTo);
        context.getBean(EventHousekeeping.class).clean(upTo);

        assertNull(eventService.getEvent("old-0"));
        // The event at exactly upTo, old-1, is deleted too, leaving events - 2.
        assertNull(eventService.getEvent("old-1"));
        assertEquals("old-2", eventService.getEvent("old-2").getId());
        assertEquals(events - 2, context.getBean(EventHousekeepingHelper.class).getEventCount());
        // Once the alert is deleted, getAlert throws rather than answering null.
        assertThrows(RuntimeException.class, () -> alertService.getAlert(old.getId()).toBlocking().value());
    }

    @Test
    void dataflowFailureRaisesAnAlertThatTheNextFailureOfTheTaskSwitchesOff() {
        EventService eventService = context.getBean(EventService.class);
        AlertService alertService = context.getBean(AlertService.class);
        // The first failure for task PPI_A at site-A raises one active alert whose activation
        // carries event_id failure-1.
        eventService.postEvent(dataflowFailure("failure-1"));
        List<Alert> first = dataflowAlerts(alertService);
        assertEquals(1, first.size());
        assertEquals("failure-1", Alerts.getActivation(first.get(0)).getCustomData().asMap().get("event_id"));

        // A second failure of the same task replaces the active alert.
        eventService.postEvent(dataflowFailure("failure-2"));

        List<Alert> active = dataflowAlerts(alertService);
        assertEquals(1, active.size());
        assertEquals("failure-2", Alerts.getActivation(active.get(0)).getCustomData().asMap().get("event_id"));
        Alert stopped = alertService.getAlert(first.get(0).getId()).toBlocking().value();
        // The first alert is switched off with the message "Expired".
        assertEquals("Expired", Alerts.getInactivation(stopped).getMessage());
    }

    private static SystemEvent dataflowFailure(String id) {
        // The custom data gives the site name, task name, trigger time, last arrival time and the
        // name DATAFLOW.
        return Events.systemEventBuilder().id(id).code("VAI_RADARSW_DATAFLOW_FAILURE").occurred(Instant.now())
                .severity(60).source("site-A").customData("site_logical_name", "Site A")
                .customData("task_name", "PPI_A").customData("trigger_time", "10")
                .customData("last_arrival_time", "unknown").customData("name", "DATAFLOW")
                .message("New scan data not found within 10 minutes.").build();
    }

    private static List<Alert> dataflowAlerts(AlertService alertService) {
        // Reads the first page of 10 active alerts with the dataflow failure code.
        return alertService.getAlerts(new OffsetPaginationRequestBuilder<Alert>().limit(10).build(),
                new AlertQueryFilterBuilder().state(AlertStateFilter.ACTIVE)
                        .codes(List.of("VAI_RADARSW_DATAFLOW_FAILURE")).build())
                .toBlocking().value().getItems();
    }

    @Test
    void eventsArePostedAndReadOverRest() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from the connector after
        // start.
        Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
        ServletContextHandler handler = new ServletContextHandler();
        // As in the server, the endpoint's beans come from the root web application context.
        GenericWebApplicationContext web = new GenericWebApplicationContext();
        // The child context has no beans of its own, so lookups fall through to the test context.
        // It is refreshed before being stored under the root attribute.
        web.setParent(context);
        web.refresh();
        handler.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, web);
        // The Jersey servlet serves EventResourceConfig under /vsp/api, so the events resource is
        // at /vsp/api/v1/events.
        handler.addServlet(new ServletHolder(new ServletContainer(new EventResourceConfig())), "/vsp/api/*");
        server.setHandler(handler);
        server.start();
        try {
            String api = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort()
                    + "/vsp/api/v1/events";
            ByteArrayOutputStream json = new ByteArrayOutputStream();
            // The request body is the event serialized by the platform event factory, the same
            // format readEvent parses back below.
            Events.eventFactory().writeEvent(event("rest-1", Instant.parse("2024-06-01T10:00:00Z")), json);
            HttpClient client = HttpClient.newHttpClient();

            HttpResponse<String> posted = client.send(HttpRequest.newBuilder(URI.create(api))
                    .header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofByteArray(json.toByteArray())).build(),
                    HttpResponse.BodyHandlers.ofString());
            HttpResponse<String> one = client.send(HttpRequest.newBuilder(URI.create(api + "/rest-1")).build(),
                    HttpResponse.BodyHandlers.ofString());
            // A one-day window holding rest-1, with limit 1, so the body has one event and the
            // Link header points to the next page at offset 1.
            HttpResponse<String> page = client.send(HttpRequest.newBuilder(URI.create(
                    api + "?start=2024-06-01T00:00:00Z&end=2024-06-02T00:00:00Z&limit=1")).build(),
                    HttpResponse.BodyHandlers.ofString());
            HttpResponse<String> unknown = client.send(HttpRequest.newBuilder(URI.create(api + "/none")).build(),
                    HttpResponse.BodyHandlers.ofString());

            // A successful POST answers 201 Created. A GET by id answers 200 with the stored
            // event, and an unknown id answers 404.
            assertEquals(201, posted.statusCode());
            assertEquals(200, one.statusCode());
            assertEquals(context.getBean(EventService.class).getEvent("rest-1"),
                    Events.eventFactory().readEvent(new java.io.ByteArrayInputStream(one.body().getBytes(StandardCharsets.UTF_8))));
            assertEquals(1, Events.eventFactory().readEventCollection(
                    new java.io.ByteArrayInputStream(page.body().getBytes(StandardCharsets.UTF_8))).size());
            assertTrue(page.headers().firstValue("Link").orElse("").contains("offset=1"));
            assertEquals(404, unknown.statusCode());
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop();
        }
    }
}
