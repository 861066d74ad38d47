/*
 * Holds the source IDs an observation search filters on, and rejects invalid criteria at build
 * time. Immutables calls check once an instance is built; check delegates to
 * ObservationQueryCriteriaValidator and turns a failed response into an IllegalStateException.
 */
package com.landetia.platform.observation.service.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.collect.Iterables;
import com.landetia.platform.annotation.DefaultImmutableStyle;
import com.landetia.platform.validation.ValidationResponse;

import java.util.List;

import org.immutables.serial.Serial;
import org.immutables.value.Value;

/**
 * Observation query criteria DTO carrying filtering properties for observations search query construction
 *
 */
@JsonDeserialize(builder = ObservationQueryCriteriaBuilder.class)
@Value.Immutable
@DefaultImmutableStyle
@Serial.Version(value = 1L)
public interface ObservationQueryCriteria {

  List<String> getSourceIds();

  @Value.Check
  default void check() {
    // Only the first field in the response is reported; if the response names no field, the
    // generic message below is thrown instead.
    ValidationResponse validationResponse = ObservationQueryCriteriaValidator.getInstance().validate(this);
    if (!validationResponse.isValid()) {
      String field = Iterables.getFirst(validationResponse, null);
      if (field != null) {
        throw new IllegalStateException(validationResponse.getFieldMessage(field));
      }
      throw new IllegalStateException("Invalid ObservationQueryCriteria");
    }
  }
}
