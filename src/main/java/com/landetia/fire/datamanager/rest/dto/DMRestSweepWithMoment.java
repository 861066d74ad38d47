/*
 * Extends the sweep REST value with a list of moment names, which Jackson deserializes into the
 * generated ImmutableDMRestSweepWithMoment.
 */
package com.landetia.fire.datamanager.rest.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor=true)
@JsonDeserialize(as = ImmutableDMRestSweepWithMoment.class)
public interface DMRestSweepWithMoment extends DMRestSweep
{
	ArrayList<String> getMoments();
}
