/*
 * Reads an OffsetTime from a JSON string token by handing its text to OffsetTime.parse;
 * JavaTimeConfiguration registers it for OffsetTime values.
 */
package com.landetia.platform.gwt.support;

import com.github.nmorel.gwtjackson.client.JsonDeserializationContext;
import com.github.nmorel.gwtjackson.client.JsonDeserializer;
import com.github.nmorel.gwtjackson.client.JsonDeserializerParameters;
import com.github.nmorel.gwtjackson.client.stream.JsonReader;
import com.landetia.platform.gwt.emul.java.time.OffsetTime;

public class OffsetTimeDeserializer extends JsonDeserializer<OffsetTime> {

	@Override
	protected OffsetTime doDeserialize(JsonReader reader, JsonDeserializationContext ctx, JsonDeserializerParameters params) {
		// Any exception from OffsetTime.parse passes straight out, as nothing here catches it.
		return OffsetTime.parse(reader.nextString());
	}
}
