/*
 * Declares paired stream operations for each observation DTO: every write method serializes one
 * value to an output stream, and its matching read method rebuilds a value of that type from an
 * input stream, with I/O failures surfacing as IOException.
 */
package com.landetia.platform.observation.service.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes the observation related DTOs.
 */
public interface ObservationFactory {
  // save observations
  void writeObservationCollection(ObservationCollection observations, OutputStream outputStream) throws IOException;
  /**
   * Reads back what writeObservationCollection produces; the implementation chooses the wire
   * format.
   */
  ObservationCollection readObservationCollection(InputStream inputStream) throws IOException;

  void writeObservation(Observation observation, OutputStream outputStream) throws IOException;
  Observation readObservation(InputStream inputStream) throws IOException;

  void writePostObservationResponse(PostObservationResponse response, OutputStream outputStream) throws IOException;
  PostObservationResponse readPostObservationResponse(InputStream inputStream) throws IOException;

  // get source IDs
  void writeSourceIdCollection(SourceIdCollection response, OutputStream outputStream) throws IOException;
  SourceIdCollection readSourceIdCollection(InputStream inputStream) throws IOException;


}
