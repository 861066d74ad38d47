package com.landetia.wx.common.client.messages;

/**
 * The status of one client service: its title, status and message (null when there is none).
 */
public class MessageInfo {

    private final String title;
    private final MessageStatus messageStatus;
    private final String message;

    public MessageInfo(final String title, final MessageStatus messageStatus, final String message) {
        this.title = title;
        this.messageStatus = messageStatus;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public String getMessage() {
        return message;
    }
}
