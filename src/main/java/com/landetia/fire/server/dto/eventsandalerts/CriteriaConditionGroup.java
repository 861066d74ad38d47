package com.landetia.fire.server.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

/**
 * Collection of criteria conditions together with their protected area and
 * group configuration.
 */
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
@JsonSerialize(as = ImmutableCriteriaConditionGroup.class)
@JsonDeserialize(as = ImmutableCriteriaConditionGroup.class)
public interface CriteriaConditionGroup {

	/**
	 * List of criteria conditions that belong to this criteria condition
	 * group.
	 */
	@NotNull
	List<CriteriaCondition> getCriteriaConditions();

	/**
	 * Protected area of this collection.
	 */
	@NotNull
	ProtectedArea getProtectedArea();

	/**
	 * Group configuration used on criteria collection.
	 */
	@NotNull
	CriteriaGroupConfig getGroupConfig();

}
