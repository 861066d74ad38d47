/*
 * Immutable row of a geographic search result, holding a name, a type string and a LonLat
 * position. Jackson reads and writes it through the generated ImmutableGeoSearchResultRow.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.platform.core.shared.dto.LonLat;

import java.io.Serializable;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableGeoSearchResultRow.class)
@JsonDeserialize(as = ImmutableGeoSearchResultRow.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface GeoSearchResultRow extends Serializable {

    String getName();

    String getType();

    LonLat getLonLat();
}
