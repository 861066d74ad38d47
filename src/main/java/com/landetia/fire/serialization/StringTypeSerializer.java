/*
 * Writes a StringType as a bare JSON string of its value rather than as an object, so a value abc
 * becomes "abc".
 */
package com.landetia.fire.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.landetia.platform.core.shared.dto.StringType;

import java.io.IOException;

public class StringTypeSerializer extends JsonSerializer<StringType> {
    @Override
    public void serialize(StringType value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        gen.writeString(value.getValue());
    }
}
