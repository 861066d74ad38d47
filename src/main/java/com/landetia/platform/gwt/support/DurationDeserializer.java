/*
 * Reads a Duration from a JSON string token by handing its text to Duration.parse;
 * JavaTimeConfiguration registers it for Duration values.
 */
package com.landetia.platform.gwt.support;

import com.github.nmorel.gwtjackson.client.JsonDeserializationContext;
import com.github.nmorel.gwtjackson.client.JsonDeserializer;
import com.github.nmorel.gwtjackson.client.JsonDeserializerParameters;
import com.github.nmorel.gwtjackson.client.stream.JsonReader;
import com.landetia.platform.gwt.emul.java.time.Duration;

public class DurationDeserializer extends JsonDeserializer<Duration> {

	@Override
	protected Duration doDeserialize(JsonReader reader, JsonDeserializationContext ctx, JsonDeserializerParameters params) {
		// Any exception from Duration.parse passes straight out, as nothing here catches it.
		return Duration.parse(reader.nextString());
	}
}
