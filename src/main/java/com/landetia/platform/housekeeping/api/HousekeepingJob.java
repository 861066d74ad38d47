package com.landetia.platform.housekeeping.api;

import rx.Observable;

/**
 * A housekeeping task and the subscriber told of its outcome; nothing is done before launch().
 */
public class HousekeepingJob<T extends HousekeepingStatusInfo> {

    private final Observable<T> task;
    private final HousekeepingSubscriber<T> subscriber;

    public HousekeepingJob(Observable<T> task, HousekeepingSubscriber<T> subscriber) {
        this.task = task;
        this.subscriber = subscriber;
    }

    /**
     * Runs the task (on the caller's thread unless the task says otherwise) and reports to the
     * subscriber.
     */
    public void launch() {
        task.subscribe(subscriber);
    }
}
