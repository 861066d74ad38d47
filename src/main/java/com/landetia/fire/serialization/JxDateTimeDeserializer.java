/*
 * Builds a JxDateTime from the current token's text, so the JSON value must be a single token in a
 * form JxDateTimeBuilder.fromString accepts.
 */
package com.landetia.fire.serialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;

import java.io.IOException;

public class JxDateTimeDeserializer extends JsonDeserializer<JxDateTime> {

    @Override
    public JxDateTime deserialize(JsonParser p, DeserializationContext ctxt)
            throws IOException
    {
        return JxDateTimeBuilder.fromString(p.getText());
    }
}
