/*
 * Writes an Instant as its toString text, the string form InstantDeserializer later hands to
 * Instant.parse.
 */
package com.landetia.platform.gwt.support;

import com.github.nmorel.gwtjackson.client.JsonSerializationContext;
import com.github.nmorel.gwtjackson.client.JsonSerializer;
import com.github.nmorel.gwtjackson.client.JsonSerializerParameters;
import com.github.nmorel.gwtjackson.client.stream.JsonWriter;
import com.landetia.platform.gwt.emul.java.time.Instant;

public class InstantSerializer extends JsonSerializer<Instant> {

	@Override
	protected void doSerialize(JsonWriter writer, Instant value, JsonSerializationContext ctx, JsonSerializerParameters params) {
		// The text goes out as a JSON string, which the deserializer reads back with nextString.
		writer.value(value.toString());
	}
}
