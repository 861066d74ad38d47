package com.landetia.wx.localization.shared.stringbundle;

import com.landetia.wx.localization.StringBundle;

import java.util.Map;

/**
 * A {@link StringBundle} over a key-to-text map, e.g. {@link StringMap#getMappingFor}.
 */
public class MessageMapStringBundle implements StringBundle {

    private final Map<String, String> messages;

    public MessageMapStringBundle(Map<String, String> messages) {
        this.messages = messages;
    }

    @Override
    public String get(String key) {
        return messages.get(key);
    }
}
