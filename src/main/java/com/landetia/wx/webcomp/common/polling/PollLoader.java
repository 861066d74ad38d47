/*
 * Abstract source of periodically fetched data. Subclasses implement load to fetch a value and
 * report it through the given AsyncCallback. The constructor fixes an identity key, a polling
 * interval in milliseconds and a keepResult flag. PollerManager uses instances as HashMap keys, so
 * loaders with equal key and interval share one PollerInstance.
 */
package com.landetia.wx.webcomp.common.polling;

import com.google.gwt.user.client.rpc.AsyncCallback;

/**
 * Loads data that a poller automatically updates. Also defines the polling interval.
 */
public abstract class PollLoader<T> {

    private final Object key;
    private final int interval;
    private final boolean keepResult;

    protected PollLoader(Object key, int interval, boolean keepResult) {
        this.key = key;
        this.interval = interval;
        this.keepResult = keepResult;
    }

    /**
     * Will be called periodically.
     */
    public abstract void load(AsyncCallback<T> rpcCallback);

    /**
     * Equality, like hashCode, uses only key and interval. keepResult is ignored, so loaders that
     * differ only in that flag compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PollLoader)) {
            return false;
        }

        PollLoader that = (PollLoader) o;

        if (interval != that.interval) {
            return false;
        }
        if (!key.equals(that.key)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = key.hashCode();
        result = 31 * result + interval;
        return result;
    }

    public int getInterval() {
        return interval;
    }

    public boolean isKeepResult() {
        return keepResult;
    }

    @Override
    public String toString() {
        return "PollLoader{" +
            "key=" + key +
            ", interval=" + interval +
            '}';
    }
}
