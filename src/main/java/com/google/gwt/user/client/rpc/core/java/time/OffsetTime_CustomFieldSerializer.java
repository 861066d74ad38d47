/*
 * Sends an OffsetTime over GWT RPC as its ISO-8601 text, offset included. serialize writes the
 * string, instantiate parses it back, and deserialize stays empty because nothing else is written.
 */
package com.google.gwt.user.client.rpc.core.java.time;

import com.google.gwt.user.client.rpc.CustomFieldSerializer;
import com.google.gwt.user.client.rpc.SerializationException;
import com.google.gwt.user.client.rpc.SerializationStreamReader;
import com.google.gwt.user.client.rpc.SerializationStreamWriter;

import java.time.OffsetTime;

/**
 * GWT RPC Serialization support for OffsetTime
 */
public class OffsetTime_CustomFieldSerializer extends CustomFieldSerializer<OffsetTime> {

    /**
     * Reads nothing, since instantiate has already consumed the single string.
     */
    public static void deserialize(SerializationStreamReader streamReader, OffsetTime instance) {
    }

    @Override
    public void deserializeInstance(SerializationStreamReader streamReader, OffsetTime instance) throws SerializationException {
        deserialize(streamReader, instance);
    }

    public static void serialize(SerializationStreamWriter streamWriter, OffsetTime instance) throws SerializationException {
        // For example, 10:15:30 at +01:00 is written as "10:15:30+01:00", so the offset travels
        // with the time.
        streamWriter.writeString(instance.toString());
    }

    @Override
    public void serializeInstance(SerializationStreamWriter streamWriter, OffsetTime instance) throws SerializationException {
        serialize(streamWriter, instance);
    }

    public static OffsetTime instantiate(SerializationStreamReader streamReader) throws SerializationException {
        // Stream errors pass through unchanged; any other failure, such as unparsable text, is
        // wrapped as a SerializationException.
        try {
            return OffsetTime.parse(streamReader.readString());
        } catch (SerializationException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new SerializationException(ex);
        }
    }

    @Override
    public OffsetTime instantiateInstance(SerializationStreamReader streamReader) throws SerializationException {
        return instantiate(streamReader);
    }

    @Override
    public boolean hasCustomInstantiateInstance() {
        // Makes GWT RPC create the object through instantiateInstance.
        return true;
    }
}
