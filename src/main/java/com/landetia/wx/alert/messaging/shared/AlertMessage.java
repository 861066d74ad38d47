/*
 * Carries an alert response as a list-item message typed on AlertItem and AlertResponse, with all
 * state kept by the superclass.
 */
package com.landetia.wx.alert.messaging.shared;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.landetia.wx.alert.api.shared.AlertItem;
import com.landetia.wx.alert.api.shared.AlertResponse;
import com.landetia.wx.common.list.shared.messaging.ListItemMessage;

public class AlertMessage extends ListItemMessage<AlertItem, AlertResponse>
{
    /**
     * Jackson deserializes through this constructor, binding the JSON property "response" to the
     * argument.
     */
    @JsonCreator
    public AlertMessage(@JsonProperty("response") AlertResponse response)
    {
        super(response);
    }

    @Override
    public String toString() {
        // Prefixes the inherited text with this class's name so logs show the concrete message
        // type.
        return new StringBuilder()
            .append("AlertMessage{} ")
            .append(super.toString()).toString();
    }
    
}
