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
        // DeferredResult keeps only the first value set. With one item, the error set on
        // completion has no effect. With no items, the completion reports EmptyResponseException.
        // With several items, only the first is returned.
        observable.subscribe(deferredResult::setResult, deferredResult::setErrorResult, () -> deferredResult.setErrorResult(new RestControllerAdvice.EmptyResponseException()));
        return deferredResult;
    }

    protected static <T> DeferredResult<T> singleToDeferredResult(Single<T> single) {
        DeferredResult<T> deferredResult = new DeferredResult<>();
        // A Single ends with exactly one success or one error, so no completion handler is needed.
        single.subscribe(deferredResult::setResult, deferredResult::setErrorResult);
        return deferredResult;
    }

    /**
     * This method converts observable with items to DeferredResult. Errors will be passed through. If the observable
     * ends without any events an empty list will be returned.
     *
     * @param observable original observable to convert
     * @param <T> Type of the items
     * @return The deferred result.
     */
    protected static <T> DeferredResult<List<T>> observableWithItemsToDeferredResult(Observable<T> observable) {
        DeferredResult<List<T>> deferredResult = new DeferredResult<>();
        observable
                .toList()
                .subscribe(deferredResult::setResult, deferredResult::setErrorResult, () -> deferredResult.setResult(Collections.emptyList()));
        return deferredResult;

    }
}
