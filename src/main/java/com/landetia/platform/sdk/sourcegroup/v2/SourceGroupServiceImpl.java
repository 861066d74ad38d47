/*
 * Implements the source group operations on top of the Retrofit endpoint. Each public method
 * checks its arguments, returns an error Single or Observable instead of throwing, then builds a
 * query map and calls the endpoint. List queries pass their first response through the shared
 * ResponseToPageTransformer and hand the resulting page to Page.pageThroughAllForward, which
 * flattens pages into a stream of groups; getPage fetches a page by absolute URL through the same
 * transformer. Event streams come from a new HttpEventClient built on the stored event endpoint
 * and poll options, decoding items as SourceGroupEvent.
 */
package com.landetia.platform.sdk.sourcegroup.v2;

import com.landetia.platform.sdk.internal.ObjectMappers;
import com.landetia.platform.sdk.internal.pagination.PageableService;
import com.landetia.platform.sdk.internal.pagination.ResponseToPageTransformer;
import com.landetia.platform.sdk.internal.retrofit.Responses;
import com.landetia.platform.sdk.m2m.http.HttpEventClient;
import com.landetia.platform.sdk.m2m.http.HttpEventEndpoint;
import com.landetia.platform.sdk.m2m.http.PollOptions;
import com.landetia.platform.sdk.pagination.Page;
import com.landetia.platform.sdk.sourcegroup.SourceGroupCriteria;
import com.landetia.platform.sdk.sourcegroup.event.NamespaceQuery;
import com.landetia.platform.sdk.sourcegroup.event.SourceGroupEvent;
import com.landetia.platform.sdk.util.StringUtils;

import java.net.URL;
import java.time.Instant;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import retrofit2.Response;

import rx.Observable;
import rx.Single;

/**
 * Holds no mutable state beyond four final fields assigned in the constructor.
 */
class SourceGroupServiceImpl implements SourceGroupService, PageableService<RootGroup> {
    /**
     * Used as IllegalArgumentException messages, so subscribers can tell which argument failed.
     */
    private static final String NAMESPACE_MUST_NOT_BE_BLANK = "Namespace must not be blank.";
    private static final String SOURCE_GROUP_ID_MUST_NOT_BE_BLANK = "Source Group ID must not be blank.";
    private static final String SOURCE_GROUP_MUST_NOT_BE_NULL = "Source Group must not be null.";
    private static final String AT_MUST_NOT_BE_NULL = "At must not be null.";
    private static final String START_MUST_NOT_BE_NULL = "Start must not be null.";
    private static final String END_MUST_NOT_BE_NULL = "End must not be null.";
    private static final String BEFORE_MUST_NOT_BE_NULL = "Before must not be null.";

    private final SourceGroupServiceEndpoint sourceGroupServiceEndpoint;
    /**
     * A single transformer instance is reused by every list call and by getPage.
     */
    private final ResponseToPageTransformer<RootGroup> responseToPageTransformer;
    private final HttpEventEndpoint eventEndpoint;
    private final PollOptions pollOptions;

    SourceGroupServiceImpl(final SourceGroupServiceEndpoint sourceGroupServiceEndpoint,
                           final HttpEventEndpoint eventEndpoint,
                           final PollOptions pollOptions) {
        this.sourceGroupServiceEndpoint = sourceGroupServiceEndpoint;
        // The transformer receives this service as its PageableService, which getPage implements
        // for fetching by URL.
        this.responseToPageTransformer = new ResponseToPageTransformer<>(this);
        this.eventEndpoint = eventEndpoint;
        this.pollOptions = pollOptions;
    }

