/*
 * An immutable event value, read and written by Jackson as the generated
 * ImmutableProtectedAreaAlertEvent, that ties one protected area and one of its warnings to the id
 * of the event that caused the alert.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

/**
 * An event raised for a protected area, caused by another event.
 */
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
@JsonSerialize(as = ImmutableProtectedAreaAlertEvent.class)
@JsonDeserialize(as = ImmutableProtectedAreaAlertEvent.class)
public interface ProtectedAreaAlertEvent extends Event {

    String getCausedByEventId();

    Long getProtectedAreaId();

    String getProtectedAreaLogicalName();

    String getSourceLogicalName();

    Long getProtectedAreaWarningId();

}
