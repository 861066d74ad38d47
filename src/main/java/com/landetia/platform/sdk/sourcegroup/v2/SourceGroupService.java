/*
 * Declares the asynchronous contract for storing and looking up root source groups by namespace
 * and name, by criteria, at or before an instant, or across a time range. Through EventProvider it
 * also offers SourceGroupEvent values selected by a NamespaceQuery. Single-value results come back
 * as an RxJava Single, which emits one value or an error, and multi-value results come back as an
 * Observable stream.
 */
package com.landetia.platform.sdk.sourcegroup.v2;

import com.landetia.platform.sdk.m2m.EventProvider;
import com.landetia.platform.sdk.sourcegroup.SourceGroupCriteria;
import com.landetia.platform.sdk.sourcegroup.event.NamespaceQuery;
import com.landetia.platform.sdk.sourcegroup.event.SourceGroupEvent;

import java.time.Instant;

import javax.annotation.Nonnull;

import rx.Observable;
import rx.Single;

public interface SourceGroupService extends EventProvider<SourceGroupEvent, NamespaceQuery> {

    /**
     * The two outcomes that createOrUpdateSourceGroup can report, telling the caller which of the
     * two actions took place.
     */
    enum CreateOrUpdateResult {
        CREATED,
        UPDATED
    }

    Single<CreateOrUpdateResult> createOrUpdateSourceGroup(@Nonnull final RootGroup rootGroup);

    Single<RootGroup> getSourceGroup(@Nonnull final String namespace, @Nonnull final String name);

    Observable<RootGroup> getSourceGroups(@Nonnull final String namespace, @Nonnull final SourceGroupCriteria criteria);

    Single<RootGroup> getSourceGroupAt(@Nonnull final String namespace, @Nonnull final String name, @Nonnull final Instant timeFrom);

    Single<RootGroup> getSourceGroupBefore(@Nonnull final String namespace, @Nonnull final String name, @Nonnull final Instant timeFrom);

    Observable<RootGroup> getSourceGroupsAt(@Nonnull final String namespace, @Nonnull final SourceGroupCriteria criteria, @Nonnull final Instant timeFrom);

    Observable<RootGroup> getSourceGroupVersionsBetween(@Nonnull final String namespace, @Nonnull final String name, @Nonnull final Instant timeFrom, @Nonnull final Instant timeTo);
}
