/*
 * Implements DataManagerRestClient entirely from memory, using radar volumes read from a zip of
 * protobuf messages on the classpath. Construction reads and sorts those volumes by end time,
 * derives one volume configuration from the earliest, and registers a copy of every volume for
 * each of three built-in sources, re-timed into consecutive four-minute slots that end five
 * minutes before the class was loaded. Four static maps shared by all instances hold the state:
 * configuration ids, sweep ids per volume, the per-source volume tree, and single-moment sweeps
 * per sweep id. Query methods scan those maps and convert the results into REST DTOs through the
 * to* helpers, which create new random UUIDs for sweep configurations, ray configurations and scan
 * times on each call. A scheduled task can append a new Helsinki volume every four minutes when
 * the mockdmcnv system property is true.
 */
package com.landetia.fire.datamanager.rest.client;

import com.landetia.fire.datamanager.dto.DMMomentDescriptor;
import com.landetia.fire.datamanager.dto.DMPulseDefinition;
import com.landetia.fire.datamanager.dto.DMRayConfig;
import com.landetia.fire.datamanager.dto.DMStepScale;
import com.landetia.fire.datamanager.dto.DMSweep;
import com.landetia.fire.datamanager.dto.DMSweepConfiguration;
import com.landetia.fire.datamanager.dto.DMVolume;
import com.landetia.fire.datamanager.dto.DMVolumeConfiguration;
import com.landetia.fire.datamanager.dto.ImmutableDMSweepConfiguration;
import com.landetia.fire.datamanager.dto.ImmutableDMVolume;
import com.landetia.fire.datamanager.dto.ImmutableDMVolumeConfiguration;
import com.landetia.fire.datamanager.dto.VolumeAttributes;
import com.landetia.fire.datamanager.rest.dto.DMRestRayConfiguration;
import com.landetia.fire.datamanager.rest.dto.DMRestSweep;
import com.landetia.fire.datamanager.rest.dto.DMRestSweepConfiguration;
import com.landetia.fire.datamanager.rest.dto.DMRestVolume;
import com.landetia.fire.datamanager.rest.dto.DMRestVolumeConfiguration;
import com.landetia.fire.datamanager.rest.dto.ImmutableDMRestRayConfiguration;
import com.landetia.fire.datamanager.rest.dto.ImmutableDMRestSweepConfiguration;
import com.landetia.fire.datamanager.rest.dto.ImmutableDMRestVolume;
import com.landetia.fire.datamanager.rest.dto.ImmutableDMRestVolumeConfiguration;
import com.landetia.fire.datamanager.util.InputUtils;
import com.landetia.fire.datamanager.util.VolumeAttributesCalculator;
import com.landetia.fire.datamanager.util.VolumeConfigurationExtractor;
import com.landetia.fire.datamanager.util.VolumeConfigurationHashCalculator;
import com.landetia.fire.datamanager.util.VolumeExtractor;
import com.landetia.fire.datamanager.util.VolumeHashCalculator;
import com.landetia.fire.protobuf.input.CompSweep;
import com.landetia.fire.protobuf.input.CompSweepMoment;
import com.landetia.fire.protobuf.input.CompUuid;
import com.landetia.fire.protobuf.input.MessageVolume;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.ImmutableLiveProductTime;
import com.landetia.fire.shared.dto.ImmutableLiveSweepTime;
import com.landetia.fire.shared.dto.LiveProductSweepTime;
import com.landetia.fire.shared.dto.LiveProductTime;
import com.landetia.fire.shared.dto.LiveSweepTime;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.core.shared.dto.Pair;
import com.landetia.platform.extension.CustomData;
import com.landetia.platform.extension.CustomDataImpl;
import com.landetia.platform.location.Coordinates;
import com.landetia.platform.location.Location;
import com.landetia.platform.location.Locations;
import com.landetia.platform.location.PointLocation;
import com.landetia.platform.source.service.api.DataTypeCollection;
import com.landetia.platform.source.service.api.Source;
import com.landetia.platform.source.service.api.SourceMetadata;

import java.io.IOException;
import java.io.InputStream;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * The class for mocking the Data Manager REST client.
 */
public class DataManagerRestClientMock implements DataManagerRestClient
{
    private static final Logger LOG = LoggerFactory.getLogger(DataManagerRestClientMock.class);

    /**
     * Maps each registered volume configuration to its UUID. Lookups go by equality of the
     * configuration, so only a configuration equal to the one stored in data (the modified one
     * built in setup) resolves to an id.
     */
    private static final Map<DMVolumeConfiguration, UUID> volumeConfigurationIds = new HashMap<>();
    /**
     * Per volume UUID, the random sweep UUIDs keyed by minor task id and then by sweep index.
     * createSweeps fills an entry before any moment data exists, and getSweeps and
     * populateDataForVolume read it in ascending key order.
     */
    private static final Map<UUID, TreeMap<Integer, TreeMap<Integer, UUID>>> volumeSweepIds = new ConcurrentHashMap<>();
    /**
     * Source → volume configuration → volume UUID → volume. populateMetadata replaces a source's
     * whole entry, while populateMetadataForVolume adds one volume to an existing entry. Every
     * lookup method scans this tree.
     */
    private static final ConcurrentMap<Source, ConcurrentMap<DMVolumeConfiguration, ConcurrentMap<UUID, DMVolume>>> data
        = new ConcurrentHashMap<>();
    /**
     * Sweep UUID → moment label → copy of that sweep holding all of its rays but only a single
     * moment. getSweepWithSingleMoment serves lookups from this map.
     */
    private static final Map<UUID, Map<String, CompSweep.Sweep>> momentData = new ConcurrentHashMap<>();
    /**
     * Captured once, when the class loads. Backfilled volume times are placed relative to this
     * instant rather than to the time of construction, so every instance's history ends at the
     * same point.
     */
    private static final Instant START = Instant.now();

