package com.landetia.platform.data.pagination.response;

import com.landetia.platform.data.pagination.request.OffsetPaginationRequest;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * One page of T as asked by a request, with the total number of items there are.
 */
public class OffsetPaginationResponse<T> implements Iterable<T> {

    private final List<T> items;
    private final OffsetPaginationRequest<T> request;
    private final long totalCount;

    public OffsetPaginationResponse(List<T> items, OffsetPaginationRequest<T> request, long totalCount) {
        this.items = Collections.unmodifiableList(items);
        this.request = request;
        this.totalCount = totalCount;
    }

    public List<T> getItems() {
        return items;
    }

    public long getTotalCount() {
        return totalCount;
    }

    /**
     * @return whether there are items after this page
     */
    public boolean hasNext() {
        return request.getOffset() + (long) request.getLimit() < totalCount;
    }

    /**
     * @return the request of the following page (of the same size)
     */
    public OffsetPaginationRequest<T> nextRequest() {
        return request.next();
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
