/*
 * Turns a platform DtoEvent into one of three fire event DTOs, chosen by comparing the event's
 * code string with two AlertCode names: dataflow-failure alerts, alert-repository housekeeping
 * events, and protected-area alerts for every other code. Each converter first rejects an event
 * without an id. It then reads most fields from the event's custom data as a string map through
 * small static helpers. The helpers put in defaults for some missing keys (empty strings, UNKNOWN
 * enums, a 0,0 location, area id -1) and parse numbers, so a malformed numeric value ends the
 * conversion with NumberFormatException. The event time and the all-clear time are derived the
 * same way for all three types.
 */
package com.landetia.fire.server.service.event;

import com.google.common.base.Enums;
import com.landetia.fire.shared.dto.AlertCode;
import com.landetia.fire.shared.dto.Event;
import com.landetia.fire.shared.dto.EventCondition;
import com.landetia.fire.shared.dto.EventType;
import com.landetia.fire.shared.dto.ImmutableDataflowAlertEvent;
import com.landetia.fire.shared.dto.ImmutableEventCondition;
import com.landetia.fire.shared.dto.ImmutableProtectedAreaAlertEvent;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutableAlertHousekeepEvent;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.event.service.api.DtoEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EventConverter {

  /**
   * Filled once by the static block below with the name of every EventType constant, in
   * declaration order.
   */
  private static final List<String> EVENT_TYPE_NAMES = new ArrayList<>();

  static {
    for (EventType eventType : EventType.values()) {
      EVENT_TYPE_NAMES.add(eventType.name());
    }
  }

  // picks the event type to build from the platform event's code
  public static Event convertEvent(DtoEvent event) {
    // Matching is exact and case-sensitive against the enum names. Any code that matches neither
    // name, including codes unknown to AlertCode, is converted as a protected-area alert.
    if (event.getCode().equals(AlertCode.VAI_RADARSW_DATAFLOW_FAILURE.name())) {
      return convertDataflowAlertEvent(event);
    }
    if (event.getCode().equals(AlertCode.VAI_RADARSW_ALERT_REPO.name())) {
      return convertAlertHousekeepEvent(event);
    }
    return convertProtectedAreaAlertEvent(event);
  }

  private static Event convertDataflowAlertEvent(DtoEvent event) {
    validateEventId(event);
    Map<String, String> customData = event.getCustomData().asMap();
    LonLat location = getLocation(customData);
    JxDateTime time = getTime(event);
    EventType eventType = getEventType(customData);
    String eventName = getEventName(customData);
    String triggerTime = getTriggerTime(customData);
    ArrayList<EventCondition> conditions = getConditions(customData);
    String source = event.getSource();
    String siteLogicalName = getSiteLogicalName(customData);
    // Always resolves to VAI_RADARSW_DATAFLOW_FAILURE here, since convertEvent only sends this
    // code to this method.
    AlertCode code = getCode(event.getCode());
    JxDateTime lastArrivalTime = getLastArrivalTime(customData);
    String taskName = getTaskName(customData);
    // allClear is derived from the same truncated event time passed to time(), so without an
    // all_clear key both fields are equal.
    return ImmutableDataflowAlertEvent
        .builder()
        .location(location)
        .code(code)
        .time(time)
        .allClear(getAllClear(time, customData))
        .type(eventType)
        .conditions(conditions)
        .id(event.getId())
        .source(source)
        .siteLogicalName(siteLogicalName)
        .lastArrivalDateTime(lastArrivalTime)
        .triggerTime(triggerTime)
        .taskName(taskName)
        .name(eventName)
        .message(
            event.getMessage())
        .build();
  }

  private static Event convertAlertHousekeepEvent(DtoEvent event) {
    validateEventId(event);
    Map<String, String> customData = event.getCustomData().asMap();
    LonLat location = getLocation(customData);
    EventType eventType = getEventType(customData);
    String eventName = getEventName(customData);
    double percentFull = getPercentFull(customData);
    ArrayList<EventCondition> conditions = getConditions(customData);
    JxDateTime time = getTime(event);
    AlertCode code = getCode(event.getCode());
    String source = event.getSource();
    String message = event.getMessage();
    return ImmutableAlertHousekeepEvent
        .builder()
        .location(location)
        .code(code)
        .time(time)
        .allClear(getAllClear(time, customData))
        .type(eventType)
        .conditions(conditions)
        .id(event.getId())
        .source(source)
        .name(eventName)
        .percentFull(percentFull)
        .message(message)
        .build();
  }

  /**
   * Parses the housekeeping fill level from percent_full, e.g. "87.5" becomes 87.5. A missing key
   * throws a RuntimeException naming the key, and a non-numeric value throws NumberFormatException
   * from Double.parseDouble.
   */
  private static double getPercentFull(Map<String, String> customData) {
    String fullString = customData.get("percent_full");
    if (fullString == null) {
      throw new RuntimeException("Missing property [percent_full] from AlertHousekeepEvent");
    }
    return Double.parseDouble(fullString);
  }

  private static Event convertProtectedAreaAlertEvent(DtoEvent event) {
    validateEventId(event);
    Map<String, String> customData = event.getCustomData().asMap();
    LonLat location = getLocation(customData);
    JxDateTime time = getTime(event);
    EventType eventType = getEventType(customData);
    String eventName = getEventName(customData);
    ArrayList<EventCondition> conditions = getConditions(customData);
    String source = event.getSource();
    AlertCode code = getCode(event.getCode());
    Long protectedAreaId = getProtectedAreaId(customData);
    String protectedAreaLogicalName = getProtectedAreaLogicalName(customData);
    String customDataEventId = getCausedByEventId(customData);
    // Without an event_id in custom data the alert counts as caused by itself, e.g. an event with
    // id "e1" and no event_id gets causedByEventId "e1".
    String causedByEventId = customDataEventId == null ? event.getId() : customDataEventId;

    // sourceLogicalName stays null when source_name is absent. protected_area_warning_id must be
    // present and numeric, because Long.valueOf throws NumberFormatException for a missing key or
    // for a value like "abc".
    return ImmutableProtectedAreaAlertEvent
        .builder()
        .location(location)
        .code(code)
        .time(time)
        .allClear(getAllClear(time, customData))
        .type(eventType)
        .conditions(conditions)
        .id(event.getId())
        .source(source)
        .protectedAreaId(protectedAreaId)
        .causedByEventId(causedByEventId)
        .name(eventName)
        .protectedAreaLogicalName(protectedAreaLogicalName)
        .sourceLogicalName(customData.get("source_name"))
        .protectedAreaWarningId(Long.valueOf(customData.get("protected_area_warning_id")))
        .build();
  }

  /**
   * Called first by every converter, so an event without an id fails before any custom data is
   * parsed; the message includes the event's string form.
   */
  private static void validateEventId(DtoEvent event) {
    if (event.getId() == null) {
      throw new RuntimeException("Unknown event with no id: " + event);
    }
  }

  /**
   * Maps the raw code to AlertCode by exact constant name with Guava's Enums.getIfPresent. It
   * falls back to UNKNOWN for null or unrecognised codes instead of throwing.
   */
  private static AlertCode getCode(String code) {
    if (code == null) {
      return AlertCode.UNKNOWN;
    }
    return Enums.getIfPresent(AlertCode.class, code).or(AlertCode.UNKNOWN);
  }

  private static String getCausedByEventId(Map<String, String> customData) {
    return customData.get("event_id");
  }

  /**
   * Collects numbered conditions from keys condition0_*, condition1_* and so on, and stops at the
   * first index without a _product_type key: condition0 and condition2 without condition1 yield
   * only condition0. Threshold and duration must be present and numeric. A trigger_time key adds
   * one more condition holding only the polling interval, e.g. two numbered conditions plus
   * trigger_time "300" give three entries, the last with pollingInterval 300.
   */
  private static ArrayList<EventCondition> getConditions(Map<String, String> customData) {
    ArrayList<EventCondition> conditions = new ArrayList<>();

    for (int i = 0; customData.containsKey("condition" + i + "_product_type"); ++i) {
      conditions.add(ImmutableEventCondition
          .builder()
          .productType(customData.get("condition" + i + "_product_type"))
          .productName(customData.get("condition" + i + "_product_name"))
          .threshold(Double.parseDouble(customData.get("condition" + i + "_threshold")))
          .durationSeconds(Integer.parseInt(customData.get("condition" + i + "_duration")))
          .build());
    }
    // the trigger_time is not tied to a numbered condition, so save it as a polling interval
    if (customData.containsKey("trigger_time")) {
      conditions.add(ImmutableEventCondition
          .builder()
          .pollingInterval(Integer.parseInt(customData.get("trigger_time")))
          .build());
    }
    return conditions;
  }

  private static String getSiteLogicalName(Map<String, String> customData) {
    String siteLogicalName = customData.get("site_logical_name");

    return siteLogicalName == null ? "" : siteLogicalName;
  }

  private static String getTaskName(Map<String, String> customData) {
    String lastArrivalTimeString = customData.get("task_name");

    return lastArrivalTimeString == null ? "" : lastArrivalTimeString;
  }

  /**
   * last_arrival_time must be present, since its value is compared with "unknown" before parsing.
   * Any other value must be a string that JxDateTimeBuilder.fromString accepts.
   */
  private static JxDateTime getLastArrivalTime(Map<String, String> customData) {
    String lastArrivalTimeString = customData.get("last_arrival_time");

    // an unknown arrival time is reported as epoch 0
    if (lastArrivalTimeString.equals("unknown")) {
      return JxDateTimeBuilder.fromMillis(0);
    }
    return JxDateTimeBuilder.fromString(lastArrivalTimeString);
  }

  /**
   * The name is upper-cased before lookup, so "unknown" and "UNKNOWN" both resolve to
   * EventType.UNKNOWN. A missing or unmatched name also falls back to UNKNOWN.
   */
  private static EventType getEventType(Map<String, String> customData) {
    String eventTypeName = customData.get("eventType");
    if (eventTypeName == null) {
      return EventType.UNKNOWN;
    }
    return Enums.getIfPresent(EventType.class, eventTypeName.toUpperCase()).or(EventType.UNKNOWN);
  }

  /**
   * A missing, empty or whitespace-only name becomes the text "UNKNOWN". Any other name is
   * returned untrimmed, e.g. " north " stays " north ".
   */
  private static String getEventName(Map<String, String> customData) {
    String eventName = customData.get("name");
    if (eventName == null || eventName.trim().isEmpty()) {
      return EventType.UNKNOWN.name();
    }
    return eventName;
  }

  /**
   * -1 marks an event with no protected_area_id. FireAlertServiceImpl also treats an area id of -1
   * as unresolved: it looks the area up by location and lets such alerts through its user filter.
   */
  private static Long getProtectedAreaId(Map<String, String> customData) {
    if (customData.containsKey("protected_area_id")) {
      return Long.parseLong(customData.get("protected_area_id"));
    }
    return -1L;
  }

  private static String getProtectedAreaLogicalName(Map<String, String> customData) {
    String name = customData.get("protected_area_logical_name");
    return name == null ? "" : name;
  }

  /**
   * getConditions also turns this same trigger_time value into a polling-interval condition. Here
   * it is kept as text, with an empty string when absent.
   */
  private static String getTriggerTime(Map<String, String> customData) {
    String triggerTime = customData.get("trigger_time");

    return triggerTime == null ? "" : triggerTime;
  }

  /**
   * The event time plus the event's "all_clear" minutes; the event time when it has none.
   */
  private static JxDateTime getAllClear(JxDateTime time, Map<String, String> customData) {
    String minutes = customData.get("all_clear");
    // For example, all_clear "30" on an event at 10:00 gives 10:30. A non-integer value throws
    // NumberFormatException.
    return minutes == null ? time : time.plusMinutes(Integer.parseInt(minutes));
  }

  /**
   * Builds the time from whole epoch seconds, so the sub-second part of occurred is dropped: an
   * instant 1.750 s after the epoch becomes 1000 ms.
   */
  private static JxDateTime getTime(DtoEvent dtoEvent) {
    return JxDateTimeBuilder.fromMillis(dtoEvent.getOccurred().getEpochSecond() * 1000);
  }

  private static LonLat getLocation(Map<String, String> customData) {

    // events without a location get 0, 0
    final String lon = customData.get("longitude");
    final String lat = customData.get("latitude");

    // Both coordinates are needed, so if only one key is present the location also falls back to
    // 0,0. Unparseable values throw NumberFormatException.
    if (lon == null || lat == null) {
      return new LonLat(0, 0);
    }

    double longitude = Double.parseDouble(lon);
    double latitude = Double.parseDouble(lat);

    return new LonLat(longitude, latitude);
  }
}
