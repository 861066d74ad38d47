package com.landetia.platform.services.common;

import java.time.Instant;
import java.util.Optional;

/**
 * Criteria with optional createdAfter and/or createdBefore bounds on the creation time.
 */
public interface CreatedCriteria
{
    /**
     * An empty Optional means no bound on that side of the creation time.
     */
    public Optional<Instant> getCreatedAfter();
    public Optional<Instant> getCreatedBefore();
}
