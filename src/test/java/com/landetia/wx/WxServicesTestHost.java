package com.landetia.wx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landetia.wx.example.WxHostExample;
import com.zaxxer.hikari.HikariDataSource;

import java.lang.reflect.Type;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.shiro.mgt.SecurityManager;
import org.apache.shiro.subject.Subject;
import org.apache.shiro.util.ThreadContext;
import org.eclipse.jetty.servlet.ServletHolder;
import org.springframework.messaging.simp.stomp.StompFrameHandler;
import org.springframework.messaging.simp.stomp.StompHeaders;
import org.springframework.messaging.simp.stomp.StompSession;
import org.springframework.messaging.simp.stomp.StompSessionHandler;
import org.springframework.web.socket.WebSocketHttpHeaders;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.messaging.WebSocketStompClient;
import org.springframework.web.socket.sockjs.client.SockJsClient;
import org.springframework.web.socket.sockjs.client.WebSocketTransport;

/**
 * The wx host example ({@link WxHostExample}) as the wx tests run it, once per test run: every
 * service on a free port, the platform tables in a schema of this run in the database test, the
 * application named for this run; the user jdoe of the example's LDAP directory logs in through
 * the login form; the SourceGroup and Source service stand-ins hold the root groups EUR (the view
 * context's) and ASIA and the source radar-1. Helpers call the host as a browser or the platform
 * services would.
 */
public final class WxServicesTestHost {

    public static final String RUN = String.valueOf(ProcessHandle.current().pid());
    public static final String APPLICATION = "radar-web-" + RUN;
    public static final String USER = "jdoe";
    public static final String PASSWORD = "jdoe-secret";
    static final String SCHEMA = "wx_example_test_" + RUN;
    static final String DATABASE = "jdbc:postgresql://127.0.0.1:5432/test";
    public static final HttpClient HTTP = HttpClient.newHttpClient();

    private static WxHostExample example;

    private WxServicesTestHost() {
    }

    public static synchronized WxHostExample example() throws Exception {
        if (example == null) {
            execute("drop schema if exists " + SCHEMA + " cascade", "create schema " + SCHEMA);
            Map<String, Object> settings = new HashMap<>();
            for (String port : new String[] {"port", "platform-services.port", "source-group-service.port",
                    "observation-service.port", "source-service.port", "ldap.port"}) {
                settings.put("wx.example." + port, "0");
            }
            settings.put("datasource.url", DATABASE + "?currentSchema=" + SCHEMA);
            settings.put("application.name", APPLICATION);
            settings.put("shiro.session.validation.interval", "0");
            example = new WxHostExample(settings);
            Runtime.getRuntime().addShutdownHook(new Thread(WxServicesTestHost::stop));
            // the root group EUR of the example's view context in two versions, another group, a named source
            group("EUR", "2024-01-01T00:00:00Z", "\"hel\",\"sto\",\"radar-1\"");
            group("EUR", "2024-02-01T00:00:00Z", "\"hel\",\"osl\",\"radar-1\",\"radar-2\"");
            group("ASIA", "2024-01-01T00:00:00Z", "\"tok\"");
            send(null, "PUT", example.sources.url() + "v1/sources/radar-1", "{\"name\":\"Radar One\"}");
        }
        return example;
    }

    private static void group(String id, String validFrom, String sourceIds) throws Exception {
        send(null, "PUT", example.sourceGroups.url() + "v2/sourcegroups/wx/" + id, "{\"namespace\":\"wx\",\"id\":\"" + id
                + "\",\"type\":\"region\",\"validFrom\":\"" + validFrom + "\",\"sourceIds\":[" + sourceIds + "]}");
    }

