/*
 * Writes a DataScale as an object with a string value and a nested dataTypeSpecificInfo object
 * that holds its non-null parameters.
 */
package com.landetia.fire.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.landetia.fire.shared.dto.DataScale;
import com.landetia.fire.shared.dto.DataTypeSpecificInfo;

import java.io.IOException;

public class DataScaleSerializer extends JsonSerializer<DataScale> {
    @Override
    public void serialize(DataScale value, JsonGenerator gen, SerializerProvider serializers) throws IOException {

        gen.writeStartObject();

        gen.writeFieldName("value");
        gen.writeString(value.getValue());

        gen.writeFieldName("dataTypeSpecificInfo");
        gen.writeStartObject();

        DataTypeSpecificInfo dataTypeSpecificInfo = value.getMetadata();

        // Walking the enum rather than the stored entries writes the keys in declaration order,
        // each at most once; null entries are left out, not written as JSON null.
        for (DataTypeSpecificInfo.DataTypeSpecificParameterKey key : DataTypeSpecificInfo.DataTypeSpecificParameterKey.values()){
            if(dataTypeSpecificInfo.get(key) != null) {
                gen.writeFieldName(key.name());
                gen.writeString(dataTypeSpecificInfo.get(key));
            }
        }

        gen.writeEndObject();

        gen.writeEndObject();
    }
}
