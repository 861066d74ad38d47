package com.landetia.platform.source.service.api;

/**
 * The data types a source offers.
 */
public interface DataTypeCollection {
}
