/*
 * Reads a DataScale from the object shape that DataScaleSerializer writes: a string value plus a
 * dataTypeSpecificInfo object whose fields map to parameter keys.
 */
package com.landetia.fire.serialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.TreeNode;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.landetia.fire.shared.dto.DataScale;
import com.landetia.fire.shared.dto.DataTypeSpecificInfo;

import java.io.IOException;
import java.util.Iterator;

public class DataScaleDeserializer extends JsonDeserializer<DataScale> {
    @Override
    public DataScale deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {

        TreeNode treeNode = p.getCodec().readTree(p);

        JsonNode dataScaleValue = (JsonNode) treeNode.get("value");

        TreeNode dataTypeSpecificInfoNode = treeNode.get("dataTypeSpecificInfo");

        DataTypeSpecificInfo dataTypeSpecificInfo = new DataTypeSpecificInfo();

        Iterator<String> fieldNames = dataTypeSpecificInfoNode.fieldNames();

        while (fieldNames.hasNext()) {

            String fieldName = fieldNames.next();

            // Field names must match an enum constant name exactly, as the serializer writes
            // key.name(); any other name makes valueOf throw IllegalArgumentException, which fails
            // the whole read.
            DataTypeSpecificInfo.DataTypeSpecificParameterKey key = DataTypeSpecificInfo.DataTypeSpecificParameterKey.valueOf(fieldName);

            JsonNode value = (JsonNode) dataTypeSpecificInfoNode.get(fieldName);

            // Values are stored as text, so a JSON number such as 2 is kept as the string "2".
            dataTypeSpecificInfo.put(key, value.asText());
        }

        return new DataScale(dataScaleValue.asText(), dataTypeSpecificInfo);
    }
}
