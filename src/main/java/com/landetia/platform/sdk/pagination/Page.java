package com.landetia.platform.sdk.pagination;

import com.landetia.platform.sdk.Resource;
import com.landetia.platform.sdk.internal.pagination.PageableService;
import com.landetia.platform.sdk.internal.pagination.PaginationAsyncOnSubscribe;

import java.net.URL;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import rx.Observable;

/**
 * Represents a page of resources.
 *
 * Provides functionality for paging results from services that support paging and getting, setting HTTP
 * resources, getting the count for the upper constraint of resources.
 */
public class Page<T extends Resource> implements Iterable<T> {

    public static final int DEFAULT_LIMIT = 200;

    private final String filterId;
    private final List<T> items;
    private final long totalCount;
    private final PageableService service;
    private final URL previousLink;
    private final URL nextLink;

    public Page(String filterId, List<T> items, long totalCount,
                PageableService<T> service, URL previousLink, URL nextLink) {
        this.filterId = filterId;
        // Null items become an empty list. Otherwise the wrapper is a read-only view, so later
        // changes to the caller's list still show through.
        if (items == null) {
            this.items = Collections.emptyList();
        } else {
            this.items = Collections.unmodifiableList(items);
        }
        this.totalCount = totalCount;
        this.service = service;
        this.previousLink = previousLink;
        this.nextLink = nextLink;
    }

    public Page(List<T> items, long totalCount, PageableService<T> service, URL previousLink, URL nextLink) {
        this(null, items, totalCount, service, previousLink, nextLink);
    }

    /**
     * Converts the items of this page into a {@link rx.Observable}.
     *
     * @return the observable emitting the items of this page.
     */
    public Observable<T> toObservable() {
        return Observable.from(items);
    }

    /**
     * @return all items the page contains.
     */
    public List<T> getItems() {
        // Wraps again on each call. The result is a read-only view of the same items.
        return Collections.unmodifiableList(items);
    }

    /**
     * @return the total count of the resources.
     */
    public long getTotalCount() {
        return totalCount;
    }

    protected PageableService getService() {
        return service;
    }

    protected URL getPreviousLink() {
        return previousLink;
    }

    protected URL getNextLink() {
        return nextLink;
    }

    /** @return boolean says does this page contain the previous link. */
    public boolean hasPrevious() {
        return previousLink != null;
    }

    /** @return boolean says does this page contain the next link. */
    public boolean hasNext() {
        return nextLink != null;
    }

    /** @return Observable emitting the previous page, or an empty Observable when no previous page exists. */
    @SuppressWarnings("unchecked")
    public Observable<Page<T>> getPrevious() {
        // The cast is needed because service is held as a raw type. Without a previous link, this
        // completes empty and no request is made.
        return hasPrevious() ? (Observable<Page<T>>)getService().getPage(getPreviousLink()) : Observable.empty();
    }

    /** @return Observable emitting the next page, or an empty Observable when no next page exists. */
    @SuppressWarnings("unchecked")
    public Observable<Page<T>> getNext() {
        // Same as getPrevious, but it follows the next link.
        return hasNext() ? (Observable<Page<T>>)getService().getPage(getNextLink()) : Observable.empty();
    }

    /** @return iterator for all elements in this page. */
    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals.
        return Objects.hash(filterId, items, totalCount, service, previousLink, nextLink);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        boolean areEqual = false;
        if (o instanceof Page) {
            Page<?> page = (Page<?>) o;
            // Asking the other page's canEqual keeps equals symmetric when a subclass narrows
            // equality. The service is compared by identity, and the other fields by equals.
            areEqual = page.canEqual(this)
                    && Objects.equals(filterId, page.filterId)
                    && totalCount == page.totalCount
                    && service == page.service
                    && Objects.equals(items, page.items)
                    && Objects.equals(previousLink, page.previousLink)
                    && Objects.equals(nextLink, page.nextLink);
        }
        return areEqual;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "filterId=" + filterId +
                ", items=" + items +
                ", totalCount=" + totalCount +
                ", service=" + service +
                ", previousLink=" + previousLink +
                ", nextLink=" + nextLink +
                '}';
    }

    /**
     * Page through all items from the service defined in the first response.
     *
     * @param start first page
     * @param <T> type of the returned items
     * @return observable of all items of a given type
     */
    public static <T extends Resource> Observable<T> pageThroughAllForward(Observable<Page<T>> start) {
        // defer gives each subscription its own PaginationAsyncOnSubscribe, so subscribing again
        // pages afresh from start.
        return Observable.defer(() -> Observable.create(new PaginationAsyncOnSubscribe<>(start)));
    }

    /**
     * Page through all items from the service defined in the first response.
     *
     * Allow the user to give the max buffer length of the pageing.
     *
     * @param start first page
     * @param maxBufferLength max length of a buffer (items)
     * @param <T> type of the returned items
     * @return observable of all items of a given type
     */
    public static <T extends Resource> Observable<T> pageThroughAllForward(Observable<Page<T>> start, int maxBufferLength) {
        // Same as above, with the given buffer limit passed to the paging state.
        return Observable.defer(() -> Observable.create(new PaginationAsyncOnSubscribe<>(start, maxBufferLength)));
    }

    /**
     * Subclasses that add state override this so that a plain Page never equals them.
     */
    protected boolean canEqual(Object other) {
        return other instanceof Page;
    }
}
