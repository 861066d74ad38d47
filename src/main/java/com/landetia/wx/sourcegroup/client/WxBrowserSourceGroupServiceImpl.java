/*
 * Implements the source group service in the browser by wrapping each callback-based endpoint call
 * in an rx Single or Observable. Each wrapper sends its request only when subscribed, forwards the
 * callback's result or failure to the emitter, and cancels the request on unsubscribe. List calls
 * emit their items one by one and then complete. Fetching the active root group also posts a
 * warning status message on failure. A shared stream polls that same fetch to publish changes of
 * the active group.
 */
package com.landetia.wx.sourcegroup.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.http.client.Request;
import com.landetia.platform.sdk.sourcegroup.RootGroupBase;
import com.landetia.platform.sdk.sourcegroup.v2.RootGroup;
import com.landetia.wx.common.client.messages.MessageInfo;
import com.landetia.wx.common.client.messages.MessageStatus;
import com.landetia.wx.common.client.messages.Messages;
import com.landetia.wx.sourcegroup.shared.WxSourceGroupService;

import java.time.Instant;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.fusesource.restygwt.client.Method;
import org.fusesource.restygwt.client.MethodCallback;

import rx.Emitter;
import rx.Observable;
import rx.Single;
import rx.functions.Action1;

/**
 * Wx implementation of the source group service to be used in browser. It uses
 * rest-gwt library to communicate with the backend and Observable code to allow
 * rx/reactive paradigm in the client code.
 */
public class WxBrowserSourceGroupServiceImpl implements WxSourceGroupService {

    /**
     * RestyGwt proxy used for every backend call; each service instance creates its own.
     */
    private final WxBrowserSourceGroupEndpoint wxBrowserSourceGroupEndpoint = GWT
            .create(WxBrowserSourceGroupEndpoint.class);

    private static final SourceGroupServiceMessages MESSAGES = GWT.create(SourceGroupServiceMessages.class);

    /**
     * Status message keys under which addRootGroupFailureHandling sets its two warnings.
     */
    private final static String ROOT_GROUP_NOT_CONFIGURED_KEY = "rootGroupNotConfigured";

    private final static String FETCHING_ROOT_GROUP_FAILED_KEY = "fetchingRootGroupFailed";

    /**
     * Polls every 10 seconds, starting immediately. Only emits when validFrom changes, so a
     * changed group with an equal validFrom is not emitted. replay(1) hands the latest group to
     * late subscribers. autoConnect(1) starts polling on the first subscriber and never
     * disconnects. A failed poll emits nothing, and polling continues on the next tick.
     */
    private final Observable<RootGroup> activeRootGroupObservable =
            Observable.interval(0, 10, TimeUnit.SECONDS)
                    .flatMap(time -> getActiveRootGroup().toObservable()
                            .onErrorResumeNext(Observable.<RootGroup>empty()))
                    .distinctUntilChanged(RootGroupBase::getValidFrom)
                    .replay(1)
                    .autoConnect(1);

    @Override
    public Single<RootGroup> getActiveRootGroup() {
        // Nothing is sent until a subscriber arrives, and each subscription sends its own request,
        // so subscribing twice makes two HTTP calls.
        final Single<RootGroup> rootGroupSingle = Single.fromEmitter(rootGroupSingleEmitter -> {
            final Request req = wxBrowserSourceGroupEndpoint.getActiveRootGroup(new MethodCallback<RootGroup>() {
                @Override
                public void onFailure(Method method, Throwable throwable) {
                    rootGroupSingleEmitter.onError(throwable);
                }

                @Override
                public void onSuccess(Method method, RootGroup rootGroup) {
                    rootGroupSingleEmitter.onSuccess(rootGroup);
                }
            });
            // Unsubscribing before the response arrives cancels the pending HTTP request.
            rootGroupSingleEmitter.setCancellation(req::cancel);
        });

        // doOnError posts the warning and still passes the error on. Because the polling stream
        // calls this method, each failed poll also posts a warning before the error is dropped
        // there.
        return rootGroupSingle.doOnError(addRootGroupFailureHandling());
    }

    /**
     * Unlike getActiveRootGroup, failures here post no status message and reach only the
     * subscriber.
     */
    @Override
    public Single<RootGroup> getActiveRootGroupBefore(Instant before) {
        return Single.fromEmitter(rootGroupSingleEmitter -> {
            // The instant is sent as epoch milliseconds, so sub-millisecond precision is dropped.
            // A null before fails when the Single is subscribed, not when this method is called.
            final Request req = wxBrowserSourceGroupEndpoint.getActiveRootGroupBefore(before.toEpochMilli(),
                    new MethodCallback<RootGroup>() {
                        @Override
                        public void onFailure(Method method, Throwable throwable) {
                            rootGroupSingleEmitter.onError(throwable);
                        }

                        @Override
                        public void onSuccess(Method method, RootGroup rootGroup) {
                            rootGroupSingleEmitter.onSuccess(rootGroup);
                        }
                    });
            rootGroupSingleEmitter.setCancellation(req::cancel);
        });
    }

    @Override
    public Observable<RootGroup> subscribeToActiveRootGroup() {
        // Every caller gets the same shared polling stream, so all subscribers together cause one
        // request every 10 seconds rather than one each.
        return activeRootGroupObservable;
    }

