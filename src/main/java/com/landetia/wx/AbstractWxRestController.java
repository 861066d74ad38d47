/*
 * Adapts RxJava Observable and Single streams into Spring DeferredResult objects, so a controller
 * method can return before its data is ready. Each helper creates the DeferredResult, subscribes
 * to the stream at once, and forwards the item or error to it. Errors then reach the exception
 * handlers in RestControllerAdvice.
 */
package com.landetia.wx;

import com.landetia.wx.rest.exception.RestControllerAdvice;

import java.util.Collections;
import java.util.List;

import org.springframework.web.context.request.async.DeferredResult;

import rx.Observable;
import rx.Single;

public class AbstractWxRestController {

    protected static <T> DeferredResult<T> observableWithOneItemToDeferredResult(Observable<T> observable) {
        DeferredResult<T> deferredResult = new DeferredResult<>();
        // DeferredResult keeps only the first result it is given. So if the stream emits several
        // items, only the first one is used. The completion callback takes effect only when no
        // item came, and the advice turns it into 200 with an empty JSON body.
        observable.subscribe(deferredResult::setResult, deferredResult::setErrorResult, () -> deferredResult.setErrorResult(new RestControllerAdvice.EmptyResponseException()));
        return deferredResult;
    }

    protected static <T> DeferredResult<T> singleToDeferredResult(Single<T> single) {
        DeferredResult<T> deferredResult = new DeferredResult<>();
        // A Single ends with exactly one value or one error, so no completion callback is needed.
        single.subscribe(deferredResult::setResult, deferredResult::setErrorResult);
        return deferredResult;
    }

    protected static <T> DeferredResult<List<T>> observableWithItemsToDeferredResult(Observable<T> observable) {
        DeferredResult<List<T>> deferredResult = new DeferredResult<>();

        // toList emits one list before completing, even an empty one for an empty source. So the
        // completion fallback is ignored once that list has been set.
        observable.toList().subscribe(deferredResult::setResult, deferredResult::setErrorResult, () -> deferredResult.setResult(Collections.emptyList()));
        return deferredResult;
    }

}
