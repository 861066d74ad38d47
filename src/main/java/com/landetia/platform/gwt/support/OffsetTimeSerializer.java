/*
 * Writes an OffsetTime as its toString text, the string form OffsetTimeDeserializer later hands to
 * OffsetTime.parse.
 */
package com.landetia.platform.gwt.support;

import com.github.nmorel.gwtjackson.client.JsonSerializationContext;
import com.github.nmorel.gwtjackson.client.JsonSerializer;
import com.github.nmorel.gwtjackson.client.JsonSerializerParameters;
import com.github.nmorel.gwtjackson.client.stream.JsonWriter;
import com.landetia.platform.gwt.emul.java.time.OffsetTime;

public class OffsetTimeSerializer extends JsonSerializer<OffsetTime> {

	@Override
	protected void doSerialize(JsonWriter writer, OffsetTime value, JsonSerializationContext ctx, JsonSerializerParameters params) {
		// The text goes out as a JSON string, which the deserializer reads back with nextString.
		writer.value(value.toString());
	}
}
