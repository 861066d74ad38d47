/*
 * Holds weather alert history as an immutable value made of a total count plus a list of entries.
 */
package com.landetia.fire.shared.dto.alerthistory;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

/**
 * When this is read from JSON, a missing alertHistoryList becomes an empty list, while a missing
 * totalAlertHistoryCount makes building fail with IllegalStateException.
 */
@JsonSerialize(as = ImmutableWeatherAlertHistoryEntries.class)
@JsonDeserialize(as = ImmutableWeatherAlertHistoryEntries.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface WeatherAlertHistoryEntries {

	@NotNull	
	Long getTotalAlertHistoryCount();
	
	@NotNull
	List<WeatherAlertHistoryEntry> getAlertHistoryList();
}
