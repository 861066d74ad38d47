package com.landetia.wx;

import com.landetia.platform.sdk.exception.RetriesExceededException;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Single;
import rx.functions.Func1;

public class RxJavaHelpers {

    private RxJavaHelpers() {
    }

    /**
     * This method is a helper method designed to extract the original and more meaningful cause of the original
     * exception from the RetriesExceededException exception. The use case: when retries fail and each retry fails
     * with the same root cause (e.g. 403 response) we should return 403 response and not hide about the message
     * "retries exceeded".
     *
     * @param <T> The object wrapped by the Single.
     * @return The function which handles the original exception return.
     */
    public static <T> Func1<Throwable, Single<T>> extractOriginalExceptionFromRetriesExceededExceptionSingle() {
        return throwable -> {

            // Unwraps one level only; any other error passes through unchanged.
            if (throwable instanceof RetriesExceededException) {
                return Single.error(throwable.getCause());
            }

            return Single.error(throwable);
        };
    }

    /**
     * This method is a helper method designed to extract the original and more meaningful cause of the original
     * exception from the RetriesExceededException exception. The use case: when retries fail and each retry fails
     * with the same root cause (e.g. 403 response) we should return 403 response and not hide about the message
     * "retries exceeded".
     *
     * @param <T> The object wrapped by the Observable.
     * @return The function which handles the original exception return.
     */
    public static <T> Func1<Throwable, Observable<T>> extractOriginalExceptionFromRetriesExceededExceptionObservable() {
        return throwable -> {

            // Same unwrapping as the Single variant above.
            if (throwable instanceof RetriesExceededException) {
                return Observable.error(throwable.getCause());
            }

            return Observable.error(throwable);
        };
    }

    /**
     * This method is a helper method designed to retry method call infinitely. Increases the timeout between retries
     * starting from 1, going to 29 and then there is a constant 30 sec delay between retries.
     *
     * @return the retry handler function.
     */
    public static Func1<Observable<? extends Throwable>, Observable<?>> infiniteRetryWithIncreasingTimeout() {
        return (Observable<? extends Throwable> attempts) -> {
            // For retryWhen: each failure is paired with a counter 1, 2, 3 and so on. Repeat keeps
            // the counter from running out, so retries never stop and the error itself is ignored.
            return attempts
                    .zipWith(Observable.range(1, Integer.MAX_VALUE).repeat(), (Throwable n, Integer i) -> i)
                    .flatMap((Integer i) -> {
                        // Delay in seconds is min(i, 30): 1s, 2s, up to 29s, then 30s each time.
                        // Five failures wait 1+2+3+4+5 = 15s in total.
                        final int timerCount = (i < 30) ? i : 30;
                        return Observable.timer(timerCount, TimeUnit.SECONDS);
                    });
        };
    }
}
