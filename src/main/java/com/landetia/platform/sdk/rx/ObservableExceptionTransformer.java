/*
 * An Rx transformer, applied with compose, that rewrites only the errors of a stream and passes
 * its values through unchanged.
 */
package com.landetia.platform.sdk.rx;

import com.landetia.platform.sdk.internal.retrofit.Responses;

import retrofit2.HttpException;

import rx.Observable;

public class ObservableExceptionTransformer<T> implements Observable.Transformer<T, T> {
    @Override
    public Observable<T> call(Observable<T> observable) {
        // Same mapping as CompletableExceptionTransformer: only a retrofit HttpException is mapped.
        return observable.onErrorResumeNext(throwable -> {
            if (throwable instanceof HttpException) {
                // The HTTP error is swapped for whatever Responses.mapException builds from it.
                return Observable.error(Responses.mapException((HttpException) throwable));
            } else {
                // Any other error reaches the subscriber unchanged.
                return Observable.error(throwable);
            }
        });
    }
}
