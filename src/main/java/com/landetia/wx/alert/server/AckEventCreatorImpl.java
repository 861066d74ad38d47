/*
 * Builds the acknowledgement log entry for an alert item. create stamps the current instant, the
 * ACK state change and the source that a subclass supplies, then attaches custom data whose userId
 * and customAlertMessage keys fill the placeholders of the message template. When the item has no
 * user, a fixed marker stands in for it, and an originalSourceId found in the item's custom data
 * is carried over.
 */
package com.landetia.wx.alert.server;

import com.landetia.platform.alert.service.api.AlertLogEntry;
import com.landetia.platform.alert.service.api.AlertLogEntryBuilder;
import com.landetia.platform.alert.service.api.AlertStateChange;
import com.landetia.platform.extension.CustomData;
import com.landetia.platform.extension.CustomDataImpl;
import com.landetia.wx.alert.api.shared.AlertItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

public abstract class AckEventCreatorImpl implements AckEventCreator
{
    protected final static String UNDEFINED_USER_ID = "Undefined";

    @Override
    public AlertLogEntry create(AlertItem alertItem)
    {
        AlertLogEntryBuilder logEntryBuilder = new AlertLogEntryBuilder();
        // The message keeps ${userId} and ${customAlertMessage} as literal placeholders, and the
        // matching values travel in the custom data built first.
        logEntryBuilder.customData(createCustomDataForUserIdAndCustomMessage(alertItem))
                .occurred(Instant.now())
                .change(AlertStateChange.ACK)
                .sourceId(getSource(alertItem))
                .message("User '${userId}' acknowledged alert '${customAlertMessage}'");
        return logEntryBuilder.build();
    }
    
    /**
     * 
     * @param dto
     * @return the alert code this instance is meant to acknowledge
     */
    public String getCode(AlertItem dto) {
        return dto.getCode();
    }
    
    @Override
    public String getAckUserId(AlertItem alertItem)
    {
        // Null and empty both yield "Undefined", but a blank value such as " " is returned
        // unchanged.
        return StringUtils.isEmpty(alertItem.getAckUser()) ? UNDEFINED_USER_ID : alertItem.getAckUser();
    }
    
    @SuppressWarnings("boxing")
    protected CustomData createCustomDataForUserIdAndCustomMessage(AlertItem alertItem) {
        // The zone is forced to UTC on the next line, so a start time of epoch millisecond 0
        // formats as 1970-01-01T00:00:00.000Z whatever the server's zone is.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");  
        df.setTimeZone(TimeZone.getTimeZone("UTC"));  
        String utcDateString = df.format(alertItem.getStartTime());
        
        Map<String, String> map = new HashMap<>();
        map.put("userId", getAckUserId(alertItem));
        map.put("customAlertMessage", alertItem.getMessage() + " (" + utcDateString + ")");

        Map<String, String> alertItemCustomData = alertItem.getCustomData();
        if (alertItemCustomData != null) {
            String originalSourceId = alertItemCustomData.get("originalSourceId");
            // Only a non-blank value is copied, so entries without it carry just userId and
            // customAlertMessage.
            if (org.apache.commons.lang3.StringUtils.isNotBlank(originalSourceId)) {
                map.put("originalSourceId", originalSourceId);
            }
        }

        return new CustomDataImpl(map);
    }

}
