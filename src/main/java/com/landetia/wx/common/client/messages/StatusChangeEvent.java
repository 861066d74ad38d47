package com.landetia.wx.common.client.messages;

import com.google.gwt.event.shared.GwtEvent;

public class StatusChangeEvent extends GwtEvent<StatusChangeEventHandler> {

    /**
     * The type used to register this event.
     */
    public static final Type<StatusChangeEventHandler> TYPE = new Type<StatusChangeEventHandler>();

    @Override
    public Type<StatusChangeEventHandler> getAssociatedType() {
        return TYPE;
    }

    /**
     * publish when message status changes
     * @param messageStatus message status
     * @param message message to display (doesn't include "..."
     */
    public StatusChangeEvent(MessageStatus messageStatus, String message) {
        this.messageStatus = messageStatus;
        this.message = message;
    }

    /**
     * publish to tell to run action
     * @param actionMessage message to run
     * @param autoHide auto hide after run
     */
    public StatusChangeEvent(String actionMessage, boolean autoHide) {
        this.actionMessage = actionMessage;
        this.autoHide = autoHide;
    }

    /**
     * Fields not set by the constructor that was used stay null or false.
     */
    private MessageStatus messageStatus;

    private String message;

    private String actionMessage;

    private boolean autoHide;

    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public String getMessage() {
        return message;
    }

    public String getActionMessage() { return actionMessage; }

    public boolean isAutoHide() { return autoHide; }

    @Override
    protected void dispatch(StatusChangeEventHandler handler) {
        // Routing depends on messageStatus. The status constructor with a non-null status reaches
        // onStatusChange. The action constructor leaves it null, so the event goes to
        // onActionChange. A null status passed to the status constructor is routed as an action
        // with a null actionMessage.
        if(messageStatus!=null) {
            handler.onStatusChange(this);
        }
        else {
            handler.onActionChange(this);
        }
    }
}
