/*
 * Carries a JxPeriodImpl across GWT RPC as a single string. That string is its toString output,
 * and JxPeriodBuilder.fromString parses it back in instantiate. The round trip therefore holds
 * only while fromString accepts every string toString produces. The value is consumed during
 * instantiation, so deserialize reads nothing.
 */
package com.landetia.jx.core.time;

import com.google.gwt.user.client.rpc.CustomFieldSerializer;
import com.google.gwt.user.client.rpc.SerializationException;
import com.google.gwt.user.client.rpc.SerializationStreamReader;
import com.google.gwt.user.client.rpc.SerializationStreamWriter;

public class JxPeriodImpl_CustomFieldSerializer extends CustomFieldSerializer<JxPeriodImpl> {
	public static void deserialize(SerializationStreamReader streamReader, JxPeriodImpl instance) throws SerializationException {
	  // do nothing
	}

	@Override
	public void deserializeInstance(SerializationStreamReader streamReader, JxPeriodImpl instance)
			throws SerializationException {
		deserialize(streamReader, instance);
	}

	public static void serialize(SerializationStreamWriter streamWriter, JxPeriodImpl instance)
	    throws SerializationException {
		streamWriter.writeString(instance.toString());
	}

	@Override
	public void serializeInstance(SerializationStreamWriter streamWriter, JxPeriodImpl instance)
	    throws SerializationException {
		serialize(streamWriter, instance);
	}

	public static JxPeriodImpl instantiate(SerializationStreamReader streamReader) throws SerializationException {
		try{
		  // A parse failure or a failed cast lands in the generic catch and becomes a
		  // SerializationException carrying the original class name and text.
		  return (JxPeriodImpl)JxPeriodBuilder.fromString(streamReader.readString());
		} catch (SerializationException e) {
			throw e;
		} catch (Exception e) {
			throw new SerializationException(e.getClass() + " " + e);
		}
	}

	@Override
	public JxPeriodImpl instantiateInstance(SerializationStreamReader streamReader) throws SerializationException {
		return instantiate(streamReader);
	}

	@Override
	public boolean hasCustomInstantiateInstance() {
		return true;
	}
}
