/*
 * Declares the operations a Data Manager REST client offers: looking up sources, their locations
 * and task names, volumes, volume configurations, scan times and sweeps.
 * CachingDataManagerRestClient implements it by delegating to another implementation, so callers
 * can use either one through this type.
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

/**
 * Client interface to the Data Manager REST API.
 *
 */
public interface DataManagerRestClient {

    public Source getSource(SourceId sourceId);

    public Set<Source> getSources();

    public Set<Pair<String, String>> getTaskNames(SourceId sourceId);

    public DMRestVolume getVolume(String volumeId);

    public Coordinates getSourceLocation(SourceId sourceId);

    public CompSweep.Sweep getSweepWithSingleMoment(UUID sweepId, String moment);

    public DMRestVolumeConfiguration getVolumeConfiguration(UUID volumeConfigurationId);

    /**
     * May return null, so callers must check the result before use; the UUID overload carries no
     * such annotation.
     */
    @Nullable
    public DMRestVolumeConfiguration getVolumeConfiguration(SourceId sourceId, String taskName);

    /**
     * Plural counterpart to the source-and-task lookup above, returning a list instead of a
     * single, possibly null, configuration.
     */
    public List<DMRestVolumeConfiguration> getVolumeConfigurations(SourceId sourceId, String taskName);

    /**
     * First of three overloads; the later ones add an includeNth integer and then an isComplete
     * flag, and the caching implementation passes each through unchanged.
     */
    public List<LiveProductTime> getScanTimesByTaskName(SourceId sourceId, String taskName, DateTime startTime, DateTime endTime);

    public List<LiveProductTime> getScanTimesByTaskName(SourceId sourceId, String taskName, DateTime startTime, DateTime endTime, int includeNth);

    public LiveProductTime getLastScanTimeByTaskName(SourceId sourceId, String taskName);

    public List<LiveProductTime> getScanTimesByTaskName(SourceId sourceId, String taskName, DateTime startTime, DateTime endTime, int includeNth, boolean isComplete);

    public DMRestVolumeConfiguration getVolumeConfigurationById(String volumeConfigurationId);

    public DMRestSweep getSweep(String volumeId, int sweepIndex, double elAngle);

    public List<LiveProductSweepTime> getSweepsWithMoments(String volumeId);
}
