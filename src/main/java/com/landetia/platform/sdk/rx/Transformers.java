package com.landetia.platform.sdk.rx;

import com.landetia.platform.sdk.util.Assert;

import java.util.concurrent.atomic.AtomicInteger;

import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.functions.Action2;

public final class Transformers {

    private Transformers() {
    }

    /**
     * Makes retry with {@code delay}, {@code count} and flat map the exceptions.
     *
     * @param delay Time in milliseconds to wait before retry attempt.
     * @param count Maximum retry attempts.
     * @param <T>   Object type of the producing Observable.
     * @return      Observable after retry with the basic settings and interference.
     */
    public static <T> Observable.Transformer<T, T> retryAfterDelay(long delay, int count) {
        // A null onFailure means no callback is made on retries.
        return retryAfterDelay(delay, count, null);
    }

    /**
     * Makes retry with {@code delay}, {@code count} and flat map the exceptions.
     *
     * The onFailure method is used to pass the information of the failed retry
     * to the used method with the exception and retry number.
     *
     * @param delay Time in milliseconds to wait before retry attempt.
     * @param count Maximum retry attempts.
     * @param onFailure The method used in every exception.
     * @param <T>   Object type of the producing Observable.
     * @return      Observable after retry with the basic settings and interference.
     */
    public static <T> Observable.Transformer<T, T> retryAfterDelay(long delay, int count, Action2<Throwable, Integer> onFailure) {
        // Arguments are checked when the transformer is built, not when it is subscribed.
        Assert.isTrue(delay >= 0L, "Delay cannot be negative");
        Assert.isTrue(count >= 0, "Retry count cannot be negative");
        return observable -> Observable.defer(() -> {
            // One counter per subscription, shared by that subscription's resubscriptions.
            AtomicInteger retryCount = new AtomicInteger();
            // Each emitted item resets the budget. With count 3, a stream that fails twice, emits,
            // then fails three times is still retried every time.
            return observable
                .doOnNext(t -> retryCount.set(0))
                .retryWhen(new RetryWhen(delay, count, onFailure, retryCount));
        });
    }

    /**
     * Makes retry with {@code delay}, {@code count} and flat map the exceptions.
     *
     * @param delay Time in milliseconds to wait before retry attempt.
     * @param count Maximum retry attempts.
     * @param <T>   Object type of the producing Observable.
     * @return      Single after retry with the basic settings and interference.
     */
    public static <T> Single.Transformer<T, T> retrySingleAfterDelay(long delay, int count) {
        // A null onFailure means no callback is made on retries.
        return retrySingleAfterDelay(delay, count, null);
    }

    /**
     * Makes retry with {@code delay}, {@code count} and flat map the exceptions.
     *
     * The onFailure method is used to pass the information of the failed retry
     * to the used method with the exception and retry number.
     *
     * @param delay Time in milliseconds to wait before retry attempt.
     * @param count Maximum retry attempts.
     * @param onFailure The method used in every exception.
     * @param <T>   Object type of the producing Observable.
     * @return      Single after retry with the basic settings and interference.
     */
    public static <T> Single.Transformer<T, T> retrySingleAfterDelay(long delay, int count, Action2<Throwable, Integer> onFailure) {
        // Arguments are checked when the transformer is built, not when it is subscribed.
        Assert.isTrue(delay >= 0L, "Delay cannot be negative");
        Assert.isTrue(count >= 0, "Retry count cannot be negative");
        return single -> Single.defer(() -> {
            AtomicInteger retryCount = new AtomicInteger();
            // A success resets the counter, so a later subscription to the same composed Single
            // starts with the full retry budget.
            return single
                .doOnSuccess(t -> retryCount.set(0))
                .retryWhen(new RetryWhen(delay, count, onFailure, retryCount));
        });
    }

    /**
     * Map all the M2M service exceptions to a corresponding SDK exception class
     * <p>
     * I.e. if the stream received an M2M service "AuthenticationException" from M2M service, it is converted to SDK's {@link com.landetia.platform.sdk.exception.AuthenticationException}
     *
     * @param <T> Object type of the producing Observable.
     */
    public static <T> Observable.Transformer<T, T> mapExceptionsObservable() {
        // Each call returns a new transformer instance.
        return new ObservableExceptionTransformer<>();
    }

    /**
     * Map all the M2M service exceptions to a corresponding SDK exceptions for completable
     * <p>
     * I.e. if the stream received an M2M service "AuthenticationException" from M2M service, it is converted to SDK's {@link com.landetia.platform.sdk.exception.AuthenticationException}
     *
     */
    public static Completable.Transformer mapExceptionsCompletable() {
        // Each call returns a new transformer. Only HttpException errors are mapped.
        return new CompletableExceptionTransformer();
    }

}
