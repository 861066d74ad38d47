package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.ArrayList;

import org.immutables.value.Value;

/** Represents all results of GeoSearch operation. */
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
@JsonSerialize(as = ImmutableGeoSearchResult.class)
@JsonDeserialize(as = ImmutableGeoSearchResult.class)
public interface GeoSearchResult extends Serializable {

  /** User input to search geolocation with */
  String getSearchTerm();

  /** Places found for the user input */
  ArrayList<GeoSearchResultRow> getResults();
}
