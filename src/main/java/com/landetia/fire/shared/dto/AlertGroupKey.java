/*
 * Identifies an alert group by event type and alert code, with an optional protected-area ID and
 * group string; AlertGroup compares keys through the generated equals and hashCode over all four
 * attributes.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

import javax.annotation.Nullable;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableAlertGroupKey.class)
@JsonDeserialize(as = ImmutableAlertGroupKey.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface AlertGroupKey extends Serializable {

    EventType getType();

    AlertCode getCode();

    @Nullable
    Long getProtectedAreaId();

    @Nullable
    String getGroupString();
}
