/*
 * Immutable, serializable pairing of a string id with a bounding box; JSON is read into the
 * Immutables-generated implementation.
 */
package com.landetia.fire.shared.dto.preconfiguredproduct;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.landetia.platform.core.shared.dto.BoundingBox;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@Value.Immutable
@JsonDeserialize(as = ImmutablePreconfiguredProductBoundingBox.class)
public interface PreconfiguredProductBoundingBox extends Serializable {
    /**
     * Both attributes carry non-null validation constraints.
     */
    @NotNull String getId();

    @NotNull BoundingBox getBoundingBox();

}
