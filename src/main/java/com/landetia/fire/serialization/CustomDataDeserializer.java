/*
 * Turns a JSON object into CustomData by copying each top-level field into a string map keyed by
 * field name.
 */
package com.landetia.fire.serialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.TreeNode;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.landetia.platform.extension.CustomData;
import com.landetia.platform.extension.CustomDataImpl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CustomDataDeserializer extends JsonDeserializer<CustomData> {
    @Override
    public CustomData deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {

        TreeNode treeNode = p.getCodec().readTree(p);
        Map<String, String> map = new HashMap<String, String>();

        Iterator<String> fieldNames = treeNode.fieldNames();

        while (fieldNames.hasNext()) {
            String fieldName = fieldNames.next();
            JsonNode value = (JsonNode) treeNode.get(fieldName);
            // asText turns every value into a string: numbers and booleans become their text, and
            // nested objects and arrays become empty, so only flat objects keep all their content.
            map.put(fieldName, value.asText());
        }

        return new CustomDataImpl(map);
    }
}
