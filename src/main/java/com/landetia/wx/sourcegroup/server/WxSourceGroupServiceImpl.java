/*
 * Serves the signed-in user's root source group, found by chaining the session user data, its view
 * context and a RootGroupKey, then reading through the cached group service with configured
 * retries. A source-group event stream, opened after construction, evicts cache entries and feeds
 * a map of per-key replay subjects that back live subscriptions. The same key lookup, applied to
 * every active user session, finds the sessions whose group contains a given source id. The
 * listing methods are guarded by a view-context admin permission check. startListeningEvents must
 * run before subscribeToActiveRootGroup or cleanUp, since it creates the map and the event
 * subscription.
 */
package com.landetia.wx.sourcegroup.server;

import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.resource.VaiUnauthorizedException;
import com.landetia.platform.auth.resource.VaiUnknownAccountException;
import com.landetia.platform.auth.security.service.PermissionService;
import com.landetia.platform.auth.security.service.client.SessionUserDataService;
import com.landetia.platform.auth.security.session.api.resource.UserSession;
import com.landetia.platform.auth.security.session.api.service.UserSessionService;
import com.landetia.platform.auth.subscription.api.resource.ViewContext;
import com.landetia.platform.auth.subscription.api.service.ViewContextService;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.platform.sdk.exception.ResourceNotFoundException;
import com.landetia.platform.sdk.m2m.EventProvider;
import com.landetia.platform.sdk.rx.Transformers;
import com.landetia.platform.sdk.sourcegroup.SourceGroup;
import com.landetia.platform.sdk.sourcegroup.SourceGroupCriteriaBuilder;
import com.landetia.platform.sdk.sourcegroup.event.SourceGroupDeletedEvent;
import com.landetia.platform.sdk.sourcegroup.event.SourceGroupEvent;
import com.landetia.platform.sdk.sourcegroup.event.SourceGroupUpdatedEvent;
import com.landetia.platform.sdk.sourcegroup.v2.RootGroup;
import com.landetia.platform.sdk.sourcegroup.v2.SourceGroupService;
import com.landetia.wx.RxJavaHelpers;
import com.landetia.wx.exception.RootGroupNotConfiguredException;
import com.landetia.wx.rest.GenericResponse;
import com.landetia.wx.service.configuration.WxVspServicesConfigurationProperties;
import com.landetia.wx.sourcegroup.cache.CachedSourceGroupService;
import com.landetia.wx.sourcegroup.shared.RootGroupKey;

import java.time.Instant;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.subjects.ReplaySubject;

@Component
public class WxSourceGroupServiceImpl implements WxSourceGroupServerService {

    private static final Logger logger = LoggerFactory.getLogger(WxSourceGroupServiceImpl.class);
    private final CachedSourceGroupService cachedSourceGroupService;
    private final SourceGroupService sourceGroupService;
    private final SessionUserDataService sessionUserDataService;
    private final UserSessionService userSessionService;
    private final ViewContextService viewContextService;
    private final WxVspServicesConfigurationProperties wxVspServicesConfigurationProperties;
    private final WxSourceGroupServerConfigurationProperties wxSourceGroupServerConfigurationProperties;
    private final PermissionService permissionService;
    /**
     * Created in startListeningEvents and released in cleanUp.
     */
    private Subscription eventSubscription;
    /**
     * One replay subject per key, each holding only its last group, so a new subscriber gets the
     * current group at once. It is null until startListeningEvents runs. Entries are removed when
     * their group is deleted, or at the next event once they have no observers.
     */
    protected ConcurrentHashMap<RootGroupKey, ReplaySubject<RootGroup>> activeGroupSubscriptions;

    @Autowired
    public WxSourceGroupServiceImpl(CachedSourceGroupService cachedSourceGroupService,
                                    SourceGroupService sourceGroupService,
                                    SessionUserDataService sessionUserDataService,
                                    ViewContextService viewContextService,
                                    UserSessionService userSessionService,
                                    WxVspServicesConfigurationProperties wxVspServicesConfigurationProperties,
                                    WxSourceGroupServerConfigurationProperties wxSourceGroupServerConfigurationProperties,
                                    PermissionService permissionService) {
        this.cachedSourceGroupService = cachedSourceGroupService;
        this.sourceGroupService = sourceGroupService;
        this.sessionUserDataService = sessionUserDataService;
        this.viewContextService = viewContextService;
        this.userSessionService = userSessionService;
        this.wxVspServicesConfigurationProperties = wxVspServicesConfigurationProperties;
        this.wxSourceGroupServerConfigurationProperties = wxSourceGroupServerConfigurationProperties;
        this.permissionService = permissionService;
    }

