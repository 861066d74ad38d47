/*
 * Header label that mirrors the client services' status. It registers with the shared
 * MessageStatusListener, replays the last known status, then keeps one status style, the tooltip
 * and the text in step with each change.
 */
package com.landetia.wx.header.client.status;

import com.google.gwt.event.shared.EventBus;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Label;
import com.landetia.wx.common.client.messages.MessageStatus;
import com.landetia.wx.common.client.messages.StatusChangeEvent;
import com.landetia.wx.common.client.messages.StatusChangeEventHandler;

/**
 * Shows the latest status of the client services (as told by {@link MessageStatusListener}) and the
 * latest action message; its style names the status, for example {@code wx-status-ERROR}.
 */
public class StatusHeaderButton extends Composite implements StatusChangeEventHandler {

    private final Label label = new Label();
    private String statusStyle;

    public StatusHeaderButton(EventBus eventBus) {
        initWidget(label);
        setStyleName("wx-statusHeaderButton");
        MessageStatusListener listener = MessageStatusListener.getInstance(eventBus);
        listener.addListener(this);
        // Replays a status that arrived before this button existed, so a header built late shows
        // it at once.
        if (listener.getLastStatus() != null) {
            onStatusChange(listener.getLastStatus());
        }
    }

    @Override
    public void onStatusChange(StatusChangeEvent event) {
        MessageStatus status = event.getMessageStatus();
        // Removing the previous style first keeps exactly one status style on the widget;
        // statusStyle is null only before the first change.
        if (statusStyle != null) {
            removeStyleName(statusStyle);
        }
        statusStyle = "wx-status-" + status.name();
        addStyleName(statusStyle);
        label.setTitle(event.getMessage());
        // An OK status leaves the label empty while the tooltip still holds the message.
        label.setText(status == MessageStatus.OK ? "" : event.getMessage());
    }

    @Override
    public void onActionChange(StatusChangeEvent event) {
        // Action changes overwrite only the text, leaving the status style and tooltip as they
        // were.
        label.setText(event.getActionMessage());
    }
}
