/*
 * Immutable, serializable bundle of a required criterion and preconfigured product with optional
 * raster data, serialized through the generated ImmutableCriterionPlanData.
 */
package com.landetia.fire.shared.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.shared.dto.RasterImageWithTime;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.preconfiguredproduct.AlertPreconfiguredProduct;

import java.io.Serializable;

import javax.annotation.Nullable;
import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableCriterionPlanData.class)
@JsonDeserialize(as = ImmutableCriterionPlanData.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface CriterionPlanData extends Serializable {
	@NotNull
	Criterion getCriterion();

	@NotNull
	AlertPreconfiguredProduct getPreconfiguredProduct();

	/**
	 * Both rasters are nullable and nothing here requires either one, so readers must handle
	 * values where both are absent.
	 */
	@Nullable
	RasterImageWithTime getLiveRaster();

	@Nullable
	RasterProduct getPregenRaster();
}
