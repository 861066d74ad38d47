/*
 * Looks up sources for the active root group, a group path, a single id or the whole history of
 * source ids, answering from a static in-memory source cache where possible and fetching the rest
 * from the source service, which refills that cache. Root group data comes from the source group
 * service, and most lookups wrap the whole chain in a retry whose delay and count come from
 * configuration. Name lookups add a second short-lived cache of ids the service reported as not
 * found, so such ids are returned as their own name without another call.
 */
package com.landetia.wx.source.server;

import com.google.common.base.Ticker;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.landetia.platform.auth.resource.VaiUnauthorizedException;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.platform.sdk.Resource;
import com.landetia.platform.sdk.exception.ResourceNotFoundException;
import com.landetia.platform.sdk.rx.Transformers;
import com.landetia.platform.sdk.source.Source;
import com.landetia.platform.sdk.source.SourceService;
import com.landetia.platform.sdk.sourcegroup.SourceGroup;
import com.landetia.platform.sdk.sourcegroup.v2.RootGroup;
import com.landetia.wx.RxJavaHelpers;
import com.landetia.wx.cache.ResourceCache;
import com.landetia.wx.cache.ResourceCacheImpl;
import com.landetia.wx.service.configuration.WxVspServicesConfigurationProperties;
import com.landetia.wx.sourcegroup.shared.WxSourceGroupService;

import java.time.Instant;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import rx.Observable;
import rx.Single;
import rx.functions.Func1;

@Component
public class WxSourceServiceImpl implements WxSourceServerService {

    private static final Logger logger = LoggerFactory.getLogger(WxSourceServiceImpl.class);

    private final SourceService sourceService;
    private final WxSourceGroupService wxSourceGroupService;
    private final WxVspServicesConfigurationProperties wxVspServicesConfigurationProperties;
    /**
     * Static, so every instance shares one source cache and its content outlives any single
     * instance.
     */
    private final static ResourceCache<Source> sourceCache = new ResourceCacheImpl<>();
    /**
     * Maps an id to itself for ids that got a not-found reply; entries expire 60 seconds after
     * being written, after which the service is asked again.
     */
    private Cache<String, String> sourceIdCache = CacheBuilder.newBuilder().expireAfterWrite(60, TimeUnit.SECONDS).build();

    @Autowired
    public WxSourceServiceImpl(SourceService sourceService,
                               WxSourceGroupService wxSourceGroupService,
                               WxVspServicesConfigurationProperties wxVspServicesConfigurationProperties) {
        this.sourceService = sourceService;
        this.wxSourceGroupService = wxSourceGroupService;
        this.wxVspServicesConfigurationProperties = wxVspServicesConfigurationProperties;
    }

    protected WxSourceServiceImpl(SourceService sourceService,
                                  WxSourceGroupService wxSourceGroupService,
                                  WxVspServicesConfigurationProperties wxVspServicesConfigurationProperties,
                                  Ticker ticker) {
        this(sourceService, wxSourceGroupService, wxVspServicesConfigurationProperties);
        // Replaces the cache built by the delegated constructor with one whose expiry follows the
        // given ticker, so tests can move time.
        this.sourceIdCache = CacheBuilder.newBuilder().expireAfterWrite(60, TimeUnit.SECONDS).ticker(ticker).build();
    }

    public static ResourceCache<Source> getSourceCache() {
        return sourceCache;
    }

    public Cache getSourceIdCache() {
        return sourceIdCache;
    }

    @Override
    public Single<Source> getSource(String sourceId) {
        // Starting from Single.just and flatMap keeps the cache lookup inside the chain; the
        // group-service transformer is applied before the retry step, so both the fetch and that
        // transformer sit under the retries.
        return Single.just(sourceId)
            .flatMap(this::getSourceFromCacheOrService)
            .compose(wxSourceGroupService.applySourceIsPartOfActiveRootGroupToSingle(sourceId))
            .compose(Transformers.retrySingleAfterDelay(
                wxVspServicesConfigurationProperties.getDelay(),
                wxVspServicesConfigurationProperties.getCount())
            )
            .onErrorResumeNext(RxJavaHelpers.extractOriginalExceptionFromRetriesExceededExceptionSingle());
    }

