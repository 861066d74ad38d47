package com.landetia.platform.housekeeping.api;

import rx.Subscriber;

/**
 * Receives the outcome of a housekeeping job: its status info, then completion, or an error.
 * Subclasses override what they want to hear of; by default nothing is done.
 */
public class HousekeepingSubscriber<T extends HousekeepingStatusInfo> extends Subscriber<T> {

    @Override
    public void onNext(T statusInfo) {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