    @PreDestroy
    public void cleanUp() {
        logger.debug("Unsubscribing from SourceGroupEvent subscription.");
        // Throws NullPointerException if startListeningEvents never ran.
        eventSubscription.unsubscribe();
    }

    @PostConstruct
    public void startListeningEvents() {
        activeGroupSubscriptions = new ConcurrentHashMap<>();
        // The cast is evaluated here, so the source group service must also be an EventProvider or
        // startup fails. defer calls events() again on each resubscription, so every retry opens a
        // fresh stream. Each error first evicts the cache, then retryWhen resubscribes under the
        // RxJavaHelpers policy.
        eventSubscription = Observable.defer(((EventProvider<SourceGroupEvent, ?>) sourceGroupService)::events)
                .doOnError(this::handleSourceGroupEventErrors)
                .retryWhen(RxJavaHelpers.infiniteRetryWithIncreasingTimeout())
                .subscribe(this::handleSourceGroupEvents);
    }

    @Override
    public Single<RootGroup> getActiveRootGroup() {
        try {
            // Fetched eagerly and used only in the warning text; an unknown account is caught
            // below and turned into an error Single.
            final SessionUserData sessionUserData = sessionUserDataService.getSessionUserData();

            // Retries resubscribe only the part after the key lookup. The view context response
            // was already fetched, so each retry re-reads the cache with the same key. Each failed
            // attempt is logged before the retry runs.
            return this.getActiveRootGroupIdFromViewContext()
                    .flatMap(cachedSourceGroupService::getSourceGroup)
                    .doOnError(throwable -> logger.warn("Can't get active Source Group for user \"" + sessionUserData.getUsername() + "\", cause: " + throwable.getMessage()))
                    .compose(Transformers.retrySingleAfterDelay(wxVspServicesConfigurationProperties.getDelay(), wxVspServicesConfigurationProperties.getCount()))
                    .onErrorResumeNext(RxJavaHelpers.extractOriginalExceptionFromRetriesExceededExceptionSingle());
        } catch (VaiUnknownAccountException ex) {
            logger.error("Can't get active Source Group: {}", ex.getMessage(), ex);
            return Single.error(ex);
        }
    }

    @Override
    public Single<RootGroup> getActiveRootGroupBefore(final Instant instant) {
        // Same retry and error mapping as getActiveRootGroup, reading the version before the given
        // instant.
        return this.getActiveRootGroupIdFromViewContext()
                .flatMap(rootGroupKey -> cachedSourceGroupService.getSourceGroupBefore(rootGroupKey, instant))
                .compose(Transformers.retrySingleAfterDelay(wxVspServicesConfigurationProperties.getDelay(), wxVspServicesConfigurationProperties.getCount()))
                .onErrorResumeNext(RxJavaHelpers.extractOriginalExceptionFromRetriesExceededExceptionSingle());
    }

    /**
     * Shares one subject per key among all subscribers. Each caller receives the last group, then
     * the groups pushed by update events, and an error when the group is deleted.
     */
    public Observable<RootGroup> subscribeToActiveRootGroup() {
        return this.getActiveRootGroupIdFromViewContext()
                .toObservable()
                .map(rootGroupKey -> {
                    // containsKey alone would let two callers both create a subject. putIfAbsent
                    // keeps only one, and only the caller whose subject was stored starts the
                    // initial fetch.
                    if (!this.activeGroupSubscriptions.containsKey(rootGroupKey)) {
                        final ReplaySubject<RootGroup> subject = ReplaySubject.createWithSize(1);
                        final ReplaySubject<RootGroup> existing = activeGroupSubscriptions.putIfAbsent(rootGroupKey, subject);
                        if (existing != null) {
                            return existing;
                        }
                        // This fetch resolves the key again from the current session. A failure is
                        // only logged, so the subject stays empty until the next update event for
                        // its key.
                        getActiveRootGroup()
                                .subscribe(
                                        rootGroup -> subject.onNext(rootGroup),
                                        ex -> logger.warn("Could not get the initial RootGroup for subscribeToActiveRootGroup()."));
                        return subject;
                    } else {
                        return activeGroupSubscriptions.get(rootGroupKey);
                    }
                }).flatMap(subject -> subject);
    }