    @Override
    public Observable<Source> getSourcesOfActiveRootGroup() {
        // The active root group is resolved first, and all its source ids are fetched in one
        // cache-or-service batch.
        return wxSourceGroupService.getActiveRootGroup()
            .flatMapObservable(rootGroup -> getSourcesFromCacheOrService(rootGroup.getAllSourceIds()))
            .compose(Transformers.retryAfterDelay(
                wxVspServicesConfigurationProperties.getDelay(),
                wxVspServicesConfigurationProperties.getCount())
            )
            .onErrorResumeNext(RxJavaHelpers.extractOriginalExceptionFromRetriesExceededExceptionObservable());
    }

    @Override
    public Observable<Source> getSourcesOfActiveRootGroup(final Instant at) {
        // Same as the parameterless variant, but using the root group valid at the given instant.
        return wxSourceGroupService.getActiveRootGroupAt(at)
            .flatMapObservable(rootGroup -> getSourcesFromCacheOrService(rootGroup.getAllSourceIds()))
            .compose(Transformers.retryAfterDelay(
                wxVspServicesConfigurationProperties.getDelay(),
                wxVspServicesConfigurationProperties.getCount())
            )
            .onErrorResumeNext(RxJavaHelpers.extractOriginalExceptionFromRetriesExceededExceptionObservable());
    }

    @Override
    public Observable<Source> getSourcesOfSourceGroup(final SourceGroup sourceGroup) {
        return getSourcesOfGroup(sourceGroup.getAbsolutePath().getPath());
    }

    @Override
    public Observable<Source> getSourcesOfSourceGroup(final String sourceGroupPathString) {
        return getSourcesOfGroup(sourceGroupPathString);
    }

    @Override
    public Observable<Source> getAllSourcesAcrossActiveRootGroupHistory() {
        // Collects all ids before fetching, so the service gets a single call with duplicates
        // removed by the HashSet, and an empty history gives an empty stream without any call.
        // These sources neither come from nor go into the source cache, and no retry is applied.
        return wxSourceGroupService.getAllSourceIdsAcrossActiveRootGroupHistory()
            .toList()
            .flatMap(sourceIds -> {
                if (sourceIds.isEmpty()) {
                    return Observable.empty();
                }
                return sourceService.getSources(new HashSet<>(sourceIds));
            });
    }

    private Observable<Source> getSourcesOfGroup(final String sourceGroupPathString) {
        return wxSourceGroupService.getActiveRootGroup()
            .flatMapObservable(getSourcesOfGroupFromRootGroup(sourceGroupPathString))
            .compose(Transformers.retryAfterDelay(
                wxVspServicesConfigurationProperties.getDelay(),
                wxVspServicesConfigurationProperties.getCount())
            )
            .onErrorResumeNext(RxJavaHelpers.extractOriginalExceptionFromRetriesExceededExceptionObservable());
    }

    private Func1<RootGroup, Observable<? extends Source>> getSourcesOfGroupFromRootGroup(final String sourceGroupPathString) {
        return rootGroup -> {
            // Matches on the exact path string with String.equals, so case and separators must
            // agree; if several groups match, findAny may pick any of them.
            Optional<SourceGroup> any = rootGroup.getAllSourceGroups(true).stream()
                .filter(subGroup -> subGroup.getAbsolutePath().getPath().equals(sourceGroupPathString))
                .findAny();
            if (any.isPresent()) {
                return getSourcesFromCacheOrService(any.get().getSourceIds());
            } else {
                final String message =
                    "Given SourceGroupPath (" +
                        sourceGroupPathString +
                        ") does not belong to the active RootGroup (" +
                        rootGroup.getId() + ")";
                logger.warn(message);
                // A path outside the active root group yields an unauthorized error rather than an
                // empty stream.
                return Observable.error(new VaiUnauthorizedException(message));
            }
        };
    }

