/*
 * Logs in, opens a STOMP session carrying the login's cookie, and checks delivery and refusal on
 * topics named /app/session/<session id>. The first test subscribes to its own session's topic,
 * pushes an alert through the UiMessageSender bean until one arrives, decodes it and checks its
 * code, then subscribes to a foreign topic and waits for the server's refusal. The second test
 * logs in twice and sends, over the first login's connection, to the second login's topic. In both
 * tests, frames that reach the session handler put their "message" header into an errors queue,
 * which the test then polls.
 */
package com.landetia.wx.messaging.stomp;

import static com.landetia.wx.WxServicesTestHost.PASSWORD;
import static com.landetia.wx.WxServicesTestHost.USER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.landetia.wx.WxServicesTestHost;
import com.landetia.wx.alert.api.shared.AlertItemBuilder;
import com.landetia.wx.alert.api.shared.AlertResponse;
import com.landetia.wx.alert.messaging.shared.AlertMessage;
import com.landetia.wx.messaging.UiMessageSender;
import com.landetia.wx.messaging.shared.ServerMessage;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.messaging.simp.stomp.StompHeaders;
import org.springframework.messaging.simp.stomp.StompSession;
import org.springframework.messaging.simp.stomp.StompSessionHandlerAdapter;

/**
 * STOMP in the example host, behind its login: a client of a session gets what is sent to its
 * session's topic, and may not subscribe to another session's topic nor send to it.
 */
class WxStompMessagingConfigurationTest {

    @Test
    void aSessionGetsItsOwnTopicAndIsRefusedAnotherSessionsTopic() throws Exception {
        String cookie = WxServicesTestHost.login(USER, PASSWORD);
        // The session id is the text after the first '=' in the cookie: for "S=abc" it is "abc".
        // Anything after the value, such as cookie attributes, would stay in the id and name the
        // wrong topic.
        String sessionId = cookie.substring(cookie.indexOf('=') + 1);
        BlockingQueue<String> errors = new LinkedBlockingQueue<>();
        StompSession stomp = WxServicesTestHost.stomp(cookie, new StompSessionHandlerAdapter() {
            @Override
            public void handleFrame(StompHeaders headers, Object payload) {
                // String.valueOf turns a missing message header into the text "null". The later
                // assertNotNull then still passes, and the contains check fails with that text as
                // its message.
                errors.add(String.valueOf(headers.getFirst("message")));
            }
        });
        BlockingQueue<String> own = new LinkedBlockingQueue<>();
        // This topic carries this login's own session id, so the server has to accept this
        // subscription.
        stomp.subscribe("/app/session/" + sessionId, WxServicesTestHost.into(own));
        AlertMessage alert = new AlertMessage(new AlertResponse(new AlertItemBuilder().setId("a1").setCode("HAIL").build()));
        String received = null;
        // the broker may take the subscription a moment after the client sent it
        for (int i = 0; i < 20 && received == null; i++) {
            // Each round sends a fresh alert and waits up to 500 ms for it. Twenty rounds cap the
            // wait at about 10 s. If an earlier send arrives late, a second copy may also be
            // queued, but only the first one polled is checked.
            WxServicesTestHost.bean(UiMessageSender.class).sendToSession(alert, sessionId);
            received = own.poll(500, TimeUnit.MILLISECONDS);
        }
        assertNotNull(received);
        // The body is read as the ServerMessage base type and then cast. The cast only succeeds if
        // Jackson's reading yields an AlertMessage, so the payload has to identify its concrete
        // type.
        assertEquals("HAIL", ((AlertMessage) new ObjectMapper().readValue(received, ServerMessage.class))
                .getResponse().getListItems().get(0).getCode());

        // subscribe itself returns without error. The refusal comes back later as a frame to the
        // session handler, which is why the errors queue is polled for up to 30 s.
        stomp.subscribe("/app/session/someone-else", WxServicesTestHost.into(new LinkedBlockingQueue<>()));
        String error = errors.poll(30, TimeUnit.SECONDS);
        assertNotNull(error);
        assertTrue(error.contains("Not authorized for the topic /app/session/someone-else"), error);
    }

    @Test
    void aClientMayNotSendToAnotherSessionsTopic() throws Exception {
        String cookie = WxServicesTestHost.login(USER, PASSWORD);
        // A second login of the same user gives a different session. Refusing its topic shows that
        // access is checked per session, not per user.
        String other = WxServicesTestHost.login(USER, PASSWORD);
        BlockingQueue<String> errors = new LinkedBlockingQueue<>();
        StompSession stomp = WxServicesTestHost.stomp(cookie, new StompSessionHandlerAdapter() {
            @Override
            public void handleFrame(StompHeaders headers, Object payload) {
                errors.add(String.valueOf(headers.getFirst("message")));
            }
        });
        String topic = "/app/session/" + other.substring(other.indexOf('=') + 1);
        // The body is only an empty JSON object, and the assertion checks just the refusal message
        // that names the destination.
        stomp.send(topic, "{}".getBytes(StandardCharsets.UTF_8));
        String error = errors.poll(30, TimeUnit.SECONDS);
        assertNotNull(error);
        assertTrue(error.contains("Not authorized to send to " + topic), error);
    }
}
