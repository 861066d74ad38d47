package com.landetia.platform.sdk.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in support: the small HTTP server (JDK {@code com.sun.net.httpserver}, loopback only) under
 * the stand-ins of the platform services the SDK talks to. Subclasses answer a request in
 * {@link #handle}; JSON bodies go through Jackson.
 */
public abstract class StubHttpServer implements AutoCloseable {

    protected static final ObjectMapper JSON = new ObjectMapper();

    private HttpServer server;

    /**
     * Starts listening on 127.0.0.1 at the given port (0 picks a free one).
     */
    public StubHttpServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::dispatch);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return this;
    }

    /**
     * The base URL of the service, ending in a slash.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** An answer: status, body (null for none) and extra headers. */
    protected static final class Reply {
        final int status;
        final Object body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    protected static Reply reply(int status, Object body) {
        return new Reply(status, body);
    }

    protected static Reply notFound(String what) {
        return new Reply(404, JSON.createObjectNode().put("message", what + " not found"));
    }

    /**
     * @param method HTTP method
     * @param path   path below the root, without the leading slash, split at slashes
     * @param query  decoded query parameters
     * @param body   the JSON request body, or null
     * @param uri    the request URI (to build links)
     */
    protected abstract Reply handle(String method, String[] path, Map<String, String> query, JsonNode body, URI uri)
            throws IOException;

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            final URI uri = exchange.getRequestURI();
            final String path = uri.getPath().replaceAll("^/+|/+$", "");
            JsonNode body = null;
            try (InputStream in = exchange.getRequestBody()) {
                final byte[] bytes = in.readAllBytes();
                if (bytes.length > 0) {
                    body = JSON.readTree(bytes);
                }
            }
            reply = handle(exchange.getRequestMethod(), path.isEmpty() ? new String[0] : path.split("/"),
                    parseQuery(uri.getRawQuery()), body, uri);
        } catch (IllegalArgumentException | IOException e) {
            reply = reply(400, JSON.createObjectNode().put("message", String.valueOf(e.getMessage())));
        } catch (RuntimeException e) {
            reply = reply(500, JSON.createObjectNode().put("message", String.valueOf(e)));
        }
        final byte[] out = reply.body == null ? new byte[0] : JSON.writeValueAsBytes(reply.body);
        reply.headers.forEach((name, value) -> exchange.getResponseHeaders().add(name, value));
        if (out.length > 0) {
            exchange.getResponseHeaders().add("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        final Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            final int eq = pair.indexOf('=');
            final String name = eq < 0 ? pair : pair.substring(0, eq);
            final String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }
}
