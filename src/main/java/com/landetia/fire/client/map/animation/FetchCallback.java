package com.landetia.fire.client.map.animation;

/**
 * Callback interface used to respond to fetches.
 */
public interface FetchCallback {
    /**
     * The key is passed as Object, so the receiver must cast it. failure carries no detail.
     */
    void success(Object key);
    void failure();
}
