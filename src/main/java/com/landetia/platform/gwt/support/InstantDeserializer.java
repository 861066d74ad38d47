/*
 * Reads an Instant from a JSON string token by handing its text to Instant.parse;
 * JavaTimeConfiguration registers it for Instant values.
 */
package com.landetia.platform.gwt.support;

import com.github.nmorel.gwtjackson.client.JsonDeserializationContext;
import com.github.nmorel.gwtjackson.client.JsonDeserializer;
import com.github.nmorel.gwtjackson.client.JsonDeserializerParameters;
import com.github.nmorel.gwtjackson.client.stream.JsonReader;
import com.landetia.platform.gwt.emul.java.time.Instant;

public class InstantDeserializer extends JsonDeserializer<Instant> {

	@Override
	protected Instant doDeserialize(JsonReader reader, JsonDeserializationContext ctx, JsonDeserializerParameters params) {
		// Any exception from Instant.parse passes straight out, as nothing here catches it.
		return Instant.parse(reader.nextString());
	}
}
