/*
 * Implements the v1 source group operations with RxJava 1 types over a generated HTTP endpoint.
 * Single-item calls check their arguments and report bad input as error streams instead of
 * throwing. List calls ask for a first page of 200 and let Page.pageThroughAllForward follow the
 * pages after it; getPage fetches a page by URL for the ResponseToPageTransformer, which gets this
 * object as its PageableService. getSourceGroupVersionsBetween rebuilds a version history. It
 * starts from the version valid at or just before until, then asks again and again for the version
 * before each one's validFrom until it reaches from. Events come from an HttpEventClient built
 * with the configured poll options.
 */
package com.landetia.platform.sdk.sourcegroup;

import com.landetia.platform.sdk.exception.ResourceNotFoundException;
import com.landetia.platform.sdk.internal.ObjectMappers;
import com.landetia.platform.sdk.internal.pagination.PageableService;
import com.landetia.platform.sdk.internal.pagination.ResponseToPageTransformer;
import com.landetia.platform.sdk.internal.retrofit.Responses;
import com.landetia.platform.sdk.m2m.http.HttpEventClient;
import com.landetia.platform.sdk.m2m.http.HttpEventEndpoint;
import com.landetia.platform.sdk.m2m.http.PollOptions;
import com.landetia.platform.sdk.pagination.Page;
import com.landetia.platform.sdk.sourcegroup.event.NoQuery;
import com.landetia.platform.sdk.sourcegroup.event.SourceGroupEvent;
import com.landetia.platform.sdk.util.StringUtils;

import java.net.URL;
import java.time.Instant;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nonnull;

import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.Single;
import rx.exceptions.CompositeException;
import rx.functions.Action1;
import rx.subjects.UnicastSubject;

class SourceGroupServiceImpl implements SourceGroupService, PageableService<RootGroup> {
    private static final String SOURCE_GROUP_ID_MUST_NOT_BE_BLANK = "Source Group ID must not be blank.";
    private static final String SOURCE_GROUP_MUST_NOT_BE_NULL = "Source Group must not be null.";
    private static final String AT_MUST_NOT_BE_NULL = "At must not be null.";
    private static final String FROM_MUST_NOT_BE_NULL = "From must not be null.";
    private static final String UNTIL_MUST_NOT_BE_NULL = "Until must not be null.";
    private static final String BEFORE_MUST_NOT_BE_NULL = "Before must not be null.";
    private static final String UNTIL_MUST_NOT_BE_BEFORE_FROM = "Until must not be before from.";

    private final SourceGroupServiceEndpoint sourceGroupServiceEndpoint;
    private final ResponseToPageTransformer<RootGroup> responseToPageTransformer;
    private final HttpEventEndpoint eventEndpoint;
    private final PollOptions pollOptions;

    SourceGroupServiceImpl(final SourceGroupServiceEndpoint sourceGroupServiceEndpoint,
                           final HttpEventEndpoint eventEndpoint,
                           final PollOptions pollOptions) {
        this.sourceGroupServiceEndpoint = sourceGroupServiceEndpoint;
        // The transformer is given this instance as its PageableService, so it can only be built
        // here, where this is available.
        this.responseToPageTransformer = new ResponseToPageTransformer<>(this);
        this.eventEndpoint = eventEndpoint;
        this.pollOptions = pollOptions;
    }

