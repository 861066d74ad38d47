/*
 * Localizable titles and texts for the service status display; each method carries its default
 * English string.
 */
package com.landetia.wx.common.client.messages;

import com.landetia.wx.localization.StringBundle;

/**
 * Titles and texts of the client service statuses.
 */
public interface StatusMessages extends StringBundle {

    @Default("Alert service")
    String alertService();

    @Default("Event service")
    String eventService();

    @Default("Authentication")
    String authenticationMonitor();

    @Default("Date and time")
    String dateTime();

    /**
     * Warning text paired with the dateTime title.
     */
    @Default("Client clock differs from server clock")
    String dateTimeWarning();
}