    private Single<Source> getSourceFromCacheOrService(String sourceId) {
        // Same first-wins concat as for root groups: a cached source is emitted and the service
        // Single is never subscribed; on a miss the fetched source is also added to the cache.
        return Observable.concat(
            sourceCache.getFromCache(sourceId).map(Observable::just).orElseGet(Observable::empty),
            getSourceFromService(sourceId).toObservable()
        ).first().toSingle();
    }

    private Observable<Source> getSourcesFromCacheOrService(Set<String> sourceIds) {
        // defer runs the cache split at each subscription, so a retry sees sources cached by an
        // earlier attempt.
        return Observable.defer(() -> {
            List<Source> sourcesFromCache = sourceIds.stream()
                .map(sourceCache::getFromCache)
                .filter(Optional::isPresent)
                .map(Optional::get)
                .collect(Collectors.toList());
            Set<String> foundSourceIdsFromCache = sourcesFromCache.stream().map(Resource::getId).collect(Collectors.toSet());
            // Example: ids a, b and c with only a cached leave b and c missing; a is emitted from
            // the cache and one service call fetches b and c, each added to the cache as it
            // arrives.
            Set<String> sourceIdsNotFoundFromCache = new HashSet<>(sourceIds);
            sourceIdsNotFoundFromCache.removeAll(foundSourceIdsFromCache);
            // When every id is cached no service call is made; an empty id set also lands here and
            // gives an empty stream.
            if (sourceIdsNotFoundFromCache.isEmpty()) {
                return Observable.from(sourcesFromCache);
            } else {
                return Observable.merge(
                    Observable.from(sourcesFromCache),
                    sourceService.getSources(sourceIdsNotFoundFromCache)
                        .doOnNext(sourceCache::addToCache)
                );
            }
        });
    }

    private Single<Source> getSourceFromService(String sourceId) {
        return sourceService.getSource(sourceId)
            .doOnSuccess(sourceCache::addToCache);
    }

    /**
     * Getting sourceName from cache or service
     *
     * If source cannot be found sourceId is returned
     * If service throws any non-404 errors, the errors will be passed on.
     * @param sourceId
     */
    @Override
    public Single<String> getSourceName(String sourceId) {
        return getSourceNameFromCacheOrService(sourceId);
    }

    private Single<String> getSourceNameFromCacheOrService(String sourceId) {
        // These cache checks run when the method is called, not on subscription, so a Single
        // created earlier reflects the cache as it was then.
        Optional<Source> sourceFromCache = sourceCache.getFromCache(sourceId);
        if( sourceFromCache.isPresent()) {
            return Single.just(getSourceNameOrId(sourceFromCache.get()));
        }

        // A hit here means the service recently answered not found for this id, so the id is
        // returned as the name without another call.
        String sourceIdFromCache = sourceIdCache.getIfPresent(sourceId);
        if(sourceIdFromCache != null) {
            return Single.just(sourceIdFromCache);
        }

        // Can't find from the cache. Try to get
        // from the service
        Single<Source> source = sourceService.getSource(sourceId);
        // No retry is applied here; a successful fetch caches the full source, so the next lookup
        // for this id is answered by the first check.
        return source
            .doOnSuccess((sourceFromService) -> sourceCache.addToCache(sourceFromService))
            .map(this::getSourceNameOrId)
            .onErrorResumeNext(error -> {
                // If it's 404, it means it's not a known source (could be simply an older source)
                if (error instanceof ResourceNotFoundException) {
                    logger.warn("Could not find (" + sourceId + ") from the server");
                    // Remembered for 60 seconds so repeated name requests for an unknown id don't
                    // each reach the service.
                    sourceIdCache.put(sourceId, sourceId);
                    return Single.just(sourceId);
                }
                else {
                    return Single.error(error);
                }
            });
    }

    private String getSourceNameOrId(Source source) {
        // isNotBlank treats null, empty and whitespace-only names as missing, falling back to the
        // id.
        if (StringUtils.isNotBlank(source.getName())) {
            return source.getName();
        }
        return source.getId();
    }
}
