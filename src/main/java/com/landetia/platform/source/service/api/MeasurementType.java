package com.landetia.platform.source.service.api;

/**
 * A measurement type of a source's data type.
 */
public interface MeasurementType {

    String getName();
}
