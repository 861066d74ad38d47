/*
 * Reads the current token's text as a Uuid and wraps it in a UuidType.
 */
package com.landetia.fire.serialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.landetia.platform.core.shared.dto.Uuid;
import com.landetia.platform.core.shared.dto.UuidType;

import java.io.IOException;

public class UuidTypeDeserializer extends JsonDeserializer<UuidType> {

    @Override
    public UuidType deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        // The trailing braces create an anonymous subclass, so getClass() on the result is not
        // UuidType itself.
        return new UuidType(new Uuid(p.getText())){};
    }
}
