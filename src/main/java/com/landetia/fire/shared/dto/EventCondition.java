/*
 * Immutable set of optional condition parameters: product type and name, a threshold, a polling
 * interval and a duration in seconds. Every attribute is nullable, so any combination may be
 * absent.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

import javax.annotation.Nullable;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableEventCondition.class)
@JsonDeserialize(as = ImmutableEventCondition.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface EventCondition extends Serializable {

    @Nullable
    String getProductType();

    @Nullable
    String getProductName();

    @Nullable
    Double getThreshold();

    @Nullable
    Integer getPollingInterval();

    @Nullable
    Integer getDurationSeconds();
}
