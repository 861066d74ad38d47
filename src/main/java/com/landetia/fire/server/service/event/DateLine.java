package com.landetia.fire.server.service.event;

/**
 * Indicates which meridian longitudes are handled around.
 *
 */
public enum DateLine {
    /**
     * Prime meridian (0).
     */
    PRIME,
    /**
     * Date line (180).
     */
    DATE_LINE;
}