    /**
     * Instance fields are initialised before the constructor body runs, so these sources exist
     * when setup uses them. They become keys of the static data map, and updateProducts looks up
     * helsinki there.
     */
    private final Source helsinki = createSource("Helsinki", 60.192059, 24.945831, 100,
                                                 "47ccfecc-22ec-4457-8a78-1587226989ae");
    private final Source porvoo = createSource("Porvoo", 60.3950913, 25.6526917, 90,
                                                "c9606ac4-181e-43a3-938f-c7136e3a9164");
    private final Source benidorm = createSource("Benidorm_ES", 38.6, 0.2, 100,
                                                 "11111111-181e-43a3-938f-c7136e3a9164");
    /**
     * Position, in the end-time-sorted test data, of the next recorded volume that addNewVolume
     * copies for Helsinki. It starts at 0 and wraps back to 0 after the last volume.
     */
    private static int volumeIndexHelsinki;
    /**
     * Length of each volume slot and the spacing between consecutive volume starts. It is used
     * both for the backfilled history and for volumes added by updateProducts.
     */
    private static final int MINUTES_BETWEEN_VOLUMES = 4;

    /**
     * Initialize the mock REST client, which will be populated with mock data.
     */
    public DataManagerRestClientMock()
    {
        // Loads the test data and fills the static maps. Each construction writes a fresh entry
        // for each source into data and adds another set of sweep ids and moment data.
        setup();
    }

    @Override
    public Source getSource(SourceId sourceId)
    {
        // Linear search by id string. Source ids are the configured UUIDs with dashes removed.
        // Returns null when no source matches.
        return data.keySet().stream()
                   .filter(source -> source.getId().equals(sourceId.getValue()))
                   .findFirst()
                   .orElse(null);
    }

    @Override
    public Set<Source> getSources()
    {
        // Returns the key view of the concurrent map, not a copy, so sources registered later also
        // appear in it.
        return data.keySet();
    }

    @Override
    public Set<Pair<String, String>> getTaskNames(SourceId sourceId)
    {
        try
        {
            // An unknown source yields an empty set rather than an exception.
            Source source = getSource(sourceId);
            if (source == null)
            {
                return Collections.emptySet();
            }
            ConcurrentMap<DMVolumeConfiguration, ConcurrentMap<UUID, DMVolume>> volumeConfigurations = data.get(source);

            Set<Pair<String, String>> tasks = new HashSet<>();
            // Each pair is (configuration UUID as a string, configuration name). The id lookup
            // expects the configuration to have been registered in volumeConfigurationIds by
            // setup.
            for (DMVolumeConfiguration volumeConfiguration : volumeConfigurations.keySet())
            {
                UUID volumeConfigurationId = volumeConfigurationIds.get(volumeConfiguration);
                tasks.add(new Pair<>(volumeConfigurationId.toString(), volumeConfiguration.getName()));
            }
            return tasks;
        }
        catch (NoSuchElementException e)
        {
            return Collections.emptySet();
        }
    }

    @Override
    public DMRestVolume getVolume(String volumeId)
    {
        // Searches every source and configuration for a volume whose UUID equals the parsed
        // volumeId. A malformed id makes UUID.fromString throw IllegalArgumentException as soon as
        // any volume is compared. A well-formed but unknown id ends in the RuntimeException below.
        for (ConcurrentMap<DMVolumeConfiguration, ConcurrentMap<UUID, DMVolume>> volumeConfigurations : data.values())
        {
            for (Map.Entry<DMVolumeConfiguration, ConcurrentMap<UUID, DMVolume>> volumeconfiguration : volumeConfigurations
                .entrySet())
            {
                Map<UUID, DMVolume> volumes = volumeconfiguration.getValue();
                for (Map.Entry<UUID, DMVolume> volume : volumes.entrySet())
                {
                    if (volume.getKey()
                              .equals(UUID.fromString(volumeId)))
                    {
                        UUID volumeConfigurationId = volumeConfigurationIds.get(volumeconfiguration.getKey());
                        return toDMRestVolume(volume.getKey(), volume.getValue(), volumeConfigurationId);
                    }
                }
            }
        }
        throw new RuntimeException("Could not fetch volume");
    }

    @Override
    public Coordinates getSourceLocation(SourceId sourceId)
    {
        // Expects a known source id. The cast holds for the sources built here because
        // createSource always builds a point location.
        Source source = getSource(sourceId);
        Location location = source.getLocation();
        return ((PointLocation) location).getCoordinates();
    }

    @Override
    public CompSweep.Sweep getSweepWithSingleMoment(UUID sweepId, String moment)
    {
        // The sweep id must be one registered by populateDataForVolume. For a registered sweep, a
        // moment label it lacks yields null from the inner map.
        return momentData.get(sweepId)
                         .get(moment);
    }

    @Override
    public DMRestVolumeConfiguration getVolumeConfiguration(UUID volumeId)
    {
        // The configuration is converted with the volume's own source, so the returned sourceId is
        // that of the source owning the volume.
        for (ConcurrentMap<DMVolumeConfiguration, ConcurrentMap<UUID, DMVolume>> volumeConfigurations : data.values())
        {
            for (Map.Entry<DMVolumeConfiguration, ConcurrentMap<UUID, DMVolume>> volumesForConf : volumeConfigurations
                .entrySet())
            {
                Map<UUID, DMVolume> volumes = volumesForConf.getValue();
                for (Map.Entry<UUID, DMVolume> volume : volumes.entrySet())
                {
                    if (volume.getKey().equals(volumeId))
                    {
                        return toDMRestVolumeConfiguration(volumesForConf.getKey(), volume.getValue().getSource());
                    }
                }
            }
        }
        throw new RuntimeException("Could not fetch volume configuration");
    }

