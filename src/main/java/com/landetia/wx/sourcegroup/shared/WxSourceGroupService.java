package com.landetia.wx.sourcegroup.shared;

import com.landetia.platform.auth.resource.VaiUnauthorizedException;
import com.landetia.platform.sdk.sourcegroup.v2.RootGroup;

import java.time.Instant;

import rx.Observable;
import rx.Single;

/**
 * Provides functionality to retrieve or listen to source groups
 * <p>
 * Provides methods for retrieving or listening for changes to the {@link RootGroup}, which provides source group
 * information as well as hierarchical information.
 *
 */
public interface WxSourceGroupService {

    /**
     * @return the active version of the {@link RootGroup}
     */
    public Single<RootGroup> getActiveRootGroup();

    /**
     * @return the active root group immediately before the given instant.
     */
    public Single<RootGroup> getActiveRootGroupBefore(Instant instant);

    /**
     * Queries the active root group history to determine whether the given source ID existed.
     * 
     * @param sourceId to verify from history
     * @return Single emitting boolean true if the given source exists in the active root group history
     */
    default public Single<Boolean> sourceIdExistedInRootGroupHistory(String sourceId) {
        // contains emits true on the first matching id, or false once the history stream completes
        // without it. If the history stream never completes and lacks the id, nothing is emitted.
        return getAllSourceIdsAcrossActiveRootGroupHistory().contains(sourceId).toSingle();
    }

    /**
     * Provides a means for other observables to transform the underlying stream based on the condition of whether the
     * sourceId being evaluated had ever existed in active root group history.
     * 
     * @param sourceId to base filtering criteria of underlying stream
     * @return function accepting a stream of type T and conditionally filtering the given stream based on the truth
     *         assertion of sourceIdExistedInRootGroupHistory(sourceId); the stream errors with
     *         {@link VaiUnauthorizedException} if given sourceId never existed in active Root Group history
     */
    default public <T> Observable.Transformer<T, T> applySourceIdExistedInRootGroupHistoryToObservable(
                    String sourceId) {
        // The wrapped observable is subscribed only after the history check emits true. On false
        // it is never subscribed, and the caller sees VaiUnauthorizedException instead.
        return observable -> sourceIdExistedInRootGroupHistory(sourceId).flatMapObservable(sourceIdInHistorical -> {
            if (sourceIdInHistorical.booleanValue()) {
                return observable;
            }
            String sourceDoesNotBelongToUsersViewContext = "Source (" + sourceId
                            + ") never existed in active Root Groups history.";
            // An error from the history lookup itself passes through as-is and is not turned into
            // this exception.
            return Observable.error(new VaiUnauthorizedException(sourceDoesNotBelongToUsersViewContext));
        });
    }

    /**
     * Queries the active root group to determine whether it contains the given source.
     * 
     * @param sourceId to confirm validity
     * @return Single emitting boolean true if given source is part of the active root group
     */
    default Single<Boolean> sourceIsPartOfActiveRootGroup(String sourceId) {
        // Only the current active version is checked here. A source present in an earlier version
        // but not this one yields false, unlike the history check above.
        return getActiveRootGroup().map(activeRootGroup -> {
            return activeRootGroup.getAllSourceIds().contains(sourceId);
        });
    }

    /**
     * Transforms a stream of type T into the same stream of type T, if given sourceId is part of the active root group.
     * 
     * @param sourceId to verify validity
     * @return same stream of type T if sourceId is part of the active root group, otherwise errors with
     *         {@link VaiUnauthorizedException}
     */
    default public <T> Single.Transformer<T, T> applySourceIsPartOfActiveRootGroupToSingle(String sourceId) {
        // singleIn is subscribed only when the check emits true, so its work never starts for a
        // source outside the active root group.
        return singleIn -> sourceIsPartOfActiveRootGroup(sourceId).flatMap(isValid -> {
            if (isValid.booleanValue()) {
                return singleIn;
            }
            String sourceDoesNotBelongToUsersViewContext =
                            "Source (" + sourceId + ") does not belong to the Active View Context.";
            return Single.error(new VaiUnauthorizedException(sourceDoesNotBelongToUsersViewContext));
        });
    }

    /**
     * Transforms an Observable stream of type T into the same stream of type T, if given sourceId is part of the active
     * root group.
     * 
     * @param sourceId to verify validity
     * @return same stream of type T if sourceId is part of the active root group, otherwise errors with
     *         {@link VaiUnauthorizedException}
     */
    default public <T> Observable.Transformer<T, T> applySourceIsPartOfActiveRootGroupToObservable(String sourceId) {
        // This is the same gate as the Single variant. An error from getActiveRootGroup reaches
        // the subscriber unchanged, not as VaiUnauthorizedException.
        return observable -> sourceIsPartOfActiveRootGroup(sourceId).flatMapObservable(isValid -> {
            if (isValid.booleanValue()) {
                return observable;
            }
            String sourceDoesNotBelongToUsersViewContext =
                            "Source (" + sourceId + ") does not belong to the Active View Context.";
            return Observable.error(new VaiUnauthorizedException(sourceDoesNotBelongToUsersViewContext));
        });
    }

    /**
     * @return an observable that successively emits each version of the active {@link RootGroup}
     */
    public Observable<RootGroup> subscribeToActiveRootGroup();

    /**
     * @return the active root group at the given instant.
     */
    public Single<RootGroup> getActiveRootGroupAt(Instant instant);

    /**
     * @return all active root group versions between the given instants.
     */
    public Observable<RootGroup> getActiveRootGroupVersionsBetween(Instant instantOne, Instant instantTwo);

    /**
     * @return an observable that emits source group structures.
     */
    public Observable<RootGroup> getSourceGroups();

    /**
     * @return an observable that emits all 'selectable' source groups.
     */
    public Observable<RootGroup> getSelectableSourceGroups();

    /**
     * @return Observable String representations of the source ids across all active root group versions
     */
    public Observable<String> getAllSourceIdsAcrossActiveRootGroupHistory();
}
