/*
 * Named feature permissions, one constant per feature, covering tools, product modes, lightning
 * views, alerting, exports and turbulence.
 */
package com.landetia.fire.shared.dto;

public enum FeaturePermission {
    CURSOR_TOOL,
    LIVE_PRODUCTS,
    MULTIPLE_PRODUCTS,
    RULER_TOOL,
    TRACKING_TOOL,
    CROSS_SECTION_TOOL,
    ANIMATED_WMS,
    NOWCAST,
    EVENTS_AND_ALERTING,
    SAVED_VIEWS,
    IMAGE_EXPORT,
    PRECONFIGURED_PRODUCT,
    WARNINGS,
    LIGHTNING_TIME_SPAN,
    LIGHTNING_NETWORK_HEALTH,
    LIGHTNING_THREAT_ZONE,
    LIGHTNING_STORM_INTENSITY,
    LIGHTNING_VHF,
    TURBULENCE
}
