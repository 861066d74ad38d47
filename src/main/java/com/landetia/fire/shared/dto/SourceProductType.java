/*
 * Immutable group of product names under one type string, mapped to and from JSON through the
 * generated ImmutableSourceProductType class. The names sit in a set, so entries that are equal by
 * value appear once.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Set;

import org.immutables.value.Value;

@Value.Immutable
@JsonSerialize(as = ImmutableSourceProductType.class)
@JsonDeserialize(as = ImmutableSourceProductType.class)
@Value.Style( privateNoargConstructor = true )
public interface SourceProductType {

	String getType();
	Set<SourceProductsName> getProductNames();

}
