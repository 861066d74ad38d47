package com.landetia.wx.alert.server;

import static com.landetia.wx.WxServicesTestHost.PASSWORD;
import static com.landetia.wx.WxServicesTestHost.USER;
import static com.landetia.wx.WxServicesTestHost.example;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.landetia.platform.alert.service.api.AckPolicy;
import com.landetia.platform.alert.service.api.Alert;
import com.landetia.platform.alert.service.api.Alerts;
import com.landetia.platform.dto.AlertType;
import com.landetia.platform.standin.PlatformServicesStandIn;
import com.landetia.wx.WxServicesTestHost;
import com.landetia.wx.alert.api.shared.Acknowledgement;
import com.landetia.wx.alert.api.shared.AlertInitializationGWTService;
import com.landetia.wx.alert.api.shared.AlertItem;
import com.landetia.wx.alert.api.shared.AlertItemBuilder;
import com.landetia.wx.alert.api.shared.AlertResponse;
import com.landetia.wx.alert.api.server.SimpleAlertBroadcaster;
import com.landetia.wx.alert.header.dto.shared.AlertSeverity;
import com.landetia.wx.alert.messaging.shared.AlertMessage;
import com.landetia.wx.alerttable.client.controller.AckFailedException;
import com.landetia.wx.alerttable.client.controller.AlertAckGWTService;
import com.landetia.wx.common.list.server.RestClientHelper;
import com.landetia.wx.messaging.shared.ServerMessage;
import com.landetia.wx.sourcegroup.shared.WxSourceGroupService;

import java.io.ByteArrayOutputStream;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.shiro.util.ThreadContext;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.messaging.simp.stomp.StompSession;
import org.springframework.messaging.simp.stomp.StompSessionHandlerAdapter;

/**
 * The alert list as the example hosts it: alerts of the Alert service stand-in come to the
 * logged-in session's STOMP topic, an acknowledgement goes back to the stand-in.
 */
class AlertServicesTest {

    /**
     * Creation and event time shared by both alerts of the first test.
     */
    private static final Instant T0 = Instant.parse("2024-05-01T10:00:00Z");

    /**
     * Runs after each test. bindSession binds a subject to the JUnit thread, and without clearing
     * it a later test on the same thread would act as the previous session's user.
     */
    @AfterEach
    void unbind() {
        ThreadContext.unbindSubject();
    }

    private static void addAlert(Alert alert) throws Exception {
        ByteArrayOutputStream json = new ByteArrayOutputStream();
        Alerts.alertFactory().writeAlert(alert, json);
        WxServicesTestHost.post(alertService(), json.toString("UTF-8"));
    }

    private static String alertService() throws Exception {
        return PlatformServicesStandIn.url(example().platformServices) + "/alert-service/alerts";
    }

    /**
     * Decodes a session frame as a ServerMessage and takes the list items of its alert response; a
     * frame of another message kind would fail the cast.
     */
    private static List<AlertItem> items(String message) throws Exception {
        return ((AlertMessage) new ObjectMapper().readValue(message, ServerMessage.class)).getResponse().getListItems();
    }

