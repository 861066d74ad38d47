/*
 * Immutable id, name and user of a criteria group, bound by Jackson through
 * ImmutableCriteriaGroupConfig, with all three attributes marked @NotNull.
 */
package com.landetia.fire.server.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

/**
 * Id, name and user assigned to a criteria collection.
 */
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
@JsonSerialize(as = ImmutableCriteriaGroupConfig.class)
@JsonDeserialize(as = ImmutableCriteriaGroupConfig.class)
public interface CriteriaGroupConfig extends Serializable {

	@NotNull
	Long getId();

	@NotNull
	String getName();

	@NotNull
	String getUserId();

}
