package com.landetia.wx.localization.client;

import java.util.Map;

import com.landetia.wx.localization.shared.messages.Translatable;

/**
 * Turns a {@link Translatable} into the text shown: its message with each {@code ${name}} replaced by
 * the custom data value of that name (names without a value stay as written).
 */
public class MessageTranslator {

    public String translate(Translatable translatable) {
        String message = translatable.getDefaultMessage();
        Map<String, String> customData = translatable.getCustomData();
        if (message == null || customData == null) {
            return message;
        }
        for (Map.Entry<String, String> entry : customData.entrySet()) {
            if (entry.getValue() != null) {
                message = message.replace("${" + entry.getKey() + "}", entry.getValue());
            }
        }
        return message;
    }
}
