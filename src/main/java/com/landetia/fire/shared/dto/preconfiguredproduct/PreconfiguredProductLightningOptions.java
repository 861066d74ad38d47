/*
 * Groups an id, a type and lightning options for a preconfigured product. Jackson maps it to and
 * from the generated immutable class.
 */
package com.landetia.fire.shared.dto.preconfiguredproduct;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.shared.dto.LightningOptions;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutablePreconfiguredProductLightningOptions.class)
@JsonDeserialize(as = ImmutablePreconfiguredProductLightningOptions.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface PreconfiguredProductLightningOptions extends Serializable {

    @NotNull
    String getId();

    @NotNull
    String getType();

    /**
     * Like id and type, this is required: the generated builder rejects null, and build throws
     * IllegalStateException if any of the three is unset.
     */
    @NotNull
    LightningOptions getOptions();
}
