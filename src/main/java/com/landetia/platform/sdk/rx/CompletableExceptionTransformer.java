/*
 * Wraps a Completable so that an HttpException failure is replaced by the exception
 * Responses.mapException returns for it; other errors pass through unchanged and completion is
 * unaffected.
 */
package com.landetia.platform.sdk.rx;

import com.landetia.platform.sdk.internal.retrofit.Responses;

import retrofit2.HttpException;

import rx.Completable;

public class CompletableExceptionTransformer implements Completable.Transformer {
    @Override
    public Completable call(Completable completable) {
        return completable.onErrorResumeNext(throwable -> {
            if (throwable instanceof HttpException) {
                Throwable exc = Responses.mapException((HttpException)throwable);
                return Completable.error(exc);
            } else {
                return Completable.error(throwable);
            }
        });
    }
}
