/*
 * Serves source lookups from a remote endpoint and keeps a per-id in-memory cache in front of it.
 * Single-id and id-set lookups read the cache first and only go to the endpoint for misses. Name
 * and id-set lookups create a server-side filter, then page through every result page and cache
 * each source they receive. Criteria queries and metadata or custom-data calls go straight to the
 * endpoint and never touch the cache. Registrations store the source the server returns, keyed by
 * that source's id.
 */
package com.landetia.platform.sdk.source;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.collect.Sets;
import com.landetia.platform.sdk.dto.Identifier;
import com.landetia.platform.sdk.extension.CustomData;
import com.landetia.platform.sdk.internal.pagination.PageableService;
import com.landetia.platform.sdk.internal.pagination.ResponseToPageTransformer;
import com.landetia.platform.sdk.pagination.Page;
import com.landetia.platform.sdk.source.metadata.SourceMetadata;
import com.landetia.platform.sdk.source.query.SourceFilter;
import com.landetia.platform.sdk.source.query.SourceFilterBuilder;
import com.landetia.platform.sdk.source.query.SourceFilterQueryCriteriaBuilder;
import com.landetia.platform.sdk.source.query.SourceQueryCriteria;
import com.landetia.platform.sdk.util.Assert;
import com.landetia.platform.sdk.util.StringUtils;

import java.lang.invoke.MethodHandles;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Response;

import rx.Observable;
import rx.Single;
import rx.exceptions.Exceptions;

class SourceServiceImpl implements SourceService, PageableService<Source> {
    protected static final String ERROR_MESSAGE_SOURCE_ID_MUST_NOT_BE_BLANK = "Source id must not be blank.";
    protected static final String ERROR_MESSAGE_SOURCE_NAME_MUST_NOT_BE_BLANK = "Source name must not be blank.";
    protected static final String ERROR_MESSAGE_SOURCE_IDS_NOT_NULL = "Source Ids must not be null";

    private final SourceServiceEndpoint sourceServiceEndpoint;
    private final ResponseToPageTransformer<Source> responseToPageTransformer;

