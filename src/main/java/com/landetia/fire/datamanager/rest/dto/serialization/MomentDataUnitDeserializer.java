/*
 * Maps a JSON text value to a MomentDataUnit constant by case-insensitive comparison with each
 * constant's humanReadableName. When nothing matches it returns UNKNOWN and logs a warning, so an
 * unexpected unit never aborts deserialization.
 */
package com.landetia.fire.datamanager.rest.dto.serialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.landetia.fire.datamanager.rest.dto.MomentDataUnit;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Jackson uses this to map json field values to their enum constants.
 */
public class MomentDataUnitDeserializer extends JsonDeserializer<MomentDataUnit> {

    private static final Logger LOGGER = LoggerFactory.getLogger(MomentDataUnitDeserializer.class);

    @Override
    public MomentDataUnit deserialize(JsonParser jsonParser, DeserializationContext deserializationContext)
            throws IOException {
        String value = jsonParser.getValueAsString();

        // Scans in declaration order and returns the first match, so a value that differs from a
        // name only in letter case still matches.
        for (MomentDataUnit t : MomentDataUnit.values()) {
            if (t.humanReadableName.equalsIgnoreCase(value)) {
                return t;
            }
        }

        // A null value also lands here, because equalsIgnoreCase(null) returns false.
        MomentDataUnit result = MomentDataUnit.UNKNOWN;
        LOGGER.warn("Unable to deserialize MomentDataUnit from '{}'; defaulting to {}", value, result);
        return result;

    }

}
