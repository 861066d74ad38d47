package com.landetia.wx.localization.client;

import com.google.gwt.i18n.client.TimeZone;
import com.landetia.wx.localization.client.time.ClientTimeFormatter;
import com.landetia.wx.localization.shared.DataValueLocalizer;
import com.landetia.wx.localization.shared.datavalue.DataValueFormatter;

/**
 * The client's localization services and settings: the data value formatters and the time
 * formatter the entry point sets after login, the user's time zone and the translator of messages.
 */
public final class ClientLocalization {

    private static final ClientLocalization INSTANCE = new ClientLocalization();

    private static TimeZone userTimeZone;
    private static DataValueLocalizer dataValueLocalizer;
    private static ClientTimeFormatter timeFormatter;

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

    public static void setDataValueLocalizer(DataValueLocalizer localizer) {
        dataValueLocalizer = localizer;
    }

    /** The formatter of the given data type; the data value localizer must have been set. */
    public static DataValueFormatter getDataValueFormatter(String typeName) {
        return dataValueLocalizer.getDataValueFormatter(typeName);
    }

    public static void setTimeFormatter(ClientTimeFormatter formatter) {
        timeFormatter = formatter;
    }

    public static ClientTimeFormatter getTimeFormatter() {
        return timeFormatter;
    }
}
