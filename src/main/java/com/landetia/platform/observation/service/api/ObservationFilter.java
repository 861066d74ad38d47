package com.landetia.platform.observation.service.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.landetia.platform.annotation.DefaultImmutableStyle;
import com.landetia.platform.resource.Identified;

import javax.validation.constraints.NotNull;

import org.immutables.serial.Serial;
import org.immutables.value.Value;

@JsonDeserialize(builder = ObservationFilterBuilder.class)
@Value.Immutable
@DefaultImmutableStyle
@Serial.Version(value = 1L)
public interface ObservationFilter extends Identified {

  /**
   * Defaults to criteria built with nothing set, so a filter's criteria are never null.
   */
  @NotNull
  @Value.Default
  default ObservationQueryCriteria getQueryCriteria() {
    return new ObservationQueryCriteriaBuilder().build();
  }

  /**
   * Compare two filters for equality disregarding {@code id} property.
   *
   * @param other another filter to compare to
   * @return {@code true} if the filters have equal query criteria
   */
  default boolean equalsExcludingId(ObservationFilter other) {
    // Filters with different ids but equal criteria count as equal here. other must be non-null.
    return getQueryCriteria().equals(other.getQueryCriteria());
  }
}
