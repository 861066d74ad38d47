package com.landetia.wx;

import com.landetia.platform.sdk.exception.RetriesExceededException;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Single;
import rx.functions.Func1;

public class RxJavaHelpers {

    private RxJavaHelpers() {}

    /**
     * This method extracts original exception if exception is RetriesExceededException.
     *
     * @param <T> observable type
     * @return transformer that will use original exception instead of RetriesExceededException
     */
    public static <T> Func1<Throwable, Single<T>> extractOriginalExceptionFromRetriesExceededExceptionSingle() {
        return t -> {
            if (t instanceof RetriesExceededException) {
                // The wrapper is replaced by its cause, so downstream error handling sees the
                // underlying exception type.
                return Single.error(t.getCause());
            }
            return Single.error(t);
        };
    }

    /**
     * This method extracts original exception if exception is RetriesExceededException.
     *
     * @param <T> observable type
     * @return transformer that will use original exception instead of RetriesExceededException
     */
    public static <T> Func1<Throwable, Observable<T>> extractOriginalExceptionFromRetriesExceededExceptionObservable() {
        return t -> {
            if (t instanceof RetriesExceededException) {
                return Observable.error(t.getCause());
            }
            return Observable.error(t);
        };
    }

    /**
     * Retries forever, waiting one second longer after each attempt, up to 30 seconds.
     * @return
     */
    public static Func1<Observable<? extends Throwable>, Observable<?>> infiniteRetryWithIncreasingTimeout() {
        // Meant for retryWhen. Each failure is paired with a counter 1, 2, 3 and so on. The range
        // is repeated so that the zip never completes, because completing would end the retries.
        return attempts -> attempts
                .zipWith(Observable.range(1, Integer.MAX_VALUE).repeat(), (n, i) -> i)
                .flatMap(i -> {
                    // The delay is min(attempt, 30) seconds, for example attempt 5 waits 5 s and
                    // attempt 45 waits 30 s.
                    int timerCount = i < 30 ? i : 30;
                    return Observable.timer(timerCount, TimeUnit.SECONDS);
                });
    }
}