    /**
     * The session data and view context are fetched when this method is called, not on
     * subscription; defer only postpones turning the response into a key or an error.
     */
    private Single<RootGroupKey> getActiveRootGroupIdFromViewContext() {
        try {

            SessionUserData sessionUserData = sessionUserDataService.getSessionUserData();

            GenericResponse<ViewContext> viewContextGenericResponse = viewContextService.findViewContext(sessionUserData.getViewContextCode());
            return Single.defer(() -> {
                // A failed view context lookup and a view context without a group id both end in
                // RootGroupNotConfiguredException.
                if (viewContextGenericResponse.isOk()) {
                    RootGroupKey rootGroupKey = buildRootGroupKeyFromViewContext(viewContextGenericResponse.getEntity());
                    if(rootGroupKey == null) {
                        return Single.error(new RootGroupNotConfiguredException("User (" + sessionUserData.getUsername() + ") has no RootGroup configured.") );
                    } else {
                        return Single.just(rootGroupKey);
                    }
                } else {
                    return Single.error(new RootGroupNotConfiguredException("Could not get View Context for " +sessionUserData.getUsername()));
                }
            });
        }  catch (VaiUnknownAccountException ex) {
            logger.error("Can't get user's Source Group Id: {}", ex.getMessage(), ex);
            return Single.error(ex);
        }
    }

    /**
     * An empty or null id gives null. "abc@tenant" splits into [abc, tenant] and gives namespace
     * tenant with group abc. "abc" has one part, so it gets the configured namespace. "a@b@c" has
     * three parts and "abc@" has one (split drops the trailing empty string), so both keep the
     * whole string as the group id under the configured namespace.
     */
    RootGroupKey buildRootGroupKeyFromViewContext(ViewContext vc) {
        if (StringUtils.isEmpty(vc.getSourceGroupId())) {
            return null;
        }
        RootGroupKey groupKey;
        String[] vcGroupDetails = vc.getSourceGroupId().split("@");
        if (vcGroupDetails.length == 2) {
            groupKey = RootGroupKey.build(vcGroupDetails[1], vcGroupDetails[0]); // "groupId@namespace"
        } else {
            groupKey = RootGroupKey.build(wxSourceGroupServerConfigurationProperties.getNamespace(), vc.getSourceGroupId());
        }
        return groupKey;
    }


    private void removeUnusedSubscriptions() {
        // Clears subjects whose subscribers have all left; a later subscriber to that key then
        // gets a new subject and a fresh fetch.
        activeGroupSubscriptions.entrySet().removeIf(entry -> !entry.getValue().hasObservers());
    }

    private void handleSourceGroupEvents(SourceGroupEvent sourceGroupEvent) {
        // Cleanup runs first so the update handler refetches only keys that still have observers.
        // Each handler checks its own event type, so any other event only triggers this cleanup.
        removeUnusedSubscriptions();
        handleSourceGroupUpdatedEvent(sourceGroupEvent);
        handleSourceGroupDeletedEvent(sourceGroupEvent);
    }

    private void handleSourceGroupUpdatedEvent(SourceGroupEvent sourceGroupEvent) {
        if (sourceGroupEvent instanceof SourceGroupUpdatedEvent) {
            RootGroupKey key = RootGroupKey.build(sourceGroupEvent.getNamespace(), sourceGroupEvent.getGroupId());
            // Eviction happens even without subscribers, so later reads fetch the new version. The
            // refetched group is pushed to current subscribers, and a refetch error is only
            // logged.
            cachedSourceGroupService.evictFromCache(key);
            if (activeGroupSubscriptions.containsKey(key)) {
                cachedSourceGroupService.getSourceGroup(key)
                        .subscribe(rootGroup -> {
                            // The subject is looked up again because the key may have been removed
                            // while the refetch was running.
                            final ReplaySubject<RootGroup> subject = activeGroupSubscriptions.get(key);
                            if (subject != null) {
                                subject.onNext(rootGroup);
                            }
                        }, ex -> logger.warn("Could not refetch RootGroup after update event: {}", ex.getMessage()));
            }
        }
    }

