/*
 * Immutable, serializable value pairing a criterion with a preconfigured product and a product
 * time; all three are required, and JSON is read and written through the generated
 * ImmutableCriterionPlan.
 */
package com.landetia.fire.shared.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.preconfiguredproduct.AlertPreconfiguredProduct;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableCriterionPlan.class)
@JsonDeserialize(as = ImmutableCriterionPlan.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface CriterionPlan extends Serializable {
	@NotNull
	Criterion getCriterion();

	@NotNull
	AlertPreconfiguredProduct getPreconfiguredProduct();

	@NotNull
	ProductTime getProductTime();
}
