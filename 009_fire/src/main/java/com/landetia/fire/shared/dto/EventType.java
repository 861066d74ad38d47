package com.landetia.fire.shared.dto;

/**
 * Constants are alphabetical except UNKNOWN. Inserting one shifts every later ordinal.
 */
public enum EventType {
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
    /** Used if the event is not matched to this enum */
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
    WINDSHEAR
}
