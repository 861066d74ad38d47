/*
 * Immutable key made of a volume id, a sweep index and an elevation angle, with JSON mapped
 * through the generated ImmutableSweepTimeKey class.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@Value.Immutable
@JsonSerialize(as = ImmutableSweepTimeKey.class)
@JsonDeserialize(as = ImmutableSweepTimeKey.class)
@Value.Style( privateNoargConstructor = true )
public interface SweepTimeKey {

	String getVolumeId();
	Integer getSweepIndex();
	Double getElAngle();

}
