package com.landetia.platform.sdk.internal.pagination;

import com.landetia.platform.sdk.Resource;
import com.landetia.platform.sdk.pagination.Page;

import rx.Observable;
import rx.Subscriber;

/**
 * Emits the items of a first page and of every page after it, fetching the next page only when
 * the items before it have been taken. At most maxBufferLength items wait for a slow subscriber.
 */
public class PaginationAsyncOnSubscribe<T extends Resource> implements Observable.OnSubscribe<T> {

    private final Observable<Page<T>> start;
    private final int maxBufferLength;

    public PaginationAsyncOnSubscribe(Observable<Page<T>> start) {
        this(start, Page.DEFAULT_LIMIT);
    }

    public PaginationAsyncOnSubscribe(Observable<Page<T>> start, int maxBufferLength) {
        this.start = start;
        this.maxBufferLength = maxBufferLength;
    }

    @Override
    public void call(Subscriber<? super T> subscriber) {
        pagesFrom(start)
                .concatMapIterable(Page::getItems)
                .onBackpressureBuffer(maxBufferLength)
                .unsafeSubscribe(subscriber);
    }

    private Observable<Page<T>> pagesFrom(Observable<Page<T>> pages) {
        return pages.concatMap(page -> Observable.just(page)
                .concatWith(Observable.defer(() -> page.hasNext() ? pagesFrom(page.getNext()) : Observable.empty())));
    }
}
