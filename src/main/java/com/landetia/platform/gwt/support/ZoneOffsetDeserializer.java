/*
 * Reads a ZoneOffset from a JSON string token by handing its text to ZoneOffset.of;
 * JavaTimeConfiguration registers it for ZoneOffset values.
 */
package com.landetia.platform.gwt.support;

import com.github.nmorel.gwtjackson.client.JsonDeserializationContext;
import com.github.nmorel.gwtjackson.client.JsonDeserializer;
import com.github.nmorel.gwtjackson.client.JsonDeserializerParameters;
import com.github.nmorel.gwtjackson.client.stream.JsonReader;
import com.landetia.platform.gwt.emul.java.time.ZoneOffset;

public class ZoneOffsetDeserializer extends JsonDeserializer<ZoneOffset> {

	@Override
	protected ZoneOffset doDeserialize(JsonReader reader, JsonDeserializationContext ctx, JsonDeserializerParameters params) {
		// ZoneOffset.of takes the offset id text, the same form ZoneOffsetSerializer writes with
		// toString.
		return ZoneOffset.of(reader.nextString());
	}
}
