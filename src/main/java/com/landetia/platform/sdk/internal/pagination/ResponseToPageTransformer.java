/*
 * Meant for compose on a stream of Retrofit responses: each response maps to one Page or to an
 * error. The Page keeps the service so it can fetch its neighbours by the parsed URLs, and it
 * carries the request's filterId query parameter.
 */
package com.landetia.platform.sdk.internal.pagination;

import com.landetia.platform.sdk.Resource;
import com.landetia.platform.sdk.internal.retrofit.Responses;
import com.landetia.platform.sdk.pagination.Page;
import com.landetia.platform.sdk.util.UrlUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import retrofit2.Response;

import rx.Observable;

/**
 * Turns a listing response into a {@link Page}: the items are the body, the previous and next
 * pages come from the {@code Link} header ({@code <url>; rel="next"}), the total from
 * {@code X-Total-Count}. An error status becomes the SDK's exception.
 */
public class ResponseToPageTransformer<T extends Resource> implements Observable.Transformer<Response<List<T>>, Page<T>> {

    static final String TOTAL_COUNT_HEADER = "X-Total-Count";

    private final PageableService<T> service;

    public ResponseToPageTransformer(PageableService<T> service) {
        this.service = service;
    }

    @Override
    public Observable<Page<T>> call(Observable<Response<List<T>>> responses) {
        return responses.flatMap(response -> {
            if (!response.isSuccessful()) {
                // Error statuses become SDK exceptions through Responses instead of reaching
                // toPage.
                return Observable.error(Responses.toException(response));
            }
            try {
                return Observable.just(toPage(response));
            } catch (MalformedURLException e) {
                return Observable.error(e);
            }
        });
    }

    private Page<T> toPage(Response<List<T>> response) throws MalformedURLException {
        final List<T> items = response.body();
        final String total = response.headers().get(TOTAL_COUNT_HEADER);
        // Without the header, the total falls back to the item count of this page; a header that
        // is not a number throws NumberFormatException inside flatMap.
        final long totalCount = total != null ? Long.parseLong(total.trim()) : items.size();
        // Relative link targets are resolved against this request URL.
        final URL requestUrl = response.raw().request().url().url();
        URL previous = null;
        URL next = null;
        for (String header : response.headers().values("Link")) {
            for (String link : header.split(",")) {
                final int start = link.indexOf('<');
                final int end = link.indexOf('>');
                // Entries without a bracketed URL are skipped.
                if (start < 0 || end < start) {
                    continue;
                }
                final URL url = new URL(requestUrl, link.substring(start + 1, end).trim());
                final String params = link.substring(end + 1);
                // Params are matched by substring, so quoted and unquoted rel values both count;
                // when several links share a rel, the last one wins.
                if (params.contains("rel=\"next\"") || params.contains("rel=next")) {
                    next = url;
                } else if (params.contains("rel=\"prev\"") || params.contains("rel=prev")
                        || params.contains("rel=\"previous\"")) {
                    previous = url;
                }
            }
        }
        return new Page<>(UrlUtils.getQueryParameter(requestUrl, "filterId"), items, totalCount, service, previous, next);
    }
}
