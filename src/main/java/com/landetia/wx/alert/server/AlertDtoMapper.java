/*
 * Converts platform alerts into frontend alert items by reading the alert's log. The
 * acknowledgement entry gives the ack time and user, the activation entry gives the message, start
 * time and custom data, and the inactivation entry gives the end time. Severity numbers are
 * bucketed against thresholds read from the Spring environment once injection is done, and the
 * source id is resolved to a display name through the source service.
 */
package com.landetia.wx.alert.server;

import com.landetia.platform.alert.service.api.AckPolicy;
import com.landetia.platform.alert.service.api.Alert;
import com.landetia.platform.alert.service.api.AlertLogEntry;
import com.landetia.platform.alert.service.api.Alerts;
import com.landetia.platform.extension.CustomData;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.wx.alert.api.shared.Acknowledgement;
import com.landetia.wx.alert.api.shared.AlertItem;
import com.landetia.wx.alert.api.shared.AlertItemBuilder;
import com.landetia.wx.alert.header.dto.shared.AlertSeverity;
import com.landetia.wx.alert.header.dto.shared.AlertType;
import com.landetia.wx.common.list.server.Severities;
import com.landetia.wx.source.server.WxSourceServerService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.env.Environment;

/**
 * Maps service level Alert objects to view dto level AlertItems
 */
public class AlertDtoMapper
{
    private final static Logger logger = LoggerFactory.getLogger(AlertDtoMapper.class);

    /**
     * These default thresholds hold until postConstruct replaces them with ones read from the
     * environment, which is only set after injection.
     */
    private Severities severities = new Severities();
    
    @Inject
    private Environment environment;
    
    @Inject
    WxSourceServerService wxSourceService;

    @PostConstruct
    public void postConstruct()
    {
        severities = new Severities(environment, Severities.Type.ALERT);
    }

    /**
     * Convert an platform-api alert collection to a list of AlertItems.
     * 
     * @param alertCollection
     * @return
     */
    public List<AlertItem> mapCollectionToAlertItems(Iterable<Alert> alertCollection)
    {
        List<AlertItem> alertItems = new ArrayList<>();
        // Items keep the order in which the iterable yields the alerts.
        for (Alert alert : alertCollection)
        {
            AlertItem alertItem = mapAlertToAlertItem(alert);
            alertItems.add(alertItem);
        }
        return alertItems;
    }

    /**
     * Convert an platform-api PlatformAlert to the frontend specific AlertItem.
     * 
     * @param alert
     * @return
     */
    public AlertItem mapAlertToAlertItem(Alert alert)
    {
        AlertItemBuilder alertItemBuilder = new AlertItemBuilder();
        // Each of the three steps fills its own builder fields. The activation step throws
        // IllegalArgumentException when an alert has no activation entry, so one such alert aborts
        // the mapping of a whole collection.
        mapAlertAcknowledgement(alertItemBuilder, alert);
        mapAlertActivation(alertItemBuilder, alert);
        mapAlertProperties(alertItemBuilder, alert);
        return alertItemBuilder.build();
    }

    private void mapAlertProperties(AlertItemBuilder alertItem, Alert alert)
    {
        alertItem.setType(mapAlertType(alert.getType()));
        alertItem.setSeverity(mapAlertSeverity(alert.getSeverity()));
        alertItem.setId(alert.getId());
        alertItem.setCode(alert.getCode());
        // A blank source id gives an empty name and a failed lookup falls back to the raw id. The
        // sourceIds below come from the log entries, with duplicates collapsed into a set.
        alertItem.setSource(findSourceName(alert.getSourceId()));

        // For sourceIds, get every single sourceId from log entries
        alertItem.setSourceIds(alert.getLog().stream().map(log -> log.getSourceId())
                .collect(Collectors.toSet()));
    }

    /**
     * Returns null both for a null map and for a map without userId, so callers get one signal for
     * either case.
     */
    public static String getUserId(Map<String, String> alertCustomDataAsMap)
    {
        if (alertCustomDataAsMap == null || !alertCustomDataAsMap.containsKey("userId")) {
            return null;
        }

        return alertCustomDataAsMap.get("userId");
    }

