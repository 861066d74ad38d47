package com.landetia.fire.server.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

/**
 * Criterion configuration for the Lightning type.
 */
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
@JsonSerialize(as = ImmutableLightningCriterionConfig.class)
@JsonDeserialize(as = ImmutableLightningCriterionConfig.class)
public interface LightningCriterionConfig extends CriterionConfig {}
