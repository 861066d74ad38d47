/*
 * Reads a JSON value as text and wraps it unchanged in a Hash, the read-side partner of the
 * HashSerializer registered in the same module.
 */
package com.landetia.fire.datamanager.rest.dto.serialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.landetia.fire.datamanager.dto.Hash;

import java.io.IOException;

public class HashDeserializer extends JsonDeserializer<Hash> {

    @Override
    public Hash deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        return new Hash(jsonParser.getValueAsString());
    }

}
