/*
 * Implements the source group service on top of an endpoint that returns RxJava types, so bad
 * input comes back as an error Single or Observable rather than a thrown exception. Single lookups
 * send an id plus an optional "at" or "before" query parameter. List queries fetch a first page
 * and let Page.pageThroughAllForward walk the rest. Version history between two instants starts
 * from the version valid at or just before the upper bound, then keeps asking for the version
 * before each one's validFrom until the lower bound is passed or no older version exists. Events
 * come from a polling HTTP event client.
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

import java.net.HttpURLConnection;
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

class SourceGroupServiceImpl implements SourceGroupService, PageableService<RootGroup>
{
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


    SourceGroupServiceImpl(SourceGroupServiceEndpoint sourceGroupServiceEndpoint, HttpEventEndpoint eventEndpoint,
            PollOptions pollOptions)
    {
        this.sourceGroupServiceEndpoint = sourceGroupServiceEndpoint;
        // The transformer is given this instance as its PageableService, whose getPage below loads
        // a page from a URL.
        responseToPageTransformer = new ResponseToPageTransformer<>(this);
        this.eventEndpoint = eventEndpoint;
        this.pollOptions = pollOptions;
    }

    @Override
    public Single<CreateOrUpdateResult> createOrUpdateSourceGroup(@Nonnull RootGroup sourceGroup)
    {
        if (sourceGroup == null) {
            return Single.error(new IllegalArgumentException(SOURCE_GROUP_MUST_NOT_BE_NULL));
        }

        final Single<Response<Void>> createdOrUpdatedRootGroup = sourceGroupServiceEndpoint.createOrUpdateSourceGroup(
                sourceGroup.getId(), sourceGroup);

        // Only 201 maps to CREATED and 200 to UPDATED; every other status, including other
        // successful codes such as 204, becomes an error through Responses.toException.
        return createdOrUpdatedRootGroup.flatMap(response -> {
            if (response.isSuccessful()) {
                if (response.code() == HttpURLConnection.HTTP_CREATED) {
                    return Single.just(CreateOrUpdateResult.CREATED);
                }
                else if (response.code() == HttpURLConnection.HTTP_OK) {
                    return Single.just(CreateOrUpdateResult.UPDATED);
                }
            }
            return Single.error(Responses.toException(response));
        });
    }

    @Override
    public Single<RootGroup> getSourceGroup(@Nonnull String id)
    {
        if (StringUtils.isBlank(id)) {
            return Single.error(new IllegalArgumentException(SOURCE_GROUP_ID_MUST_NOT_BE_BLANK));
        }

        // An empty query map sends neither "at" nor "before", unlike the time-based lookups that
        // share this endpoint method.
        return sourceGroupServiceEndpoint.getSourceGroup(id, Collections.emptyMap());
    }

    @Override
    public Observable<RootGroup> getSourceGroups(@Nonnull SourceGroupCriteria criteria)
    {
        final Map<String, String> queryParameters = new HashMap<>();
        // Asks the server for pages of up to 200 groups; the format call turns the number into the
        // text "200".
        queryParameters.put("limit", String.format("%d", 200));
        return getAllSourceGroups(queryParameters);
    }

    @Override
    public Single<RootGroup> getSourceGroupAt(@Nonnull String id, @Nonnull Instant at)
    {
        return getSourceGroupWithAtOrBefore(id, AT_MUST_NOT_BE_NULL, "at", at);
    }

    @Override
    public Single<RootGroup> getSourceGroupBefore(@Nonnull String id, @Nonnull Instant before)
    {
        return getSourceGroupWithAtOrBefore(id, BEFORE_MUST_NOT_BE_NULL, "before", before);
    }

    @Override
    public Observable<RootGroup> getSourceGroupsAt(@Nonnull SourceGroupCriteria criteria, @Nonnull Instant at)
    {
        if (at == null) {
            return Observable.error(new IllegalArgumentException(AT_MUST_NOT_BE_NULL));
        }

        final Map<String, String> queryParameters = new HashMap<>();
        // Instant.toString sends the instant as ISO-8601 UTC text.
        queryParameters.put("at", at.toString());
        queryParameters.put("limit", String.format("%d", 200));
        return getAllSourceGroups(queryParameters);
    }

    @Override
    public Observable<RootGroup> getSourceGroupVersionsBetween(@Nonnull String id, @Nonnull Instant from,
                                                               @Nonnull Instant until)
    {
        if (StringUtils.isBlank(id)) {
            return Observable.error(new IllegalArgumentException(SOURCE_GROUP_ID_MUST_NOT_BE_BLANK));
        }
        else if (from == null) {
            return Observable.error(new IllegalArgumentException(FROM_MUST_NOT_BE_NULL));
        }
        else if (until == null) {
            return Observable.error(new IllegalArgumentException(UNTIL_MUST_NOT_BE_NULL));
        }
        else if (until.isBefore(from)) {
            return Observable.error(new IllegalArgumentException(UNTIL_MUST_NOT_BE_BEFORE_FROM));
        }
        else {
            // Use defer to start the processing lazily.
            return Observable.defer(() -> {
                // Create a Subject that will eventually contain the result.
                // Unicast allows only a single subscriber.
                UnicastSubject<RootGroup> result = UnicastSubject.create();

                // Ends the chain at the first version whose validFrom is at or before from, and
                // that version is still emitted. With from = 10 and versions valid from 30, 20 and
                // 5, the stream emits 30, 20 and 5, then stops at 5 because 5 ≤ 10.
                Predicate<RootGroup> isBeforeOrAtFrom = group ->
                        group.getValidFrom().isBefore(from) || group.getValidFrom().equals(from);

                // Perform two API calls (one after the other)
                Single<RootGroup> atUntil = getSourceGroupAt(id, until);
                // Because of concatDelayError, one failing call does not hide a value from the
                // other, and first() takes the at-lookup value when there is one. If both calls fail,
                // the errors arrive together as a CompositeException once both are done.
                Single<RootGroup> beforeUntil = getSourceGroupBefore(id, until);

                // Combine the results. The first response will tell us where to start.
                Observable.concatDelayError(atUntil.toObservable(), beforeUntil.toObservable())
                        .first()
                        // On success build a chain with fetchChainUntil, on failure forward the error to result
                        .subscribe(lastGroup -> fetchChainUntil(result, lastGroup, isBeforeOrAtFrom),
                                mapNotFoundToCompletionOthersToError(result));
                // The lookups above are already subscribed when this is returned, so anything
                // emitted before the subscriber attaches is held by the UnicastSubject until it
                // does.
                return result;
            });
        }
    }

    /**
     * Emits versions newest to oldest through chained callbacks: each step emits the current
     * version and either completes or requests the version before its validFrom. The next step
     * runs only when that response arrives. A not-found reply means no older version exists, and
     * it completes the stream instead of failing it.
     */
    private void fetchChainUntil(Observer<RootGroup> recipient, RootGroup currentVersion,
                                 Predicate<RootGroup> endCondition) {
        recipient.onNext(currentVersion);
        if (endCondition.test(currentVersion)) {
            recipient.onCompleted();
        }
        else {
            getSourceGroupBefore(currentVersion.getId(), currentVersion.getValidFrom())
                    .subscribe(previousVersion -> fetchChainUntil(recipient, previousVersion, endCondition),
                            mapNotFoundToCompletionOthersToError(recipient));
        }
    }

    /**
     * Treats "not found" as the end of the data. A lone ResourceNotFoundException completes the
     * recipient, and so does a CompositeException whose causes are all not-found, for example when
     * both the at and before lookups miss. Any other error goes to onError, including a composite
     * that mixes a not-found with another failure.
     */
    private static Action1<Throwable> mapNotFoundToCompletionOthersToError(Observer<RootGroup> recipient) {
        return throwable -> {
            if (throwable instanceof CompositeException) {
                CompositeException composite = (CompositeException) throwable;
                if (composite.getExceptions().stream()
                        .allMatch(ex -> ex instanceof ResourceNotFoundException)) {
                    recipient.onCompleted();
                }
                else {
                    recipient.onError(throwable);
                }
            }
            else if (throwable instanceof ResourceNotFoundException) {
                recipient.onCompleted();
            }
            else {
                recipient.onError(throwable);
            }
        };
    }

    /**
     * Shared by the at and before lookups: a blank id or a null instant gives an error Single
     * carrying the caller's message, and otherwise a single query parameter named by queryParamKey
     * is sent.
     */
    private Single<RootGroup> getSourceGroupWithAtOrBefore(String id, String errorMessageOnNullValue,
                                                           String queryParamKey, Instant queryParamValue) {
        if (StringUtils.isBlank(id)) {
            return Single.error(new IllegalArgumentException(SOURCE_GROUP_ID_MUST_NOT_BE_BLANK));
        }
        else if (queryParamValue == null) {
            return Single.error(new IllegalArgumentException(errorMessageOnNullValue));
        }

        final Map<String, String> queryParameters = new HashMap<>();
        queryParameters.put(queryParamKey, queryParamValue.toString());
        return sourceGroupServiceEndpoint.getSourceGroup(id, queryParameters);
    }

    /**
     * The endpoint result is turned into a Page, and pageThroughAllForward emits its groups
     * followed by those of the pages after it.
     */
    private Observable<RootGroup> getAllSourceGroups(Map<String, String> queryMap) {
        final Observable<Page<RootGroup>> firstPage =
                sourceGroupServiceEndpoint.getSourceGroups(queryMap).compose(responseToPageTransformer);
        return Page.pageThroughAllForward(firstPage);
    }

    public Observable<Page<RootGroup>> getPage(URL url)
    {
        // Fetches a page by its full URL rather than by query parameters.
        return sourceGroupServiceEndpoint.getSourceGroups(url.toString()).compose(responseToPageTransformer);
    }

    public Observable<SourceGroupEvent> events()
    {
        // Each call builds and starts a new HttpEventClient, which decodes polled events as
        // SourceGroupEvent using the configured poll options.
        return new HttpEventClient(eventEndpoint, ObjectMappers.decoderFor(SourceGroupEvent.class), pollOptions).start();
    }

    @Override
    public Observable<SourceGroupEvent> events(NoQuery query)
    {
        return events();
    }
}
