package com.landetia.wx.messaging.stomp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.landetia.wx.alert.api.shared.AlertItemBuilder;
import com.landetia.wx.alert.api.shared.AlertResponse;
import com.landetia.wx.alert.messaging.shared.AlertMessage;
import com.landetia.wx.messaging.UiMessageSender;
import com.landetia.wx.messaging.UiMessageSubscriptionService;
import com.landetia.wx.messaging.shared.ServerMessage;

import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.mgt.DefaultSecurityManager;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.websocket.jsr356.server.deploy.WebSocketServerContainerInitializer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.messaging.simp.stomp.StompFrameHandler;
import org.springframework.messaging.simp.stomp.StompHeaders;
import org.springframework.messaging.simp.stomp.StompSession;
import org.springframework.messaging.simp.stomp.StompSessionHandlerAdapter;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.messaging.WebSocketStompClient;
import org.springframework.web.socket.sockjs.client.SockJsClient;
import org.springframework.web.socket.sockjs.client.WebSocketTransport;

class WxStompMessagingConfigurationTest {

    private static Server server;
    private static AnnotationConfigWebApplicationContext spring;
    private static WebSocketStompClient stompClient;

    @BeforeAll
    static void startHost() throws Exception {
        SecurityUtils.setSecurityManager(new DefaultSecurityManager());
        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        spring = new AnnotationConfigWebApplicationContext();
        spring.register(WxStompMessagingConfiguration.class);
        ServletHolder dispatcher = new ServletHolder(new DispatcherServlet(spring));
        dispatcher.setInitOrder(1);
        context.addServlet(dispatcher, "/*");
        WebSocketServerContainerInitializer.configure(context, null);
        server.setHandler(context);
        server.start();
        stompClient = new WebSocketStompClient(
                new SockJsClient(Collections.singletonList(new WebSocketTransport(new StandardWebSocketClient()))));
    }

    @AfterAll
    static void stopHost() throws Exception {
        stompClient.stop();
        server.stop();
        SecurityUtils.setSecurityManager(null);
    }

    private static String stompUrl() {
        return "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort()
                + WxStompMessagingConfiguration.DEFAULT_STOMP_ENDPOINT;
    }

    private static StompFrameHandler into(BlockingQueue<String> queue) {
        return new StompFrameHandler() {
            @Override
            public Type getPayloadType(StompHeaders headers) {
                return byte[].class;
            }

            @Override
            public void handleFrame(StompHeaders headers, Object payload) {
                queue.add(new String((byte[]) payload));
            }
        };
    }

    /** Sends until the subscriber has it: the broker may register a subscription a moment after confirming it. */
    private static String sendUntilReceived(Runnable send, BlockingQueue<String> queue) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            send.run();
            String message = queue.poll(100, TimeUnit.MILLISECONDS);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    @Test
    void clientReceivesBroadcastAndSessionMessages() throws Exception {
        UiMessageSender sender = spring.getBean(UiMessageSender.class);
        BlockingQueue<String> subscribedSessions = new LinkedBlockingQueue<>();
        spring.getBean(UiMessageSubscriptionService.class).registerNewSessionListener(subscribedSessions::add);

        StompSession session = stompClient.connect(stompUrl(), new StompSessionHandlerAdapter() {
        }).get(10, TimeUnit.SECONDS);
        BlockingQueue<String> connectionIds = new LinkedBlockingQueue<>();
        session.subscribe("/subscriptions/id", into(connectionIds));
        String connectionId = connectionIds.poll(10, TimeUnit.SECONDS);
        assertNotNull(connectionId);
        BlockingQueue<String> confirmations = new LinkedBlockingQueue<>();
        session.subscribe("/subscriptions/" + connectionId, into(confirmations));

        BlockingQueue<String> broadcasts = new LinkedBlockingQueue<>();
        session.subscribe("/app/broadcast", into(broadcasts));
        BlockingQueue<String> sessionMessages = new LinkedBlockingQueue<>();
        session.subscribe("/app/session/anonymous", into(sessionMessages));
        assertEquals("anonymous", subscribedSessions.poll(10, TimeUnit.SECONDS));

        AlertMessage alert = new AlertMessage(new AlertResponse(new AlertItemBuilder().setId("a1").setCode("HAIL").build()));
        String broadcast = sendUntilReceived(() -> sender.broadcast(alert), broadcasts);
        ServerMessage read = new ObjectMapper().readValue(broadcast, ServerMessage.class);
        assertTrue(read instanceof AlertMessage);
        assertEquals("HAIL", ((AlertMessage) read).getResponse().getListItems().get(0).getCode());

        String toSession = sendUntilReceived(() -> sender.sendToSession(alert, "anonymous"), sessionMessages);
        assertTrue(toSession.contains("\"id\":\"a1\""));
        assertTrue(confirmations.poll(10, TimeUnit.SECONDS).contains("subscription"));
        session.disconnect();
    }

    @Test
    void subscriptionToAnotherSessionsTopicIsRefused() throws Exception {
        BlockingQueue<String> errors = new LinkedBlockingQueue<>();
        StompSession session = stompClient.connect(stompUrl(), new StompSessionHandlerAdapter() {
            @Override
            public void handleFrame(StompHeaders headers, Object payload) {
                errors.add(String.valueOf(headers.getFirst("message")));
            }
        }).get(10, TimeUnit.SECONDS);
        session.subscribe("/app/session/someone-else", into(new LinkedBlockingQueue<>()));
        String error = errors.poll(30, TimeUnit.SECONDS);
        assertNotNull(error);
        assertTrue(error.contains("Not authorized for the topic /app/session/someone-else"), error);
    }

}
