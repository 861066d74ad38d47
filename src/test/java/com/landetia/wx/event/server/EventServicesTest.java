package com.landetia.wx.event.server;

import static com.landetia.wx.WxServicesTestHost.PASSWORD;
import static com.landetia.wx.WxServicesTestHost.USER;
import static com.landetia.wx.WxServicesTestHost.example;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.landetia.platform.standin.PlatformServicesStandIn;
import com.landetia.wx.WxServicesTestHost;
import com.landetia.wx.common.list.api.server.SimpleListItemBroadcaster;
import com.landetia.wx.common.list.server.RestClientHelper;
import com.landetia.wx.event.api.shared.EventInitializationGWTService;
import com.landetia.wx.event.api.shared.EventItem;
import com.landetia.wx.event.api.shared.EventResponse;
import com.landetia.wx.event.api.shared.EventType;
import com.landetia.wx.event.messaging.shared.EventMessage;
import com.landetia.wx.eventtable.client.controller.EventGWTService;
import com.landetia.wx.messaging.shared.ServerMessage;
import com.landetia.wx.sourcegroup.server.WxSourceGroupServerService;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Date;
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
 * The event list as the example hosts it: the Event service stand-in pushes events to the host's
 * receiver, which hands them to the sessions of their source group over STOMP; the event service
 * servlet queries the stand-in by time range.
 */
class EventServicesTest {

    /**
     * Truncated to whole seconds so that the occurred times written into the JSON, and the query
     * bounds built from them, line up exactly.
     */
    private static final Instant NOW = Instant.now().truncatedTo(ChronoUnit.SECONDS);

    @AfterEach
    void unbind() {
        // Removes the Shiro subject from the test thread so that a login bound during one test
        // does not carry over into the next.
        ThreadContext.unbindSubject();
    }

    /**
     * Builds the event JSON by concatenation, with the type field picking the event subtype and
     * the id reused in the message. Arguments are not escaped, so they must not contain quotes.
     */
    private static String event(String type, String id, String source, Instant occurred) {
        return "{\"type\":\"" + type + "\",\"id\":\"" + id + "\",\"code\":\"HAIL\",\"severity\":45,\"occurred\":\""
                + occurred + "\",\"source\":\"" + source + "\",\"message\":\"" + id + " message\"}";
    }

    /**
     * Keeps the list order, so assertions on the result also check the order in which events came
     * back.
     */
    private static List<String> ids(List<EventItem> items) {
        return items.stream().map(EventItem::getEventId).collect(Collectors.toList());
    }

    /**
     * Reads a STOMP message body as a ServerMessage; any message that is not an EventMessage fails
     * the cast.
     */
    private static List<EventItem> items(String message) throws Exception {
        return ((EventMessage) new ObjectMapper().readValue(message, ServerMessage.class)).getResponse().getListItems();
    }