    private void handleSourceGroupDeletedEvent(SourceGroupEvent sourceGroupEvent) {
        if (sourceGroupEvent instanceof SourceGroupDeletedEvent) {
            RootGroupKey key = RootGroupKey.build(sourceGroupEvent.getNamespace(), sourceGroupEvent.getGroupId());
            cachedSourceGroupService.evictFromCache(key);
            if (activeGroupSubscriptions.containsKey(key)) {
                ReplaySubject<RootGroup> rootGroupPublishSubject = activeGroupSubscriptions.get(key);
                // Terminates every observer of this key with the error; the entry is then removed
                // so the next subscribe starts a new subject.
                rootGroupPublishSubject.onError(new ResourceNotFoundException("RootGroup (" + sourceGroupEvent.getGroupId() + ") has been deleted."));
                activeGroupSubscriptions.remove(key);
            }
        }
    }

    private void handleSourceGroupEventErrors(Throwable throwable) {
        // Evicts the whole cache, so reads after a broken event stream do not rely on entries that
        // missed events can no longer invalidate.
        cachedSourceGroupService.evictAll();
        logger.warn("Failed to get SourceGroupEvents. Exception {}, message {}", throwable.getClass(), throwable.getMessage());
    }

    @Override
    public Single<RootGroup> getSourceGroup(final RootGroupKey rootGroupKey) {
        // Goes straight to the cache with no retry and no user context.
        return cachedSourceGroupService.getSourceGroup(rootGroupKey);
    }

    @Override
    public Observable<String> getSessionIdsBySourceId(final String sourceId) {
        // The single-argument form checks only the current version of each group.
        return getSessionIdsInternal(sourceId, false);
    }

    @Override
    public Observable<String> getSessionIdsBySourceId(final String sourceId, final boolean acrossAllHistory) {
        return getSessionIdsInternal(sourceId, acrossAllHistory);
    }

    @Override
    public Observable<UserSession> getSessionsBySourceId(String sourceId, boolean acrossAllHistory) {
        return getSessionsInternal(sourceId, acrossAllHistory);
    }

    @Override
    public Single<RootGroup> getActiveRootGroupAt(final Instant instant) {
        // Same retry and error mapping as getActiveRootGroup, reading the version valid at the
        // given instant.
        return this.getActiveRootGroupIdFromViewContext()
                .flatMap(rootGroupKey -> cachedSourceGroupService.getSourceGroupAt(rootGroupKey, instant))
                .compose(Transformers.retrySingleAfterDelay(wxVspServicesConfigurationProperties.getDelay(), wxVspServicesConfigurationProperties.getCount()))
                .onErrorResumeNext(RxJavaHelpers.extractOriginalExceptionFromRetriesExceededExceptionSingle());
    }

    @Override
    public Observable<RootGroup> getActiveRootGroupVersionsBetween(final Instant start, final Instant end) {
        // Observable form of the same pattern; retries resubscribe the version stream for the
        // whole interval.
        return this.getActiveRootGroupIdFromViewContext()
                .flatMapObservable(rootGroupKey -> cachedSourceGroupService.getSourceGroupVersionsBetween(rootGroupKey, start, end))
                .compose(Transformers.retryAfterDelay(wxVspServicesConfigurationProperties.getDelay(), wxVspServicesConfigurationProperties.getCount()))
                .onErrorResumeNext(RxJavaHelpers.extractOriginalExceptionFromRetriesExceededExceptionObservable());
    }

    @Override
    public Observable<RootGroup> getSourceGroups() {
        // The permission check runs when compose is applied, that is when this method is called.
        // An unpermitted caller gets an error Observable instead of the groups.
        return sourceGroupService.getSourceGroups(this.wxSourceGroupServerConfigurationProperties.getNamespace(), SourceGroupCriteriaBuilder.allGroups())
                .compose(checkIfUserHasAdminPermissionForViewContexts());
    }

    @Override
    public Observable<RootGroup> getSelectableSourceGroups() {
        final List<String> selectableTypes = wxSourceGroupServerConfigurationProperties.getSelectabletypes();
        // Without configured types every group is offered. With types [A, B], groups of type A and
        // C yield only the A group.
        if (selectableTypes == null || selectableTypes.isEmpty()) {
            return getSourceGroups();
        } else {
            return getSourceGroups()
                    .compose(checkIfUserHasAdminPermissionForViewContexts())
                    .filter(rootGroup -> selectableTypes.contains(rootGroup.getType()));
        }
    }

