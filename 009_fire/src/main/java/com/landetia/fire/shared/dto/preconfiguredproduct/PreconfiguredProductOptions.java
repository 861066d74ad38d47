/*
 * Immutable, serializable value that groups an id, a type string and a LiveRasterOptions; Jackson
 * reads and writes it through the generated Immutables class.
 */
package com.landetia.fire.shared.dto.preconfiguredproduct;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.shared.dto.LiveRasterOptions;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutablePreconfiguredProductOptions.class)
@JsonDeserialize(as = ImmutablePreconfiguredProductOptions.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface PreconfiguredProductOptions extends Serializable {

    @NotNull
    String getId();

    @NotNull
    String getType();

    @NotNull
    LiveRasterOptions getOptions();

}
