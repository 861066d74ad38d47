/*
 * Immutable REST value for a sweep, holding its volume's UUID, creation and acquisition times,
 * index and angle, which Jackson builds from JSON as the generated ImmutableDMRestSweep.
 */
package com.landetia.fire.datamanager.rest.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.time.Instant;
import java.util.UUID;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor=true)
@JsonDeserialize(as = ImmutableDMRestSweep.class)
public interface DMRestSweep
{
	UUID getUuid();
	Instant getCreated();
	UUID getVolumeUuid();
	Instant getAcquisitionStarted();
	Instant getAcquisitionFinished();
	int getIndex();
	double getAngle();
}