    private static void mapAlertAcknowledgement(AlertItemBuilder alertItem, Alert alert)
    {
        // An unacknowledged alert gets its state from the ack policy and has no ack time or user.
        if (!Alerts.isAcknowledged(alert))
        {
            alertItem.setAcknowledgement(alertAckPolicyToAcknowledgement(alert.getAckPolicy()));
            return;
        }
        
        alertItem.setAcknowledgement(Acknowledgement.ACKNOWLEDGED);
        AlertLogEntry acknowledgementEntry = Alerts.getAcknowledgement(alert);
        // The Instant is converted through epoch milliseconds, so any precision finer than a
        // millisecond is dropped.
        alertItem.setAckTime(new Date(acknowledgementEntry.getOccurred().toEpochMilli()));
        Map<String, String> alertCustomDataAsMap = getAlertCustomDataAsMap(acknowledgementEntry);
        // The user is read from the userId key that AckEventCreatorImpl writes into the ack
        // entry's custom data. A missing key leaves the user null.
        String userId = getUserId(alertCustomDataAsMap);
        alertItem.setAckUser(userId);
    }

    public static Map<String, String> getAlertCustomDataAsMap(AlertLogEntry alertLogEntry)
    {
        final CustomData customData = alertLogEntry.getCustomData();
        if (customData != null) {
            return customData.asMap();
        }

        // An entry without custom data gives an immutable empty map, so callers that add keys copy
        // it first, as setOriginalSourceIdToCustomData does.
        return Collections.emptyMap();
    }

    private static void mapAlertActivation(AlertItemBuilder alertItem, Alert alert)
    {
        AlertLogEntry alertActivationEntry = Alerts.getActivation(alert);
        if (alertActivationEntry == null)
        {
            throw new IllegalArgumentException("Alert must have an activation entry.");
        }
        alertItem.setMessage(alertActivationEntry.getMessage());
        alertItem.setStartTime(new Date(alertActivationEntry.getOccurred().toEpochMilli()));
        // originalSourceId is set to the activation entry's source id and overwrites any key of
        // the same name. AckEventCreatorImpl later copies this value into the ack entry.
        alertItem.setCustomData(setOriginalSourceIdToCustomData(getAlertCustomDataAsMap(alertActivationEntry), alertActivationEntry));

        // An inactive alert takes its end time from its inactivation entry, while an active alert
        // gets no end time.
        if (Alerts.isActive(alert))
        {
            alertItem.setActive(true);
        }
        else
        {
            AlertLogEntry alertInactivationEntry = Alerts.getInactivation(alert);
            alertItem.setEndTime(new Date(alertInactivationEntry.getOccurred().toEpochMilli()));
        }
    }

    private static HashMap<String, String> setOriginalSourceIdToCustomData(Map<String, String> alertCustomDataAsMap,
            AlertLogEntry alert)
    {
        // The map is copied because the incoming one may be the immutable empty map.
        HashMap<String, String> customDataMap = new HashMap<>(alertCustomDataAsMap);
        customDataMap.put("originalSourceId", alert.getSourceId());
        return customDataMap;
    }

    private static AlertType mapAlertType(com.landetia.platform.dto.AlertType alertType)
    {
        // Every platform type other than OPERATIONAL maps to TECHNICAL.
        if (alertType == com.landetia.platform.dto.AlertType.OPERATIONAL)
        {
            return AlertType.OPERATIONAL;
        }
        return AlertType.TECHNICAL;
    }
    
    private static Acknowledgement alertAckPolicyToAcknowledgement(AckPolicy policy) {
        // REQUIRED and OPTIONAL both mean the alert still awaits acknowledgement, and every other
        // policy means none is needed.
        switch (policy) {
        case REQUIRED:
        case OPTIONAL:
            return Acknowledgement.UNACKNOWLEDGED;
        default:
            return Acknowledgement.NOT_REQUIRED;
        }
    }

    protected AlertSeverity mapAlertSeverity(int severity)
    {
        // Thresholds are tested from alarm upward and the first match wins. For example, with
        // alarmMax 2 and warningMax 5, severity 4 fails the first test and returns WARNING, and
        // any value above debugMax is UNKNOWN.
        if (severity <= severities.getAlarmMax())
        {
            return AlertSeverity.ALARM;
        }
        if (severity <= severities.getWarningMax())
        {
            return AlertSeverity.WARNING;
        }
        if (severity <= severities.getInfoMax())
        {
            return AlertSeverity.INFO;
        }
        if (severity <= severities.getDebugMax())
        {
            return AlertSeverity.DEBUG;
        }

        return AlertSeverity.UNKNOWN;
    }

    private String findSourceName(String sourceId)
    {
        if (StringUtils.isBlank(sourceId))
        {
            return "";
        }
        try
        {
            // The lookup blocks until the name arrives, once per mapped alert, and any failure is
            // logged while the raw id is shown instead.
            return wxSourceService.getSourceName(sourceId).toBlocking().value();
        }
        catch (Exception exception)
        {
            logger.warn("Failed to get sourceName for (" + sourceId + "): ", exception);
            return sourceId;
        }
    }
}
