package com.landetia.wx.common.client.appeventbus;

import com.google.gwt.event.shared.EventBus;
import com.google.gwt.event.shared.SimpleEventBus;

/**
 * Holds the one application-wide event bus of the client.
 */
public final class AppEventBusHolder {

    private static final EventBus EVENT_BUS = new SimpleEventBus();

    private AppEventBusHolder() {
    }

    public static EventBus getEventBus() {
        return EVENT_BUS;
    }
}
