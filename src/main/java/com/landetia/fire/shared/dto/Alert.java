/*
 * Immutable, Serializable alert value generated by Immutables and mapped by Jackson; only the
 * acknowledgement info may be null.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

import javax.annotation.Nullable;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableAlert.class)
@JsonDeserialize(as = ImmutableAlert.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface Alert extends Serializable {

    String getId();

    Event getEvent();

    AlertStatus getStatus();

    @Nullable
    AcknowledgementInfo getAckInfo();

    @Min(0)
    @Max(99)
    @NotNull
    Integer getSeverity();
}