    @Nullable
    @Override
    public DMRestVolumeConfiguration getVolumeConfiguration(SourceId sourceId, String taskName)
    {

        // Expects a known source id. A task name that matches no configuration ends in the
        // exception below, so this method either returns a configuration or throws; it has no path
        // that returns null.
        Source source = getSource(sourceId);
        ConcurrentMap<DMVolumeConfiguration, ConcurrentMap<UUID, DMVolume>> volumeConfigurations = data.get(source);
        for (Map.Entry<DMVolumeConfiguration, ConcurrentMap<UUID, DMVolume>> volumeConfiguration : volumeConfigurations
            .entrySet())
        {
            if (volumeConfiguration.getKey().getName().equals(taskName))
            {
                return toDMRestVolumeConfiguration(volumeConfiguration.getKey(), source);
            }
        }
        throw new RuntimeException("Could not fetch volume configuration");
    }

    @Override
    public java.util.List<DMRestVolumeConfiguration> getVolumeConfigurations(SourceId sourceId, String taskName)
    {
        // Wraps the single lookup in a fixed-size, one-element list. Any exception from that
        // lookup propagates unchanged.
        return Arrays.asList(getVolumeConfiguration(sourceId, taskName));
    }


    @Override
    public List<LiveProductTime> getScanTimesByTaskName(SourceId sourceId, String taskName, DateTime startTime,
                                                        DateTime endTime)
    {
        // Delegates with includeNth 0. The time bounds are passed through, but the overload below
        // does not use them.
        return getScanTimesByTaskName(sourceId, taskName, startTime, endTime, 0);
    }

    @Override
    public List<LiveProductTime> getScanTimesByTaskName(SourceId sourceId, String taskName, DateTime startTime,
                                                        DateTime endTime, int includeNth)
    {
        // The time range and includeNth are not used. All volumes of the first configuration whose
        // name equals taskName are returned, sorted ascending by product time, which extractTimes
        // sets to the volume end time.
        Source source = getSource(sourceId);
        if (source == null)
        {
            return Collections.emptyList();
        }

        ConcurrentMap<DMVolumeConfiguration, ConcurrentMap<UUID, DMVolume>> volumeConfigurations = data.get(source);
        for (Map.Entry<DMVolumeConfiguration, ConcurrentMap<UUID, DMVolume>> volumeConfiguration : volumeConfigurations
            .entrySet())
        {
            if (volumeConfiguration.getKey().getName().equals(taskName))
            {
                Map<UUID, DMVolume> volumes = volumeConfiguration.getValue();
                List<LiveProductTime> productTimes = extractTimes(volumes);
                productTimes.sort(Comparator.comparing(ProductTime::getTime));
                return productTimes;
            }
        }
        return Collections.emptyList();
    }

    @Override
    public LiveProductTime getLastScanTimeByTaskName(SourceId sourceId, String taskName)
    {
        // Nulls for the bounds are accepted because the range is ignored. The last element of the
        // ascending list is the volume with the latest end time, and an empty list gives null.
        final List<LiveProductTime> times = getScanTimesByTaskName(sourceId, taskName, null, null);
        if(!times.isEmpty())
        {
            return times.get(times.size() - 1);
        }

        return null;
    }

    @Override
    public List<LiveProductTime> getScanTimesByTaskName(SourceId sourceId, String taskName,
                                                        DateTime startTime, DateTime endTime, int includeNth,
                                                        boolean isComplete)
    {
        // The mock ignores the completeness flag.
        return getScanTimesByTaskName(sourceId, taskName, startTime, endTime, includeNth);
    }

    @Override
    public DMRestVolumeConfiguration getVolumeConfigurationById(String volumeConfigurationId)
    {
        throw new UnsupportedOperationException(
            "getVolumeConfigurationById() not implemented for mock Data Manager REST client.");
    }

    @Override
    public DMRestSweep getSweep(String volumeId, int sweepIndex, double elAngle)
    {
        // Not implemented in mock ...
        return null;
    }

    @Override
    public List<LiveProductSweepTime> getSweepsWithMoments(String volumeId)
    {
        // Not implemented in mock ...
        return null;
    }

    private static DMRestVolumeConfiguration toDMRestVolumeConfiguration(DMVolumeConfiguration vc, Source source)
    {
        UUID volumeConfigurationId = volumeConfigurationIds.get(vc);
        // The configuration UUID comes from volumeConfigurationIds, so it stays the same across
        // calls. The nested sweep and ray configurations receive new random UUIDs on every
        // conversion.
        return ImmutableDMRestVolumeConfiguration.builder()
                                                 .uuid(volumeConfigurationId)
                                                 .hash(VolumeConfigurationHashCalculator.hash(vc)
                                                                                        .getValue())
                                                 .name(vc.getName())
                                                 .sourceId(Objects.requireNonNull(source.getId()))
                                                 .sweepConfigurations(toDMRestSweepConfigurations(vc.getSweepConfigurations()))
                                                 .minorTaskCardinality(vc.getMinorTaskCardinality())
                                                 .build();
    }

