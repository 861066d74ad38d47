package com.landetia.fire.server.service.eventsandalerts.lightning;

/**
 * {@link Enum} used to specify lightning sign when configuring lightning alerts.
 */
public enum LightningSign
{

    /**
     * Positive lightning, i.e. lightning with positive signals.
     */
    POSITIVE,

    /**
     * Negative lightning, i.e. lightning with negative signals.
     */
    NEGATIVE;

}
