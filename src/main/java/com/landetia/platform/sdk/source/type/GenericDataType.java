package com.landetia.platform.sdk.source.type;

/**
 * A data type described only by its name and metadata.
 */
public interface GenericDataType extends DataType {
}
