/*
 * Immutable event raised for a protected area. It links the event that caused it, the area, the
 * area's warning and a storm cell by logical name. Jackson reads and writes it as the generated
 * ImmutableProtectedAreaAlertEvent.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import javax.annotation.Nullable;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableProtectedAreaAlertEvent.class)
@JsonDeserialize(as = ImmutableProtectedAreaAlertEvent.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface ProtectedAreaAlertEvent extends Event {

    public String getCausedByEventId();

    public Long getProtectedAreaId();

    public String getProtectedAreaLogicalName();

    /**
     * Logical name of storm cell on which the protected area alert was based
     * on.
     */
    public String getSourceLogicalName();


    public Long getProtectedAreaWarningId();

    /**
     * Warning id and priority are the only attributes that may be null; the generated builder
     * requires every other one to be set.
     */
    @Nullable
    public String getWarningId();

    @Nullable
    public Integer getPriority();
}
