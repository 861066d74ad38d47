/*
 * Declares an alert product: a preconfigured product whose criterion id and area warning id are
 * required, instead of the parent's null defaults. Jackson reads and writes it through the
 * generated immutable class.
 */
package com.landetia.fire.shared.dto.preconfiguredproduct;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableAlertPreconfiguredProduct.class)
@JsonDeserialize(as = ImmutableAlertPreconfiguredProduct.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface AlertPreconfiguredProduct extends PreconfiguredProduct {

    @NotNull
    String getCriteriaId();

    @NotNull
    Long getAreaWarningId();

}
