/*
 * Immutable protected area adding no members of its own, so its shape rests on inherited geometry;
 * Jackson maps it via ImmutablePolygonProtectedArea.
 */
package com.landetia.fire.shared.dto.protectedarea;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(privateNoargConstructor = true)
@JsonSerialize(as = ImmutablePolygonProtectedArea.class)
@JsonDeserialize(as = ImmutablePolygonProtectedArea.class)
public interface PolygonProtectedArea extends ProtectedArea {
}
