package com.landetia.fire.server.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.Optional;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

/**
 * A configured criterion together with its check result, if one has been
 * produced.
 */

@Value.Immutable
@Value.Style(privateNoargConstructor = true)
@JsonSerialize(as = ImmutableCriterionCondition.class )
@JsonDeserialize(as = ImmutableCriterionCondition.class)
public interface CriterionCondition extends Serializable {

	/**
	 * Configuration for criterion.
	 */
	@NotNull
	CriterionConfig getCriterionConfig();
		
	/**
	 * Result of the check for this criterion, if any.
	 */
	@NotNull
	Optional<CheckResult> getCheckResult();		
}
