/*
 * The polarization modes that DMPulseDefinition uses for both its transmit and its receive
 * polarization.
 */
package com.landetia.fire.datamanager.dto;

public enum DMPolarizationType {
    HORIZONTAL,
    VERTICAL,
    SIMULTANEOUS,
    ALTERNATING,
    UNKNOWN
}