    @Override
    public Single<CreateOrUpdateResult> createOrUpdateSourceGroup(@Nonnull final RootGroup sourceGroup) {
        // Validation failures are returned as error Singles rather than thrown, so they reach the
        // subscriber's error path and no request is made.
        if (sourceGroup == null) {
            return Single.error(new IllegalArgumentException(SOURCE_GROUP_MUST_NOT_BE_NULL));
        }
        if (StringUtils.isBlank(sourceGroup.getNamespace())) {
            return Single.error(new IllegalArgumentException(NAMESPACE_MUST_NOT_BE_BLANK));
        }
        if (StringUtils.isBlank(sourceGroup.getId())) {
            return Single.error(new IllegalArgumentException(SOURCE_GROUP_ID_MUST_NOT_BE_BLANK));
        }
        // The namespace and id come from the group itself and fill the path, while the whole group
        // is sent as the JSON body.
        final Single<Response<Void>> createdOrUpdatedRootGroup =
                sourceGroupServiceEndpoint.createOrUpdateSourceGroup(sourceGroup.getNamespace(), sourceGroup.getId(), sourceGroup);
        return createdOrUpdatedRootGroup
                .flatMap(response -> {
                    // Status 201 maps to CREATED and 200 to UPDATED; any other status, including
                    // other 2xx codes such as 204, falls through to Responses.toException and
                    // becomes an error Single.
                    if (response.isSuccessful()) {
                        if (response.code() == 201) {
                            return Single.just(SourceGroupService.CreateOrUpdateResult.CREATED);
                        } else if (response.code() == 200) {
                            return Single.just(SourceGroupService.CreateOrUpdateResult.UPDATED);
                        }
                    }
                    return Single.error(Responses.toException(response));
                });
    }

    @Override
    public Single<RootGroup> getSourceGroup(@Nonnull final String namespace, @Nonnull final String id) {
        if (StringUtils.isBlank(namespace)) {
            return Single.error(new IllegalArgumentException(NAMESPACE_MUST_NOT_BE_BLANK));
        }
        if (StringUtils.isBlank(id)) {
            return Single.error(new IllegalArgumentException(SOURCE_GROUP_ID_MUST_NOT_BE_BLANK));
        }
        // An empty map sends no query parameters, unlike the at and before variants, which add
        // one.
        return sourceGroupServiceEndpoint.getSourceGroup(namespace, id, Collections.emptyMap());
    }

    @Override
    public Observable<RootGroup> getSourceGroups(@Nonnull final String namespace,
                                                 @Nonnull final SourceGroupCriteria criteria) {
        if(StringUtils.isBlank(namespace)) {
            return Observable.error(new IllegalArgumentException(NAMESPACE_MUST_NOT_BE_BLANK));
        }

        final Map<String, String> queryParameters = new HashMap<>();
        // Only limit is sent; String.format with %d turns 200 into the text "200".
        queryParameters.put("limit", String.format("%d", 200));
        return getAllSourceGroups(namespace, queryParameters);
    }

    @Override
    public Single<RootGroup> getSourceGroupAt(@Nonnull final String namespace, @Nonnull final String id,
                                              @Nonnull final Instant at) {
        // Shares validation with getSourceGroupBefore; only the query key "at" and the null
        // message differ.
        return getSourceGroupWithAtOrBefore(namespace, id, AT_MUST_NOT_BE_NULL, "at", at);
    }

    @Override
    public Single<RootGroup> getSourceGroupBefore(@Nonnull final String namespace,
                                                  @Nonnull final String id, @Nonnull final Instant before) {
        return getSourceGroupWithAtOrBefore(namespace, id, BEFORE_MUST_NOT_BE_NULL, "before", before);
    }

    @Override
    public Observable<RootGroup> getSourceGroupsAt(@Nonnull final String namespace, @Nonnull SourceGroupCriteria criteria,
                                                @Nonnull final Instant at) {
        // A null instant yields an error Observable before any request is built.
        if (at == null) {
            return Observable.error(new IllegalArgumentException(AT_MUST_NOT_BE_NULL));
        }
        final Map<String, String> queryParameters = new HashMap<>();
        // Instant.toString gives ISO-8601 text in UTC, which is sent as the at parameter alongside
        // the page limit.
        queryParameters.put("at", at.toString());

        queryParameters.put("limit", String.format("%d", 200));
        return getAllSourceGroups(namespace, queryParameters);
    }

