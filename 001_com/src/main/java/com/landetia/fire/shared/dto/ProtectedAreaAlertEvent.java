/*
 * Event raised for a protected area; it refers back to the event that caused it by id, names the
 * area and its source, and gives the related warning by id.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableProtectedAreaAlertEvent.class)
@JsonDeserialize(as = ImmutableProtectedAreaAlertEvent.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface ProtectedAreaAlertEvent extends Event {
  String getCausedByEventId();
  Long getProtectedAreaId();
  String getProtectedAreaLogicalName();
  String getSourceLogicalName();

  Long getProtectedAreaWarningId();
}
