/*
 * JSON implementation of ObservationFactory that routes every read and write through the inherited
 * read and write helpers. One shared instance is created lazily through a holder class. Its
 * configure step pairs each observation interface with the immutable class nested in that type's
 * builder, on top of the base mapper settings.
 */
package com.landetia.platform.observation.service.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.landetia.platform.dto.AbstractJsonFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ObservationJsonFactory extends AbstractJsonFactory implements ObservationFactory {
  /**
   * The JVM initializes Holder only on the first getInstance call, so the singleton is created
   * lazily and exactly once without explicit locking.
   */
  private static final class Holder {
    public static final ObservationJsonFactory INSTANCE = new ObservationJsonFactory();
  }

  /**
   * Private so that getInstance is the only way to obtain a factory.
   */
  private ObservationJsonFactory() {
  }

  public static ObservationJsonFactory getInstance() {
    return Holder.INSTANCE;
  }

  @Override
  public void writeObservationCollection(ObservationCollection observations, OutputStream outputStream)
      throws IOException {
    write(observations, outputStream);
  }

  @Override
  public ObservationCollection readObservationCollection(InputStream inputStream) throws IOException {
    return read(ObservationCollection.class, inputStream);
  }

  @Override
  public void writeObservation(Observation observation, OutputStream outputStream) throws IOException {
    write(observation, outputStream);
  }

  @Override
  public Observation readObservation(InputStream inputStream) throws IOException {
    // Names the concrete ImmutableObservation class rather than the Observation interface as the
    // read target.
    return read(ObservationBuilder.ImmutableObservation.class, inputStream);
  }

  @Override
  public void writePostObservationResponse(PostObservationResponse response, OutputStream outputStream)
      throws IOException {
    write(response, outputStream);
  }

  @Override
  public PostObservationResponse readPostObservationResponse(InputStream inputStream) throws IOException {
    return read(PostObservationResponseBuilder.ImmutablePostObservationResponse.class, inputStream);
  }

  @Override
  public void writeSourceIdCollection(SourceIdCollection response, OutputStream outputStream) throws IOException {
    write(response, outputStream);
  }

  @Override
  public SourceIdCollection readSourceIdCollection(InputStream inputStream) throws IOException {
    return read(SourceIdCollection.class, inputStream);
  }

  /**
   * Calls super first so the base settings are in place before these subtype registrations are
   * added.
   */
  @Override
  protected void configure(ObjectMapper jsonMapper) {
    super.configure(jsonMapper);

    // Each line pairs an interface with the immutable class nested in its builder, covering
    // Observation, Measurements, the other value types, filters and query criteria.
    registerSubType(Observation.class, ObservationBuilder.ImmutableObservation.class);
    registerSubType(Measurements.class, MeasurementsBuilder.ImmutableMeasurements.class);
    registerSubType(Quality.class, QualityBuilder.ImmutableQuality.class);
    registerSubType(Numerical.class, NumericalBuilder.ImmutableNumerical.class);
    registerSubType(Textual.class, TextualBuilder.ImmutableTextual.class);
    registerSubType(ObservationFilter.class, ObservationFilterBuilder.ImmutableObservationFilter.class);
    registerSubType(ObservationQueryCriteria.class, ObservationQueryCriteriaBuilder.ImmutableObservationQueryCriteria.class);
  }
}
