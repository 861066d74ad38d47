/*
 * Marks a polygon protected area; it adds no attributes to ProtectedArea, and Jackson binds it as
 * the generated ImmutablePolygonProtectedArea.
 */
package com.landetia.fire.shared.dto.protectedarea;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutablePolygonProtectedArea.class)
@JsonDeserialize(as = ImmutablePolygonProtectedArea.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface PolygonProtectedArea extends ProtectedArea {
}
