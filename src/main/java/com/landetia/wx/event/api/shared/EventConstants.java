/*
 * Holds shared event limits, page size, a default REST channel identifier and a field name; the
 * private constructor blocks instantiation.
 */
package com.landetia.wx.event.api.shared;

public final class EventConstants {
    public static final int MAX_NUMBER_OF_EVENTS = 1000;
    public static final int CLIENT_PAGE_SIZE = 100;
    public static final String DEFAULT_REST_CHANNEL_ID = "332930a0-7ae6-11e4-82f8-0800200c9a01";

    public static final String ORIGINAL_SOURCE_ID_FIELD = "originalSourceId";
    public static final int MAX_CHARACTERS_PER_GET_REQUEST = 2000;

    private EventConstants() {
    }
}