    @Override
    public Observable<RootGroup> getSourceGroupVersionsBetween(@Nonnull String namespace, @Nonnull String id, @Nonnull Instant start, @Nonnull Instant end) {
        // The id, start and end are checked in that order, and the first failing check decides the
        // error.
        if(StringUtils.isBlank(id)) {
            return Observable.error(new IllegalArgumentException(SOURCE_GROUP_ID_MUST_NOT_BE_BLANK));
        }
        if (start == null) {
            return Observable.error(new IllegalArgumentException(START_MUST_NOT_BE_NULL));
        }
        if (end == null) {
            return Observable.error(new IllegalArgumentException(END_MUST_NOT_BE_NULL));
        }
        final Map<String, String> queryParameters = new HashMap<>();
        queryParameters.put("start", start.toString());
        queryParameters.put("end", end.toString());
        queryParameters.put("limit", String.format("%d", 200));
        // The request carries start, end and limit=200; its first response is turned into a page
        // and then flattened like the namespace listing.
        Observable<Response<List<RootGroup>>> sourceGroupVersions = sourceGroupServiceEndpoint.getSourceGroupVersions(namespace, id, queryParameters);
        final Observable<Page<RootGroup>> firstPage = sourceGroupVersions
                .compose(responseToPageTransformer);
        return Page.pageThroughAllForward(firstPage);
    }

    /**
     * Validates namespace, then id, then the instant; errorMessageOnNullValue lets each caller
     * name its own parameter. The instant becomes one query parameter, so getSourceGroupBefore
     * produces a query of the form before=<ISO-8601 instant>.
     */
    private Single<RootGroup> getSourceGroupWithAtOrBefore(final String namespace, final String id, final String errorMessageOnNullValue, final String queryParamKey, final Instant queryParamValue) {
        if (StringUtils.isBlank(namespace)) {
            return Single.error(new IllegalArgumentException(NAMESPACE_MUST_NOT_BE_BLANK));
        }
        if (StringUtils.isBlank(id)) {
            return Single.error(new IllegalArgumentException(SOURCE_GROUP_ID_MUST_NOT_BE_BLANK));
        }
        if (queryParamValue == null) {
            return Single.error(new IllegalArgumentException(errorMessageOnNullValue));
        }
        final Map<String, String> queryParameters = new HashMap<>();
        queryParameters.put(queryParamKey, queryParamValue.toString());
        return sourceGroupServiceEndpoint.getSourceGroup(namespace, id, queryParameters);
    }

    /**
     * Shared by the namespace listings; the caller's queryMap already holds limit and any time
     * selector.
     */
    private Observable<RootGroup> getAllSourceGroups(final String namespace, final Map<String, String> queryMap) {
        final Observable<Page<RootGroup>> firstPage = sourceGroupServiceEndpoint.getSourceGroups(namespace, queryMap)
                .compose(responseToPageTransformer);
        return Page.pageThroughAllForward(firstPage);
    }

    public Observable<Page<RootGroup>> getPage(URL url) {
        return sourceGroupServiceEndpoint.getSourceGroups(url.toString())
                .compose(responseToPageTransformer);
    }

    /**
     * Each call builds a fresh HttpEventClient, and start() is called with no query bytes.
     */
    public Observable<SourceGroupEvent> events() {
        return new HttpEventClient(eventEndpoint,
                ObjectMappers.decoderFor(SourceGroupEvent.class),
                pollOptions).start();
    }

    @Override
    public Observable<SourceGroupEvent> events(NamespaceQuery query) {
        // The namespace filter is serialized by query.toBytes() and handed to start; a null query
        // throws NullPointerException at call time instead of returning an error Observable.
        return new HttpEventClient(eventEndpoint,
                ObjectMappers.decoderFor(SourceGroupEvent.class),
                pollOptions).start(query.toBytes());
    }
}
