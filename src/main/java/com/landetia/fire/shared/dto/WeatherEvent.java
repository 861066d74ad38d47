package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

/**
 * WeatherEvent DTO
 */
@JsonSerialize(as = ImmutableWeatherEvent.class)
@JsonDeserialize(as = ImmutableWeatherEvent.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface WeatherEvent extends Event {
}