    private static TreeMap<Integer, TreeMap<Integer, DMRestSweepConfiguration>> toDMRestSweepConfigurations(
        TreeMap<Integer, TreeMap<Integer, DMSweepConfiguration>> sweepConfigurations)
    {
        // Rebuilds the nested map minor task id → sweep index → REST sweep configuration. Using
        // TreeMap keeps ascending ids and indices for consumers.
        TreeMap<Integer, TreeMap<Integer, DMRestSweepConfiguration>> result = new TreeMap<>();
        for (Map.Entry<Integer, TreeMap<Integer, DMSweepConfiguration>> entry : sweepConfigurations.entrySet())
        {
            Integer minorTaskId = entry.getKey();
            if(!result.containsKey(minorTaskId))
            {
                result.put(minorTaskId, new TreeMap<>());
            }

            for (Map.Entry<Integer, DMSweepConfiguration> configurationEntry : entry.getValue().entrySet())
            {
                Integer sweepIndex = configurationEntry.getKey();
                DMSweepConfiguration sweepConfiguration = configurationEntry.getValue();
                // A new random UUID per call means the same sweep configuration gets a different
                // UUID each time it is converted. The hash, by contrast, is computed from the
                // configuration itself.
                ImmutableDMRestSweepConfiguration configuration = ImmutableDMRestSweepConfiguration.builder()
                    .uuid(UUID.randomUUID())
                    .hash(VolumeConfigurationHashCalculator.hashSweepConfiguration(sweepConfiguration).getValue())
                    .type(sweepConfiguration.getSweepType().name())
                    .stepScaleStart(sweepConfiguration.getStepScale()
                        .getStart())
                    .stepScaleStep(sweepConfiguration.getStepScale()
                        .getStep())
                    .stepScaleCount(sweepConfiguration.getStepScale()
                        .getCount())
                    .index(sweepConfiguration.getIndex())
                    .angle(sweepConfiguration.getAngle())
                    .rayConfigurations(toDMRestRayConfiguration(sweepConfiguration.getRayConfig()))
                    .moments(extractMoments(sweepConfigurations, minorTaskId, sweepIndex))
                    .minorTaskId(sweepConfiguration.getMinorTaskId())
                    .build();
                // Inserted under the configuration's own index. extractMoments, by contrast, is
                // looked up through the outer map key sweepIndex.
                result.get(minorTaskId).put(sweepConfiguration.getIndex(), configuration);
            }
        }

        return result;
    }

    private static ArrayList<DMRestRayConfiguration> toDMRestRayConfiguration(DMRayConfig rayConfig)
    {
        ArrayList<DMRestRayConfiguration> rayConfigurations = new ArrayList<>();
        // Only the first range of the first moment descriptor's range mask supplies the ray step
        // scale. A configuration with no moment descriptors or no ranges makes get(0) throw
        // IndexOutOfBoundsException.
        final DMStepScale range = rayConfig.getMomentDescriptors()
                                           .get(0)
                                           .getRangeMask()
                                           .getRanges()
                                           .get(0);
        // Always produces exactly one ray configuration. It uses the RF frequency of the first
        // pulse definition (0.0 when that optional is empty) and the first PRF of the pulse
        // sequence.
        rayConfigurations.add(ImmutableDMRestRayConfiguration.builder()
            .uuid(UUID.randomUUID())
            .hash(VolumeConfigurationHashCalculator.hashRayConfiguration(rayConfig)
                .getValue())
            .unambiguousVelocity(rayConfig.getUnambiguousVelocity())
            .unambiguousRange(rayConfig.getUnambiguousRange())
            .radioFrequency(rayConfig.getPulseDefinitions()
                .get(0)
                .getRfFrequency()
                .orElse(0.0))
            .prf(rayConfig.getPulseSequence()
                .getPrf()
                .get(0))
            .stepScaleStart(range.getStart())
            .stepScaleStep(range.getStep())
            .stepScaleCount(range.getCount())
            .build());
        return rayConfigurations;
    }

    private static ArrayList<String> extractMoments(
        TreeMap<Integer, TreeMap<Integer, DMSweepConfiguration>> sweepConfigurations, Integer minorTaskId,
        Integer sweepIndex)
    {
        ArrayList<String> moments = new ArrayList<>();
        // Looks the sweep up again by the outer map keys and returns its moment labels in
        // descriptor order. After modifySweepConfigurations, every other sweep lists one label
        // fewer.
        DMSweepConfiguration sweepConfiguration = sweepConfigurations.get(minorTaskId)
            .get(sweepIndex);
        for (DMMomentDescriptor momentDescriptor : sweepConfiguration.getMomentDescriptors())
        {
            moments.add(momentDescriptor.getDataDescriptor()
                .getLabel());
        }
        return moments;
    }

    private static List<LiveProductTime> extractTimes(Map<UUID, DMVolume> volumes)
    {
        List<LiveProductTime> liveProductTimes = new ArrayList<>();
        // One random configuration id is shared by all product times returned from a single call.
        // It differs from the id held in volumeConfigurationIds and changes between calls.
        UUID volumeConfigId = UUID.randomUUID();
        for (DMVolume volume : volumes.values())
        {
            VolumeAttributes volumeAttributes = VolumeAttributesCalculator.calculateValues(volume);
            List<DMSweep> sweeps = volume.getSweeps();
            UUID sweepConfigurationUuid = UUID.randomUUID();

            ArrayList<LiveSweepTime> liveSweepTimes = new ArrayList<>();
            for (DMSweep sweep : sweeps)
            {
                UUID sweepUuid = UUID.randomUUID();
                ImmutableLiveSweepTime sweepTime = ImmutableLiveSweepTime.builder()
                    .time(new DateTimeImpl(JxDateTimeBuilder.fromMillis(sweep.getStartTime()
                                                                             .toEpochMilli())))
                    .scanId(sweepUuid.toString())
                    .scanHash(VolumeHashCalculator.hashSweep(sweep)
                                  .toString())
                    .sweepConfigurationUuid(sweepConfigurationUuid.toString())
                    .elAngle(sweep.getConfiguration()
                                 .getAngle())
                    .finished(new DateTimeImpl(JxDateTimeBuilder.fromMillis(sweep.getEndTime()
                                                                                 .toEpochMilli())))
                    .build();
                liveSweepTimes.add(sweepTime);
            }

            // Both time and finished are the volume end time. scanId is the volume UUID, so it
            // matches the keys used by getVolume and getVolumeConfiguration(UUID). Size and
            // intensity come from VolumeAttributesCalculator.
            ImmutableLiveProductTime time = ImmutableLiveProductTime.builder()
                .time(new DateTimeImpl(JxDateTimeBuilder.fromMillis(volume.getEndTime()
                                                                              .toEpochMilli())))
                .scanId(volume.getUuid()
                    .toString())
                .scanHash(VolumeHashCalculator.hash(volume)
                              .getValue())
                .volumeSize(volumeAttributes.getVolumeSize())
                .intensity(volumeAttributes.getVolumeIntensity())
                .finished(new DateTimeImpl(JxDateTimeBuilder.fromMillis(volume.getEndTime()
                                                                              .toEpochMilli())))
                .volumeConfigId(volumeConfigId.toString())
                .build();
            liveProductTimes.add(time);

        }
        return liveProductTimes;
    }

