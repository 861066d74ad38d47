/*
 * Immutable geographic search result: the search term together with the GeoSearchResultRow entries
 * returned for it. Jackson serializes it through the generated ImmutableGeoSearchResult.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.ArrayList;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableGeoSearchResult.class)
@JsonDeserialize(as = ImmutableGeoSearchResult.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface GeoSearchResult extends Serializable {

    String getSearchTerm();

    ArrayList<GeoSearchResultRow> getResults();

}
