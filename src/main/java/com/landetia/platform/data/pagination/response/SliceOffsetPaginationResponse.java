package com.landetia.platform.data.pagination.response;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * One slice of T: the items found from the requested offset, without a total count. A slice
 * shorter than the requested limit is the last one.
 */
public class SliceOffsetPaginationResponse<T> implements Iterable<T> {

    private final List<T> items;

    public SliceOffsetPaginationResponse(List<T> items) {
        this.items = Collections.unmodifiableList(items);
    }

    public List<T> getItems() {
        return items;
    }

    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
