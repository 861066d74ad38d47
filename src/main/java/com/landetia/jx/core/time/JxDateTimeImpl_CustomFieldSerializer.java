/*
 * Carries a JxDateTimeImpl across GWT RPC as one long, its millisecond value. Writing sends only
 * that long. Reading builds a new instance from it in instantiate, so deserialize has nothing left
 * to read. Because hasCustomInstantiateInstance returns true, GWT calls instantiateInstance to
 * read the value and create the object, then calls deserializeInstance.
 */
package com.landetia.jx.core.time;

import com.google.gwt.user.client.rpc.CustomFieldSerializer;
import com.google.gwt.user.client.rpc.SerializationException;
import com.google.gwt.user.client.rpc.SerializationStreamReader;
import com.google.gwt.user.client.rpc.SerializationStreamWriter;

public class JxDateTimeImpl_CustomFieldSerializer extends CustomFieldSerializer<JxDateTimeImpl> {
	public static void deserialize(SerializationStreamReader streamReader, JxDateTimeImpl instance) throws SerializationException {
	  // do nothing
	}

	@Override
	public void deserializeInstance(SerializationStreamReader streamReader, JxDateTimeImpl instance)
			throws SerializationException {
		deserialize(streamReader, instance);
	}

	public static void serialize(SerializationStreamWriter streamWriter, JxDateTimeImpl instance)
	    throws SerializationException {
		streamWriter.writeLong(instance.getMillis());
	}

	@Override
	public void serializeInstance(SerializationStreamWriter streamWriter, JxDateTimeImpl instance)
	    throws SerializationException {
		serialize(streamWriter, instance);
	}

	public static JxDateTimeImpl instantiate(SerializationStreamReader streamReader) throws SerializationException {
		try{
		  // The cast assumes fromMillis returns a JxDateTimeImpl. A mismatch throws
		  // ClassCastException, which the second catch wraps.
		  return (JxDateTimeImpl)JxDateTimeBuilder.fromMillis(streamReader.readLong());
		} catch (SerializationException e) {
			throw e;
		} catch (Exception e) {
			// Any other failure, runtime ones included, is rethrown as SerializationException.
			// Only the class name and the text of the original are kept, not the cause.
			throw new SerializationException(e.getClass() + " " + e);
		}
	}

	@Override
	public JxDateTimeImpl instantiateInstance(SerializationStreamReader streamReader) throws SerializationException {
		return instantiate(streamReader);
	}

	@Override
	public boolean hasCustomInstantiateInstance() {
		return true;
	}
}
