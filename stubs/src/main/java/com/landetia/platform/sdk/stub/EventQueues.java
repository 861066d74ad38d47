package com.landetia.platform.sdk.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in of the platform event queues (the {@code eventqueues} resource below a service):
 * {@code POST eventqueues} (optional JSON query body) opens a queue and answers {@code {"id"}},
 * {@code GET eventqueues/{id}} describes it, {@code POST eventqueues/{id}} polls it
 * ({@code {"serial": n, "messages": [...]}}, serials 0, 1, 2, ...), {@code DELETE eventqueues/{id}}
 * closes it. {@link #publish} puts an event on every open queue whose query accepts it.
 */
final class EventQueues {

    private static final class Queue {
        final JsonNode query;
        final List<JsonNode> pending = new ArrayList<>();
        int serial;

        Queue(JsonNode query) {
            this.query = query;
        }
    }

    private final Map<String, Queue> queues = new ConcurrentHashMap<>();
    private final java.util.function.BiPredicate<JsonNode, JsonNode> accepts;

    /**
     * @param accepts tells whether an event (first) passes a queue's query (second, may be null)
     */
    EventQueues(java.util.function.BiPredicate<JsonNode, JsonNode> accepts) {
        this.accepts = accepts;
    }

    void publish(JsonNode event) {
        for (Queue queue : queues.values()) {
            synchronized (queue) {
                if (accepts.test(event, queue.query)) {
                    queue.pending.add(event);
                }
            }
        }
    }

    /**
     * Answers a request below {@code eventqueues}; {@code rest} is the path after it.
     */
    StubHttpServer.Reply handle(String method, String[] rest, JsonNode body) {
        if (rest.length == 0 && "POST".equals(method)) {
            final String id = UUID.randomUUID().toString();
            queues.put(id, new Queue(body));
            return StubHttpServer.reply(201, descriptor(id));
        }
        if (rest.length != 1) {
            return StubHttpServer.reply(405, null);
        }
        final Queue queue = queues.get(rest[0]);
        if (queue == null) {
            return StubHttpServer.notFound("Event queue " + rest[0]);
        }
        switch (method) {
            case "GET":
                return StubHttpServer.reply(200, descriptor(rest[0]));
            case "POST":
                synchronized (queue) {
                    final ObjectNode result = StubHttpServer.JSON.createObjectNode();
                    result.put("serial", queue.serial++);
                    final ArrayNode messages = result.putArray("messages");
                    queue.pending.forEach(messages::add);
                    queue.pending.clear();
                    return StubHttpServer.reply(200, result);
                }
            case "DELETE":
                queues.remove(rest[0]);
                return StubHttpServer.reply(204, null);
            default:
                return StubHttpServer.reply(405, null);
        }
    }

    int size() {
        return queues.size();
    }

    private static ObjectNode descriptor(String id) {
        return StubHttpServer.JSON.createObjectNode().put("id", id);
    }
}
