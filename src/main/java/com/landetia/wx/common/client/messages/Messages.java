package com.landetia.wx.common.client.messages;

import com.landetia.wx.common.client.appeventbus.AppEventBusHolder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the latest status of each client service (by resource key) and tells the application event
 * bus the worst of them whenever one changes; passes action messages on as they come.
 */
public final class Messages {

    private static final Messages INSTANCE = new Messages();

    private final Map<String, MessageInfo> statuses = new LinkedHashMap<String, MessageInfo>();

    private Messages() {
    }

    public static Messages getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the status of the service under the resource key and fires a {@link StatusChangeEvent} with
     * the worst status of all services (on a tie, the one just set) and its text.
     */
    public void setStatusMessageAndTrigger(final String resourceKey, final MessageInfo messageInfo) {
        statuses.put(resourceKey, messageInfo);
        MessageInfo worst = messageInfo;
        for (MessageInfo info : statuses.values()) {
            if (info.getMessageStatus().getLevel() > worst.getMessageStatus().getLevel()) {
                worst = info;
            }
        }
        String text = worst.getMessage() == null ? worst.getTitle() : worst.getTitle() + ": " + worst.getMessage();
        AppEventBusHolder.getEventBus().fireEvent(new StatusChangeEvent(worst.getMessageStatus(), text));
    }

    /**
     * Fires a {@link StatusChangeEvent} with the action message.
     */
    public void triggerActionMessage(final String actionMessage, final boolean autoHide) {
        AppEventBusHolder.getEventBus().fireEvent(new StatusChangeEvent(actionMessage, autoHide));
    }
}
