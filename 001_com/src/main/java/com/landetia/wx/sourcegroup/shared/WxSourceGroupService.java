package com.landetia.wx.sourcegroup.shared;

import com.landetia.platform.auth.resource.VaiUnauthorizedException;
import com.landetia.platform.sdk.sourcegroup.v2.RootGroup;

import java.time.Instant;

import rx.Observable;
import rx.Single;

public interface WxSourceGroupService {

    Single<RootGroup> getActiveRootGroup();

    Single<RootGroup> getActiveRootGroupBefore(Instant beforeInstant);
    
    /**
     * contains() emits true on the first match, or false only once the history completes, so this
     * Single never emits if the history never completes.
     */
    default Single<Boolean> sourceIdExistedInRootGroupHistory(String sourceId) {
        return getAllSourceIdsAcrossActiveRootGroupHistory()
            .contains(sourceId)
            .toSingle();
    }

    /**
     * The wrapped observable is subscribed only after the history check emits true; otherwise
     * subscribers get a VaiUnauthorizedException and no items.
     */
    default <T> Observable.Transformer<T, T> applySourceIdExistedInRootGroupHistoryToObservable(String sourceId) {
        return observable -> sourceIdExistedInRootGroupHistory(sourceId)
            .flatMapObservable(isValid -> {
                if (isValid) {
                    return observable;
                } else {
                    String sourceDoesNotBelongToUsersViewContext = "Source (" + sourceId + ") never existed in active Root Groups history.";

                    return Observable.error(new VaiUnauthorizedException(sourceDoesNotBelongToUsersViewContext));
                }
            });
    }

    /**
     * Checks only the root group active now, so a source found only in older versions yields false
     * here.
     */
    default Single<Boolean> sourceIsPartOfActiveRootGroup(String sourceId) {
        return getActiveRootGroup()
            .map(rootGroup -> rootGroup.getAllSourceIds().contains(sourceId));
    }

    /**
     * Single form of the active-group check: the wrapped Single is subscribed only when the source
     * is in the current active root group.
     */
    default <T> Single.Transformer<T, T> applySourceIsPartOfActiveRootGroupToSingle(String sourceId) {
        return single -> sourceIsPartOfActiveRootGroup(sourceId)
            .flatMap(isValid -> {
                if (isValid) {
                    return single;
                } else {
                    String sourceDoesNotBelongToUsersViewContext = "Source (" + sourceId + ") does not belong to the Active View Context.";

                    return Single.error(new VaiUnauthorizedException(sourceDoesNotBelongToUsersViewContext));
                }
            });
    }

    /**
     * Stricter than the history-based transformer: a source removed from the active root group
     * fails here even if it existed before.
     */
    default <T> Observable.Transformer<T, T> applySourceIsPartOfActiveRootGroupToObservable(String sourceId) {
        return observable -> sourceIsPartOfActiveRootGroup(sourceId)
            .flatMapObservable(isValid -> {
                if (isValid) {
                    return observable;
                } else {
                    String sourceDoesNotBelongToUsersViewContext = "Source (" + sourceId + ") does not belong to the Active View Context.";

                    return Observable.error(new VaiUnauthorizedException(sourceDoesNotBelongToUsersViewContext));
                }
            });
    }

    /**
     * Returns an observable of the currently active RootGroup (aka
     * 'View Context').
     *
     * @return Observable of the current active RootGroup
     */
    Observable<RootGroup> subscribeToActiveRootGroup();

    /**
     * Gets the root group that was active at the given instant.
     *
     * @return Single of RootGroup
     */
    Single<RootGroup> getActiveRootGroupAt(Instant at);

    /**
     * Gets the various root group versions the Active RootGroup goes through
     * between the start and end times.
     *
     * @param start start of the time range
     * @param end   end of the time range
     */
    Observable<RootGroup> getActiveRootGroupVersionsBetween(Instant start, Instant end);

    Observable<RootGroup> getSourceGroups();

    /**
     * Gets the selectable source groups.
     */
    Observable<RootGroup> getSelectableSourceGroups();

    /**
     * Returns all source ids that have existed during the course of the currently active Root Group history.
     */
    Observable<String> getAllSourceIdsAcrossActiveRootGroupHistory();
}
