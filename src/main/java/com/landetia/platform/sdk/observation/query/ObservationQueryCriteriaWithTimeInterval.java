package com.landetia.platform.sdk.observation.query;

import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Which observations of a source to list: those observed from {@code start} to {@code end}, in
 * pages of {@code limit}.
 */
public final class ObservationQueryCriteriaWithTimeInterval {
    private final Instant start;
    private final Instant end;
    private final int limit;

    public ObservationQueryCriteriaWithTimeInterval(Instant start, Instant end, int limit) {
        this.start = start;
        this.end = end;
        this.limit = limit;
    }

    public Instant getStart() {
        return start;
    }

    public Instant getEnd() {
        return end;
    }

    public int getLimit() {
        return limit;
    }

    public Map<String, String> getQueryParameters() {
        final Map<String, String> parameters = new LinkedHashMap<>();
        parameters.put("start", start.toString());
        parameters.put("end", end.toString());
        parameters.put("limit", String.valueOf(limit));
        return parameters;
    }
}
