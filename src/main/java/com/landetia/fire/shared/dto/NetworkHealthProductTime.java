/*
 * Immutable value type that combines the ProductTime and HasHistogramAttributes contracts; Jackson
 * reads and writes it through the generated ImmutableNetworkHealthProductTime.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableNetworkHealthProductTime.class)
@JsonDeserialize(as = ImmutableNetworkHealthProductTime.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface NetworkHealthProductTime extends ProductTime, HasHistogramAttributes {}
