package com.landetia.platform.rs;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The schedulers a REST service runs its requests on, off the container's threads.
 */
public class ServiceSchedulers {

    private final Scheduler requestScheduler = Schedulers.io();

    public Scheduler getRequestScheduler() {
        return requestScheduler;
    }
}
