/*
 * Enriches an alert's first log entry with flat string custom data describing an event, a
 * protected area with its warnings and criteria, or a dataflow alert. Each path copies the entry's
 * existing custom data into a mutable map, adds prefixed keys, wraps the map as CustomData and
 * rebuilds the alert with only the first entry replaced. When no event or area is passed, the ids
 * already in the custom data are used to load them through the given services. Repeated items get
 * indexed keys, such as event_condition0_ or protected_area_warning1_.
 */
package com.landetia.fire.server.service.eventsandalerts;

import com.landetia.fire.server.service.event.EventConverter;
import com.landetia.fire.server.service.ProtectedAreaService;
import com.landetia.fire.shared.dto.DataflowAlertEvent;
import com.landetia.fire.shared.dto.Event;
import com.landetia.fire.shared.dto.EventCondition;
import com.landetia.fire.shared.dto.eventsandalerts.Criterion;
import com.landetia.fire.shared.dto.eventsandalerts.Warning;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.fire.shared.util.eventsandalerts.ProtectedAreaUtils;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.platform.alert.service.api.Alert;
import com.landetia.platform.alert.service.api.AlertBuilder;
import com.landetia.platform.alert.service.api.AlertLogEntry;
import com.landetia.platform.alert.service.api.AlertLogEntryBuilder;
import com.landetia.platform.alert.service.api.Alerts;
import com.landetia.platform.event.service.api.DtoEvent;
import com.landetia.platform.event.service.api.EventService;
import com.landetia.platform.extension.CustomData;
import com.landetia.platform.extension.CustomDataImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * Utility class for Alert related tasks.
 */
public final class AlertEnhancer
{
    
    /**
     * Private constructor, since only the static methods are used.
     */
    private AlertEnhancer()
    {}

    
    /**
     * Enhance alert log entries with custom data
     * 
     * @param alert
     * @param event
     * @param protectedArea
     * @return Alert
     */
    public static Alert enhanceAlert(Alert alert, Event event, ProtectedArea protectedArea)
    {
        // With no services, a null event or area is left out of the custom data. The area lookup's
        // catch turns the null service into a null result.
        return enhanceAlert(alert, event, protectedArea, null, null);
    }
    
    /**
     * Enhance alert log entries with custom data
     * 
     * @param alert
     * @param event
     * @param protectedArea
     * @param eventService
     * @param protectedAreaService
     * @return Alert
     */
    public static Alert enhanceAlert(Alert alert, Event event, ProtectedArea protectedArea, EventService eventService, ProtectedAreaService protectedAreaService)
    {
        // The map is built before the lookups because they read event_id and protected_area_id
        // from the alert's existing custom data.
        Map<String, String> map = createMapToEnhance(alert);
        event = lookupEvent(event, map, eventService);
        protectedArea =  lookupProtectedArea(protectedArea, map, protectedAreaService);
        CustomData customData = enhanceCustomValues(map, protectedArea, event);

        return buildEnhancedAlert(alert, customData);
    }

    /**
     * Enhance alert log entries with custom data.
     * 
     * @param alert
     * @param receivedDataflowAlert
     * @return Alert
     */
    public static Alert enhanceAlert(Alert alert, DataflowAlertEvent receivedDataflowAlert)
    {
        // Dataflow fields are added on top of the existing custom data, and null fields are
        // skipped.
        CustomData customData = enhanceCustomValues(createMapToEnhance(alert), receivedDataflowAlert);
        return buildEnhancedAlert(alert, customData);
    }


    /**
     * Enhance custom values to first alert log entries map
     * @param map
     * @param protectedArea
     * @param event
     * @return CustomData
     */
    public static CustomData enhanceCustomValues(Map<String, String> map,
            ProtectedArea protectedArea, Event event)
    {
        // Writes area keys, then event keys, into the caller's map, which is changed in place and
        // then wrapped. Existing keys with the same names are overwritten.
        putProtectedArea(map, protectedArea);
        putEvent(map, event);
        return new CustomDataImpl(map);
    }
    
    
    /**
     * A null event adds nothing. Otherwise location, type and time are dereferenced without
     * checks, so they must be non-null, and null ids, names or sources are passed to put as null
     * values.
     */
    private static void putEvent(Map<String, String> map, Event event)
    {
        if(event == null)
        {
            return;
        }
        
        map.put("event_code", String.valueOf(event.getCode()));
        map.put("event_id", event.getId());
        map.put("event_latitude", String.valueOf(event.getLocation().getLatitude()));
        map.put("event_longitude", String.valueOf(event.getLocation().getLongitude()));
        map.put("event_type", event.getType().name());
        map.put("event_name", event.getName());
        map.put("event_source", event.getSource());
        map.put("event_time_millis", String.valueOf(event.getTime().getMillis()));
        
        // Custom conditions needs own index because there can be several conditions for one event
        ArrayList<EventCondition> conditions = event.getConditions();
        // A null condition list writes neither the count nor any condition keys, while an empty
        // list writes a count of 0.
        if(conditions != null)
        {
            int idx = 0;
            map.put("event_condition_count",Integer.toString(conditions.size()));
            for(EventCondition cond : conditions)
            {
                // The index separates conditions, so the second condition's product name goes
                // under event_condition1_product_name. Optional duration, threshold and polling
                // interval are added only when set.
                String prefix = "event_condition" + idx + "_";
                map.put(prefix+"product_name", cond.getProductName());
                map.put(prefix+"product_type", cond.getProductType());
                Integer duration = cond.getDurationSeconds();
                if(duration != null)
                {
                    map.put(prefix+"duration", duration.toString());
                }
                Double threshold = cond.getThreshold();
                if(threshold != null)
                {
                    map.put(prefix+"threshold", threshold.toString());
                }
                Integer pollingInterval = cond.getPollingInterval();
                if(pollingInterval != null)
                {
                    map.put(prefix+"polling_interval", pollingInterval.toString());
                }
                idx++;
            }
        }
    }


