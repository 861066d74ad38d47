package com.landetia.wx.common.client.messages;

/**
 * Status of a client service as the header shows it; a level above zero is a problem, the higher
 * the worse.
 */
public enum MessageStatus {
    OK(0), WARNING(1), ERROR(2), NO_CONNECTION(3);

    private final int level;

    private MessageStatus(final int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
