package com.landetia.wx.localization.client;

import com.google.gwt.i18n.client.TimeZone;

/**
 * The client's localization services and settings.
 */
public final class ClientLocalization {

    private static final ClientLocalization INSTANCE = new ClientLocalization();

    private static TimeZone userTimeZone;

    private final MessageTranslator messageTranslator = new MessageTranslator();

    private ClientLocalization() {
    }

    public static ClientLocalization get() {
        return INSTANCE;
    }

    public MessageTranslator getMessageTranslator() {
        return messageTranslator;
    }

    /** The time zone the user chose, or null to show the computer's local time. */
    public static TimeZone getUserTimeZone() {
        return userTimeZone;
    }

    public static void setUserTimeZone(TimeZone timeZone) {
        userTimeZone = timeZone;
    }
}
