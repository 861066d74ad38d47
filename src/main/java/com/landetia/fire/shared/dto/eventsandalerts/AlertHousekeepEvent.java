/*
 * Immutable Event carrying a fill percentage and a message, serialized through the generated
 * ImmutableAlertHousekeepEvent.
 */
package com.landetia.fire.shared.dto.eventsandalerts;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.landetia.fire.shared.dto.Event;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableAlertHousekeepEvent.class)
@JsonDeserialize(as = ImmutableAlertHousekeepEvent.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface AlertHousekeepEvent extends Event {
	
	/**
	 * Primitive double, so it is never null; no range is enforced.
	 */
	double getPercentFull();
	
	String getMessage();
}
