package com.landetia.platform.data.pagination.request;

/**
 * A request for one page of T: the items from {@code offset}, at most {@code limit} of them.
 */
public class OffsetPaginationRequest<T> {

    private final int offset;
    private final int limit;

    OffsetPaginationRequest(int offset, int limit) {
        if (offset < 0 || limit < 1) {
            throw new IllegalArgumentException("Offset must not be negative and limit must be positive: offset="
                    + offset + ", limit=" + limit);
        }
        this.offset = offset;
        this.limit = limit;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * @return the request of the page that follows this one
     */
    public OffsetPaginationRequest<T> next() {
        return new OffsetPaginationRequest<>(offset + limit, limit);
    }

    @Override
    public String toString() {
        return "offset=" + offset + ", limit=" + limit;
    }
}
