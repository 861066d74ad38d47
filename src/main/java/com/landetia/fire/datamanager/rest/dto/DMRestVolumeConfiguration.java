/*
 * Immutable REST value for a volume configuration, with sweep configurations nested in two
 * integer-keyed sorted maps, which Jackson deserializes into the generated class.
 */
package com.landetia.fire.datamanager.rest.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.TreeMap;
import java.util.UUID;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor=true)
@JsonDeserialize(as = ImmutableDMRestVolumeConfiguration.class)
public interface DMRestVolumeConfiguration
{
	UUID getUuid();
	String getName();
	
	/**
	 * Binds this attribute explicitly to the JSON field named sourceId.
	 */
	@JsonProperty("sourceId")
	String getSourceId();
	
	String getHash();
	
	TreeMap<Integer, TreeMap<Integer, DMRestSweepConfiguration>> getSweepConfigurations();
	
	int getMinorTaskCardinality();
}
