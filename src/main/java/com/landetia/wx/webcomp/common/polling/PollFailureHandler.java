/*
 * Callback interface that receives the Throwable from a failed poll load.
 */
package com.landetia.wx.webcomp.common.polling;

/**
 * Handles poller failures.
 */
@FunctionalInterface
public interface PollFailureHandler {
    void onFailure(Throwable t);
}
