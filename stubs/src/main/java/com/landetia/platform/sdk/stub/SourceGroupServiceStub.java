package com.landetia.platform.sdk.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.net.URI;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in of the platform SourceGroup service, in memory, for the SDK's
 * {@code SourceGroupService} clients (v1 and v2):
 * <ul>
 * <li>{@code PUT v2/sourcegroups/{ns}/{id}} stores a new version of a root group (201 when new,
 * 200 when it existed); {@code DELETE} removes the group. Each change is published as a CREATED,
 * UPDATED or DELETED event on the event queues ({@code v2/sourcegroups/eventqueues}, query
 * {@code {"namespaces": [...]}}).</li>
 * <li>{@code GET v2/sourcegroups/{ns}/{id}} the latest version, or with {@code at} the version valid
 * at that time, with {@code before} the last version that became valid before it (404 if none).</li>
 * <li>{@code GET v2/sourcegroups/{ns}} the groups of a namespace (as valid {@code at}), paged by
 * {@code limit}/{@code offset} with a {@code Link rel="next"} header and {@code X-Total-Count}.</li>
 * <li>{@code GET v2/sourcegroups/{ns}/{id}/versions?start&end} the versions valid at some time
 * between the two instants (either order), newest first, paged the same way.</li>
 * <li>v1 ({@code v1/sourcegroups[/{id}]}, {@code v1/sourcegroups/eventqueues}) is the same over the
 * namespace {@code default}.</li>
 * </ul>
 * Run alone: {@code java ... com.landetia.platform.sdk.stub.SourceGroupServiceStub [port]}.
 */
public class SourceGroupServiceStub extends StubHttpServer {

    static final String V1_NAMESPACE = "default";

    /** versions per "ns/id", oldest first */
    private final Map<String, List<ObjectNode>> groups = new TreeMap<>();
    private final EventQueues v1Events = new EventQueues((event, query) -> V1_NAMESPACE.equals(event.path("namespace").asText()));
    private final EventQueues v2Events = new EventQueues(SourceGroupServiceStub::namespaceAccepts);

    public static void main(String[] args) throws IOException {
        final StubHttpServer stub = new SourceGroupServiceStub().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("SourceGroup service stand-in at " + stub.url());
    }

    @Override
    protected Reply handle(String method, String[] path, Map<String, String> query, JsonNode body, URI uri) {
        if (path.length < 2 || !"sourcegroups".equals(path[1]) || !("v1".equals(path[0]) || "v2".equals(path[0]))) {
            return notFound("Resource");
        }
        final boolean v1 = "v1".equals(path[0]);
        final String[] rest = Arrays.copyOfRange(path, 2, path.length);
        if (rest.length > 0 && "eventqueues".equals(rest[0])) {
            return (v1 ? v1Events : v2Events).handle(method, Arrays.copyOfRange(rest, 1, rest.length), body);
        }
        final String namespace;
        final String[] tail;
        if (v1) {
            namespace = V1_NAMESPACE;
            tail = rest;
        } else if (rest.length > 0) {
            namespace = rest[0];
            tail = Arrays.copyOfRange(rest, 1, rest.length);
        } else {
            return notFound("Namespace");
        }
        if (tail.length == 0 && "GET".equals(method)) {
            return list(namespace, query, uri);
        }
        if (tail.length == 1) {
            switch (method) {
                case "GET":
                    return get(namespace, tail[0], query);
                case "PUT":
                    return put(namespace, tail[0], body, v1);
                case "DELETE":
                    return delete(namespace, tail[0]);
                default:
                    return reply(405, null);
            }
        }
        if (tail.length == 2 && "versions".equals(tail[1]) && "GET".equals(method)) {
            return versions(namespace, tail[0], query, uri);
        }
        return notFound("Resource");
    }

    private synchronized Reply put(String namespace, String id, JsonNode body, boolean v1) {
        if (!(body instanceof ObjectNode)) {
            throw new IllegalArgumentException("A source group is required");
        }
        final ObjectNode group = ((ObjectNode) body).deepCopy();
        group.put("id", id);
        if (!v1) {
            group.put("namespace", namespace);
        }
        if (!group.hasNonNull("validFrom")) {
            group.put("validFrom", Instant.now().toString());
        }
        final List<ObjectNode> versions = groups.computeIfAbsent(namespace + "/" + id, k -> new ArrayList<>());
        final boolean created = versions.isEmpty();
        versions.add(group);
        versions.sort((a, b) -> validFrom(a).compareTo(validFrom(b)));
        final ObjectNode event = JSON.createObjectNode()
                .put("type", created ? "CREATED" : "UPDATED")
                .put("groupId", id)
                .put("namespace", namespace)
                .put("validFrom", group.get("validFrom").asText());
        publish(event);
        return reply(created ? 201 : 200, null);
    }

