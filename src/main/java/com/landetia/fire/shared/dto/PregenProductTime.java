/*
 * Immutable, Jackson-serializable ProductTime for pregen products that adds no members of its own;
 * Jackson reads and writes it through ImmutablePregenProductTime.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutablePregenProductTime.class)
@JsonDeserialize(as = ImmutablePregenProductTime.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface PregenProductTime extends ProductTime {}
