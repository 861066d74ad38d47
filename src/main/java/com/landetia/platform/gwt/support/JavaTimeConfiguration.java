/*
 * Registers gwt-jackson serializer and deserializer pairs for Duration, Instant, LocalTime,
 * OffsetTime and ZoneOffset, so JSON mapping of these types uses the string-based classes in this
 * package.
 */
package com.landetia.platform.gwt.support;

import com.github.nmorel.gwtjackson.client.AbstractConfiguration;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalTime;
import java.time.OffsetTime;
import java.time.ZoneOffset;

public class JavaTimeConfiguration extends AbstractConfiguration {

	@Override
	protected void configure() {
		// Each type gets both directions, so text written by one class of a pair is read back by
		// the other.
		type(Duration.class).deserializer(DurationDeserializer.class).serializer(DurationSerializer.class);
		type(Instant.class).deserializer(InstantDeserializer.class).serializer(InstantSerializer.class);
		type(LocalTime.class).deserializer(LocalTimeDeserializer.class).serializer(LocalTimeSerializer.class);
		type(OffsetTime.class).deserializer(OffsetTimeDeserializer.class).serializer(OffsetTimeSerializer.class);
		type(ZoneOffset.class).deserializer(ZoneOffsetDeserializer.class).serializer(ZoneOffsetSerializer.class);
	}
}
