/*
 * Decides, for each error of a retried stream, whether to resubscribe after a delay or to end with
 * RetriesExceededException. The counter is passed in by the caller, so the caller can reset it
 * between attempts; the optional callback hears only about failures that will be retried.
 */
package com.landetia.platform.sdk.rx;

import com.landetia.platform.sdk.exception.RetriesExceededException;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action2;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

final class RetryWhen implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private final long delay;
    private final int count;
    private final Action2<Throwable, Integer> onFailure;
    private final AtomicInteger retryCount;
    private final Scheduler scheduler;

    RetryWhen(long delay, int count, Action2<Throwable, Integer> onFailure, AtomicInteger retryCount) {
        this(delay, count, onFailure, retryCount, Schedulers.immediate());
    }

    RetryWhen(long delay, int count,
              Action2<Throwable, Integer> onFailure,
              AtomicInteger retryCount,
              Scheduler scheduler) {
        this.delay = delay;
        this.count = count;
        this.onFailure = onFailure;
        this.retryCount = retryCount;
        this.scheduler = scheduler;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        return errors
            .flatMap(throwable -> {
                // With count 2, errors raise the counter to 1 and 2 and are retried; a third makes
                // it 3 and fails, wrapping that error. Count 0 fails on the first error.
                int currentRetryCount = this.retryCount.incrementAndGet();
                if (currentRetryCount > this.count) {
                    return Observable.error(
                        new RetriesExceededException("Failed to complete the operation after " + this.count + " retries", throwable));
                } else {
                    if (this.onFailure != null) {
                        this.onFailure.call(throwable, currentRetryCount);
                    }
                    // The timer's single emission after delay milliseconds is what makes retryWhen
                    // resubscribe.
                    return Observable.timer(this.delay, TimeUnit.MILLISECONDS, scheduler);
                }
            });
    }
}
