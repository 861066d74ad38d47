/*
 * Bundles the data manager's custom Jackson handlers into one module, so a single registerModule
 * call on an ObjectMapper installs them all. Instant and Hash get both a serializer and a
 * deserializer, while DateTime and DMRestVolumeTime are only read from JSON here.
 */
package com.landetia.fire.datamanager.rest.dto.serialization;

import com.fasterxml.jackson.databind.module.SimpleModule;
import com.landetia.fire.datamanager.dto.Hash;
import com.landetia.fire.datamanager.rest.dto.DMRestVolumeTime;
import com.landetia.fire.shared.dto.DateTime;

import java.time.Instant;

/**
 * Adds (De)Serializers to ObjectMapper.
 */
public class DMJsonSerializationModule extends SimpleModule {

    public DMJsonSerializationModule() {
        super("DataManagerSerializationModule");
        addSerializer(Instant.class, new InstantSerializer());
        addDeserializer(Instant.class, new InstantDeserializer());
        addSerializer(Hash.class, new HashSerializer());
        addDeserializer(Hash.class, new HashDeserializer());
        addDeserializer(DateTime.class, new DateTimeDeserializer());

        addDeserializer(DMRestVolumeTime.class, new DMRestVolumeTimeDeserializer());
    }

}