    @Override
    public Single<RootGroup> getActiveRootGroupAt(Instant at) {
        return Single.fromEmitter(rootGroupSingleEmitter -> {
            final Request req = wxBrowserSourceGroupEndpoint.getActiveRootGroupAt(at.toEpochMilli(),
                    new MethodCallback<RootGroup>() {
                        @Override
                        public void onFailure(Method method, Throwable throwable) {
                            rootGroupSingleEmitter.onError(throwable);
                        }

                        @Override
                        public void onSuccess(Method method, RootGroup rootGroup) {
                            rootGroupSingleEmitter.onSuccess(rootGroup);
                        }
                    });
            rootGroupSingleEmitter.setCancellation(req::cancel);
        });
    }

    @Override
    public Observable<RootGroup> getActiveRootGroupVersionsBetween(final Instant from, final Instant until) {
        // BUFFER mode holds emitted groups until the subscriber requests them, since the whole
        // list arrives at once from one response.
        return Observable.create(rootGroupEmitter -> {
            final Request resp = wxBrowserSourceGroupEndpoint.getActiveRootGroupVersionsBetween(from.toEpochMilli(),
                    until.toEpochMilli(), new MethodCallback<List<RootGroup>>() {
                        @Override
                        public void onFailure(Method method, Throwable throwable) {
                            rootGroupEmitter.onError(throwable);
                        }

                        @Override
                        public void onSuccess(Method method, List<RootGroup> observations) {
                            // An empty list completes with no items, and groups are emitted in the
                            // order the response lists them.
                            observations.forEach(rootGroupEmitter::onNext);
                            rootGroupEmitter.onCompleted();
                        }
                    });
            // Cancelling through the subscription aborts the request if it is still pending.
            rootGroupEmitter.setCancellation(resp::cancel);
        }, Emitter.BackpressureMode.BUFFER);
    }

    @Override
    public Observable<RootGroup> getSourceGroups() {
        return Observable.create(rootGroupEmitter -> {
            // Follows the same pattern as getActiveRootGroupVersionsBetween but takes no
            // parameters: every group from the response is emitted, then the stream completes.
            final Request resp = wxBrowserSourceGroupEndpoint.getSourceGroups(new MethodCallback<List<RootGroup>>() {
                @Override
                public void onFailure(Method method, Throwable throwable) {
                    rootGroupEmitter.onError(throwable);
                }

                @Override
                public void onSuccess(Method method, List<RootGroup> observations) {
                    observations.forEach(rootGroupEmitter::onNext);
                    rootGroupEmitter.onCompleted();
                }
            });
            rootGroupEmitter.setCancellation(resp::cancel);
        }, Emitter.BackpressureMode.BUFFER);
    }

    @Override
    public Observable<RootGroup> getSelectableSourceGroups() {

        // Identical to getSourceGroups except for the endpoint path it calls.
        return Observable.create(rootGroupEmitter -> {
            final Request resp = wxBrowserSourceGroupEndpoint
                    .getSelectableSourceGroups(new MethodCallback<List<RootGroup>>() {
                        @Override
                        public void onFailure(Method method, Throwable throwable) {
                            rootGroupEmitter.onError(throwable);
                        }

                        @Override
                        public void onSuccess(Method method, List<RootGroup> observations) {
                            observations.forEach(rootGroupEmitter::onNext);
                            rootGroupEmitter.onCompleted();
                        }
                    });
            rootGroupEmitter.setCancellation(resp::cancel);
        }, Emitter.BackpressureMode.BUFFER);
    }

    @Override
    public Observable<String> getAllSourceIdsAcrossActiveRootGroupHistory() {

        // Emits source id strings instead of groups. A failure ends the stream with the callback's
        // throwable before any id is emitted.
        return Observable.create(sourceIdEmitter -> {
            final Request resp = wxBrowserSourceGroupEndpoint
                    .getAllSourceIdsAcrossActiveRootGroupHistory(
                            new MethodCallback<List<String>>() {
                                @Override
                                public void onFailure(Method method, Throwable throwable) {
                                    sourceIdEmitter.onError(throwable);
                                }

                                @Override
                                public void onSuccess(Method method, List<String> sourceIds) {
                                    sourceIds.forEach(sourceIdEmitter::onNext);
                                    sourceIdEmitter.onCompleted();
                                }
                            }
                    );
            sourceIdEmitter.setCancellation(resp::cancel);
        }, Emitter.BackpressureMode.BUFFER);
    }

    /**
     * Chooses the warning by exception type. A RootGroupNotConfiguredException, which
     * RestyGwtExceptionMapper builds when the response body names that cause, yields the
     * no-data-sources message. Any other failure, such as a network error or an HTTP 503, yields
     * the failed-to-load message.
     */
    private Action1<Throwable> addRootGroupFailureHandling() {
        return throwable -> {
            if (throwable instanceof RootGroupNotConfiguredException) {
                // Both messages use WARNING status, so a missing configuration is shown with the
                // same severity as a failed fetch.
                Messages.getInstance().setStatusMessageAndTrigger(ROOT_GROUP_NOT_CONFIGURED_KEY,
                        new MessageInfo(MESSAGES.noRootGroupConfigured(), MessageStatus.WARNING, ""));
            } else {
                Messages.getInstance().setStatusMessageAndTrigger(FETCHING_ROOT_GROUP_FAILED_KEY,
                        new MessageInfo(MESSAGES.fetchingRootGroupFailed(), MessageStatus.WARNING, ""));
            }

        };
    }
}
