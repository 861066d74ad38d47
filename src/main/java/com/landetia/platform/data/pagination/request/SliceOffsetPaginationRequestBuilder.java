/*
 * Mutable builder of slice requests defaulting to offset 0 and limit 100, with the same range
 * checks put off until build.
 */
package com.landetia.platform.data.pagination.request;

import java.util.LinkedHashSet;
import java.util.Set;

public class SliceOffsetPaginationRequestBuilder<T> {

    private int offset;
    private int limit = 100;
    /**
     * Insertion-ordered set, so a repeated parameter is kept once. The request constructor copies
     * it, so adding parameters after build leaves requests already built unchanged.
     */
    private final Set<String> expansionParameters = new LinkedHashSet<>();

    public SliceOffsetPaginationRequestBuilder<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    public SliceOffsetPaginationRequestBuilder<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public SliceOffsetPaginationRequestBuilder<T> addExpansionParameter(String parameter) {
        expansionParameters.add(parameter);
        return this;
    }

    public SliceOffsetPaginationRequest<T> build() {
        return new SliceOffsetPaginationRequest<>(offset, limit, expansionParameters);
    }
}
