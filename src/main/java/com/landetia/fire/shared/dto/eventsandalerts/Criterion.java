/*
 * Immutable criterion built on Criteria, recording creation and removal details plus the product,
 * data type, optional settings and threshold it applies to; JSON goes through ImmutableCriterion.
 */
package com.landetia.fire.shared.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.jx.core.time.JxDateTime;

import java.util.Map;

import javax.annotation.Nullable;
import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableCriterion.class)
@JsonDeserialize(as = ImmutableCriterion.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface Criterion extends Criteria {
	@Nullable
	String getId();

	@NotNull
	JxDateTime getCreatedTime();

	/**
	 * Removal time and remover may be null, while creation time and creator are required.
	 */
	@Nullable
	JxDateTime getRemovedTime();

	@NotNull
	String getCreatedBy();

	@Nullable
	String getRemovedBy();

	@Nullable
	String getWarningId();

	@NotNull
	String getProductValue();

	@NotNull
	String getProductType();

	@NotNull
	String getDataType();

	@Nullable
	Map<String, String> getProductSettings();

	/**
	 * Sign and value together give the threshold, e.g. GREATER with 30.0.
	 */
	@NotNull
	CriteriaThresholdSign getThresholdSign();

	@NotNull
	Double getThresholdValue();

}
