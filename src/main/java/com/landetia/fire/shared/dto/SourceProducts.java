/*
 * Immutable pairing of a source id string with a set of product types, mapped to and from JSON
 * through the generated ImmutableSourceProducts class.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Set;

import org.immutables.value.Value;

@Value.Immutable
@JsonSerialize(as = ImmutableSourceProducts.class)
@JsonDeserialize(as = ImmutableSourceProducts.class)
@Value.Style( privateNoargConstructor = true )
public interface SourceProducts {

	String getSourceId();
	Set<SourceProductType> getSourceProductTypes();
}
