/*
 * Wraps another DataManagerRestClient and passes every call straight to it, except single-moment
 * sweep lookups, which go through a Spring Cache first. The delegate and the cache are both
 * supplied at construction and never reassigned here. Only getSweepWithSingleMoment reads or
 * writes the cache. Every other method returns whatever the delegate returns, including nulls and
 * exceptions.
 */
package com.landetia.fire.datamanager.rest.client;

import com.landetia.fire.datamanager.rest.dto.DMRestSweep;
import com.landetia.fire.datamanager.rest.dto.DMRestVolume;
import com.landetia.fire.datamanager.rest.dto.DMRestVolumeConfiguration;
import com.landetia.fire.protobuf.input.CompSweep;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.LiveProductSweepTime;
import com.landetia.fire.shared.dto.LiveProductTime;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.platform.core.shared.dto.Pair;
import com.landetia.platform.location.Coordinates;
import com.landetia.platform.source.service.api.Source;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import org.springframework.cache.Cache;

/**
 * Data Manager REST client that caches single-moment sweep requests
 * and delegates all other requests directly.
 *
 */
public class CachingDataManagerRestClient implements DataManagerRestClient {

    /**
     * Underlying client that performs the real requests; each method below forwards to it with its
     * arguments unchanged.
     */
    private DataManagerRestClient client;
    /**
     * Holds sweeps keyed by sweep id and moment; only getSweepWithSingleMoment reads or writes it.
     */
    private Cache cache;

    /**
     * Leaves both fields null; the public constructor is the one that produces a usable instance.
     */
    private CachingDataManagerRestClient() {

    }

    public CachingDataManagerRestClient(DataManagerRestClient client, Cache cache) {
        this.client = client;
        this.cache = cache;
    }

    public Source getSource(SourceId sourceId) {
        return client.getSource(sourceId);
    }

    public Set<Source> getSources() {
        return client.getSources();
    }

    @Override
    public Set<Pair<String, String>> getTaskNames(SourceId sourceId) {
        return client.getTaskNames(sourceId);
    }

    public DMRestVolume getVolume(String volumeId) {
        return client.getVolume(volumeId);
    }

    public Coordinates getSourceLocation(SourceId sourceId) {
        return client.getSourceLocation(sourceId);
    }

    @Override
    public CompSweep.Sweep getSweepWithSingleMoment(UUID sweepId, String moment) {
        // The UUID goes into the key as its string form, so a null sweepId throws
        // NullPointerException here, before the cache is consulted.
        SweepMomentCacheKey key = new SweepMomentCacheKey(sweepId.toString(), moment);
        // Spring's Cache.get with a loader returns the stored sweep when an equal key is present;
        // otherwise it calls the delegate, stores the result and returns it. An exception thrown
        // by the delegate reaches the caller wrapped in a ValueRetrievalException rather than as
        // it was thrown.
        return this.cache.get(key, () -> client.getSweepWithSingleMoment(sweepId, moment));
    }

    @Override
    public DMRestVolumeConfiguration getVolumeConfiguration(UUID volumeId) {
        return client.getVolumeConfiguration(volumeId);
    }

    @Override
    @Nullable
    public DMRestVolumeConfiguration getVolumeConfiguration(SourceId sourceId, String taskName) {
        return client.getVolumeConfiguration(sourceId, taskName);
    }

    @Override
    public List<DMRestVolumeConfiguration> getVolumeConfigurations(SourceId sourceId, String taskName) {
        return client.getVolumeConfigurations(sourceId, taskName);
    }

    @Override
    public List<LiveProductTime> getScanTimesByTaskName(SourceId sourceId, String taskName, DateTime startTime,
            DateTime endTime) {
        return client.getScanTimesByTaskName(sourceId, taskName, startTime, endTime);
    }

    @Override
    public List<LiveProductTime> getScanTimesByTaskName(SourceId sourceId, String taskName, DateTime startTime,
            DateTime endTime, int includeNth) {
        return client.getScanTimesByTaskName(sourceId, taskName, startTime, endTime, includeNth);
    }

    @Override
    public LiveProductTime getLastScanTimeByTaskName(SourceId sourceId, String taskName) {
        return client.getLastScanTimeByTaskName(sourceId, taskName);
    }

    @Override
    public List<LiveProductTime> getScanTimesByTaskName(SourceId sourceId, String taskName, DateTime startTime,
            DateTime endTime, int includeNth, boolean isComplete) {
        return client.getScanTimesByTaskName(sourceId, taskName, startTime, endTime, includeNth, isComplete);
    }

    @Override
    public DMRestVolumeConfiguration getVolumeConfigurationById(String volumeConfigurationId) {
        return client.getVolumeConfigurationById(volumeConfigurationId);
    }

    /**
     * Not cached, although it also fetches a sweep; every call reaches the delegate.
     */
    @Override
    public DMRestSweep getSweep(String volumeId, int sweepIndex, double elAngle){
        return client.getSweep(volumeId, sweepIndex, elAngle);
    }

    public List<LiveProductSweepTime> getSweepsWithMoments(String volumeId){
        return client.getSweepsWithMoments(volumeId);
    }
}
