/*
 * Defines a value with seven required attributes, each bound to a snake_case JSON key; Jackson
 * reads and writes it through the generated ImmutableTurbulenceInput, whose builder rejects null
 * strings.
 */
package com.landetia.fire.turbulence.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

/**
 * Reading through the generated class means any absent key, even window_size or
 * disable_window_check, fails at build instead of defaulting to zero or false.
 */
@JsonSerialize(as = ImmutableTurbulenceInput.class)
@JsonDeserialize(as = ImmutableTurbulenceInput.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface TurbulenceInput {

    @Value.Parameter @JsonProperty("start_time") String startTime();
    @Value.Parameter @JsonProperty("end_time") String endTime();
    @Value.Parameter @JsonProperty("site_name") String siteName();
    @Value.Parameter @JsonProperty("window_size") int windowSize();
    @Value.Parameter @JsonProperty("step_size") int stepSize();
    @Value.Parameter @JsonProperty("scan_name") String scanName();
    @Value.Parameter @JsonProperty("disable_window_check") boolean disableWindowCheck();

}