    /**
     * A null area adds nothing. The id and geometry are optional, while the name and both flags
     * are always written when an area is given.
     */
    private static void putProtectedArea(Map<String, String> map, ProtectedArea protectedArea)
    {
        if (protectedArea == null)
        {
            return;
        }
        
        Long protected_area_id = protectedArea.getId();
        if(protected_area_id != null)
        {
            map.put("protected_area_id", protected_area_id.toString());
        }
        map.put("protected_area_name", protectedArea.getName());
        map.put("protected_area_enabled", Boolean.toString(protectedArea.isEnabled()));
        map.put("protected_area_show_label", Boolean.toString(protectedArea.showLabel()));
        WellKnownTextType geometry = protectedArea.getGeometry();
        if(geometry != null)
        {
            map.put("protected_area_geometry", geometry.getValue());
        }
      
        // Warnings come from ProtectedAreaUtils.getAllWarningsForArea and are flattened together
        // with their criteria.
        putWarnings(map, ProtectedAreaUtils.getAllWarningsForArea(protectedArea));
    }


    /**
     * Writes protected_area_warning_count and, for each warning, keys prefixed by its position.
     * Access and icon must be non-null because name() is called on them.
     */
    private static void putWarnings(Map<String, String> map, List<Warning> warnings)
    {
        if (warnings == null)
        {
            return;
        }
       
        int warnCnt = 0;
        map.put("protected_area_warning_count", Integer.toString(warnings.size()));
        for(Warning warning: warnings)
        {
            String prefix = "protected_area_warning" + warnCnt + "_";
            map.put(prefix+"access", warning.getAccess().name());
            map.put(prefix+"area", String.valueOf(warning.getAreaSqKm()));
            map.put(prefix+"created_by", warning.getCreatedBy());
            // Created and removed times are stored as epoch milliseconds and omitted when null.
            putJxTime(map, prefix +"created_time", warning.getCreatedTime());
            map.put(prefix+"icon", warning.getIcon().name());
            map.put(prefix+"id", warning.getId());
            map.put(prefix+"name", warning.getName() );
            map.put(prefix+"removed_by", warning.getRemovedBy());
            putJxTime(map, prefix +"removed_time", warning.getRemovedTime());
            // The time interval is stored as a count of seconds converted by TimeIntervalUtils.
            int time_interval = TimeIntervalUtils.timeIntervalToSeconds(warning.getTimeInterval());
            map.put(prefix+"time_interval", String.valueOf(time_interval));
            map.put(prefix+"symbol", warning.getSymbol());
             
            // The warning index is passed so the criteria keys can name the warning they belong
            // to.
            putWarningCriterias(map, warning.getCriteria(), warnCnt);
            warnCnt++;
        }
    }
    
    
    /**
     * Criteria keys carry two indexes, the warning's and then the criterion's. Example: the first
     * criterion of warning 1 writes protected_area_criteria1_0_created_by. No criteria count is
     * written, and the threshold sign must be non-null.
     */
    private static void putWarningCriterias(Map<String, String> map, List<Criterion> criterias, int warnIdx)
    {
        if (criterias == null)
        {
            return;
        }
        
        int criteriaCnt = 0;
        for(Criterion criteria : criterias)
        {
            // The post-increment uses the current count in this prefix and advances it for the
            // next criterion.
            String criteriaPrefix = "protected_area_criteria" + warnIdx + "_" + criteriaCnt++ + "_";
            map.put(criteriaPrefix+"created_by", criteria.getCreatedBy());
            putJxTime(map, criteriaPrefix +"created_time", criteria.getCreatedTime());
            map.put(criteriaPrefix+"data_type", criteria.getDataType());
            map.put(criteriaPrefix+"id", criteria.getId());
            map.put(criteriaPrefix+"product_type", criteria.getProductType());
            map.put(criteriaPrefix+"product_value", criteria.getProductValue());
            map.put(criteriaPrefix+"removed_by", criteria.getRemovedBy());
            putJxTime(map, criteriaPrefix +"removed_time", criteria.getRemovedTime());
            map.put(criteriaPrefix+"threshold", String.valueOf(criteria.getThresholdValue()));
            map.put(criteriaPrefix+"threshold_sign", criteria.getThresholdSign().name());
            map.put(criteriaPrefix+"warning_id", criteria.getWarningId());
            Map<String, String> settings = criteria.getProductSettings();
            if (settings != null)
            {
                // Each product setting becomes its own key, made of the criterion prefix, setting_
                // and the setting's key.
                for(String key : settings.keySet())
                {
                    map.put(criteriaPrefix+ "setting_" + key, settings.get(key));
                }
            }
        }
    }
    
    
    /**
     * Enhance custom values to first alert log entries map
     * @param map
     * @param event
     * @return CustomData
     */
    private static CustomData enhanceCustomValues(Map<String, String> map, DataflowAlertEvent event)
    {
        // putMap and putJxTime skip null values, so only present dataflow fields appear. The
        // trigger time is stored through String.valueOf and the arrival time as epoch
        // milliseconds.
        putMap(map, "data_flow_site_name", event.getSiteLogicalName());
        putJxTime(map, "data_flow_last_arrival", event.getLastArrivalDateTime());
        putMap(map, "data_flow_task_name", event.getTaskName());
        putMap(map, "data_flow_trigger_time", event.getTriggerTime());
        return new CustomDataImpl(map);
    }
    
    
    /**
     * Stores the value's String.valueOf text only when the value is non-null.
     */
    private static void putMap(Map<String, String> map, String key, Object value)
    {
        if (value != null)
        {
            map.put(key, String.valueOf(value));
        }
    }

    
    /**
     * Put value to map if it exists.
     * @param map Target map
     * @param key Key used in the map
     * @param time Time stamp to be added to the map
     */
    public static void putJxTime(Map<String, String> map, String key, JxDateTime time)
    {
        // The stored value is the time's epoch milliseconds as decimal text.
        if (time != null)
        {
            map.put(key, String.valueOf(time.getMillis()));
        }
    }
 
   
    /**
     * A passed event always wins, and with no service or map the given event, possibly null, is
     * returned. Otherwise the event_id key, such as one written by putEvent, is resolved through
     * the service and converted. An unknown id gives null.
     */
    private static Event lookupEvent(Event event, Map<String, String> map, EventService eventService)
    {
        if(event!=null || eventService==null || map==null)
        {
            return event;
        }
        
        String eventId = map.get("event_id");
        if(eventId==null)
        {
            return null;
        }
        
        DtoEvent dtoEvent = eventService.getEvent(eventId);
        if(dtoEvent==null)
        {
            return null;
        }
        return EventConverter.convertEvent(dtoEvent);
    }
  
    
    /**
     * A passed area wins. Otherwise the protected_area_id key is parsed and loaded, and any
     * exception, including one from a non-numeric id or a null service, yields null instead of
     * failing the enhancement.
     */
    private static ProtectedArea lookupProtectedArea(ProtectedArea protectedArea, Map<String, String> map, ProtectedAreaService protectedAreaService)
    {
        if(protectedArea!=null)
        {
            return protectedArea;
        }
        String protectedAreaId = map.get("protected_area_id");
        if(protectedAreaId==null)
        {
            return null;
        }
        try
        {
            protectedArea = protectedAreaService.getById(Long.valueOf(protectedAreaId));
        }
        // Do not fail if protected area is not found
        catch (Exception e)
        {
            protectedArea = null;
        }
        return protectedArea;
    }
    
    
    /**
     * Combine given CustomData with alert log entry. Replace CustomData in only first Log entry.
     * @param alert
     * @param customData
     * @return Alert
     */
    private static Alert buildEnhancedAlert(@NotNull Alert alert, @NotNull CustomData customData)
    {
        // Requires at least one log entry, since get(0) throws on an empty log. The first entry is
        // rebuilt with the new custom data, and after clearLog the remaining entries are re-added
        // in their original order.
        @NotNull @Valid ArrayList<AlertLogEntry> logs = new ArrayList<AlertLogEntry>(alert.getLog());
        AlertLogEntry logEntry = logs.get(0);
        AlertLogEntryBuilder logEntryBuilder = new AlertLogEntryBuilder().from(logEntry).customData(customData);

        AlertBuilder alertBuilder = Alerts.alertBuilder().from(alert).clearLog();
        alertBuilder.addLog(logEntryBuilder.build());
        int logEntries= logs.size();
        for (int i =1; i<logEntries; i++)
        {
            alertBuilder.addLog(logs.get(i));
        }
        
        return alertBuilder.build();
    }

    
    /**
     * Basis in alert log entry is that first log entry always exists. If custom data value does not exist create empty one
     * @param alert
     * @return Custom data map
     */
    private static Map<String, String> createMapToEnhance(Alert alert)
    {
        // Copies the first entry's custom data into a new HashMap so later puts never change the
        // original entry. Missing custom data gives an empty map.
        @NotNull @Valid ArrayList<AlertLogEntry> logs = new ArrayList<AlertLogEntry>(alert.getLog());
        AlertLogEntry logEntry = logs.get(0);
        CustomData customData = logEntry.getCustomData();
        HashMap<String, String> map = new HashMap<>();
        if (customData!=null)
        {
            map.putAll(customData.asMap());
        }
        
        return map;
    }
    
}
