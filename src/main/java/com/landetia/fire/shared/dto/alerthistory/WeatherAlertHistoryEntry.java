/*
 * Immutable, serializable record of one weather alert in an alert history. Immutables generates
 * ImmutableWeatherAlertHistoryEntry, and Jackson reads and writes JSON through that generated
 * class; a private no-argument constructor is generated as well. The javax.validation annotations
 * mark which fields are required and the maximum string lengths, for a validator to check.
 */
package com.landetia.fire.shared.dto.alerthistory;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.Date;

import javax.annotation.Nullable;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableWeatherAlertHistoryEntry.class)
@JsonDeserialize(as = ImmutableWeatherAlertHistoryEntry.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface WeatherAlertHistoryEntry extends Serializable {
	@NotNull
	Long getId();

	@NotNull
	@Size(max = 100)
	String getSource();

	@NotNull
	@Size(max = 100)
	String getSourceId();

	@NotNull
	@Size(max = 50)
	String getLocation();

	@NotNull
	Date getStart();

	@NotNull
	Date getLatest();

	@NotNull
	@Size(max = 36)
	String getLatestId();

	/**
	 * May be null, so an entry can exist without an end time while the start and latest times stay
	 * required.
	 */
	@Nullable
	Date getEnd();

	@NotNull
	boolean isActive();

	@NotNull
	Integer getSeverity();

	@NotNull
	@Size(max = 100)
	String getUser();

	@NotNull
	boolean isPowerUser();

	@NotNull
	@Size(max = 50)
	String getEventName();

	@NotNull
	@Size(max = 50)
	String getEventType();

	/**
	 * Acknowledgement time and acknowledger are both nullable, and no constraint here ties one to
	 * the other.
	 */
	@Nullable
	Date getAcknowledged();

	@Nullable
	@Size(max = 100)
	String getAcknowledgedBy();

	@NotNull
	@Size(max = 16)
	String getCode();
}
