/*
 * Adapts an alert item to the translation interface, exposing its type, code, custom data and
 * message under the fixed category "alert".
 */
package com.landetia.wx.alert.api.shared;

import com.landetia.wx.localization.shared.messages.Translatable;

import java.util.Map;

public class AlertTranslatable implements Translatable {

    private final AlertItem alertItem;

    public AlertTranslatable(final AlertItem alertItem) {
        this.alertItem = alertItem;
    }

    @Override
    public String getCategory() {
        return "alert";
    }

    @Override
    public String getType() {
        // Reads the type's string form; the item's type must be set, or this throws
        // NullPointerException.
        return alertItem.getType().getType();
    }

    @Override
    public String getCode() {
        return alertItem.getCode();
    }

    @Override
    public Map<String, String> getCustomData() {
        return alertItem.getCustomData();
    }

    @Override
    public String getDefaultMessage() {
        return alertItem.getMessage();
    }

}
