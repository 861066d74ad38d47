/*
 * Defines technical alert history results as an immutable value that pairs a total count with a
 * list of entries.
 */
package com.landetia.fire.shared.dto.alerthistory;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

/**
 * Jackson binds this interface through the generated ImmutableTechnicalAlertHistoryEntries class,
 * both when reading and when writing.
 */
@JsonSerialize(as = ImmutableTechnicalAlertHistoryEntries.class)
@JsonDeserialize(as = ImmutableTechnicalAlertHistoryEntries.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface TechnicalAlertHistoryEntries {

	@NotNull	
	Long getTotalAlertHistoryCount();
	
	@NotNull
	List<TechnicalAlertHistoryEntry> getAlertHistoryList();
}