    @Override
    public Single<CreateOrUpdateResult> createOrUpdateSourceGroup(@Nonnull final RootGroup sourceGroup) {
        // Bad input becomes an error Single instead of an exception, so the caller sees it only on
        // subscribe.
        if (sourceGroup == null) {
            return Single.error(new IllegalArgumentException(SOURCE_GROUP_MUST_NOT_BE_NULL));
        }

        final Single<Response<Void>> createdOrUpdatedRootGroup =
                sourceGroupServiceEndpoint.createOrUpdateSourceGroup(sourceGroup.getId(), sourceGroup);

        // The status code decides the result: 201 gives CREATED and 200 gives UPDATED. Any other
        // successful code, such as 204, and every failed response become the error built by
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
    public Single<RootGroup> getSourceGroup(@Nonnull final String id) {
        if (StringUtils.isBlank(id)) {
            return Single.error(new IllegalArgumentException(SOURCE_GROUP_ID_MUST_NOT_BE_BLANK));
        }

        // An empty query map sends neither "at" nor "before", which asks for the group as it is
        // now.
        return sourceGroupServiceEndpoint.getSourceGroup(id, Collections.emptyMap());
    }

    @Override
    public Observable<RootGroup> getSourceGroups(@Nonnull final SourceGroupCriteria criteria) {
        final Map<String, String> queryParameters = new HashMap<>();
        // A page size of 200; String.format("%d", 200) yields "200".
        queryParameters.put("limit", String.format("%d", 200));

        return getAllSourceGroups(queryParameters);
    }

    @Override
    public Single<RootGroup> getSourceGroupAt(@Nonnull final String id, @Nonnull final Instant at) {

        // Shares its checks and request with getSourceGroupBefore; only the query key and the
        // message for a null instant differ.
        return getSourceGroupWithAtOrBefore(id, AT_MUST_NOT_BE_NULL, "at", at);
    }

    @Override
    public Single<RootGroup> getSourceGroupBefore(@Nonnull final String id, @Nonnull final Instant before) {

        return getSourceGroupWithAtOrBefore(id, BEFORE_MUST_NOT_BE_NULL, "before", before);
    }

    @Override
    public Observable<RootGroup> getSourceGroupsAt(@Nonnull final SourceGroupCriteria criteria, @Nonnull final Instant at) {

        if (at == null) {
            return Observable.error(new IllegalArgumentException(AT_MUST_NOT_BE_NULL));
        }
        final Map<String, String> queryParameters = new HashMap<>();
        // Instant.toString gives ISO-8601 text, for example 2020-01-01T00:00:00Z.
        queryParameters.put("at", at.toString());
        queryParameters.put("limit", String.format("%d", 200));

        return getAllSourceGroups(queryParameters);
    }

    @Override
    public Observable<RootGroup> getSourceGroupVersionsBetween(@Nonnull final String id,
                                                               @Nonnull final Instant from,
                                                               @Nonnull final Instant until) {

        if (StringUtils.isBlank(id)) {
            return Observable.error(new IllegalArgumentException(SOURCE_GROUP_ID_MUST_NOT_BE_BLANK));
        }
        if (from == null) {
            return Observable.error(new IllegalArgumentException(FROM_MUST_NOT_BE_NULL));
        }
        if (until == null) {
            return Observable.error(new IllegalArgumentException(UNTIL_MUST_NOT_BE_NULL));
        }
        // Equal from and until pass this check; only an until strictly earlier than from is
        // rejected.
        if (until.isBefore(from)) {
            return Observable.error(new IllegalArgumentException(UNTIL_MUST_NOT_BE_BEFORE_FROM));
        }

        // defer gives each subscription its own UnicastSubject and its own lookups. A
        // UnicastSubject accepts just one subscriber, so sharing a single subject would break a
        // second subscribe.
        return Observable.defer(() -> {
            final UnicastSubject<RootGroup> result = UnicastSubject.create();

            // A version whose validFrom is at or before from is the oldest one needed, and it is
            // still emitted. Example: from = 10:00, with versions valid from 12:00 and 09:00. The
            // 12:00 version does not match, so the walk continues; the 09:00 version matches, is
            // emitted, and the stream completes.
            final Predicate<RootGroup> isBeforeOrAtFrom =
                    group -> group.getValidFrom().isBefore(from) || group.getValidFrom().equals(from);

            final Single<RootGroup> atUntil = getSourceGroupAt(id, until);
            final Single<RootGroup> beforeUntil = getSourceGroupBefore(id, until);

            // The lookups run one after the other and first() keeps the at-lookup version when
            // there is one. concatDelayError stops one failure from cutting off the other. If both
            // fail, the errors arrive together as a CompositeException, and not-found from both
            // completes the result empty.
            Observable.concatDelayError(atUntil.toObservable(), beforeUntil.toObservable())
                    .first()
                    .subscribe(lastGroup -> fetchChainUntil(result, lastGroup, isBeforeOrAtFrom),
                            mapNotFoundToCompletionOthersToError(result));

            // Returned while the lookups may still be running; UnicastSubject holds items and
            // terminal events until its subscriber arrives.
            return result;
        });
    }

    // Emits the given version, then walks back through older versions until endCondition matches.
    private void fetchChainUntil(Observer<RootGroup> recipient, RootGroup currentVersion,
                                 Predicate<RootGroup> endCondition) {

        // Emitted before the end test, so the version that reaches back to from is part of the
        // output.
        recipient.onNext(currentVersion);
        if (endCondition.test(currentVersion)) {
            recipient.onCompleted();
        } else {
            // Each step makes one more request, keyed by this version's validFrom. A history of k
            // versions therefore costs one request per older version after the first lookup.
            getSourceGroupBefore(currentVersion.getId(), currentVersion.getValidFrom())
                    .subscribe(previousVersion -> fetchChainUntil(recipient, previousVersion, endCondition),
                            mapNotFoundToCompletionOthersToError(recipient));
        }
    }

    /**
     * A not-found error means there are no older versions, so it ends the stream normally instead
     * of failing it. A CompositeException completes the stream only when every inner exception is
     * ResourceNotFoundException; if any other error is mixed in, the whole composite goes to
     * onError.
     */
    private static Action1<Throwable> mapNotFoundToCompletionOthersToError(Observer<RootGroup> recipient) {
        return throwable -> {
            if (throwable instanceof CompositeException) {
                final CompositeException composite = (CompositeException) throwable;
                if (composite.getExceptions().stream().allMatch(ex -> ex instanceof ResourceNotFoundException)) {
                    recipient.onCompleted();
                } else {
                    recipient.onError(throwable);
                }
            } else if (throwable instanceof ResourceNotFoundException) {
                recipient.onCompleted();
            } else {
                recipient.onError(throwable);
            }
        };
    }

    private Single<RootGroup> getSourceGroupWithAtOrBefore(final String id,
                                                           final String errorMessageOnNullValue,
                                                           final String queryParamKey,
                                                           final Instant queryParamValue) {
        // A blank id is checked before the instant, so a call with both bad reports only the id.
        if (StringUtils.isBlank(id)) {
            return Single.error(new IllegalArgumentException(SOURCE_GROUP_ID_MUST_NOT_BE_BLANK));
        }
        if (queryParamValue == null) {
            return Single.error(new IllegalArgumentException(errorMessageOnNullValue));
        }

        final Map<String, String> queryParameters = new HashMap<>();
        // The key is either "at" or "before", and the instant is sent as ISO-8601 text.
        queryParameters.put(queryParamKey, queryParamValue.toString());

        return sourceGroupServiceEndpoint.getSourceGroup(id, queryParameters);
    }

    private Observable<RootGroup> getAllSourceGroups(final Map<String, String> queryMap) {

        // Only the first request uses the query map; Page.pageThroughAllForward fetches the later
        // pages.
        final Observable<Page<RootGroup>> firstPage = sourceGroupServiceEndpoint.getSourceGroups(queryMap)
                .compose(responseToPageTransformer);

        return Page.pageThroughAllForward(firstPage);
    }

    @Override
    public Observable<Page<RootGroup>> getPage(URL url) {
        // Pages after the first are fetched by absolute URL, not by building a new query map.
        return sourceGroupServiceEndpoint.getSourceGroups(url.toString())
                .compose(responseToPageTransformer);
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
    public Observable<SourceGroupEvent> events(final NoQuery query) {
        // Hands off to events(), so the query argument plays no part in what is fetched.
        return events();
    }
}
