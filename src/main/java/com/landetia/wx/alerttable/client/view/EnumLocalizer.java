/*
 * Maps acknowledgement and severity enum constants to localized display strings from
 * AlertTableMessages.
 */
package com.landetia.wx.alerttable.client.view;

import com.google.gwt.core.client.GWT;
import com.landetia.wx.alert.api.shared.Acknowledgement;
import com.landetia.wx.alert.header.dto.shared.AlertSeverity;
import com.landetia.wx.alerttable.client.AlertTableMessages;

public class EnumLocalizer
{   
    private static final AlertTableMessages MESSAGES = GWT.create(AlertTableMessages.class);
    
    public static String getMessage(Acknowledgement ack)
    {
        // A switch on a null argument throws NullPointerException, so callers must pass a value.
        switch (ack)
        {
            case UNACKNOWLEDGED:
                return MESSAGES.unacknowledged();
            case ACKNOWLEDGED:
                return MESSAGES.acknowledged();
            case NOT_REQUIRED:
                return MESSAGES.notRequired();
            default:
                // Any constant not listed above shows its raw constant name instead of a localized
                // text.
                return ack.name(); // fail safe
        }
    }
    
    public static String getMessage(AlertSeverity severity)
    {
        switch (severity)
        {
            case DEBUG:
                return MESSAGES.debug();
            case INFO:
                return MESSAGES.info();
            case WARNING:
                return MESSAGES.warning();
            case ALARM:
                return MESSAGES.alarm();
            default:
                // Same fallback: severities that are not listed display their constant name.
                return severity.name(); // fail safe 
        }
    }
}
