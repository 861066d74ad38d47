/*
 * Immutable value that pairs a required string id with a BoundingBox; Immutables generates the
 * concrete class, and both Jackson annotations point serialization and deserialization at that
 * generated type.
 */
package com.landetia.fire.shared.dto.preconfiguredproduct;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.platform.core.shared.dto.BoundingBox;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

/**
 * Jackson cannot instantiate an interface, so reading and writing JSON are both bound to the
 * generated implementation.
 */
@JsonSerialize(as = ImmutablePreconfiguredProductBoundingBox.class)
@JsonDeserialize(as = ImmutablePreconfiguredProductBoundingBox.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface PreconfiguredProductBoundingBox extends Serializable {

    @NotNull
    String getId();

    @NotNull
    BoundingBox getBoundingBox();

}