    private DMRestVolume toDMRestVolume(UUID volumeId, DMVolume volume, UUID volumeConfigId)
    {
        // created and acquisitionFinished are both the volume end time. The sweep map is resolved
        // through getSweeps, which scans data again to find the configuration.
        return ImmutableDMRestVolume.builder()
                                    .uuid(volumeId)
                                    .hash(VolumeHashCalculator.hash(volume))
                                    .sourceId(volume.getSource()
                                                  .getId())
                                    .created(volume.getEndTime())
                                    .acquisitionStarted(volume.getStartTime())
                                    .acquisitionFinished(volume.getEndTime())
                                    .volumeConfigurationId(volumeConfigId)
                                    .sweeps(getSweeps(volumeId, volume))
                                    .build();
    }

    private TreeMap<Integer, TreeMap<Integer, UUID>> getSweeps(UUID volumeId, DMVolume volume)
    {
        // Looks the configuration up again by volume id. For every minor task and sweep index the
        // configuration declares, it takes the sweep UUID registered for this volume in
        // volumeSweepIds, so the result has the configuration's shape rather than the volume's.
        DMRestVolumeConfiguration volumeConfiguration = getVolumeConfiguration(volumeId);
        TreeMap<Integer, TreeMap<Integer, UUID>> sweeps = new TreeMap<>();

        for (Map.Entry<Integer, TreeMap<Integer, DMRestSweepConfiguration>> minorTask : volumeConfiguration.getSweepConfigurations()
            .entrySet())
        {
            Integer minorTaskId = minorTask.getKey();
            for (Map.Entry<Integer, DMRestSweepConfiguration> sweepConfiguration : minorTask.getValue()
                .entrySet())
            {
                Integer sweepIndex = sweepConfiguration.getKey();
                if(!sweeps.containsKey(minorTaskId))
                {
                    sweeps.put(minorTaskId, new TreeMap<>());
                }

                sweeps.get(minorTaskId).put(sweepIndex, getSweepId(volume, minorTaskId, sweepIndex));
            }
        }

        return sweeps;
    }

    private static UUID getSweepId(DMVolume volume, Integer minorTaskIndex, Integer sweepIndex)
    {
        // Requires the volume to have been registered by populateSweepIdsForVolume. A sweep index
        // that is absent under an existing minor task gives null, and a missing minor task throws
        // NullPointerException.
        TreeMap<Integer, TreeMap<Integer, UUID>> volumeSweeps = volumeSweepIds.get(volume.getUuid());
        return volumeSweeps.get(minorTaskIndex).get(sweepIndex);
    }

    private void setup()
    {
        // Sorting by end time makes the earliest volume supply the configuration. It also keeps
        // the positional pairing used by populateData identical for all three sources.
        List<MessageVolume.Volume> volumes = readTestData();
        volumes.sort((v1, v2) -> {
            Instant time1 = InputUtils.toInstant(v1.getEndTime());
            Instant time2 = InputUtils.toInstant(v2.getEndTime());
            return time1.compareTo(time2);
        });
        // Always true, so the configuration always goes through modifySweepConfigurations.
        boolean sweepsHaveDifferentMoments = true;
        // Take the volume configuration from the first source volume
        MessageVolume.Volume volume = volumes.get(0);
        DMVolumeConfiguration configuration = VolumeConfigurationExtractor.extract(volume);
        if (sweepsHaveDifferentMoments)
        {
            // Customize the volume configuration to have different number of moments.
            ImmutableDMVolumeConfiguration.Builder volConfBuilder = ImmutableDMVolumeConfiguration.builder()
                    .from(configuration);
            volConfBuilder.sweepConfigurations(
                    modifySweepConfigurations(configuration.getSweepConfigurations()));
            configuration = volConfBuilder.build();
        }
        // Registered only after modification, because the HashMap is keyed by configuration
        // equality and the modified configuration is the one stored under every source in data.
        volumeConfigurationIds.put(configuration, UUID.randomUUID());
        // A single now shared by all three sources gives them identical volume time slots.
        Instant now = Instant.now();
        populateDataForSource(toDMVolumes(volumes, helsinki, now), helsinki, configuration,
                volumes);
        populateDataForSource(toDMVolumes(volumes, porvoo, now), porvoo, configuration, volumes);
        populateDataForSource(toDMVolumes(volumes, benidorm, now), benidorm, configuration, volumes);
    }

    /**
     * Spring runs this 10 seconds after the previous run finishes, provided scheduling is enabled
     * for this object.
     */
    @Scheduled(fixedDelay = 10000)
    private void updateProducts()
    {
        // Boolean.parseBoolean returns true only for the text true, in any letter case. An unset
        // property therefore disables volume generation.
        String mockdmcnv = System.getProperty("mockdmcnv");
        boolean createNewVolumes = Boolean.parseBoolean(mockdmcnv);
        if (createNewVolumes)
        {
            LOG.info("Updating volumes");
            // Only the Helsinki source receives new volumes. Porvoo and Benidorm keep their
            // initial history.
            ConcurrentMap<DMVolumeConfiguration, ConcurrentMap<UUID, DMVolume>> volMap = data.get(helsinki);
            DMVolume lastVolume = getLastVolume(volMap);
            Instant now = Instant.now();
            // The next slot starts four minutes after the latest volume start. For example, a last
            // start at t gives t+4 min, and the volume is added only once the clock has passed
            // that instant. At most one volume is added per run, so a long gap is filled at one
            // volume every ten seconds.
            Instant newVolumeTime = lastVolume.getStartTime()
                .plus(MINUTES_BETWEEN_VOLUMES, ChronoUnit.MINUTES);
            if (now.isAfter(newVolumeTime))
            {
                LOG.info("Adding volume: {}", newVolumeTime);
                addNewVolume(newVolumeTime, volMap);
            }
        }
    }

