/*
 * Sort keys for observation queries; each constant maps to the entity field name passed to its
 * constructor and returned by getEntityField.
 */
package com.landetia.platform.observation.service.api;

import com.landetia.platform.dto.SortField;

public enum ObservationSortField implements SortField {
  SOURCE_ID("sourceId"),
  OBSERVED("observed"),
  CREATED("created"),
  LATITUDE("latitude"),
  LONGITUDE("longitude"),
  ALTITUDE("altitude");

  private final String entityField;

  ObservationSortField(String entityField) {
    this.entityField = entityField;
  }

  public String getEntityField() {
    return this.entityField;
  }
}