    private static void stop() {
        try {
            example.close();
            execute("delete from components.column where page_id in (select p.page_id from components.page p"
                    + " join components.desktop d on d.desktop_id = p.desktop_id where d.application_code = '" + APPLICATION + "')",
                    "delete from components.page where desktop_id in (select desktop_id from components.desktop"
                    + " where application_code = '" + APPLICATION + "')",
                    "delete from components.desktop where application_code = '" + APPLICATION + "'",
                    "delete from components.file_resource where resource_key like '%-" + RUN + "'",
                    "drop schema if exists " + SCHEMA + " cascade");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void execute(String... statements) throws Exception {
        try (HikariDataSource admin = new HikariDataSource()) {
            admin.setJdbcUrl(DATABASE);
            admin.setUsername("postgres");
            admin.setMaximumPoolSize(1);
            try (Connection connection = admin.getConnection(); Statement statement = connection.createStatement()) {
                for (String sql : statements) {
                    statement.execute(sql);
                }
            }
        }
    }

    public static <T> T bean(Class<T> type) throws Exception {
        return example().host.getContext().getBean(type);
    }

    /** The servlet instance Jetty made for a registered servlet. */
    @SuppressWarnings("unchecked")
    public static <T> T servlet(String name) throws Exception {
        javax.servlet.Servlet servlet = example().host.getHandler().getServletHandler().getServlet(name).getServlet();
        while (servlet instanceof ServletHolder.Wrapper) {
            servlet = ((ServletHolder.Wrapper) servlet).getWrapped();
        }
        return (T) servlet;
    }

    /** Logs in through the login form; the session cookie ("AUTH_TOKEN=..."), or null when the login is refused. */
    public static String login(String username, String password) throws Exception {
        HttpResponse<String> response = HTTP.send(HttpRequest.newBuilder(URI.create(example().host.url("/login")))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("username=" + URLEncoder.encode(username, StandardCharsets.UTF_8)
                        + "&password=" + URLEncoder.encode(password, StandardCharsets.UTF_8) + "&application=" + APPLICATION))
                .build(), HttpResponse.BodyHandlers.ofString());
        if (response.statusCode() != 302) {
            assertTrue(response.body().contains("Login refused"), response.body());
            return null;
        }
        return response.headers().allValues("Set-Cookie").stream().filter(c -> c.startsWith("AUTH_TOKEN="))
                .map(c -> c.substring(0, c.indexOf(';'))).reduce((first, last) -> last).orElse(null);
    }

    /** The request of the session's user as the Shiro filter binds it, for calls to servlet instances. */
    public static void bindSession(String cookie) throws Exception {
        ThreadContext.bind(new Subject.Builder(bean(SecurityManager.class)).sessionId(cookie.substring(cookie.indexOf('=') + 1))
                .buildSubject());
    }

    public static HttpResponse<String> send(String cookie, String method, String url, String json) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url)).header("Accept", "application/json")
                .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json));
        if (cookie != null) {
            request.header("Cookie", cookie);
        }
        if (json != null) {
            request.header("Content-Type", "application/json");
        }
        return HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    /** Posts JSON to a platform service stand-in, which answers 201. */
    public static void post(String url, String json) throws Exception {
        HttpResponse<String> response = send(null, "POST", url, json);
        assertEquals(201, response.statusCode(), response.body());
    }

    /** A STOMP session of the browser's kind (SockJS over WebSocket, /messaging/stomp) with the session cookie. */
    public static StompSession stomp(String cookie, StompSessionHandler handler) throws Exception {
        WebSocketStompClient client = new WebSocketStompClient(
                new SockJsClient(Collections.singletonList(new WebSocketTransport(new StandardWebSocketClient()))));
        WebSocketHttpHeaders headers = new WebSocketHttpHeaders();
        headers.add("Cookie", cookie);
        return client.connect(example().host.url("/messaging/stomp"), headers, handler).get(10, TimeUnit.SECONDS);
    }

    /** Keeps the bodies of the frames of a subscription. */
    public static StompFrameHandler into(BlockingQueue<String> queue) {
        return new StompFrameHandler() {
            @Override
            public Type getPayloadType(StompHeaders headers) {
                return byte[].class;
            }

            @Override
            public void handleFrame(StompHeaders headers, Object payload) {
                queue.add(new String((byte[]) payload, StandardCharsets.UTF_8));
            }
        };
    }

    /** The next frame of a subscription within ten seconds. */
    public static String next(BlockingQueue<String> queue) throws InterruptedException {
        return queue.poll(10, TimeUnit.SECONDS);
    }
}
