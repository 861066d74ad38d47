/*
 * A PollLoader that by default polls every 10 seconds and passes true as the keepResult argument.
 */
package com.landetia.fire.client.alerts;

import com.landetia.wx.webcomp.common.polling.PollLoader;

public abstract class ResultKeepingPollLoader<T> extends PollLoader<T>{
    
    private static final int POLL_INTERVAL_MS = 10_000;

    public ResultKeepingPollLoader(Object key) {
        this(key, POLL_INTERVAL_MS, true);
    }

    protected ResultKeepingPollLoader(Object key, int interval, boolean keepResult) {
        super(key, interval, keepResult);
    }
    
}
