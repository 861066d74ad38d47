package com.landetia.fire.server.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.platform.event.service.api.DtoEvent;

import java.io.Serializable;
import java.time.Instant;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

/**
 * User defined detection criteria configuration connected to a protected area.
 */
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
@JsonSerialize(as = ImmutableCriteriaCondition.class)
@JsonDeserialize(as = ImmutableCriteriaCondition.class)
public interface CriteriaCondition extends Serializable {

	/**
	 * Criterion conditions of this criteria condition.
	 */
	@NotNull
	List<CriterionCondition> getCriterionConditions();

	/**
	 * The criteria configuration associated with this criteria condition.
	 */
	@NotNull
	CriteriaConfig getCriteriaConfig();

	/**
	 * The protected area associated with this criteria condition.
	 */
	@NotNull
	ProtectedArea getProtectedArea();

	/**
	 * Times where checks succeeded.
	 */
	@NotNull
	Optional<List<PersistentCheckResult>> getPositiveTimes();

	/**
	 * Active status of the criteria condition.
	 */
	@NotNull
	Boolean getActive();

	/**
	 * Criteria condition expiry time.
	 */
	@NotNull
	Optional<Instant> getExpiryTime();
	
	/**
	 * Standby events associated with this criteria
	 */ 
	@NotNull
	Optional<Set<DtoEvent>> getStandbyEvents();

}