    @Override
    public Observable<String> getAllSourceIdsAcrossActiveRootGroupHistory() {
        return this.getActiveRootGroupIdFromViewContext()
                .flatMapObservable(this::getAllSourceIdsAcrossRootGroupHistory);
    }

    private Observable<String> getAllSourceIdsAcrossRootGroupHistory(final RootGroupKey rootGroupKey) {
        // Collects ids from every version since the epoch; versions holding {s1, s2} and {s2, s3}
        // yield s1, s2 and s3 once each.
        return cachedSourceGroupService.getSourceGroupVersionsBetween(rootGroupKey, Instant.EPOCH, Instant.now())
                .flatMapIterable(SourceGroup::getAllSourceIds)
                .distinct();
    }

    private Observable<String> getSessionIdsInternal(String sourceId, boolean acrossAllHistory) {
        return getSessionsInternal(sourceId, acrossAllHistory)
                .map(UserSession::getId);
    }

    protected Observable<UserSession> getSessionsInternal(String sourceId, boolean acrossAllHistory) {
        // Active sessions are fetched when the method is called; if that fails, the whole result
        // is a ResourceNotFoundException error.
        final GenericResponse<Collection<UserSession>> activeSessions = userSessionService.findActiveSessions();
        if (!activeSessions.isOk()) {
            logger.error("Could not get activeSessions.");
            return Observable.error(new ResourceNotFoundException("Could not get activeSessions."));
        }
        // Each session is checked independently. An error inside one check, such as a failed group
        // read, ends the merged stream through flatMap.
        return Observable.from(activeSessions.getEntity())
                .flatMap(session -> {
                    return getSessionsInternal(sourceId, acrossAllHistory, session);
                });
    }

    /**
     * Emits the session at most once, when its view context's root group contains the source id.
     * Sessions without a resolvable view context or group id give an empty result, not an error.
     */
    private Observable<? extends UserSession> getSessionsInternal(String sourceId, boolean acrossAllHistory, final UserSession session) {
        final GenericResponse<ViewContext> viewContextGenericResponse = resolveViewContextFromUserSession(session);
        if (!viewContextGenericResponse.isOk()) {
            return Observable.empty();
        }
        final RootGroupKey rootGroupKey = buildRootGroupKeyFromViewContext(viewContextGenericResponse.getEntity());
        if (rootGroupKey == null) {
            logger.debug("Source group is empty for view context {}", viewContextGenericResponse.getEntity().getId());
        } else {
            if (acrossAllHistory) {
                // All history ids are gathered into one list first, so the session is emitted once
                // at most, not once per version that holds the id.
                return getAllSourceIdsAcrossRootGroupHistory(rootGroupKey)
                        .toList()
                        .map(ids -> {
                            if (ids.contains(sourceId)) {
                                return session;
                            }
                            return null;
                        })
                        .filter(Objects::nonNull);

            }
            // Reads the current version through getSourceGroup, so there is no retry here.
            return getSourceGroup(rootGroupKey)
                    .toObservable()
                    .map(rg -> {
                        if (rg.getAllSourceIds().contains(sourceId)) {
                            return session;
                        }
                        return null; }
                    )
                    .filter(Objects::nonNull);
        }
        return Observable.empty();
    }

    private GenericResponse<ViewContext> resolveViewContextFromUserSession(UserSession session) {
        final String viewContextCode = session.getViewContextCode();
        // A session without a view context code gets a not-found response without calling the view
        // context service.
        if(viewContextCode == null) {
            logger.debug("View context code is null for user {}.", session.getUserName());
            return GenericResponse.notFound("View context code null");
        }
        final GenericResponse<ViewContext> viewContextGenericResponse = viewContextService.findViewContext(viewContextCode);
        if (!viewContextGenericResponse.isOk()) {
            logger.info("Cannot get view context for id \"{}\" for user {}.", viewContextCode, session.getUserName());
        }
        return viewContextGenericResponse;
    }

    /**
     * The permission is checked each time the transformer is applied. When it is denied the
     * upstream Observable is never subscribed, and VaiUnauthorizedException is emitted instead.
     */
    private <T> Observable.Transformer<T, T> checkIfUserHasAdminPermissionForViewContexts() {
        return observable -> {
            if (this.permissionService.isPermitted(GenericPermission.VIEW_CONTEXT, GenericPermission.ADMIN)) {
                return observable;
            } else {
                return Observable.error(new VaiUnauthorizedException("Not allowed to retrieve all Source Groups."));
            }
        };
    }
}
