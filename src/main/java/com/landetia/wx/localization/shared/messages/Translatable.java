package com.landetia.wx.localization.shared.messages;

import java.util.Map;

/**
 * A message that can be translated: it names its category, type and code (which select the translated
 * text), the custom data substituted into it, and the message to show when no translation is found.
 */
public interface Translatable {

    String getCategory();

    String getType();

    String getCode();

    Map<String, String> getCustomData();

    String getDefaultMessage();
}
