/*
 * Sends an Instant over GWT RPC as one long of epoch milliseconds. serialize writes that long and
 * instantiate rebuilds the Instant from it, so deserialize has nothing left to read.
 */
package com.google.gwt.user.client.rpc.core.java.time;

import com.google.gwt.user.client.rpc.CustomFieldSerializer;
import com.google.gwt.user.client.rpc.SerializationException;
import com.google.gwt.user.client.rpc.SerializationStreamReader;
import com.google.gwt.user.client.rpc.SerializationStreamWriter;

import java.time.Instant;

/**
 * GWT RPC Serialization support for Instant.
 */
public class Instant_CustomFieldSerializer extends CustomFieldSerializer<Instant> {

    /**
     * Empty because instantiate already read the only value written; reading again would shift the
     * stream.
     */
    public static void deserialize(SerializationStreamReader streamReader, Instant instance) throws SerializationException {
    }

    @Override
    public void deserializeInstance(SerializationStreamReader streamReader, Instant instance) throws SerializationException {
        deserialize(streamReader, instance);
    }

    public static void serialize(SerializationStreamWriter streamWriter, Instant instance) throws SerializationException {
        // Precision below a millisecond is dropped: an Instant 1.5 ms after the epoch is sent as 1
        // and comes back 1 ms after it.
        streamWriter.writeLong(instance.toEpochMilli());
    }

    @Override
    public void serializeInstance(SerializationStreamWriter streamWriter, Instant instance) throws SerializationException {
        serialize(streamWriter, instance);
    }

    public static Instant instantiate(SerializationStreamReader streamReader) throws SerializationException {
        // Stream errors pass through; any other failure is wrapped as a SerializationException.
        try {
            return Instant.ofEpochMilli(streamReader.readLong());
        } catch (SerializationException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new SerializationException(ex);
        }
    }

    @Override
    public Instant instantiateInstance(SerializationStreamReader streamReader) throws SerializationException {
        return instantiate(streamReader);
    }

    @Override
    public boolean hasCustomInstantiateInstance() {
        // Makes GWT RPC call instantiateInstance to create the object.
        return true;
    }
}
