/*
 * Declares the contract behind ImmutableWeatherAlertHistoryEntries, which Jackson reads and
 * writes; its build() throws IllegalStateException naming whichever count is unset.
 */
package com.landetia.fire.shared.dto.alerthistory;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor = true)
@JsonSerialize(as = ImmutableWeatherAlertHistoryEntries.class)
@JsonDeserialize(as = ImmutableWeatherAlertHistoryEntries.class)
public interface WeatherAlertHistoryEntries {

    /**
     * @return total count of alerts
     */
    @NotNull
    Long getTotalAlertHistoryCount();

    /**
     * @return count of alerts after filtering
     */
    @NotNull
    Long getFilteredAlertHistoryCount();

    /**
     * A list missing from JSON deserializes as empty, because the generated Json holder starts it
     * as an empty list.
     */
    @NotNull
    List<WeatherAlertHistoryEntry> getAlertHistoryList();
}
