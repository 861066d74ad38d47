/*
 * Turns a JSON value into a DateTime. It takes the value's text, parses it with
 * JxDateTimeBuilder.fromString and wraps the result in DateTimeImpl, and the module registers it
 * for DateTime fields.
 */
package com.landetia.fire.datamanager.rest.dto.serialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.jx.core.time.JxDateTimeBuilder;

import java.io.IOException;

public class DateTimeDeserializer extends JsonDeserializer<DateTime> {

    @Override
    public DateTime deserialize(JsonParser jsonParser, DeserializationContext deserializationContext)
            throws IOException {
        return new DateTimeImpl(JxDateTimeBuilder.fromString(jsonParser.getValueAsString()));
    }

}
