package com.landetia.platform.sdk.source;

import com.landetia.platform.sdk.pagination.Page;
import com.landetia.platform.sdk.query.Criterion;
import com.landetia.platform.sdk.source.query.SourceQueryCriteria;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The query parameters of a source listing: the criteria as {@code field=value}, paging by
 * {@code offset}/{@code limit}, {@code expand=all} for whole sources and {@code filterId} for a
 * stored filter.
 */
final class SourceQueryCriteriaImpl implements SourceQueryCriteria {
    private final Map<String, String> queryParameters = new LinkedHashMap<>();

    SourceQueryCriteriaImpl() {
        queryParameters.put("limit", String.valueOf(Page.DEFAULT_LIMIT));
    }

    SourceQueryCriteriaImpl add(Criterion criterion) {
        queryParameters.put(criterion.getField(), criterion.getValue());
        return this;
    }

    SourceQueryCriteriaImpl offsetBy(int offset) {
        queryParameters.put("offset", String.valueOf(offset));
        return this;
    }

    SourceQueryCriteriaImpl limitTo(int limit) {
        queryParameters.put("limit", String.valueOf(limit));
        return this;
    }

    SourceQueryCriteriaImpl withAll() {
        queryParameters.put("expand", "all");
        return this;
    }

    SourceQueryCriteriaImpl withFilterId(String filterId) {
        queryParameters.put("filterId", filterId);
        return this;
    }

    Map<String, String> getQueryParameters() {
        return new LinkedHashMap<>(queryParameters);
    }
}
