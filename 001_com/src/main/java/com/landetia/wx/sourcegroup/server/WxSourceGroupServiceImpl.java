/*
 * Serves source-group (RootGroup) lookups for the current user. It turns the session's view
 * context into a RootGroupKey and reads the group through a cache, retrying with a delay and count
 * taken from configuration. After construction, a background subscription to source-group events
 * evicts cache entries. It also pushes refreshed groups, or deletion errors, into the per-key
 * ReplaySubjects that subscribeToActiveRootGroup hands out. Other methods list the groups of the
 * configured namespace behind a view-context admin check. They also find active user sessions
 * whose root group holds a given source id, in the current version or across the group's whole
 * history.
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
public class WxSourceGroupServiceImpl implements WxSourceGroupServerService
{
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
     * Handle to the event stream subscription, set in startListeningEvents and released in
     * cleanUp.
     */
    private Subscription eventSubscription;
    /**
     * Each key maps to a subject that replays only the latest group to new subscribers.
     * subscribeToActiveRootGroup adds entries; delete events remove them, and so does cleanup on
     * each event once a subject has no observers.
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
                                    PermissionService permissionService)
    {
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
    public void cleanUp()
    {
        logger.debug("Unsubscribing from SourceGroupEvent subscription.");
        // Unsubscribing stops both event handling and the retry loop that would otherwise
        // reconnect to the event stream.
        eventSubscription.unsubscribe();
    }

    @PostConstruct
    public void startListeningEvents()
    {
        // Deferring makes every retry call events() again for a fresh stream. doOnError runs
        // before each retry, so the cache is cleared whenever the stream fails.
        // This map is created here, not in the constructor, so it is null until this method has
        // run.
        activeGroupSubscriptions = new ConcurrentHashMap<>();
        // Every event that is delivered goes to handleSourceGroupEvents; failures are retried
        // forever with a growing delay, so this subscription is not expected to terminate.
        eventSubscription = Observable.defer(sourceGroupService::events)
                .doOnError(this::handleSourceGroupEventErrors)
                .retryWhen(RxJavaHelpers.infiniteRetryWithIncreasingTimeout())
                .subscribe(this::handleSourceGroupEvents);
    }

    /**
     * Gets {@link SourceGroup} for active {@link RootGroup}.
     * <p>
     * Relies on {@link SessionUserDataService} to get active session.
     * If an exception is thrown, it is emitted to calling context.
     * <p>
     * Does retries according to {@link WxVspServicesConfigurationProperties}.
     */
    @Override
    public Single<RootGroup> getActiveRootGroup()
    {
        try {
            // This is fetched outside the reactive chain, so an unknown account throws here
            // synchronously and the catch turns it into an error Single. The username is also
            // captured for the warning below.
            SessionUserData sessionUserData = sessionUserDataService.getSessionUserData();

            // doOnError sits before the retry transformer, so each failed attempt logs a warning.
            // A retry resubscribes to the deferred key Single, which re-checks the view context
            // response already fetched and repeats only the cache lookup.
            return getActiveRootGroupIdFromViewContext().flatMap(cachedSourceGroupService::getSourceGroup)
                    .doOnError(throwable -> logger.warn("Can't get active Source Group for user \"" + sessionUserData.getUsername() + "\", cause: " + throwable.getMessage()))
                    .compose(Transformers.retrySingleAfterDelay(wxVspServicesConfigurationProperties.getDelay(), wxVspServicesConfigurationProperties.getCount()))
                    .onErrorResumeNext(RxJavaHelpers.extractOriginalExceptionFromRetriesExceededExceptionSingle());
        } catch (VaiUnknownAccountException ex) {
            logger.error("Can't get active Source Group: {}", ex.getMessage(), ex);
            return Single.error(ex);
        }
    }

    /**
     * @see WxSourceGroupServerService#getActiveRootGroupBefore(Instant) for doc.
     */
    @Override
    public Single<RootGroup> getActiveRootGroupBefore(Instant before)
    {
        // Same flow as getActiveRootGroup, but the cache is asked for the version before the given
        // instant and failed attempts are not logged. An unknown account is handled inside
        // getActiveRootGroupIdFromViewContext.
        return getActiveRootGroupIdFromViewContext()
                .flatMap(rootGroupKey -> cachedSourceGroupService.getSourceGroupBefore(rootGroupKey, before))
                .compose(Transformers.retrySingleAfterDelay(wxVspServicesConfigurationProperties.getDelay(), wxVspServicesConfigurationProperties.getCount()))
                .onErrorResumeNext(RxJavaHelpers.extractOriginalExceptionFromRetriesExceededExceptionSingle());
    }

    /**
     * Emits the active {@link RootGroup} and its later updates.
     *
     * One {@link ReplaySubject} is shared per {@link RootGroupKey}.
     *
     * @see WxSourceGroupServerService#subscribeToActiveRootGroup() for doc.
     */
    @Override
    public Observable<RootGroup> subscribeToActiveRootGroup()
    {
        // The session and view context are read when this method is called. The returned
        // Observable emits the replayed latest group first and then each group pushed by update
        // events.
        return getActiveRootGroupIdFromViewContext().toObservable()
                .map(rootGroupKey -> {
                    // containsKey is a fast path; putIfAbsent below decides races, so when two
                    // callers create a subject for the same key at once, only the winner's subject
                    // is kept.
                    if (!activeGroupSubscriptions.containsKey(rootGroupKey)) {
                        ReplaySubject<RootGroup> subject = ReplaySubject.createWithSize(1);
                        ReplaySubject<RootGroup> existing = activeGroupSubscriptions.putIfAbsent(rootGroupKey, subject);
                        // Another caller stored a subject first; return theirs and let that caller
                        // start the initial fetch.
                        if (existing != null) {
                            return existing;
                        }

                        // Only the caller whose subject was stored fetches the initial group. On
                        // failure the subject stays empty until an update event for this key
                        // arrives.
                        getActiveRootGroup().subscribe(subject::onNext,
                                error -> logger.warn("Could not get the initial RootGroup for subscribeToActiveRootGroup()."));

                        return subject;
                    } else {
                        return (ReplaySubject<RootGroup>)activeGroupSubscriptions.get(rootGroupKey);
                    }
                })
                .flatMap(t -> t);
    }

    /**
     * The session and view-context lookups run eagerly when this is called, not on subscription.
     * The deferred body only inspects the captured response, so each resubscription re-checks the
     * same response.
     */
    private Single<RootGroupKey> getActiveRootGroupIdFromViewContext()
    {
        try {
            SessionUserData sessionUserData = sessionUserDataService.getSessionUserData();
            GenericResponse<ViewContext> viewContextGenericResponse = viewContextService.findViewContext(sessionUserData.getViewContextCode());

            return Single.defer(() -> {
                // A failed view-context lookup and a missing source group id both surface as
                // RootGroupNotConfiguredException.
                if (!viewContextGenericResponse.isOk()) {
                    return Single.error(new RootGroupNotConfiguredException("Could not get View Context for " + sessionUserData.getUsername()));
                }
                RootGroupKey rootGroupKey = buildRootGroupKeyFromViewContext(viewContextGenericResponse.getEntity());
                if (rootGroupKey == null) {
                    return Single.error(new RootGroupNotConfiguredException("User (" + sessionUserData.getUsername() + ") has no RootGroup configured."));
                } else {
                    return Single.just(rootGroupKey);
                }
            });
        }
        catch (VaiUnknownAccountException ex) {
            logger.error("Can't get user's Source Group Id: {}", ex.getMessage(), ex);
            return Single.error(ex);
        }
    }

    /**
     * Parses a {@link ViewContext} object to get a {@link RootGroupKey}.
     * <p>
     * Returns {@code null} if unable to inspect the {@link RootGroupKey} or the {@link ViewContext}
     * doesn't contain a valid {@link RootGroup} reference.
     *
     * @param viewContext The {@link ViewContext} which is used to search for the {@link RootGroupKey}.
     * @return The {@link RootGroupKey} or {@code null} if unable to inspect it.
     */
    RootGroupKey buildRootGroupKeyFromViewContext(ViewContext viewContext)
    {
        // StringUtils.isEmpty treats null as empty, so both a null and an empty source group id
        // mean no root group.
        if (StringUtils.isEmpty(viewContext.getSourceGroupId())) {
            return null;
        }

        // With "grp1@ns" the parts are ["grp1", "ns"], giving namespace ns and group grp1. With
        // "grp1@" Java's split drops the trailing empty part, leaving one part, so "grp1@" becomes
        // the group id in the configured namespace; "a@b@c" has three parts and is handled the
        // same way.
        String[] groupDetails = viewContext.getSourceGroupId().split("@");
        RootGroupKey groupKey;
        if (groupDetails.length == 2) {
            groupKey = RootGroupKey.build(groupDetails[1], groupDetails[0]);
        } else {
            groupKey = RootGroupKey.build(wxSourceGroupServerConfigurationProperties.getNamespace(), viewContext.getSourceGroupId());
        }
        return groupKey;
    }

    /**
     * Removes unused subscriptions from {@link #activeGroupSubscriptions}.
     *
     * An unused subscription is one for which there is no observers.
     */
    private void removeUnusedSubscriptions()
    {
        // A subject with no observers is dropped, so a later subscribeToActiveRootGroup call for
        // that key creates a new subject and fetches the group again.
        activeGroupSubscriptions.entrySet().removeIf(entry -> !entry.getValue().hasObservers());
    }

    /**
     * Handles events received from {@link SourceGroupService#events()}.
     *
     * Does three main things: (1) Adds events to {@link RootGroupKey} specific {@link ReplaySubject},
     * (2) cleans up those Subjects, and (3) evicts groups from {@link #cachedSourceGroupService} cache.
     *
     * Cleanup means that any {@link ReplaySubject} that has been subscribed to
     * {@link WxSourceGroupServiceImpl#subscribeToActiveRootGroup()} and later unsubscribed from
     * is discarded.
     *
     * @param sourceGroupEvent The event to handle.
     */
    private void handleSourceGroupEvents(SourceGroupEvent sourceGroupEvent)
    {
        // Cleanup runs before the handlers, so an update for a key whose subscribers have all left
        // causes only a cache eviction, not a refetch. Both handlers are called for every event
        // and each checks the event type itself.
        removeUnusedSubscriptions();
        handleSourceGroupUpdatedEvent(sourceGroupEvent);
        handleSourceGroupDeletedEvent(sourceGroupEvent);
    }

    private void handleSourceGroupUpdatedEvent(SourceGroupEvent sourceGroupEvent)
    {
        if (sourceGroupEvent instanceof SourceGroupUpdatedEvent) {
            // Subscribers are matched only when this key, built from the event's namespace and
            // group id, equals the key built from the view context.
            RootGroupKey key = RootGroupKey.build(sourceGroupEvent.getNamespace(), sourceGroupEvent.getGroupId());
            // Evicting first makes the getSourceGroup call below load the updated group instead of
            // returning the cached old one.
            cachedSourceGroupService.evictFromCache(key);
            if (activeGroupSubscriptions.containsKey(key)) {
                // Inform subscribers if at least one subscriber.
                cachedSourceGroupService.getSourceGroup(key)
                        .subscribe(group -> {
                            // The subject is looked up again when the group arrives, because a
                            // delete event or cleanup may have removed the entry while the fetch
                            // was running.
                            ReplaySubject<RootGroup> subject = activeGroupSubscriptions.get(key);
                            if (subject != null) {
                                subject.onNext(group);
                            }
                        }, error -> logger.warn("Could not refetch RootGroup after update event: {}", error.getMessage()));
            }
        }
    }

    private void handleSourceGroupDeletedEvent(SourceGroupEvent sourceGroupEvent)
    {
        if (sourceGroupEvent instanceof SourceGroupDeletedEvent) {
            RootGroupKey key = RootGroupKey.build(sourceGroupEvent.getNamespace(), sourceGroupEvent.getGroupId());
            cachedSourceGroupService.evictFromCache(key);
            if (activeGroupSubscriptions.containsKey(key)) {
                ReplaySubject<RootGroup> rootGroupPublishSubject = activeGroupSubscriptions.get(key);
                // onError ends the subject, so every subscriber receives ResourceNotFoundException
                // and its stream terminates.
                rootGroupPublishSubject
                        .onError(new ResourceNotFoundException("RootGroup (" + sourceGroupEvent.getGroupId() + ") has been deleted."));
                // An errored ReplaySubject would replay the error to new subscribers. Removing it
                // lets a later subscribe build a fresh subject for the key.
                activeGroupSubscriptions.remove(key); // Cleanup.
            }
        }
    }

    private void handleSourceGroupEventErrors(Throwable throwable)
    {
        // The event stream failed and updates may have been missed, so clear the cache to avoid serving stale RootGroups.
        cachedSourceGroupService.evictAll();
        // Only the exception's class and message are logged; the retry set up in
        // startListeningEvents reconnects afterwards.
        logger.warn("Failed to get SourceGroupEvents. Exception {}, message {}", throwable.getClass(), throwable.getMessage());
    }

    @Override
    public Single<RootGroup> getSourceGroup(RootGroupKey key)
    {
        // Reads straight from the cache by key, with no session lookup and no retries.
        return cachedSourceGroupService.getSourceGroup(key);
    }

    @Override
    public Observable<String> getSessionIdsBySourceId(String sourceId)
    {
        // Defaults to matching against the group's current version only.
        return getSessionIdsInternal(sourceId, false);
    }

    @Override
    public Observable<String> getSessionIdsBySourceId(String sourceId, boolean acrossAllHistory)
    {
        return getSessionIdsInternal(sourceId, acrossAllHistory);
    }

    @Override
    public Observable<UserSession> getSessionsBySourceId(String sourceId, boolean acrossAllHistory)
    {
        return getSessionsInternal(sourceId, acrossAllHistory);
    }

    @Override
    public Single<RootGroup> getActiveRootGroupAt(Instant at)
    {
        // Same flow as getActiveRootGroupBefore, but the cache is asked for the version at the
        // given instant.
        return getActiveRootGroupIdFromViewContext()
                .flatMap(rootGroupKey -> cachedSourceGroupService.getSourceGroupAt(rootGroupKey, at))
                .compose(Transformers.retrySingleAfterDelay(wxVspServicesConfigurationProperties.getDelay(), wxVspServicesConfigurationProperties.getCount()))
                .onErrorResumeNext(RxJavaHelpers.extractOriginalExceptionFromRetriesExceededExceptionSingle());
    }

    @Override
    public Observable<RootGroup> getActiveRootGroupVersionsBetween(Instant from, Instant until)
    {
        // Uses the Observable variants of the retry helpers because this returns a stream of
        // versions, not a single group.
        return getActiveRootGroupIdFromViewContext()
                .flatMapObservable(rootGroupKey -> cachedSourceGroupService
                        .getSourceGroupVersionsBetween(rootGroupKey, from, until))
                .compose(Transformers.retryAfterDelay(wxVspServicesConfigurationProperties.getDelay(), wxVspServicesConfigurationProperties.getCount()))
                .onErrorResumeNext(RxJavaHelpers.extractOriginalExceptionFromRetriesExceededExceptionObservable());
    }

    /**
     * Returns all SourceGroups of the configured namespace.
     *
     * See {@link WxSourceGroupServerService#getSourceGroups()}
     */
    @Override
    public Observable<RootGroup> getSourceGroups()
    {
        // This reads from sourceGroupService directly, not from the cache. The permission check
        // runs when compose applies the transformer, which happens when this method is called, not
        // on subscription.
        return sourceGroupService
                .getSourceGroups(wxSourceGroupServerConfigurationProperties.getNamespace(), SourceGroupCriteriaBuilder.allGroups())
                // Only VIEW_CONTEXT ADMIN is allowed to get all groups.
                .compose(checkIfUserHasAdminPermissionForViewContexts());
    }

    /**
     * Returns all SourceGroups that user is allowed to select.
     *
     * A configuration property {@link WxSourceGroupServerConfigurationProperties#selectabletypes} can be set,
     * if set any {@link SourceGroup} who's {@code type} is not one of the listed ones won't be included.
     *
     * Only VIEW_CONTEXT ADMIN can access all groups.
     *
     * @see WxSourceGroupServerService#getSelectableSourceGroups() for details.
     */
    @Override
    public Observable<RootGroup> getSelectableSourceGroups()
    {
        List<String> selectableTypes = wxSourceGroupServerConfigurationProperties.getSelectabletypes();

        // A null or empty type list means no filtering, so the result is the same as
        // getSourceGroups.
        if (selectableTypes == null || selectableTypes.isEmpty()) {
            return getSourceGroups();
        } else {
            // With selectable types [A, B], a group of type C is dropped; a group whose type is
            // null is dropped too, since the list is not expected to contain null.
            return getSourceGroups()
                    .compose(checkIfUserHasAdminPermissionForViewContexts())
                    .filter(group -> selectableTypes.contains(group.getType()));
        }
    }

    @Override
    public Observable<String> getAllSourceIdsAcrossActiveRootGroupHistory()
    {
        // An unknown account or a missing root group reaches the caller as an error from the key
        // Single.
        return getActiveRootGroupIdFromViewContext()
                .flatMapObservable(this::getAllSourceIdsAcrossRootGroupHistory);
    }

    private Observable<String> getAllSourceIdsAcrossRootGroupHistory(RootGroupKey rootGroupKey)
    {
        // Covers every version from the epoch until the time of the call. Versions holding {s1,
        // s2} and then {s2, s3} emit s1, s2, s3, because distinct keeps only the first occurrence
        // of each id.
        return cachedSourceGroupService.
                getSourceGroupVersionsBetween(rootGroupKey, Instant.EPOCH, Instant.now())
                .flatMapIterable(SourceGroup::getAllSourceIds).distinct();
    }

    private Observable<String> getSessionIdsInternal(String sourceId, boolean acrossAllHistory)
    {
        return getSessionsInternal(sourceId, acrossAllHistory)
                .map(UserSession::getId);
    }

    protected Observable<UserSession> getSessionsInternal(String sourceId, boolean acrossAllHistory)
    {
        // The active sessions are fetched synchronously when this is called. A failed lookup
        // becomes an error Observable rather than an empty one.
        GenericResponse<Collection<UserSession>> activeSessions = userSessionService.findActiveSessions();
        if (!activeSessions.isOk()) {
            logger.error("Could not get activeSessions.");
            return Observable.error(new ResourceNotFoundException("Could not get activeSessions."));
        }
        return Observable.from(activeSessions.getEntity())
                .flatMap(session -> getSessionsInternal(sourceId, acrossAllHistory, session));
    }

    private Observable<? extends UserSession> getSessionsInternal(String sourceId, boolean acrossAllHistory, UserSession session)
    {
        GenericResponse<ViewContext> viewContextGenericResponse = resolveViewContextFromUserSession(session);

        // resolveViewContextFromUserSession has already logged why the lookup failed, so the
        // session is skipped silently here.
        if (!viewContextGenericResponse.isOk()) {
            return Observable.empty();
        }

        RootGroupKey rootGroupKey = buildRootGroupKeyFromViewContext(viewContextGenericResponse.getEntity());
        if (rootGroupKey == null) {
            logger.debug("Source group is empty for view context {}", viewContextGenericResponse.getEntity().getId());
            return Observable.empty();
        }
        if (acrossAllHistory) {
            // toList gathers the whole history's distinct source ids before testing membership, so
            // each matching session is emitted once even if the id appears in many versions.
            return getAllSourceIdsAcrossRootGroupHistory(rootGroupKey).toList()
                    .map(sourceIds -> {
                        // Returning null and then filtering it out removes sessions whose group
                        // never held the source id.
                        if (sourceIds.contains(sourceId)) {
                            return session;
                        }
                        return null;
                    })
                    .filter(Objects::nonNull);
        }

        // The current version comes from the cache through getSourceGroup, with no retries. An
        // error here propagates through the flatMap in getSessionsInternal.
        return getSourceGroup(rootGroupKey).toObservable()
                .map(group -> {
                    if (group.getAllSourceIds().contains(sourceId)) {
                        return session;
                    }
                    return null;
                })
                .filter(Objects::nonNull);
    }

    private GenericResponse<ViewContext> resolveViewContextFromUserSession(UserSession session)
    {
        String viewContextCode = session.getViewContextCode();
        // A null code yields a synthetic not-found response, so the caller treats it like a failed
        // lookup and skips the session.
        if (viewContextCode == null) {
            logger.debug("View context code is null for user {}.", session.getUserName());
            return GenericResponse.notFound("View context code null");
        }
        GenericResponse<ViewContext> viewContextGenericResponse = viewContextService.findViewContext(viewContextCode);
        // The failed response is still returned so the caller can decide to skip the session; this
        // method only logs it.
        if (!viewContextGenericResponse.isOk()) {
            logger.info("Cannot get view context for id \"{}\" for user {}.", viewContextCode, session.getUserName());
        }
        return viewContextGenericResponse;
    }

    /**
     * Passes the {@link Observable} through if user has VIEW_CONTEXT ADMIN permission, otherwise emits an error.
     */
    private <T> Observable.Transformer<T, T> checkIfUserHasAdminPermissionForViewContexts()
    {
        return observable -> {
            // The permission is read for the current user when the transformer is applied to a
            // stream. When it is denied, the source stream is replaced with
            // VaiUnauthorizedException and never subscribed.
            if (permissionService.isPermitted(GenericPermission.VIEW_CONTEXT, GenericPermission.ADMIN)) {
                return observable;
            } else {
                return Observable.error(new VaiUnauthorizedException("Not allowed to retrieve all Source Groups."));
            }
        };
    }
}
