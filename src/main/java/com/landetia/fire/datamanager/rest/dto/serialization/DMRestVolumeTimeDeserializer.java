/*
 * Jackson deserializer that turns one JSON object into an immutable `DMRestVolumeTime`. It reads
 * the whole object as a tree, pulls seven named fields and converts them into typed values. It
 * then copies the two volume attributes into an `EnumMap` and hands everything to the generated
 * builder. Any missing or malformed field stops deserialization with an exception rather than
 * yielding a partial value.
 */
package com.landetia.fire.datamanager.rest.dto.serialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.landetia.fire.datamanager.dto.DMVolumeAttribute;
import com.landetia.fire.datamanager.dto.Hash;
import com.landetia.fire.datamanager.rest.dto.DMRestVolumeTime;
import com.landetia.fire.datamanager.rest.dto.ImmutableDMRestVolumeTime;

import java.io.IOException;
import java.time.Instant;
import java.util.EnumMap;
import java.util.UUID;

public class DMRestVolumeTimeDeserializer extends JsonDeserializer<DMRestVolumeTime> {

    @Override
    public DMRestVolumeTime deserialize(JsonParser p, DeserializationContext ctxt)
            throws IOException {
        // The parser's codec reads the complete object, so the fields can be looked up by name in
        // any order.
        ObjectCodec oc = p.getCodec();
        JsonNode node = oc.readTree(p);

        // All seven fields must be present: a missing one makes get return null, and the next call
        // on it throws. Both times must be ISO-8601 UTC instants that Instant.parse accepts.
        Instant time = Instant.parse(node.get("time").asText());
        Instant finished = Instant.parse(node.get("finished").asText());
        String volumeId = node.get("uuid").asText();
        String hash = node.get("hash").asText();
        JsonNode attributes = node.get("attributes");
        String taskName = node.get("taskName").asText();
        String volumeConfigurationId = node.get("volumeConfigurationId").asText();

        EnumMap<DMVolumeAttribute, Double> attributeMap = getAttributeMap(attributes);

        return ImmutableDMRestVolumeTime.builder()
                .time(time)
                .finished(finished)
                .uuid(UUID.fromString(volumeId))
                .hash(new Hash(hash))
                .attributes(attributeMap)
                .taskName(taskName)
                .volumeConfigurationId(UUID.fromString(volumeConfigurationId))
                .build();
    }

    /**
     * Only `VOLUME_SIZE` and `VOLUME_INTENSITY` are read, using the enum constant names as JSON
     * keys; any other keys in the object are ignored. A missing key yields null, and calling
     * `asDouble` on it throws. Jackson's `asDouble` gives 0.0 for values it cannot read as a
     * number.
     */
    private static EnumMap<DMVolumeAttribute, Double> getAttributeMap(JsonNode attributes) {
        EnumMap<DMVolumeAttribute, Double> result = new EnumMap<>(DMVolumeAttribute.class);
        JsonNode volumeSize = attributes.get(DMVolumeAttribute.VOLUME_SIZE.name());
        result.put(DMVolumeAttribute.VOLUME_SIZE, volumeSize.asDouble());
        JsonNode volumeIntensity = attributes.get(DMVolumeAttribute.VOLUME_INTENSITY.name());
        result.put(DMVolumeAttribute.VOLUME_INTENSITY, volumeIntensity.asDouble());
        return result;
    }
}
