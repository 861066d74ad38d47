package com.landetia.wx.localization.client;

/**
 * The client's localization services.
 */
public final class ClientLocalization {

    private static final ClientLocalization INSTANCE = new ClientLocalization();

    private final MessageTranslator messageTranslator = new MessageTranslator();

    private ClientLocalization() {
    }

    public static ClientLocalization get() {
        return INSTANCE;
    }

    public MessageTranslator getMessageTranslator() {
        return messageTranslator;
    }
}
