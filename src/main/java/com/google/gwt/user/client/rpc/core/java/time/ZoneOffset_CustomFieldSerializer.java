/*
 * Sends a ZoneOffset over GWT RPC as its offset id. serialize writes the id, instantiate turns it
 * back into an offset with ZoneOffset.of, and deserialize stays empty because nothing else is
 * written.
 */
package com.google.gwt.user.client.rpc.core.java.time;

import com.google.gwt.user.client.rpc.CustomFieldSerializer;
import com.google.gwt.user.client.rpc.SerializationException;
import com.google.gwt.user.client.rpc.SerializationStreamReader;
import com.google.gwt.user.client.rpc.SerializationStreamWriter;

import java.time.ZoneOffset;

/**
 * GWT RPC Serialization support for ZoneOffset
 */
public class ZoneOffset_CustomFieldSerializer extends CustomFieldSerializer<ZoneOffset> {

    /**
     * Reads nothing, since instantiate has already consumed the id string.
     */
    public static void deserialize(SerializationStreamReader streamReader, ZoneOffset instance) {
    }

    @Override
    public void deserializeInstance(SerializationStreamReader streamReader, ZoneOffset instance) throws SerializationException {
        deserialize(streamReader, instance);
    }

    public static void serialize(SerializationStreamWriter streamWriter, ZoneOffset instance) throws SerializationException {
        // UTC is written as "Z" and other offsets in a form such as "+02:00"; ZoneOffset.of reads
        // both forms.
        streamWriter.writeString(instance.toString());
    }

    @Override
    public void serializeInstance(SerializationStreamWriter streamWriter, ZoneOffset instance) throws SerializationException {
        serialize(streamWriter, instance);
    }

    public static ZoneOffset instantiate(SerializationStreamReader streamReader) throws SerializationException {
        // Stream errors pass through unchanged; any other failure, such as a malformed id, is
        // wrapped as a SerializationException.
        try {
            return ZoneOffset.of(streamReader.readString());
        } catch (SerializationException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new SerializationException(ex);
        }
    }

    @Override
    public ZoneOffset instantiateInstance(SerializationStreamReader streamReader) throws SerializationException {
        return instantiate(streamReader);
    }

    @Override
    public boolean hasCustomInstantiateInstance() {
        // Makes GWT RPC create the object through instantiateInstance.
        return true;
    }
}
