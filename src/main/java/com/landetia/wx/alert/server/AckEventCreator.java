package com.landetia.wx.alert.server;

import com.landetia.platform.alert.service.api.AlertLogEntry;
import com.landetia.wx.alert.api.shared.AlertItem;

/**
 * Component, that constructs platform-api acknowledgement alert log entry creation requests
 * from frontend specific DTO selected from an alert
 */
public interface AckEventCreator
{
    /**
     * Builds the platform acknowledgement log entry for the given alert, stamped with the current
     * time.
     */
    AlertLogEntry create(AlertItem alert);

    /**
     * 
     * @param alert
     * @return alert source for ack event
     */
    String getSource(AlertItem alert);

    /**
     * 
     * @param alert
     * @return acknowledging userId
     */
    String getAckUserId(AlertItem alert);

}
