package com.landetia.platform.sdk.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in of the platform Source service, in memory, for the SDK's {@code SourceService}:
 * <ul>
 * <li>{@code POST v1/sources} registers a source under a new id, {@code PUT v1/sources/{id}} under
 * the given one; both answer the stored source.</li>
 * <li>{@code GET v1/sources/{id}} (404 if unknown), {@code .../metadata}, {@code .../customdata}.</li>
 * <li>{@code POST v1/sources/filters} stores a filter ({@code queryCriteria.sourceNames},
 * {@code queryCriteria.sourceIds}) and answers its {@code id}.</li>
 * <li>{@code GET v1/sources[?filterId=..][&field=value...]} lists the sources (of the filter, and
 * whose top-level fields have the given values), paged by {@code limit}/{@code offset} with
 * {@code Link rel="next"} and {@code X-Total-Count}.</li>
 * </ul>
 * Run alone: {@code java ... com.landetia.platform.sdk.stub.SourceServiceStub [port]}.
 */
public class SourceServiceStub extends StubHttpServer {

    private final Map<String, ObjectNode> sources = new LinkedHashMap<>();
    private final Map<String, JsonNode> filters = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        final StubHttpServer stub = new SourceServiceStub().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Source service stand-in at " + stub.url());
    }

    @Override
    protected synchronized Reply handle(String method, String[] path, Map<String, String> query, JsonNode body, URI uri) {
        if (path.length < 2 || !"v1".equals(path[0]) || !"sources".equals(path[1])) {
            return notFound("Resource");
        }
        if (path.length == 2) {
            if ("POST".equals(method)) {
                return store(UUID.randomUUID().toString(), body, 201);
            }
            if ("GET".equals(method)) {
                return list(query, uri);
            }
        }
        if (path.length == 3 && "filters".equals(path[2]) && "POST".equals(method)) {
            final String id = UUID.randomUUID().toString();
            filters.put(id, body == null ? JSON.createObjectNode() : body);
            return reply(201, JSON.createObjectNode().put("id", id));
        }
        if (path.length == 3 && "PUT".equals(method)) {
            return store(path[2], body, 200);
        }
        final ObjectNode source = path.length >= 3 ? sources.get(path[2]) : null;
        if ("GET".equals(method) && path.length == 3) {
            return source == null ? notFound("Source " + path[2]) : reply(200, source);
        }
        if ("GET".equals(method) && path.length == 4 && source != null) {
            final JsonNode part = "metadata".equals(path[3]) ? source.get("metadata")
                    : "customdata".equals(path[3]) ? source.get("customData") : null;
            return part == null ? notFound(path[3] + " of source " + path[2]) : reply(200, part);
        }
        return notFound("Resource");
    }

    private Reply store(String id, JsonNode body, int status) {
        if (!(body instanceof ObjectNode)) {
            throw new IllegalArgumentException("A source is required");
        }
        final ObjectNode source = ((ObjectNode) body).deepCopy();
        source.put("id", id);
        sources.put(id, source);
        return reply(status, source);
    }

    private Reply list(Map<String, String> query, URI uri) {
        final JsonNode filter = query.containsKey("filterId") ? filters.get(query.get("filterId")) : null;
        if (query.containsKey("filterId") && filter == null) {
            return notFound("Filter " + query.get("filterId"));
        }
        final Set<String> names = values(filter, "sourceNames");
        final Set<String> ids = values(filter, "sourceIds");
        final List<ObjectNode> matching = new ArrayList<>();
        for (ObjectNode source : sources.values()) {
            if (filter != null && !names.contains(source.path("name").asText()) && !ids.contains(source.path("id").asText())) {
                continue;
            }
            boolean fieldsMatch = true;
            for (Map.Entry<String, String> entry : query.entrySet()) {
                final String field = entry.getKey();
                if (!List.of("filterId", "limit", "offset", "expand").contains(field)
                        && !entry.getValue().equals(source.path(field).asText())) {
                    fieldsMatch = false;
                }
            }
            if (fieldsMatch) {
                matching.add(source);
            }
        }
        final int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        final int limit = Integer.parseInt(query.getOrDefault("limit", "200"));
        final ArrayNode page = JSON.createArrayNode();
        matching.stream().skip(offset).limit(limit).forEach(page::add);
        final Reply reply = reply(200, page).header("X-Total-Count", String.valueOf(matching.size()));
        if (offset + limit < matching.size()) {
            final StringBuilder next = new StringBuilder(uri.getPath()).append('?');
            query.forEach((name, value) -> {
                if (!"offset".equals(name)) {
                    next.append(name).append('=').append(value).append('&');
                }
            });
            reply.header("Link", "<" + next.append("offset=").append(offset + limit) + ">; rel=\"next\"");
        }
        return reply;
    }

    private static Set<String> values(JsonNode filter, String field) {
        final Set<String> values = new HashSet<>();
        if (filter != null) {
            filter.path("queryCriteria").path(field).forEach(value -> values.add(value.asText()));
        }
        return values;
    }
}
