package com.landetia.wx.header.client.status;

import com.google.gwt.event.shared.EventBus;
import com.landetia.wx.common.client.appeventbus.AppEventBusHolder;
import com.landetia.wx.common.client.messages.StatusChangeEvent;
import com.landetia.wx.common.client.messages.StatusChangeEventHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to the status messages of the client services (on the given event bus, or the
 * application event bus) and keeps the latest one for the header's status button.
 */
public final class MessageStatusListener implements StatusChangeEventHandler {

    private static MessageStatusListener instance;

    private final List<StatusChangeEventHandler> listeners = new ArrayList<StatusChangeEventHandler>();
    private StatusChangeEvent lastStatus;

    private MessageStatusListener(EventBus eventBus) {
        (eventBus != null ? eventBus : AppEventBusHolder.getEventBus()).addHandler(StatusChangeEvent.TYPE, this);
    }

    /** The listener; the first call starts it on the event bus given. */
    public static MessageStatusListener getInstance(EventBus eventBus) {
        if (instance == null) {
            instance = new MessageStatusListener(eventBus);
        }
        return instance;
    }

    /** The latest status change, or null. */
    public StatusChangeEvent getLastStatus() {
        return lastStatus;
    }

    public void addListener(StatusChangeEventHandler listener) {
        listeners.add(listener);
    }

    @Override
    public void onStatusChange(StatusChangeEvent event) {
        lastStatus = event;
        for (StatusChangeEventHandler listener : listeners) {
            listener.onStatusChange(event);
        }
    }

    @Override
    public void onActionChange(StatusChangeEvent event) {
        for (StatusChangeEventHandler listener : listeners) {
            listener.onActionChange(event);
        }
    }
}