    private static final Logger logger = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());
    /**
     * Keyed by source id. It is filled by registrations, by getSource misses and by filter-based
     * lookups, and entries drop out once the maximum size is passed or after the configured hours
     * without access.
     */
    private final Cache<String, Source> sourceById;

    SourceServiceImpl(SourceServiceEndpoint sourceServiceEndpoint, long maximumCacheSize, int hoursToCache) {
        this.sourceServiceEndpoint = sourceServiceEndpoint;
        this.responseToPageTransformer = new ResponseToPageTransformer<>(this);

        // In Guava a maximum size of 0 keeps nothing cached, so every lookup goes remote, and a
        // negative size or duration makes the builder throw IllegalArgumentException while this
        // constructor runs.
        this.sourceById = CacheBuilder.newBuilder()
                .maximumSize(maximumCacheSize)
                .expireAfterAccess(hoursToCache, TimeUnit.HOURS)
                .build();
    }

    @Override
    public Single<Source> registerSource(Source source) {
        // The cache operator replays the endpoint result to later subscribers, so the registration
        // request is not repeated. Nothing is stored until a subscriber receives a success.
        return this.sourceServiceEndpoint.registerSource(source).cacheWithInitialCapacity(1)
                .toSingle()
                .doOnSuccess(registeredSource -> this.sourceById.put(registeredSource.getId(), registeredSource));
    }

    @Override
    public Single<Source> registerSource(String id, Source source) {
        return this.sourceServiceEndpoint.registerSource(id, source).cacheWithInitialCapacity(1)
                .toSingle()
                .doOnSuccess(registeredSource -> {
                    // The entry under the requested id is dropped before the returned source is
                    // stored under its own id. For example, registering under "a" when the server
                    // answers with id "b" removes "a" and adds "b".
                    this.sourceById.invalidate(id);
                    this.sourceById.put(registeredSource.getId(), registeredSource);
                });
    }

    @Override
    public Single<Source> getSource(String sourceId) {
        // A blank id throws here at call time instead of being delivered as an error through the
        // Single.
        validateSourceId(sourceId);
        // A hit returns without any remote call. On a miss the looked-up source is cached only
        // when the call succeeds, so failures leave the cache unchanged.
        Source source = this.sourceById.getIfPresent(sourceId);
        if (source != null) {
            return Single.just(source);
        } else {
            logger.debug("Source with id {} not found from cache, looking it up from the remote service.", sourceId);

            return this.sourceServiceEndpoint.getSource(sourceId)
                    .doOnSuccess(lookedUpSource -> this.sourceById.put(lookedUpSource.getId(), lookedUpSource));
        }
    }

    @Override
    public Observable<SourceMetadata> getMetaData(String sourceId) {
        // Metadata and custom data are always fetched remotely and are never cached.
        if (StringUtils.isBlank(sourceId)) {
            throw new IllegalArgumentException(ERROR_MESSAGE_SOURCE_ID_MUST_NOT_BE_BLANK);
        }

        return this.sourceServiceEndpoint.getMetaData(sourceId);
    }

    @Override
    public Observable<CustomData> getCustomData(String sourceId) {
        if (StringUtils.isBlank(sourceId)) {
            throw new IllegalArgumentException(ERROR_MESSAGE_SOURCE_ID_MUST_NOT_BE_BLANK);
        }

        return this.sourceServiceEndpoint.getCustomData(sourceId);
    }

    @Override
    public Observable<Source> getSources() {
        // Default criteria are used here. Sources returned by this path, and by the criteria
        // variant, are paged through but not put into the cache.
        return getAllSources(getQueryParams(new SourceQueryCriteriaImpl()));
    }

    @Override
    public Observable<Source> getSources(String name) {
        // Name lookups cannot use the id-keyed cache, so they always go through a server-side
        // filter, though the sources found are cached by id afterwards.
        validateSourceName(name);
        return lookupRemoteSources(name);
    }

    @Override
    public Observable<Source> getSources(SourceQueryCriteria criteria) {
        return getAllSources(getQueryParams(criteria));
    }

    @Override
    public Observable<Source> getSources(Set<String> sourceIds) {
        if (sourceIds == null) {
            return Observable.error(new IllegalArgumentException(ERROR_MESSAGE_SOURCE_IDS_NOT_NULL));
        }
        // getAllPresent returns only the cached ids. Sets.difference gives a live view, which is
        // copied so the ids to fetch are fixed at call time. For example, for {a, b, c} with only
        // a cached, a is emitted first and then b and c from the endpoint. An empty set completes
        // with no remote call.
        Map<String, Source> cacheHits = this.sourceById.getAllPresent(sourceIds);
        Set<String> fetchFromService =
                Sets.newConcurrentHashSet(
                        Sets.difference(sourceIds, cacheHits.keySet()));
        return Observable.concat(Observable.from(cacheHits.values()),
                lookupRemoteSources(fetchFromService));

    }

    @Override
    public Observable<Page<Source>> getPage(URL url) {
        // This is the callback for following a page link; the page transformer was built with this
        // instance as its PageableService.
        return this.sourceServiceEndpoint.getSources(url.toString()).compose(responseToPageTransformer);
    }

    Observable<Identifier> createSourceFilter(SourceFilter sourceFilter) {
        return this.sourceServiceEndpoint.createSourceFilter(sourceFilter, "IDENTIFIER");
    }

    private Observable<Source> getSourceObservableUsingFilter(SourceFilter sourceFilter) {
        Observable<Identifier> filterObservable = createSourceFilter(sourceFilter);
        // Two remote steps run in sequence: create a filter, then request all sources carrying
        // that filter's id. Either failure is logged at debug level and still reaches the
        // subscriber.
        Observable<Page<Source>> firstPage = filterObservable
                .flatMap(filter -> getSourcesWithFilterId(filter.getId())
                        .compose(responseToPageTransformer))
                .doOnError(throwable -> logger.debug("Looking up sources using a filter failed.", throwable));

        // Every page is followed forward, and each source emitted is cached by its id as it passes
        // through.
        return Page.pageThroughAllForward(firstPage).doOnNext(source -> sourceById.put(source.getId(), source));
    }

    private Observable<Source> toObservableSources(Observable<List<Source>> sourceListObservable) {
        return sourceListObservable.flatMapIterable(s -> s);
    }

    private Observable<Source> getAllSources(Map<String, String> queryMap) {
        Observable<Page<Source>> firstPage = this.sourceServiceEndpoint.getSources(queryMap)
                .compose(this.responseToPageTransformer);

        return Page.pageThroughAllForward(firstPage);
    }

    private Map<String, String> getQueryParams(SourceQueryCriteria criteria) {
        Assert.notNull(criteria, "Source query criteria must not be null");
        // Query parameters come only from SourceQueryCriteriaImpl, so any other implementation is
        // rejected before a request is made.
        Assert.isTrue(criteria instanceof SourceQueryCriteriaImpl, "Custom source query implementations are not allowed");

        return ((SourceQueryCriteriaImpl) criteria).getQueryParameters();
    }

    private Observable<Response<List<Source>>> getSourcesWithFilterId(String filterId) {
        SourceQueryCriteria criteria = new SourceQueryCriteriaImpl().withAll().withFilterId(filterId);
        return this.sourceServiceEndpoint.getSources(getQueryParams(criteria));
    }

    private static void validateSourceId(String sourceId) {
        if (StringUtils.isBlank(sourceId)) {
            throw new IllegalArgumentException(ERROR_MESSAGE_SOURCE_ID_MUST_NOT_BE_BLANK);
        }
    }

    private static void validateSourceName(String sourceName) {
        if (StringUtils.isBlank(sourceName)) {
            throw new IllegalArgumentException(ERROR_MESSAGE_SOURCE_NAME_MUST_NOT_BE_BLANK);
        }
    }

    private Observable<Source> lookupRemoteSources(String name) {
        validateSourceId(name);
        SourceFilter sourceFilter = new SourceFilterBuilder()
                .queryCriteria(new SourceFilterQueryCriteriaBuilder().addSourceName(name).build())
                .build();

        return getSourceObservableUsingFilter(sourceFilter);
    }

    private Observable<Source> lookupRemoteSources(Set<String> sourceIds) {
        if (sourceIds == null) {
            // A set with every id cached arrives here empty and completes at once, with no filter
            // created.
            return Observable.error(new IllegalArgumentException(ERROR_MESSAGE_SOURCE_IDS_NOT_NULL));
        }
        if (sourceIds.isEmpty()) {
            return Observable.empty();
        }
        SourceFilter sourceFilter = new SourceFilterBuilder()
                .queryCriteria(new SourceFilterQueryCriteriaBuilder().addAllSourceIds(sourceIds).build())
                .build();

        return getSourceObservableUsingFilter(sourceFilter);
    }

}
