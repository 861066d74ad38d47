/*
 * Mutable builder defaulting to offset 0 and limit 100. Nothing is checked until build, whose
 * request constructor rejects a negative offset or a limit below 1.
 */
package com.landetia.platform.data.pagination.request;

public class OffsetPaginationRequestBuilder<T> {

    private int offset;
    private int limit = 100;

    public OffsetPaginationRequestBuilder<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    public OffsetPaginationRequestBuilder<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public OffsetPaginationRequest<T> build() {
        return new OffsetPaginationRequest<>(offset, limit);
    }
}
