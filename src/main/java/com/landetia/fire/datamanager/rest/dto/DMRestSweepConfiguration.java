/*
 * Immutable REST value for one sweep configuration, holding identity, type, index and angle,
 * step-scale settings, nested ray configurations and moment names, which Jackson deserializes into
 * the generated ImmutableDMRestSweepConfiguration.
 */
package com.landetia.fire.datamanager.rest.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.UUID;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor=true)
@JsonDeserialize(as = ImmutableDMRestSweepConfiguration.class)
public interface DMRestSweepConfiguration
{
	UUID getUuid();
	String getHash();
	
	String getType();
	int getIndex();
	Double getAngle();
	
	Double getStepScaleStart();
	Double getStepScaleStep();
	Integer getStepScaleCount();
	
	ArrayList<DMRestRayConfiguration> getRayConfigurations();
	ArrayList<String> getMoments();
	
	int getMinorTaskId();
}