    private synchronized Reply delete(String namespace, String id) {
        if (groups.remove(namespace + "/" + id) == null) {
            return notFound("Source group " + id);
        }
        publish(JSON.createObjectNode().put("type", "DELETED").put("groupId", id).put("namespace", namespace));
        return reply(204, null);
    }

    private void publish(ObjectNode event) {
        v1Events.publish(event);
        v2Events.publish(event);
    }

    private synchronized Reply get(String namespace, String id, Map<String, String> query) {
        final List<ObjectNode> versions = groups.getOrDefault(namespace + "/" + id, Collections.emptyList());
        final ObjectNode found;
        if (query.containsKey("at")) {
            found = validAt(versions, Instant.parse(query.get("at")));
        } else if (query.containsKey("before")) {
            final Instant before = Instant.parse(query.get("before"));
            found = versions.stream().filter(v -> validFrom(v).isBefore(before)).reduce((a, b) -> b).orElse(null);
        } else {
            found = versions.isEmpty() ? null : versions.get(versions.size() - 1);
        }
        return found == null ? notFound("Source group " + id) : reply(200, found);
    }

    private synchronized Reply list(String namespace, Map<String, String> query, URI uri) {
        final Instant at = query.containsKey("at") ? Instant.parse(query.get("at")) : null;
        final List<ObjectNode> result = new ArrayList<>();
        groups.forEach((key, versions) -> {
            if (key.startsWith(namespace + "/")) {
                final ObjectNode group = at == null ? versions.get(versions.size() - 1) : validAt(versions, at);
                if (group != null) {
                    result.add(group);
                }
            }
        });
        return page(result, query, uri);
    }

    private synchronized Reply versions(String namespace, String id, Map<String, String> query, URI uri) {
        final List<ObjectNode> versions = groups.get(namespace + "/" + id);
        if (versions == null) {
            return notFound("Source group " + id);
        }
        final Instant a = Instant.parse(query.get("start"));
        final Instant b = Instant.parse(query.get("end"));
        final Instant from = a.isBefore(b) ? a : b;
        final Instant until = a.isBefore(b) ? b : a;
        final List<ObjectNode> result = new ArrayList<>();
        for (int i = versions.size() - 1; i >= 0; i--) {
            final Instant validFrom = validFrom(versions.get(i));
            final Instant validUntil = i + 1 < versions.size() ? validFrom(versions.get(i + 1)) : Instant.MAX;
            if (!validFrom.isAfter(until) && validUntil.isAfter(from)) {
                result.add(versions.get(i));
            }
        }
        return page(result, query, uri);
    }

    private static Reply page(List<ObjectNode> items, Map<String, String> query, URI uri) {
        final int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        final int limit = Integer.parseInt(query.getOrDefault("limit", "200"));
        final ArrayNode body = JSON.createArrayNode();
        items.stream().skip(offset).limit(limit).forEach(body::add);
        final Reply reply = reply(200, body).header("X-Total-Count", String.valueOf(items.size()));
        if (offset + limit < items.size()) {
            final StringBuilder next = new StringBuilder(uri.getPath()).append('?');
            query.forEach((name, value) -> {
                if (!"offset".equals(name)) {
                    next.append(name).append('=').append(value).append('&');
                }
            });
            next.append("offset=").append(offset + limit);
            reply.header("Link", "<" + next + ">; rel=\"next\"");
        }
        return reply;
    }

    private static ObjectNode validAt(List<ObjectNode> versions, Instant at) {
        return versions.stream().filter(v -> !validFrom(v).isAfter(at)).reduce((x, y) -> y).orElse(null);
    }

    private static Instant validFrom(JsonNode group) {
        return Instant.parse(group.get("validFrom").asText());
    }

    private static boolean namespaceAccepts(JsonNode event, JsonNode query) {
        if (query == null || !query.has("namespaces") || query.get("namespaces").size() == 0) {
            return true;
        }
        for (JsonNode namespace : query.get("namespaces")) {
            if (namespace.asText().equals(event.path("namespace").asText())) {
                return true;
            }
        }
        return false;
    }
}
