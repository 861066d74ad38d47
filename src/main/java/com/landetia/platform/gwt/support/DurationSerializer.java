package com.landetia.platform.gwt.support;

import com.github.nmorel.gwtjackson.client.JsonSerializationContext;
import com.github.nmorel.gwtjackson.client.JsonSerializer;
import com.github.nmorel.gwtjackson.client.JsonSerializerParameters;
import com.github.nmorel.gwtjackson.client.stream.JsonWriter;
import com.landetia.platform.gwt.emul.java.time.Duration;

/**
 * Writes an Duration as the JSON string of its toString(), which DurationDeserializer parses back.
 */
public class DurationSerializer extends JsonSerializer<Duration> {

	@Override
	protected void doSerialize(JsonWriter writer, Duration value, JsonSerializationContext ctx, JsonSerializerParameters params) {
		writer.value(value.toString());
	}
}
