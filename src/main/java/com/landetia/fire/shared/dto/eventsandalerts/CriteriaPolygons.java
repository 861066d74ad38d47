package com.landetia.fire.shared.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.preconfiguredproduct.AlertPreconfiguredProduct;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;

import java.io.Serializable;
import java.util.Set;

import javax.annotation.Nullable;
import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableCriteriaPolygons.class)
@JsonDeserialize(as = ImmutableCriteriaPolygons.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface CriteriaPolygons extends Serializable {
	/**
	 * The criterion the polygons are for; polygons made by the warning polygon service carry the
	 * criteria in its earlier form instead ({@link #getCriteria()}).
	 */
	@Nullable
	Criterion getCriterion();

	@Nullable
	Criteria getCriteria();

	@NotNull
	AlertPreconfiguredProduct getPreconfiguredProduct();

	@NotNull
	DateTime getTime();

	/**
	 * The generated class holds an unmodifiable set. An empty set is allowed, and polygons that
	 * are equal to each other collapse into one.
	 */
	@NotNull
	Set<WellKnownTextType> getPolygons();
}
