/*
 * Checks that translating an alert replaces ${name} placeholders in its message with values from
 * the alert's custom data.
 */
package com.landetia.wx.localization.client;

import com.landetia.wx.alert.api.shared.AlertItem;
import com.landetia.wx.alert.api.shared.AlertItemBuilder;
import com.landetia.wx.alert.api.shared.AlertTranslatable;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

class MessageTranslatorTest {

    private static String alertName(String message, Map<String, String> customData) {
        AlertItem alert = new AlertItemBuilder().setId("a1").setMessage(message).setCustomData(customData).build();
        return ClientLocalization.get().getMessageTranslator().translate(new AlertTranslatable(alert));
    }

    @Test
    void alertNameTakesTheCustomDataValuesOfItsPlaceholders() {
        // Known keys are filled in; a placeholder with no matching entry, ${unknown}, is left
        // exactly as written.
        assertEquals("Radar KAN down since 12:00, ${unknown} stays",
                alertName("Radar ${site} down since ${time}, ${unknown} stays", Map.of("site", "KAN", "time", "12:00")));
        // With null custom data the message comes back unchanged, and a null message translates to
        // null.
        assertEquals("Radar ${site} down", alertName("Radar ${site} down", null));
        assertEquals(null, alertName(null, Map.of("site", "KAN")));
    }
}
