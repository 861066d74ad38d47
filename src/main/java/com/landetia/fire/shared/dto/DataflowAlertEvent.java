/*
 * Immutable event that adds a site logical name, a task name, a last arrival time, a trigger time
 * and a message to the common Event fields. Jackson reads and writes it through the generated
 * ImmutableDataflowAlertEvent.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.jx.core.time.JxDateTime;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableDataflowAlertEvent.class)
@JsonDeserialize(as = ImmutableDataflowAlertEvent.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface DataflowAlertEvent extends Event {

    String getSiteLogicalName();

    String getTaskName();

    JxDateTime getLastArrivalDateTime();

    /**
     * Unlike the int trigger time in DataflowAlertConfig, this one is carried as a String.
     */
    String getTriggerTime();

    String getMessage();

}
