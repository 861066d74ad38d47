/*
 * Immutable REST value pairing a sweep with its configuration, hash, start and finish times and
 * the getElAngle value.
 */
package com.landetia.fire.datamanager.rest.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.landetia.fire.datamanager.dto.Hash;

import java.time.Instant;
import java.util.UUID;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor=true)
@JsonDeserialize(as = ImmutableDMRestSweepTime.class)
public interface DMRestSweepTime
{
	@Value.Parameter
	UUID getSweepUuid();
	
	@Value.Parameter
	UUID getSweepConfigurationUuid();
	
	@Value.Parameter
	Hash getHash();
	
	@Value.Parameter
	Instant getTime();
	
	@Value.Parameter
	Instant getFinished();
	
	@Value.Parameter
	Double getElAngle();
}