    @Test
    void alertsOfTheUsersSourceGroupReachItsSessionAndAnAcknowledgementReachesTheAlertService() throws Exception {
        // a1 comes from radar-1, which the host places in the EUR group; radar-9 is in none of the
        // groups the host stores, so a2 must not reach the user.
        addAlert(Alerts.alertBuilder().id("a1").code("HAIL").created(T0).type(AlertType.OPERATIONAL).severity(30)
                .sourceId("radar-1").ackPolicy(AckPolicy.REQUIRED).on(T0, "Hail near", null).build());
        addAlert(Alerts.alertBuilder().id("a2").code("HAIL").created(T0).type(AlertType.OPERATIONAL).severity(30)
                .sourceId("radar-9").ackPolicy(AckPolicy.REQUIRED).on(T0, "Elsewhere", null).build());

        // The cookie has the form AUTH_TOKEN=value, and its value is the session id used for the
        // topic below.
        String cookie = WxServicesTestHost.login(USER, PASSWORD);
        StompSession stomp = WxServicesTestHost.stomp(cookie, new StompSessionHandlerAdapter() {
        });
        BlockingQueue<String> session = new LinkedBlockingQueue<>();
        // For a cookie AUTH_TOKEN=abc the destination is /app/session/abc, the topic on which this
        // session's alert lists are expected.
        stomp.subscribe("/app/session/" + cookie.substring(cookie.indexOf('=') + 1), WxServicesTestHost.into(session));
        // Servlet instances are called directly below, so the session's subject is bound here as
        // the Shiro filter would bind it for a request.
        WxServicesTestHost.bindSession(cookie);
        AlertInitializationGWTService initialization = WxServicesTestHost.servlet("alertInitializationService");
        String message = null;
        // the broker may take the subscription a moment after the client sent it
        for (int i = 0; i < 20 && message == null; i++) {
            // initialDisplay itself returns no items; the alerts arrive only on the topic.
            // Repeating the call on each of the 20 tries, with a 500 ms wait each, covers a
            // subscription the broker has not yet taken, about ten seconds in all.
            assertTrue(initialization.initialDisplay().getListItems().isEmpty());
            message = session.poll(500, TimeUnit.MILLISECONDS);
        }
        // Only a1 is expected, so the source group filter held a2 back.
        List<AlertItem> alerts = items(message);
        assertEquals(List.of("a1"), alerts.stream().map(AlertItem::getId).collect(Collectors.toList()));
        AlertItem hail = alerts.get(0);
        assertEquals("Radar One", hail.getSource());
        assertEquals(AlertSeverity.ALARM, hail.getSeverity());
        assertEquals(Acknowledgement.UNACKNOWLEDGED, hail.getAcknowledgement());

        AlertAckGWTService ack = WxServicesTestHost.servlet("alertAckService");
        // An ack user other than the session's, here bob, is refused with AckFailedException.
        assertThrows(AckFailedException.class, () -> ack.ack(new AlertItemBuilder().from(hail).setAckUser("bob").build()));
        AlertItem acked = ack.ack(new AlertItemBuilder().from(hail).setAckUser("jdoe@example.com").build());
        assertEquals(Acknowledgement.ACKNOWLEDGED, acked.getAcknowledgement());
        String stored = WxServicesTestHost.send(null, "GET", alertService() + "/a1", null).body();
        assertTrue(stored.contains("\"userId\":\"jdoe@example.com\""), stored);
        stomp.disconnect();
    }

    @Test
    void unreachableAlertServiceIsReportedToTheSessionAsAnError() throws Exception {
        // Built by hand rather than taken from the context, so its URL can point at loopback port
        // 9, where nothing is expected to listen; its collaborators are the host's beans.
        SimpleAlertServiceImpl service = new SimpleAlertServiceImpl();
        service.restClientHelper = WxServicesTestHost.bean(RestClientHelper.class);
        service.alertDtoMapper = WxServicesTestHost.bean(AlertDtoMapper.class);
        service.sourceGroupService = WxServicesTestHost.bean(WxSourceGroupService.class);
        service.setUrl("http://127.0.0.1:9/alerts");
        // init runs only after the fields and URL are assigned; preDestroy follows once the call
        // is done.
        service.init();
        // initialDisplay runs for the logged-in user's subject, bound to this thread.
        WxServicesTestHost.bindSession(WxServicesTestHost.login(USER, PASSWORD));
        List<AlertResponse> responses = new ArrayList<>();
        // Only per-user responses are collected; the initial-display trigger and global broadcasts
        // are ignored.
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

        // The first response must report the failed remote call and carry the connection error
        // text.
        assertFalse(responses.isEmpty());
        assertFalse(responses.get(0).isRemoteCallSuccess());
        assertTrue(responses.get(0).getRemoteCallMessage().contains("Connection refused"),
                responses.get(0).getRemoteCallMessage());
    }
}
