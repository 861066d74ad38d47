package com.landetia.wx.source.server;

import rx.Single;

/**
 * Server-side access to the platform sources, as the alert and event list mappers use it.
 */
public interface WxSourceServerService {

    /**
     * @return the display name of the source; an error if the source cannot be read
     */
    Single<String> getSourceName(String sourceId);
}
