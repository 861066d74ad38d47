/*
 * Writes a ZoneOffset as its toString text, the string form ZoneOffsetDeserializer later hands to
 * ZoneOffset.of.
 */
package com.landetia.platform.gwt.support;

import com.github.nmorel.gwtjackson.client.JsonSerializationContext;
import com.github.nmorel.gwtjackson.client.JsonSerializer;
import com.github.nmorel.gwtjackson.client.JsonSerializerParameters;
import com.github.nmorel.gwtjackson.client.stream.JsonWriter;
import com.landetia.platform.gwt.emul.java.time.ZoneOffset;

public class ZoneOffsetSerializer extends JsonSerializer<ZoneOffset> {

	@Override
	protected void doSerialize(JsonWriter writer, ZoneOffset value, JsonSerializationContext ctx, JsonSerializerParameters params) {
		// The text goes out as a JSON string, which the deserializer reads back with nextString.
		writer.value(value.toString());
	}
}
