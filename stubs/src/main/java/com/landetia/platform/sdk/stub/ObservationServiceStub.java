package com.landetia.platform.sdk.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.net.URI;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in of the platform Observation service, in memory, for the SDK's {@code ObservationService}:
 * <ul>
 * <li>{@code POST v1/observations} stores one observation or an array of them
 * ({@code sourceId}, {@code observed}, optional {@code location}, {@code measurements}); each gets
 * an id and a {@code created} time, and the stored observations are returned.</li>
 * <li>{@code GET v1/sources/{sourceId}/observations/latest} the one observed last (404 if none).</li>
 * <li>{@code GET v1/sources/{sourceId}/observations?start&end&limit[&offset]} those observed from
 * start to end (both included), oldest first, paged with {@code Link rel="next"} and
 * {@code X-Total-Count}.</li>
 * <li>{@code GET v1/observations/latest?sourceId=..&sourceId=..&start&end} for each source the one
 * observed last within the window.</li>
 * </ul>
 * Run alone: {@code java ... com.landetia.platform.sdk.stub.ObservationServiceStub [port]}.
 */
public class ObservationServiceStub extends StubHttpServer {

    private final List<ObjectNode> observations = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        final StubHttpServer stub = new ObservationServiceStub().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Observation service stand-in at " + stub.url());
    }

    @Override
    protected synchronized Reply handle(String method, String[] path, Map<String, String> query, JsonNode body, URI uri) {
        final String joined = String.join("/", path);
        if ("POST".equals(method) && "v1/observations".equals(joined)) {
            return post(body);
        }
        if ("GET".equals(method) && "v1/observations/latest".equals(joined)) {
            return latestInWindow(uri, query);
        }
        if ("GET".equals(method) && path.length >= 4 && "v1".equals(path[0]) && "sources".equals(path[1])
                && "observations".equals(path[3])) {
            if (path.length == 5 && "latest".equals(path[4])) {
                final ObjectNode latest = latest(path[2], null, null);
                return latest == null ? notFound("Observation of source " + path[2]) : reply(200, latest);
            }
            if (path.length == 4) {
                return list(path[2], query, uri);
            }
        }
        return notFound("Resource");
    }

    private Reply post(JsonNode body) {
        if (body == null) {
            throw new IllegalArgumentException("An observation is required");
        }
        final ArrayNode stored = JSON.createArrayNode();
        for (JsonNode node : body.isArray() ? body : JSON.createArrayNode().add(body)) {
            if (!node.hasNonNull("sourceId") || !node.hasNonNull("observed")) {
                throw new IllegalArgumentException("An observation needs sourceId and observed");
            }
            Instant.parse(node.get("observed").asText());
            final ObjectNode observation = ((ObjectNode) node).deepCopy();
            observation.put("id", UUID.randomUUID().toString());
            observation.put("created", Instant.now().toString());
            observations.add(observation);
            stored.add(observation);
        }
        return reply(201, stored);
    }

    private Reply list(String sourceId, Map<String, String> query, URI uri) {
        final Instant start = Instant.parse(query.get("start"));
        final Instant end = Instant.parse(query.get("end"));
        final List<ObjectNode> matching = new ArrayList<>();
        for (ObjectNode observation : observations) {
            if (sourceId.equals(observation.get("sourceId").asText()) && within(observation, start, end)) {
                matching.add(observation);
            }
        }
        matching.sort((a, b) -> observed(a).compareTo(observed(b)));
        final int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        final int limit = Integer.parseInt(query.getOrDefault("limit", "200"));
        final ArrayNode page = JSON.createArrayNode();
        matching.stream().skip(offset).limit(limit).forEach(page::add);
        final Reply reply = reply(200, page).header("X-Total-Count", String.valueOf(matching.size()));
        if (offset + limit < matching.size()) {
            reply.header("Link", "<" + uri.getPath() + "?start=" + start + "&end=" + end + "&limit=" + limit
                    + "&offset=" + (offset + limit) + ">; rel=\"next\"");
        }
        return reply;
    }

    private Reply latestInWindow(URI uri, Map<String, String> query) {
        // repeated sourceId parameters: read them from the raw query
        final Set<String> sourceIds = new HashSet<>();
        for (String pair : uri.getRawQuery() == null ? new String[0] : uri.getRawQuery().split("&")) {
            if (pair.startsWith("sourceId=")) {
                sourceIds.addAll(Arrays.asList(java.net.URLDecoder.decode(pair.substring(9),
                        java.nio.charset.StandardCharsets.UTF_8).split(",")));
            }
        }
        final Instant start = Instant.parse(query.get("start"));
        final Instant end = Instant.parse(query.get("end"));
        final ArrayNode result = JSON.createArrayNode();
        for (String sourceId : sourceIds) {
            final ObjectNode latest = latest(sourceId, start, end);
            if (latest != null) {
                result.add(latest);
            }
        }
        return reply(200, result);
    }

    private ObjectNode latest(String sourceId, Instant start, Instant end) {
        ObjectNode latest = null;
        for (ObjectNode observation : observations) {
            if (sourceId.equals(observation.get("sourceId").asText())
                    && (start == null || within(observation, start, end))
                    && (latest == null || observed(observation).isAfter(observed(latest)))) {
                latest = observation;
            }
        }
        return latest;
    }

    private static boolean within(JsonNode observation, Instant start, Instant end) {
        final Instant observed = observed(observation);
        return !observed.isBefore(start) && !observed.isAfter(end);
    }

    private static Instant observed(JsonNode observation) {
        return Instant.parse(observation.get("observed").asText());
    }
}
