/*
 * Fixed set of icon identifiers covering weather symbols, plain shapes and map pins.
 */
package com.landetia.fire.shared.dto.eventsandalerts;

public enum Icon {
	ALERT,
	CIRCLE,
	CLOUD,
	CLOUDSUN,
	CYCLONE,
	DATAFLOW,
	DIAMOND,
	DOWNBURST,
	FIRE,
	FLOOD,
	FOG,
	HAIL,
	LIGHTNING,
	UNKNOWN,
	RAINFALL,
	SLEET,
	SNOW,
	SNOWFLAKE,
	SQUARE,
	STAR,
	SUN,
	THUNDERSTORM,
	TORNADO,
	TRIANGLE,
	WINDSHEAR,
	HOME,
	PIN,
	PIN_STAR,
	PIN_HEXAGON,
	PIN_SQUARE,
	PLUS;

}
