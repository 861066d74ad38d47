/*
 * Sends a LocalTime over GWT RPC as its ISO-8601 text. serialize writes the string, instantiate
 * parses it back, and deserialize stays empty because nothing else is written.
 */
package com.google.gwt.user.client.rpc.core.java.time;

import com.google.gwt.user.client.rpc.CustomFieldSerializer;
import com.google.gwt.user.client.rpc.SerializationException;
import com.google.gwt.user.client.rpc.SerializationStreamReader;
import com.google.gwt.user.client.rpc.SerializationStreamWriter;

import java.time.LocalTime;

/**
 * GWT RPC Serialization support for LocalTime
 */
public class LocalTime_CustomFieldSerializer extends CustomFieldSerializer<LocalTime> {

    /**
     * Declares no exception because it reads nothing; instantiate has already consumed the single
     * string.
     */
    public static void deserialize(SerializationStreamReader streamReader, LocalTime instance) {
    }

    @Override
    public void deserializeInstance(SerializationStreamReader streamReader, LocalTime instance) throws SerializationException {
        deserialize(streamReader, instance);
    }

    public static void serialize(SerializationStreamWriter streamWriter, LocalTime instance) throws SerializationException {
        // For example, 10:15:00 is written as "10:15", with seconds omitted when zero, and
        // LocalTime.parse accepts that form.
        streamWriter.writeString(instance.toString());
    }

    @Override
    public void serializeInstance(SerializationStreamWriter streamWriter, LocalTime instance) throws SerializationException {
        serialize(streamWriter, instance);
    }

    public static LocalTime instantiate(SerializationStreamReader streamReader) throws SerializationException {
        // Stream errors pass through unchanged; any other failure, such as unparsable text, is
        // wrapped as a SerializationException.
        try {
            return LocalTime.parse(streamReader.readString());
        } catch (SerializationException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new SerializationException(ex);
        }
    }

    @Override
    public LocalTime instantiateInstance(SerializationStreamReader streamReader) throws SerializationException {
        return instantiate(streamReader);
    }

    @Override
    public boolean hasCustomInstantiateInstance() {
        // Makes GWT RPC create the object through instantiateInstance.
        return true;
    }
}
