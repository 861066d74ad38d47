/*
 * Maps a JSON text value to a MomentDataType constant by case-insensitive comparison, falling back
 * to UNKNOWN with a warning instead of failing the whole read.
 */
package com.landetia.fire.datamanager.rest.dto.serialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.landetia.fire.datamanager.rest.dto.MomentDataType;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Jackson uses this to map json field values to their enum constants.
 */
public class MomentDataTypeDeserializer extends JsonDeserializer<MomentDataType> {

    private static final Logger LOGGER = LoggerFactory.getLogger(MomentDataTypeDeserializer.class);

    @Override
    public MomentDataType deserialize(JsonParser jsonParser, DeserializationContext deserializationContext)
            throws IOException {
        String value = jsonParser.getValueAsString();

        // The abbreviation snr is checked before the name scan, so "SNR" or "snr" yields
        // SIGNAL_TO_NOISE_RATIO whatever that constant's own readable name is.
        if ("snr".equalsIgnoreCase(value)) {
            return MomentDataType.SIGNAL_TO_NOISE_RATIO;
        }

        // Constants are tried in declaration order and the first matching name wins.
        for (MomentDataType t : MomentDataType.values()) {
            if (t.humanReadableName.equalsIgnoreCase(value)) {
                return t;
            }
        }

        // A null value also lands here, because equalsIgnoreCase(null) returns false for every
        // candidate.
        MomentDataType result = MomentDataType.UNKNOWN;
        LOGGER.warn("Unable to deserialize MomentDataType from '{}'; defaulting to {}", value, result);
        return result;

    }

}
