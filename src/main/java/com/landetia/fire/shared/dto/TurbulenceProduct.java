/*
 * Immutable Jackson-mapped product that holds a version number and lists of availabilities,
 * ranges, start and end times and turbulence values. Every accessor is a parameter, so the
 * generated of method takes all six in declaration order.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableTurbulenceProduct.class)
@JsonDeserialize(as = ImmutableTurbulenceProduct.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface TurbulenceProduct {

	/**
	 * The version is mapped to a namespaced JSON key instead of "version".
	 */
	@Value.Parameter
	@JsonProperty("$landetia.focus.turbulence1")
	int version();
	
	@Value.Parameter
	ArrayList<Double> availabilities();
	
	@Value.Parameter
	ArrayList<Integer> ranges();

	/**
	 * Declared before startTime, so the generated of method takes end times before start times.
	 */
	@Value.Parameter
	@JsonProperty("end_times")
	ArrayList<Long> endTime();
	
	@Value.Parameter
	@JsonProperty("start_times")
	ArrayList<Long> startTime();
	
	@Value.Parameter
	ArrayList<Double> turbulence();
	
}
