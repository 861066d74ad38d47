/*
 * Enumerates feature permissions as bare constants, with no fields or behaviour.
 */
package com.landetia.fire.shared.dto;

public enum FeaturePermission {
    CURSOR_TOOL, LIVE_PRODUCTS, MULTIPLE_PRODUCTS, RULER_TOOL, TRACKING_TOOL, CROSS_SECTION_TOOL, ANIMATED_WMS,
    NOWCAST, EVENTS_AND_ALERTING, SAVED_VIEWS, IMAGE_EXPORT, PRECONFIGURED_PRODUCT,
    WARNINGS, LIGHTNING_NETWORK_HEALTH
}
