package com.landetia.fire.datamanager.rest.dto.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.landetia.fire.datamanager.dto.Hash;

import java.io.IOException;

/**
 * Writes a Hash as its plain string value, the form {@link HashDeserializer} reads.
 */
public class HashSerializer extends JsonSerializer<Hash> {

    @Override
    public void serialize(Hash hash, JsonGenerator jsonGenerator, SerializerProvider serializerProvider)
            throws IOException {
        jsonGenerator.writeString(hash.getValue());
    }

}
