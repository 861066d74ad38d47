package com.landetia.platform.services.common;

import java.time.Instant;
import java.util.Optional;

/**
 * This interface is nearly identical to CreatedCriteria, but bounds the observation time instead of the creation time.
 */
public interface ObservedCriteria
{
    /**
     * An empty Optional leaves that side of the observation range open.
     */
    public Optional<Instant> getObservedAfter();
    public Optional<Instant> getObservedBefore();
}
