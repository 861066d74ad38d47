/*
 * Declares an immutable REST value for one ray configuration, and Jackson deserializes JSON into
 * the generated ImmutableDMRestRayConfiguration.
 */
package com.landetia.fire.datamanager.rest.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.UUID;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor=true)
@JsonDeserialize(as = ImmutableDMRestRayConfiguration.class)
public interface DMRestRayConfiguration
{
	UUID getUuid();
	String getHash();
		
	/**
	 * These attributes use boxed Double and Integer types rather than primitives.
	 */
	Double getUnambiguousVelocity();
	Double getUnambiguousRange();
	Double getStepScaleStart();
	Double getStepScaleStep();
	Integer getStepScaleCount();
	Double getPrf();
	Double getRadioFrequency();
}