    /**
     * The data parameter shadows the static field. Here it holds the configuration map of the
     * Helsinki source passed in by updateProducts.
     */
    private void addNewVolume(Instant newVolumeTime,
                              ConcurrentMap<DMVolumeConfiguration, ConcurrentMap<UUID, DMVolume>> data)
    {
        // The test data is read and sorted again on each call, so volumeIndexHelsinki indexes the
        // same end-time order that setup used.
        List<MessageVolume.Volume> testData = readTestData();
        testData.sort((v1, v2) -> {
            Instant time1 = InputUtils.toInstant(v1.getEndTime());
            Instant time2 = InputUtils.toInstant(v2.getEndTime());
            return time1.compareTo(time2);
        });
        MessageVolume.Volume volume = testData.get(volumeIndexHelsinki);
        // Uses the first configuration in the map. populateMetadata stores exactly one
        // configuration per source, so this is the configuration built in setup.
        DMVolumeConfiguration volumeConfiguration = data.keySet()
                .iterator()
                .next();
        // The recorded volume gets a fresh UUID before extraction, and addVolumeForSource then
        // assigns another random one. The content repeats, but each copy is a new volume with its
        // own id.
        MessageVolume.Volume.Builder volumeBuilder = MessageVolume.Volume.newBuilder(volume)
                .setUuid(toPbUuid(UUID.randomUUID()));
        DMVolume dmVolume = VolumeExtractor.extract(volumeBuilder.build(), helsinki);
        ImmutableDMVolume.Builder builder = ImmutableDMVolume.builder().from(dmVolume);
        // Overrides the recorded times with a single four-minute slot starting at newVolumeTime.
        builder.startTime(newVolumeTime);
        builder.endTime(newVolumeTime.plus(MINUTES_BETWEEN_VOLUMES, ChronoUnit.MINUTES));

        final ImmutableDMVolume newDmVolume = builder.build();
        addVolumeForSource(newDmVolume, helsinki, volumeConfiguration, volume);

        // Advances and wraps the cycle index. For example, with 10 recorded volumes the copied
        // indices run 0 to 9 and then start again at 0.
        volumeIndexHelsinki++;
        if (volumeIndexHelsinki >= testData.size())
        {
            volumeIndexHelsinki = 0;
        }
    }

    private static void addVolumeForSource(DMVolume vol, Source source,
                       DMVolumeConfiguration volumeConfiguration,
                       MessageVolume.Volume volume)
    {
        // Uses the same order as populateDataForSource: sweep ids must exist before
        // populateDataForVolume reads them. The source and configuration must already be in data
        // from setup.
        DMVolume dmVolume = modifySourceForVolume(vol, source);
        populateSweepIdsForVolume(dmVolume);
        populateMetadataForVolume(dmVolume, volumeConfiguration);
        populateDataForVolume(volume, dmVolume);
    }

    private static DMVolume getLastVolume(
        ConcurrentMap<DMVolumeConfiguration, ConcurrentMap<UUID, DMVolume>> data)
    {
        // Takes the volumes of the first configuration only and picks the one with the latest
        // start time. An empty volume map makes volumes.get(-1) throw.
        List<DMVolume> volumes = new ArrayList<>(data.values()
            .iterator()
            .next()
            .values());

        volumes.sort(Comparator.comparing(DMVolume::getStartTime));
        return volumes.get(volumes.size() - 1);
    }

    /**
     * Create a copy of sweep configurations and remove the last moment for all other sweep configurations.
     *
     * @param sweepConfigurations the sweep configurations to be modified
     * @return modified sweep configurations such that there will be sweep configurations having different number of moments
     */
    private static TreeMap<Integer, TreeMap<Integer, DMSweepConfiguration>> modifySweepConfigurations(TreeMap<Integer,
            TreeMap<Integer, DMSweepConfiguration>> sweepConfigurations)
    {
        TreeMap<Integer, TreeMap<Integer, DMSweepConfiguration>> result = new TreeMap<>();
        // i counts sweep configurations across all minor tasks in ascending key order, so the
        // alternation carries across minor task boundaries. For example, with minor task 0 holding
        // sweeps 0, 1 and 2 and minor task 1 holding sweep 0: i = 0 and i = 2 lose a moment, while
        // i = 1 and the sweep of task 1 (i = 3) keep all of theirs.
        int i = 0;
        for (Map.Entry<Integer, TreeMap<Integer, DMSweepConfiguration>> minorTask : sweepConfigurations.entrySet())
        {
            Integer minorTaskId = minorTask.getKey();

            for (Map.Entry<Integer, DMSweepConfiguration> sweepConf : minorTask.getValue().entrySet())
            {
                if (!result.containsKey(minorTaskId))
                {
                    result.put(minorTaskId, new TreeMap<>());
                }

                Integer sweepIndex = sweepConf.getKey();;
                DMSweepConfiguration value = sweepConf.getValue();
                // All other sweep configurations will have a moment removed
                if (i % 2 == 0)
                {
                    ImmutableDMSweepConfiguration.Builder builder = ImmutableDMSweepConfiguration.builder()
                            .from(value);
                    List<DMMomentDescriptor> momentDescriptors = value.getMomentDescriptors();
                    // The descriptor list is copied before removal, so the original configuration
                    // keeps its moments. A sweep with no descriptors would make remove(-1) throw.
                    final List<DMMomentDescriptor> newMomentList = new ArrayList<>(momentDescriptors);
                    newMomentList.remove(newMomentList.size() - 1);
                    builder.momentDescriptors(newMomentList);
                    value = builder.build();
                }
                result.get(minorTaskId).put(sweepIndex, value);
                i++;
            }
        }
        return result;
    }

