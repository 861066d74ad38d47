/*
 * Immutable, serializable timestamped point whose time, latitude and longitude are all required;
 * JSON goes through the generated ImmutableWeatherAlertHistoryEvent.
 */
package com.landetia.fire.shared.dto.alerthistory;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.Date;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableWeatherAlertHistoryEvent.class)
@JsonDeserialize(as = ImmutableWeatherAlertHistoryEvent.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface WeatherAlertHistoryEvent extends Serializable {
	@NotNull
	Date getTime();

	@NotNull
	Double getLatitude();

	@NotNull
	Double getLongitude();
}
