package com.landetia.wx.webcomp.common.polling;

/**
 * Receives data from a poller.
 */
@FunctionalInterface
public interface PollResultListener<T> {
    /**
     * Receives each successful result, or a cached result delivered deferred on registration.
     */
    void onDataReceived(T data);

}