    private static void populateDataForSource(List<DMVolume> dmVolumes, Source source,
                                              DMVolumeConfiguration volumeConfiguration,
                                              List<MessageVolume.Volume> volumes)
    {
        // helsinkiVolumes holds the volumes for whichever source is passed in. modifySource gives
        // each volume that source and a new UUID, which replaces the one set in toDMVolumes. The
        // steps must run in this order because populateData reads the sweep ids created just
        // before it.
        List<DMVolume> helsinkiVolumes = modifySource(dmVolumes, source);
        populateSweepIdsForVolumes(helsinkiVolumes);
        populateMetadata(helsinkiVolumes, volumeConfiguration);
        populateData(volumes, helsinkiVolumes);
    }

    private static void populateSweepIdsForVolumes(List<DMVolume> volumes)
    {
        for (DMVolume dmVolume : volumes)
        {
            populateSweepIdsForVolume(dmVolume);
        }
    }

    private static void populateSweepIdsForVolume(DMVolume volume)
    {
        // Replaces any earlier entry for the same volume UUID.
        volumeSweepIds.put(volume.getUuid(), createSweeps(volume));
    }

    private static TreeMap<Integer, TreeMap<Integer, UUID>> createSweeps(DMVolume dmVolume)
    {
        // Each sweep of the volume gets a random UUID under its configuration's minor task id and
        // index. If two sweeps share the same pair, only the later UUID is kept.
        TreeMap<Integer, TreeMap<Integer, UUID>> result = new TreeMap<>();
        for (DMSweep sweep : dmVolume.getSweeps())
        {
            int sweepIndex = sweep.getConfiguration()
                .getIndex();
            int minorTaskId = sweep.getConfiguration()
                .getMinorTaskId();

            if(!result.containsKey(minorTaskId))
            {
                result.put(minorTaskId, new TreeMap<>());
            }

            result.get(minorTaskId).put(sweepIndex, UUID.randomUUID());
        }


        return result;
    }

    private static void populateData(List<MessageVolume.Volume> volumes, List<DMVolume> dmVolumes)
    {
        int i = 0;
        for (DMVolume dmVolume : dmVolumes)
        {
            // Pairs the i-th recorded volume with the i-th domain volume by position. Both lists
            // come from the same end-time-sorted list, and toDMVolumes and modifySource keep its
            // order.
            MessageVolume.Volume volume = volumes.get(i);
            populateDataForVolume(volume, dmVolume);
            i++;
        }
    }

    private static void populateDataForVolume(MessageVolume.Volume volume, DMVolume dmVolume)
    {
        // Sweep UUIDs are visited by ascending minor task id and then sweep index, and each is
        // matched to a recorded sweep by position j. The recorded sweep order must therefore
        // follow that same ordering.
        TreeMap<Integer, TreeMap<Integer, UUID>> sweeps = volumeSweepIds.get(dmVolume.getUuid());
        int j = 0;
        for (Map.Entry<Integer, TreeMap<Integer, UUID>> minorTask : sweeps.entrySet())
        {
            for (Map.Entry<Integer, UUID> sweepId : minorTask.getValue().entrySet())
            {

                CompSweep.Sweep sweep = volume.getSweep(j);
                Map<String, CompSweep.Sweep> sweepMoments = new HashMap<>();
                for (CompSweepMoment.SweepMoment sweepMoment : sweep.getSweepMomentList())
                {
                    String moment = sweepMoment.getMomentDescriptor()
                            .getDataDescriptor()
                            .getLabel();
                    // Each single-moment sweep carries all rays and the sweep index plus one
                    // moment. If two moments share a label, the later one replaces the earlier one
                    // in the map.
                    CompSweep.Sweep sweepWithSingleMoment = CompSweep.Sweep.newBuilder()
                            .addAllRay(sweep.getRayList())
                            .setIndex(sweep.getIndex())
                            .addSweepMoment(sweepMoment)
                            .build();
                    sweepMoments.put(moment, sweepWithSingleMoment);
                }

                momentData.put(sweepId.getValue(), sweepMoments);
                j++;
            }
        }

    }

    private static void populateMetadata(List<DMVolume> helsinkiVolumes, DMVolumeConfiguration volumeConfiguration)
    {
        // The source is read from the first volume, so an empty list throws. The source's whole
        // entry in data is replaced with one holding only this configuration and these volumes.
        Source source = helsinkiVolumes.get(0)
                .getSource();

        ConcurrentMap<UUID, DMVolume> uuidToVolume = new ConcurrentHashMap<>();
        for (DMVolume v : helsinkiVolumes)
        {
            uuidToVolume.put(v.getUuid(), v);
        }

        ConcurrentMap<DMVolumeConfiguration, ConcurrentMap<UUID, DMVolume>> volumes = new ConcurrentHashMap<>();
        volumes.put(volumeConfiguration, uuidToVolume);
        data.put(source, volumes);
    }

    private static void populateMetadataForVolume(DMVolume volume,
                               DMVolumeConfiguration volumeConfiguration)
    {
        Source source = volume.getSource();
        // Requires setup to have registered both the source and an equal configuration. Otherwise
        // a lookup returns null and the put throws.
        ConcurrentMap<DMVolumeConfiguration, ConcurrentMap<UUID, DMVolume>> volumeConfigurations = data.get(source);
        final Map<UUID, DMVolume> volumeIdMap = volumeConfigurations.get(volumeConfiguration);
        volumeIdMap.put(volume.getUuid(), volume);
    }

    private static List<DMVolume> modifySource(List<DMVolume> volumes, Source source)
    {
        List<DMVolume> result = new ArrayList<>();
        for (DMVolume volume : volumes)
        {
            result.add(modifySourceForVolume(volume, source));
        }
        return result;
    }

