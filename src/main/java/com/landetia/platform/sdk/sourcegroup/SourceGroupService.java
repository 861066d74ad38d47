package com.landetia.platform.sdk.sourcegroup;

import com.landetia.platform.sdk.m2m.EventProvider;
import com.landetia.platform.sdk.sourcegroup.event.NoQuery;
import com.landetia.platform.sdk.sourcegroup.event.SourceGroupEvent;

import java.time.Instant;

import javax.annotation.Nonnull;

import rx.Observable;
import rx.Single;

/**
 * <p>
 * Provides the functionality to manage source groups and search the source group catalogue, and
 * fetching updates to the groups.
 *
 * @see SourceGroup
 */
public interface SourceGroupService extends EventProvider<SourceGroupEvent, NoQuery> {

    /**
     * Result of {@link SourceGroupService#createOrUpdateSourceGroup(RootGroup)}
     */
    enum CreateOrUpdateResult {
        /**
         * Group created successfully.
         */
        CREATED,

        /**
         * Group updated successfully.
         */
        UPDATED
    }

    /**
     * Updates a source group or creates a new one, if the group identified by source group
     * {@code id} does not exist.
     *
     * @param sourceGroup group to create or replace
     * @return a single emitting either {@code CREATED} or {@code UPDATED}.
     */
    Single<CreateOrUpdateResult> createOrUpdateSourceGroup(@Nonnull RootGroup sourceGroup);

    /**
     * Returns the latest source group information of the source group identified by
     * {@code id}.
     *
     * @param id source group id to fetch
     * @return {@link Single} containing the {@link RootGroup} for the parameter group id.
     */
    Single<RootGroup> getSourceGroup(@Nonnull String id);

    /**
     * Return all source groups which match a given criteria.
     *
     * @param criteria search criteria
     * @return {@link Observable} emitting the source groups corresponding to the criteria.
     */
    Observable<RootGroup> getSourceGroups(@Nonnull SourceGroupCriteria criteria);

    /**
     * Returns the source group identified by the source group id at a given time.
     *
     * @param id   source group id to fetch
     * @param time timestamp at which the source group should be fetched
     * @return {@link Single} containing the {@link RootGroup} existing at {@code time}.
     */
    Single<RootGroup> getSourceGroupAt(@Nonnull String id, @Nonnull Instant time);

    /**
     * Returns the latest version of source group identified by id, before specified time.
     *
     * @param id   source group id to fetch
     * @param time reference time
     * @return {@link Single} containing a {@link RootGroup} that
     * represents the latest version of source group identified by id, before specified time.
     *
     * @see #getSourceGroupAt(String, Instant)
     */
    Single<RootGroup> getSourceGroupBefore(@Nonnull String id, @Nonnull Instant time);

    /**
     * Returns source groups which match the given criteria at a fixed time.
     *
     * @param criteria search criteria
     * @param time timestamp at which the source groups should be fetched
     * @return {@link Observable} emitting source groups.
     *
     * @see #getSourceGroups(SourceGroupCriteria)
     */
    Observable<RootGroup> getSourceGroupsAt(@Nonnull SourceGroupCriteria criteria, @Nonnull Instant time);

    /**
     * Returns the source group information for every version of source group identified by id,
     * between {@code start} and {@code end} time window.
     *
     * @param id    source group id to fetch
     * @param start query start time
     * @param end   query end time
     * @return {@link Observable} emitting source groups.
     */
    Observable<RootGroup> getSourceGroupVersionsBetween(@Nonnull String id, @Nonnull Instant start, @Nonnull Instant end);
}
