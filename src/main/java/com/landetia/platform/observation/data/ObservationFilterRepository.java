package com.landetia.platform.observation.data;

import com.landetia.platform.observation.service.api.ObservationFilter;

import java.time.Instant;

/**
 * A persistent interface for working with observation filters.
 *
 * @see ObservationFilter
 */
public interface ObservationFilterRepository {

    ObservationFilter findById(String id);

    ObservationFilter findByContent(ObservationFilter filter);

    ObservationFilter save(ObservationFilter filter);

    /**
     * Bulk removal by creation time returns nothing, so callers cannot tell how many filters were
     * removed.
     */
    void deleteByCreatedBefore(Instant createdBefore);

    /**
     * Find the count of all stored {@link ObservationFilter}'s
     *
     * @return the count of all {@link ObservationFilter}'s
     */
    long count();
}