    private static DMVolume modifySourceForVolume(DMVolume volume, Source source)
    {
        // Builds a copy of the volume with the given source and a new random UUID, leaving the
        // input volume as it was.
        ImmutableDMVolume.Builder builder = ImmutableDMVolume.builder()
            .from(volume);
        builder.source(source);
        return builder.uuid(UUID.randomUUID())
            .build();
    }

    private static List<DMVolume> modifyVolumeTimes(List<DMVolume> volumes,
                                                    List<Pair<Instant, Instant>> volumeTimes)
    {
        List<DMVolume> result = new ArrayList<>();
        int i = 0;
        for (DMVolume volume : volumes)
        {
            // Slot i gives volume i its start and end. volumeTimes must have at least as many
            // entries as there are volumes, which toDMVolumes ensures.
            final Instant volumeStartTime = volumeTimes.get(i).getLeft();
            final Instant volumeEndTime = volumeTimes.get(i).getRight();
            ImmutableDMVolume.Builder builder = ImmutableDMVolume.builder()
                .from(volume);
            builder.startTime(volumeStartTime);
            builder.endTime(volumeEndTime);
            result.add(builder.build());
            i++;
        }
        return result;
    }

    private static List<Pair<Instant, Instant>> createVolumeTimes(Instant startTime, Instant now)
    {
        List<Pair<Instant, Instant>> volumeStartAndEndTimes = new ArrayList<>();
        // Create past volumes between startTime and now.
        for (Instant inst = startTime; inst.isBefore(now); inst = inst.plus(
            MINUTES_BETWEEN_VOLUMES, ChronoUnit.MINUTES))
        {
            Instant end = inst.plus(MINUTES_BETWEEN_VOLUMES, ChronoUnit.MINUTES);
            volumeStartAndEndTimes.add(new Pair<>(inst, end));
        }
        return volumeStartAndEndTimes;
    }

    private static List<DMVolume> toDMVolumes(List<MessageVolume.Volume> volumes, Source source,
                                              Instant now)
    {
        List<DMVolume> dmVolumes = new ArrayList<>();
        for (MessageVolume.Volume volume : volumes)
        {
            MessageVolume.Volume.Builder volumeBuilder = MessageVolume.Volume.newBuilder(volume)
                .setUuid(toPbUuid(UUID.randomUUID()));
            dmVolumes.add(VolumeExtractor.extract(volumeBuilder.build(), source));
        }
        // The window reaches back one slot per volume plus five minutes, so at least n+1 slots fit
        // before START and the last volume ends five minutes before it. For example, with 10
        // volumes the timespan is 45, slots start at START−45, −41 and so on, and volume 9 starts
        // at START−9 and ends at START−5. Extra slots up to now are left unused.
        int timespan = (dmVolumes.size() * MINUTES_BETWEEN_VOLUMES) + MINUTES_BETWEEN_VOLUMES + 1;
        List<Pair<Instant, Instant>> volumeTimes = createVolumeTimes(
            START.minus(timespan, ChronoUnit.MINUTES), now);
        dmVolumes = modifyVolumeTimes(dmVolumes, volumeTimes);
        return dmVolumes;
    }

    private static CompUuid.UUID toPbUuid(UUID uuid)
    {
        // Copies the two 64-bit halves, so the protobuf UUID carries the same value.
        return CompUuid.UUID.newBuilder()
            .setLeastSignificantBits(uuid.getLeastSignificantBits())
            .setMostSignificantBits(uuid.getMostSignificantBits())
            .build();
    }

    private static Source createSource(String name, double latitude, double longitude, double altitude, String uuid)
    {
        // Source Id - source UUID without dashes.

        String type = "WEATHER_RADAR";
        String model = "WRM200";

        // Locations.point takes longitude before latitude, so the arguments appear in the opposite
        // order to this method's parameters.
        PointLocation location = Locations.point(longitude, latitude, altitude);

        DataTypeCollection dataTypes = null;
        Map<String, String> customDataMap = new HashMap<>();
        // The source name becomes the radar id value in the custom data, tagged with the type
        // IRIS. Data types, metadata and href are left null.
        customDataMap.put("vwr_radar_id_value_IRIS", name);
        customDataMap.put("vwr_radar_id_type", "IRIS");
        CustomData customData = new CustomDataImpl(customDataMap);
        SourceMetadata metadata = null;
        String href = null;

        return new SourceImpl(uuid.replace("-", ""), name, type, model, location, dataTypes, customData, metadata, href);
    }

    private static List<MessageVolume.Volume> readTestData()
    {
        try
        {
            // Loaded through the current thread's context class loader. A missing resource gives
            // null, which is handled below.
            InputStream inputStream = Thread.currentThread()
                                            .getContextClassLoader()
                                            .getResourceAsStream(
                                                "test.datamanager.protobuf.kerava.collection-4.0.zip");
            if (inputStream == null)
            {
                throw new RuntimeException("Cannot read Data Manager test data.");
            }

            // Try-with-resources closes the zip stream, which also closes the underlying resource
            // stream.
            try (ZipInputStream zis = new ZipInputStream(inputStream))
            {
                ZipEntry entry;

                List<MessageVolume.Volume> volumes = new ArrayList<>();
                while ((entry = zis.getNextEntry()) != null)
                {
                    if (!entry.isDirectory() && entry.getName()
                                                     .endsWith(".pb"))
                    {
                        // parseFrom reads the zip stream only up to the end of the current entry,
                        // so each .pb entry yields one volume. Directories and other files are
                        // skipped, and volumes come back in archive order.
                        MessageVolume.Volume volume = MessageVolume.Volume.parseFrom(zis);
                        volumes.add(volume);
                    }
                }
                return volumes;
            }
        }
        catch (RuntimeException | IOException e)
        {
            // Wraps every runtime or I/O failure, including the missing-resource exception thrown
            // above. Callers therefore see a single RuntimeException type with the cause attached.
            throw new RuntimeException("Failed to set up test data", e);
        }
    }
}
