/*
 * Immutable, serializable criteria configuration. Jackson reads and writes it through the
 * generated ImmutableCriteriaConfig, and every attribute is marked @NotNull.
 */
package com.landetia.fire.server.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.shared.dto.eventsandalerts.CriteriaType;
import com.landetia.fire.shared.dto.eventsandalerts.Icon;
import com.landetia.fire.shared.dto.eventsandalerts.TimeInterval;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

/**
 * User defined criteria configuration.
 */
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
@JsonSerialize(as = ImmutableCriteriaConfig.class)
@JsonDeserialize(as = ImmutableCriteriaConfig.class)
public interface CriteriaConfig extends Serializable {

	@NotNull
	Long getId();

	@NotNull
	String getWarningId();

	@NotNull
	Icon getIcon();

	@NotNull
	Double getAreaSqKm();

	@NotNull
	String getName();

	@NotNull
	String getSymbol();

	@NotNull
	TimeInterval getTimeInterval();

	@NotNull
	String getUserId();

	/**
	 * Criteria type, defines criteria main type.
	 */
	@NotNull
	CriteriaType getCriteriaType();

	/**
	 * Priority of the criteria.
	 */
	@NotNull
	Integer getPriority();
}
