/*
 * Read-only view of a source; Jackson reads any JSON asked for as Source into DefaultSource, whose
 * getters supply these values.
 */
package com.landetia.platform.source.service.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.landetia.platform.extension.CustomData;
import com.landetia.platform.location.Location;

import java.util.Optional;

/**
 * A data source (e.g. a weather radar) of the platform's source service.
 */
@JsonDeserialize(as = DefaultSource.class)
public interface Source {

    String getId();

    String getName();

    String getSystemName();

    String getType();

    /**
     * Empty when the source has no model.
     */
    Optional<String> getModel();

    Location getLocation();

    DataTypeCollection getDataTypes();

    CustomData getCustomData();

    SourceMetadata getMetadata();

    /**
     * Looks up a measurement type by name; DefaultSource always answers empty.
     */
    Optional<MeasurementType> findMeasurementType(String measurementTypeName);

    String getHref();
}
