/*
 * Implements the v2 source group operations, where a group is addressed by a namespace as well as
 * an id. As in v1, bad input comes back as error streams, and list calls fetch a first page of 200
 * that Page.pageThroughAllForward follows to its end. getPage lets the ResponseToPageTransformer
 * load a page by URL. Version history is not walked back one version at a time; a versions
 * endpoint is asked once with start and end, and the result is paged like any list. Events come
 * from an HttpEventClient, and events(query) sends the serialized query when polling starts.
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

class SourceGroupServiceImpl implements SourceGroupService, PageableService<RootGroup> {
    private static final String NAMESPACE_MUST_NOT_BE_BLANK = "Namespace must not be blank.";
    private static final String SOURCE_GROUP_ID_MUST_NOT_BE_BLANK = "Source Group ID must not be blank.";
    private static final String SOURCE_GROUP_MUST_NOT_BE_NULL = "Source Group must not be null.";
    private static final String AT_MUST_NOT_BE_NULL = "At must not be null.";
    private static final String START_MUST_NOT_BE_NULL = "Start must not be null.";
    private static final String END_MUST_NOT_BE_NULL = "End must not be null.";
    private static final String BEFORE_MUST_NOT_BE_NULL = "Before must not be null.";

    private final SourceGroupServiceEndpoint sourceGroupServiceEndpoint;
    private final ResponseToPageTransformer<RootGroup> responseToPageTransformer;
    private final HttpEventEndpoint eventEndpoint;
    private final PollOptions pollOptions;

    SourceGroupServiceImpl(final SourceGroupServiceEndpoint sourceGroupServiceEndpoint,
                           final HttpEventEndpoint eventEndpoint,
                           final PollOptions pollOptions) {
        this.sourceGroupServiceEndpoint = sourceGroupServiceEndpoint;
        // The transformer is given this instance as its PageableService, so it must be built here,
        // where this is available.
        this.responseToPageTransformer = new ResponseToPageTransformer<>(this);
        this.eventEndpoint = eventEndpoint;
        this.pollOptions = pollOptions;
    }

    @Override
    public Single<CreateOrUpdateResult> createOrUpdateSourceGroup(@Nonnull final RootGroup sourceGroup) {
        // Checks run in a fixed order: null group, then blank namespace, then blank id. Only the
        // first failure is reported, and all of them come back as error Singles.
        if (sourceGroup == null) {
            return Single.error(new IllegalArgumentException(SOURCE_GROUP_MUST_NOT_BE_NULL));
        }
        if (StringUtils.isBlank(sourceGroup.getNamespace())) {
            return Single.error(new IllegalArgumentException(NAMESPACE_MUST_NOT_BE_BLANK));
        }
        if (StringUtils.isBlank(sourceGroup.getId())) {
            return Single.error(new IllegalArgumentException(SOURCE_GROUP_ID_MUST_NOT_BE_BLANK));
        }

        final Single<Response<Void>> createdOrUpdatedRootGroup =
                sourceGroupServiceEndpoint.createOrUpdateSourceGroup(sourceGroup.getNamespace(), sourceGroup.getId(), sourceGroup);

        // The status code decides the result: 201 gives CREATED and 200 gives UPDATED. Any other
        // successful code and every failed response become the error built by
        // Responses.toException.
        return createdOrUpdatedRootGroup.flatMap(response -> {
            if (response.isSuccessful()) {
                if (response.code() == 201) {
                    return Single.just(CreateOrUpdateResult.CREATED);
                } else if (response.code() == 200) {
                    return Single.just(CreateOrUpdateResult.UPDATED);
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

        // An empty query map asks for the current version, with no "at" or "before".
        return sourceGroupServiceEndpoint.getSourceGroup(namespace, id, Collections.emptyMap());
    }

    @Override
    public Observable<RootGroup> getSourceGroups(@Nonnull final String namespace,
                                                 @Nonnull final SourceGroupCriteria criteria) {
        if (StringUtils.isBlank(namespace)) {
            return Observable.error(new IllegalArgumentException(NAMESPACE_MUST_NOT_BE_BLANK));
        }

        final Map<String, String> queryParameters = new HashMap<>();
        // A page size of 200; String.format("%d", 200) yields "200".
        queryParameters.put("limit", String.format("%d", 200));

        return getAllSourceGroups(namespace, queryParameters);
    }

    @Override
    public Single<RootGroup> getSourceGroupAt(@Nonnull final String namespace,
                                              @Nonnull final String id,
                                              @Nonnull final Instant at) {

        // Shares its checks and request with getSourceGroupBefore; only the query key and the
        // message for a null instant differ.
        return getSourceGroupWithAtOrBefore(namespace, id, AT_MUST_NOT_BE_NULL, "at", at);
    }

    @Override
    public Single<RootGroup> getSourceGroupBefore(@Nonnull final String namespace,
                                                  @Nonnull final String id,
                                                  @Nonnull final Instant before) {

        return getSourceGroupWithAtOrBefore(namespace, id, BEFORE_MUST_NOT_BE_NULL, "before", before);
    }

    @Override
    public Observable<RootGroup> getSourceGroupsAt(@Nonnull final String namespace,
                                                   @Nonnull final SourceGroupCriteria criteria,
                                                   @Nonnull final Instant at) {
        if (at == null) {
            return Observable.error(new IllegalArgumentException(AT_MUST_NOT_BE_NULL));
        }

        final Map<String, String> queryParameters = new HashMap<>();
        // Instant.toString gives ISO-8601 text, for example 2020-01-01T00:00:00Z.
        queryParameters.put("at", at.toString());
        queryParameters.put("limit", String.format("%d", 200));

        return getAllSourceGroups(namespace, queryParameters);
    }

    @Override
    public Observable<RootGroup> getSourceGroupVersionsBetween(@Nonnull final String namespace,
                                                               @Nonnull final String id,
                                                               @Nonnull final Instant start,
                                                               @Nonnull final Instant end) {

        if (StringUtils.isBlank(id)) {
            return Observable.error(new IllegalArgumentException(SOURCE_GROUP_ID_MUST_NOT_BE_BLANK));
        }
        if (start == null) {
            return Observable.error(new IllegalArgumentException(START_MUST_NOT_BE_NULL));
        }
        if (end == null) {
            return Observable.error(new IllegalArgumentException(END_MUST_NOT_BE_NULL));
        }

        final Map<String, String> queryParameters = new HashMap<>();
        // start and end go out as ISO-8601 query values, along with the page size of 200.
        queryParameters.put("start", start.toString());
        queryParameters.put("end", end.toString());
        queryParameters.put("limit", String.format("%d", 200));

        // The versions endpoint returns the raw HTTP response holding a list; the transformer
        // turns it into a Page.
        final Observable<Response<List<RootGroup>>> sourceGroupVersions =
                sourceGroupServiceEndpoint
                        .getSourceGroupVersions(namespace, id, queryParameters);

        final Observable<Page<RootGroup>> firstPage = sourceGroupVersions.compose(responseToPageTransformer);

        // Follows pages after the first, so subscribers get versions from every page as one
        // stream.
        return Page.pageThroughAllForward(firstPage);
    }

    private Single<RootGroup> getSourceGroupWithAtOrBefore(final String namespace,
                                                           final String id,
                                                           final String errorMessageOnNullValue,
                                                           final String queryParamKey,
                                                           final Instant queryParamValue) {
        // Order of checks: namespace, then id, then the instant. The first one that fails is the
        // only error reported.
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
        // The key is either "at" or "before", and the instant is sent as ISO-8601 text.
        queryParameters.put(queryParamKey, queryParamValue.toString());

        return sourceGroupServiceEndpoint.getSourceGroup(namespace, id, queryParameters);
    }

    private Observable<RootGroup> getAllSourceGroups(final String namespace,
                                                     final Map<String, String> queryMap) {

        // Only the first request carries the namespace and query map; later pages come through
        // getPage by URL.
        final Observable<Page<RootGroup>> firstPage = sourceGroupServiceEndpoint.getSourceGroups(namespace, queryMap)
                .compose(responseToPageTransformer);

        return Page.pageThroughAllForward(firstPage);
    }

    @Override
    public Observable<Page<RootGroup>> getPage(URL url) {
        // Pages after the first are fetched by absolute URL, so no namespace or query map is added
        // here.
        return sourceGroupServiceEndpoint.getSourceGroups(url.toString()).compose(responseToPageTransformer);
    }

    @Override
    public Observable<SourceGroupEvent> events() {
        // Each call builds a new HttpEventClient that decodes into SourceGroupEvent and starts it
        // with no query bytes.
        return new HttpEventClient<>(
                eventEndpoint,
                ObjectMappers.decoderFor(SourceGroupEvent.class),
                pollOptions).start();
    }

    @Override
    public Observable<SourceGroupEvent> events(final NamespaceQuery query) {
        // Like events(), but the query's byte form is passed to start. A null query fails here
        // with a NullPointerException, not inside the stream.
        return new HttpEventClient<>(
                eventEndpoint,
                ObjectMappers.decoderFor(SourceGroupEvent.class),
                pollOptions).start(query.toBytes());
    }
}
