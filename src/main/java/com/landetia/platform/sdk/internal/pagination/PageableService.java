package com.landetia.platform.sdk.internal.pagination;

import com.landetia.platform.sdk.Resource;
import com.landetia.platform.sdk.pagination.Page;

import java.net.URL;

import rx.Observable;

/**
 * A service whose listings come in pages; a page fetches its neighbours through it by their links.
 */
public interface PageableService<T extends Resource> {
    Observable<Page<T>> getPage(URL url);
}
