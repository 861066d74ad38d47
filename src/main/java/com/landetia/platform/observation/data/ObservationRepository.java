package com.landetia.platform.observation.data;

import com.landetia.platform.data.Repository;
import com.landetia.platform.data.pagination.paginator.TimeSeriesPaginator;
import com.landetia.platform.data.pagination.request.TimeSeriesPaginationRequest;
import com.landetia.platform.data.pagination.response.TimeSeriesPaginationResponse;
import com.landetia.platform.observation.service.api.Observation;
import com.landetia.platform.observation.service.api.ObservationFilter;
import com.landetia.platform.observation.service.api.ObservationQueryCriteria;
import com.landetia.platform.services.common.ObservedCriteria;

import java.time.Instant;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nonnull;

/**
 * Observation storage with time-series pagination. It adds lookups, atomic update and bulk or
 * batched deletion.
 */
public interface ObservationRepository extends Repository<String, Observation>, TimeSeriesPaginator<Observation> {

    boolean atomicUpdate(Observation previous, Observation updated);

    List<Observation> persist(Iterable<Observation> observations);

    TimeSeriesPaginationResponse<Observation> find(
        TimeSeriesPaginationRequest<Observation> request,
        ObservationFilter filter);

    Optional<Observation> findLatestBySourceId(String sourceId);

    Set<Observation> findLatestInTimeWindow(
        Set<String> distinctSourceIds,
        Instant startTime,
        Instant endTime);

    /**
     * This is kept for the deprecated ObservationQueryFilter. New callers should use the delete
     * overload that takes ObservationQueryCriteria and ObservedCriteria, which the filter's own
     * deprecation note points to.
     */
    @Deprecated
    int delete(ObservationQueryFilter filter);

    /**
     * Deletes the observations matching the given criteria.
     *
     * @param criteria The observation query criteria selecting the observations to delete.
     * @param observedCriteria The observed criteria selecting the observations to delete.
     * @return deleted observation count.
     */
    int delete(@Nonnull ObservationQueryCriteria criteria, @Nonnull ObservedCriteria observedCriteria);

    /**
     * Deletes the observations matching the given criteria, observations are deleted in batches.
     *
     * @param criteria The observation query criteria selecting the observations to delete.
     * @param observedCriteria The observed criteria selecting the observations to delete.
     * @param batchSize the batch size for deleting.
     * @return deleted observation count.
     */
    int deleteBatch(@Nonnull ObservationQueryCriteria criteria,
                    @Nonnull ObservedCriteria observedCriteria,
                    int batchSize);
}
