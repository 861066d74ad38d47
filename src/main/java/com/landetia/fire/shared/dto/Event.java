/*
 * Common contract for events carrying a time, id, location, type, name, conditions, all-clear
 * time, source, alert code and an optional user id. Jackson writes a "type" property naming the
 * concrete class. On reading, it uses that property to pick one of the four registered Immutables
 * implementations.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutableAlertHousekeepEvent;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.platform.core.shared.dto.LonLat;

import java.io.Serializable;
import java.util.ArrayList;

import javax.annotation.Nullable;

/**
 * Jackson by default fails on a type name not listed below, so a new Event implementation needs
 * its own entry here to be read back.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
        @JsonSubTypes.Type(value = ImmutableAlertHousekeepEvent.class, name = "alertHousekeepEvent"),
        @JsonSubTypes.Type(value = ImmutableDataflowAlertEvent.class, name = "dataflowAlertEvent"),
        @JsonSubTypes.Type(value = ImmutableProtectedAreaAlertEvent.class, name = "protectedAreaAlertEvent"),
        @JsonSubTypes.Type(value = ImmutableWeatherEvent.class, name = "weatherEvent")
})
public interface Event extends Serializable {

    JxDateTime getTime();

    String getId();

    LonLat getLocation();

    EventType getType();

    String getName();

    ArrayList<EventCondition> getConditions();

    JxDateTime getAllClear();

    String getSource();

    AlertCode getCode();

    @Nullable
    String getUserId();
}