    @Test
    void eventsPushedByTheEventServiceReachTheSessionOfTheirSourceGroupAndAreQueriedByTimeRange() throws Exception {
        String events = PlatformServicesStandIn.url(example().platformServices) + "/event-service/events";
        // e1 is posted before anyone logs in, so it can only reach the session through the initial
        // display.
        WxServicesTestHost.post(events, event("SystemEvent", "e1", "radar-2", NOW.minusSeconds(3600)));

        String cookie = WxServicesTestHost.login(USER, PASSWORD);
        StompSession stomp = WxServicesTestHost.stomp(cookie, new StompSessionHandlerAdapter() {
        });
        BlockingQueue<String> session = new LinkedBlockingQueue<>();
        // The cookie has the form name=value; the session destination uses only the value after
        // '='.
        stomp.subscribe("/app/session/" + cookie.substring(cookie.indexOf('=') + 1), WxServicesTestHost.into(session));
        WxServicesTestHost.bindSession(cookie);
        EventInitializationGWTService initialization = WxServicesTestHost.servlet("eventInitializationService");
        String initial = null;
        // the broker may take the subscription a moment after the client sent it
        for (int i = 0; i < 20 && initial == null; i++) {
            // The servlet call itself returns no items; it only triggers the initial display,
            // which arrives on the session queue. The loop waits at most 20 × 500 ms = 10 s.
            assertTrue(initialization.initialDisplay().getListItems().isEmpty());
            initial = session.poll(500, TimeUnit.MILLISECONDS);
        }
        assertTrue(ids(items(initial)).contains("e1"), initial);
        // Drops anything else that arrived on subscription, so the next poll sees only the live
        // pushes.
        session.clear();

        WxServicesTestHost.post(events, event("SystemEvent", "e2", "radar-1", NOW.minusSeconds(60)));
        // e3's source lies outside the session's source group, so the next message must hold e2
        // alone.
        WxServicesTestHost.post(events, event("SystemEvent", "e3", "radar-9", NOW.minusSeconds(30)));
        List<EventItem> pushed = items(WxServicesTestHost.next(session));
        assertEquals(List.of("e2"), ids(pushed));
        // The JSON type SystemEvent is mapped to EventType.SYSTEM.
        assertEquals(EventType.SYSTEM, pushed.get(0).getEventType());

        EventGWTService eventService = WxServicesTestHost.servlet("eventGWTService");
        // The range reaches back 90 minutes and so covers e1 (60 minutes old), e2 and e3. e3 is
        // still absent and the newest comes first, which shows the query filters by source group
        // and sorts by descending time.
        EventResponse lastHours = eventService.getEvents(Date.from(NOW.minusSeconds(5400)), Date.from(NOW));
        assertTrue(lastHours.isRemoteCallSuccess());
        assertEquals(List.of("e2", "e1"), ids(lastHours.getListItems()));
        stomp.disconnect();
    }

    @Test
    void unreachableEventServiceGivesAnErrorResponse() throws Exception {
        // A separate instance built from the host's beans, so that its URL can be changed without
        // touching the host's own service; init must run before use and preDestroy at the end.
        SimpleEventServiceImpl service = new SimpleEventServiceImpl(WxServicesTestHost.bean(EventDtoMapper.class),
                WxServicesTestHost.bean(RestClientHelper.class), WxServicesTestHost.bean(WxSourceGroupServerService.class));
        // Nothing is expected to listen on port 9 of the loopback address, so every query fails to
        // connect.
        service.setUrl("http://127.0.0.1:9/events");
        service.init();
        WxServicesTestHost.bindSession(WxServicesTestHost.login(USER, PASSWORD));
        EventResponse response = service.getEvents(Date.from(NOW.minusSeconds(60)), Date.from(NOW));
        assertFalse(response.isRemoteCallSuccess());
        assertTrue(response.getRemoteCallMessage().contains("Exception querying service"), response.getRemoteCallMessage());
        service.preDestroy();
    }

    @Test
    void unreachableEventServiceBroadcastsAnErrorOnInitialDisplay() throws Exception {
        SimpleEventServiceImpl service = new SimpleEventServiceImpl(WxServicesTestHost.bean(EventDtoMapper.class),
                WxServicesTestHost.bean(RestClientHelper.class), WxServicesTestHost.bean(WxSourceGroupServerService.class));
        service.setUrl("http://127.0.0.1:9/events");
        service.init();
        WxServicesTestHost.bindSession(WxServicesTestHost.login(USER, PASSWORD));
        BlockingQueue<EventResponse> sent = new LinkedBlockingQueue<>();
        // Collects whatever the service sends through either broadcast method; the initial display
        // is read from the queue with a timeout rather than returned.
        service.initialDisplay(new SimpleListItemBroadcaster<EventItem, EventResponse>() {
            @Override
            public void broadcastForUserInitialDisplay(String userName) {
            }

            @Override
            public void broadcastForUser(String userName, EventResponse response) {
                sent.add(response);
            }

            @Override
            public void broadcast(EventResponse response) {
                sent.add(response);
            }
        }, "session-1");
        EventResponse response = sent.poll(10, TimeUnit.SECONDS);
        // A null response, meaning nothing was sent within 10 s, fails the test just as a
        // successful one would.
        assertFalse(response == null || response.isRemoteCallSuccess(), String.valueOf(response));
        assertTrue(response.getRemoteCallMessage().contains("Exception querying service"), response.getRemoteCallMessage());
        service.preDestroy();
    }
}
