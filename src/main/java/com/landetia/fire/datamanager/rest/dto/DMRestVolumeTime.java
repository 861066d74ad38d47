/*
 * Immutable REST value for a volume's time record, holding id, hash, start and finish times,
 * attribute values, configuration id and task name.
 */
package com.landetia.fire.datamanager.rest.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.landetia.fire.datamanager.dto.DMVolumeAttribute;
import com.landetia.fire.datamanager.dto.Hash;

import java.time.Instant;
import java.util.EnumMap;
import java.util.UUID;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor=true)
@JsonDeserialize(as = ImmutableDMRestVolumeTime.class)
public interface DMRestVolumeTime
{
	@Value.Parameter
	UUID getUuid() ;
	
	@Value.Parameter
	Hash getHash();
	
	@Value.Parameter
	Instant getTime();
	
	@Value.Parameter
	Instant getFinished();
	
	@Value.Parameter
	EnumMap<DMVolumeAttribute, Double> getAttributes();
	
	@Value.Parameter
	UUID getVolumeConfigurationId();
	
	@Value.Parameter
	String taskName();

}
