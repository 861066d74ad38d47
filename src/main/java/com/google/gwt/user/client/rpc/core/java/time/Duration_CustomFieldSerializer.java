/*
 * Sends a Duration over GWT RPC as a single string. serialize writes its ISO-8601 text and
 * instantiate parses it back, so the value is fully rebuilt when the object is created and
 * deserialize has nothing left to read.
 */
package com.google.gwt.user.client.rpc.core.java.time;

import com.google.gwt.user.client.rpc.CustomFieldSerializer;
import com.google.gwt.user.client.rpc.SerializationException;
import com.google.gwt.user.client.rpc.SerializationStreamReader;
import com.google.gwt.user.client.rpc.SerializationStreamWriter;

import java.time.Duration;

/**
 * GWT Serialization support for Duration.
 */
public class Duration_CustomFieldSerializer extends CustomFieldSerializer<Duration> {

    /**
     * Empty because instantiate already consumed the one string that was written; reading here
     * would misalign the stream.
     */
    public static void deserialize(SerializationStreamReader streamReader, Duration instance) throws SerializationException {
    }

    @Override
    public void deserializeInstance(SerializationStreamReader streamReader, Duration instance) throws SerializationException {
        deserialize(streamReader, instance);
    }

    public static void serialize(SerializationStreamWriter streamWriter, Duration instance) throws SerializationException {
        // For example, a duration of 90 seconds is written as "PT1M30S", which Duration.parse
        // reads back.
        streamWriter.writeString(instance.toString());
    }

    @Override
    public void serializeInstance(SerializationStreamWriter streamWriter, Duration instance) throws SerializationException {
        serialize(streamWriter, instance);
    }

    public static Duration instantiate(SerializationStreamReader streamReader) throws SerializationException {
        // Stream errors pass through unchanged; any other failure, such as unparsable text, is
        // wrapped as a SerializationException.
        try {
            return Duration.parse(streamReader.readString());
        } catch (SerializationException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new SerializationException(ex);
        }
    }

    @Override
    public Duration instantiateInstance(SerializationStreamReader streamReader) throws SerializationException {
        return instantiate(streamReader);
    }

    @Override
    public boolean hasCustomInstantiateInstance() {
        // Tells GWT RPC to create instances through instantiateInstance rather than a no-argument
        // constructor.
        return true;
    }
}
