/*
 * Immutable REST value for a volume, holding identity, hash, timestamps, source, configuration id
 * and its sweep UUIDs.
 */
package com.landetia.fire.datamanager.rest.dto;

import com.landetia.fire.datamanager.dto.Hash;

import java.time.Instant;
import java.util.TreeMap;
import java.util.UUID;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor=true)
public interface DMRestVolume
{
	UUID getUuid();
	Hash getHash();
	
	Instant getCreated();
	Instant getAcquisitionStarted();
	Instant getAcquisitionFinished();
	
	/**
	 * Both map levels are TreeMaps, so iteration follows ascending integer keys.
	 */
	TreeMap<Integer, TreeMap<Integer, UUID>> getSweeps();
	String getSourceId();
	UUID getVolumeConfigurationId();
}
