/*
 * Value type with three accessors that Immutables turns into ImmutableGeoSearchResultRow; the
 * Jackson annotations route both serialization and deserialization through that generated class,
 * so each accessor becomes a JSON property.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.platform.core.shared.dto.LonLat;

import java.io.Serializable;

import org.immutables.value.Value;

/** Represents a single place returned from GeoSearch operation. */
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
@JsonSerialize(as = ImmutableGeoSearchResultRow.class)
@JsonDeserialize(as = ImmutableGeoSearchResultRow.class)
public interface GeoSearchResultRow extends Serializable {

  String getName();

  String getType();

  LonLat getLonLat();
}
