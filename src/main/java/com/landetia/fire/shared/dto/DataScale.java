/*
 * A string-valued data scale, built on StringType, that can carry optional DataTypeSpecificInfo;
 * the one-argument constructor leaves that metadata null.
 */
package com.landetia.fire.shared.dto;

import com.landetia.platform.core.shared.dto.StringType;

public class DataScale extends StringType {

    private DataTypeSpecificInfo metadata;

    private DataScale() {
    }

    public DataScale(String value) {
        super(value);
    }

    public DataScale(String value, DataTypeSpecificInfo metadata) {
        super(value);
        this.metadata = metadata;
    }

    public DataTypeSpecificInfo getMetadata() {
        return metadata;
    }
}
