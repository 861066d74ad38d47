/*
 * Event categories covering weather phenomena, dataflow and alert kinds, plain shapes and an
 * UNKNOWN value.
 */
package com.landetia.fire.shared.dto;

public enum EventType {

    ALERT,
    ALERT_REPO,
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
    WINDSHEAR
}
