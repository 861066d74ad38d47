/*
 * Reads a LocalTime from a JSON string token by handing its text to LocalTime.parse;
 * JavaTimeConfiguration registers it for LocalTime values.
 */
package com.landetia.platform.gwt.support;

import com.github.nmorel.gwtjackson.client.JsonDeserializationContext;
import com.github.nmorel.gwtjackson.client.JsonDeserializer;
import com.github.nmorel.gwtjackson.client.JsonDeserializerParameters;
import com.github.nmorel.gwtjackson.client.stream.JsonReader;
import com.landetia.platform.gwt.emul.java.time.LocalTime;

public class LocalTimeDeserializer extends JsonDeserializer<LocalTime> {

	@Override
	protected LocalTime doDeserialize(JsonReader reader, JsonDeserializationContext ctx, JsonDeserializerParameters params) {
		// Any exception from LocalTime.parse passes straight out, as nothing here catches it.
		return LocalTime.parse(reader.nextString());
	}
}
