package com.landetia.wx.localization.client;

import com.landetia.wx.localization.client.stringbundle.StringsDictionary;
import com.landetia.wx.localization.shared.messages.Translatable;

import java.util.Map;
import java.util.MissingResourceException;

/**
 * Translates messages with the strings of the page: the text of a message is looked up in the
 * string bundle named by its category, under the key "type.code"; without one the message's
 * default text is used. "{name}" in the text is replaced by the custom data value of that name.
 */
public class MessageTranslator {

    private static final String DICTIONARY_NAME = "StringBundles";

    public String translate(Translatable translatable) {
        String text;
        try {
            text = new StringsDictionary(DICTIONARY_NAME, translatable.getCategory())
                    .get(translatable.getType() + "." + translatable.getCode());
        } catch (MissingResourceException e) {
            text = translatable.getDefaultMessage();
        }
        Map<String, String> customData = translatable.getCustomData();
        if (text != null && customData != null) {
            for (Map.Entry<String, String> entry : customData.entrySet()) {
                text = text.replace("{" + entry.getKey() + "}", String.valueOf(entry.getValue()));
            }
        }
        return text;
    }
}
