package com.landetia.wx.localization.client;

import com.landetia.wx.localization.client.time.ClientTimeFormatter;
import com.landetia.wx.localization.shared.DataValueLocalizer;
import com.landetia.wx.localization.shared.datavalue.DataValueFormatter;

/**
 * The localization of the client: the data value formatters and the time formatter the entry
 * point sets after login, and the translator of messages.
 */
public final class ClientLocalization {

    private static final ClientLocalization INSTANCE = new ClientLocalization();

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
