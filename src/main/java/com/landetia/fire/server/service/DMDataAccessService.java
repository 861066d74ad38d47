/*
 * Serves radar sources, tasks, scan times and scan metadata by passing calls to a Data Manager
 * REST client and reshaping its volume configuration objects into the shared transfer types. Most
 * methods pass straight through. getMomentsAndAngles turns each volume configuration into
 * elevations, numbered in ascending angle order and carrying their moment labels, and keys them by
 * the configuration's UUID string. The complete-scan overload of getScanTimes looks up each time's
 * volume configuration id in that map to attach sorted elevations. getScan builds one metadata
 * record per sweep from that sweep's first ray configuration.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.datamanager.rest.client.DataManagerRestClient;
import com.landetia.fire.datamanager.rest.client.MomentLabelMapper;
import com.landetia.fire.datamanager.rest.dto.DMRestRayConfiguration;
import com.landetia.fire.datamanager.rest.dto.DMRestSweepConfiguration;
import com.landetia.fire.datamanager.rest.dto.DMRestVolumeConfiguration;
import com.landetia.fire.datamanager.rest.dto.ImmutableRadarScan;
import com.landetia.fire.datamanager.rest.dto.ImmutableSweepMetadata;
import com.landetia.fire.datamanager.rest.dto.MomentType;
import com.landetia.fire.datamanager.rest.dto.RadarScan;
import com.landetia.fire.datamanager.rest.dto.SweepMetadata;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.Elevation;
import com.landetia.fire.shared.dto.ElevationIndex;
import com.landetia.fire.shared.dto.ImmutableElevation;
import com.landetia.fire.shared.dto.ImmutableLiveProductTime;
import com.landetia.fire.shared.dto.ImmutableTask;
import com.landetia.fire.shared.dto.LiveProductTime;
import com.landetia.fire.shared.dto.MomentLabel;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.dto.Task;
import com.landetia.fire.shared.dto.sitesproducts.SourceTask;
import com.landetia.fire.shared.dto.sitesproducts.SourceVolumeConfiguration;
import com.landetia.platform.source.service.api.Source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.springframework.stereotype.Service;

@Service
public class DMDataAccessService implements DataAccessService
{
	/**
	 * The only field; every method reads through this client, and nothing is cached here, so each
	 * call goes to the client anew.
	 */
	@Inject
	private DataManagerRestClient dataManagerRestClient;
	
	@Override
	public Set<Source> getSources() 
	{
		return dataManagerRestClient.getSources();
	}

	@Override
	public Source getSource(SourceId sourceId) {
		return dataManagerRestClient.getSource(sourceId);
	}

	@Override
	public Set<Task> getTasks(SourceId sourceId)
	{
		// Task names arrive as pairs whose right element is the task name; each becomes a Task
		// bound to the requested source, and the Set collapses equal tasks.
		return dataManagerRestClient.getTaskNames(sourceId).stream().map(task -> ImmutableTask.of(sourceId, task.getRight())).collect(Collectors.toSet());
	}

	@Override
	public List<LiveProductTime> getScanTimes(Task task, DateTime startTime, DateTime endTime) 
	{
		return dataManagerRestClient.getScanTimesByTaskName(task.getSourceId(), task.getTaskName(), startTime, endTime);
	}
	
	@Override
	public List<LiveProductTime> getScanTimes(Task task, DateTime startTime, DateTime endTime, int includeNth)
	{
		// includeNth is passed through unchanged, and the client decides what it means.
		return dataManagerRestClient.getScanTimesByTaskName(task.getSourceId(), task.getTaskName(), startTime, endTime, includeNth);
	}
	
	@Override
	public List<LiveProductTime> getScanTimes(Task task, DateTime startTime, DateTime endTime, int includeNth,
			boolean isComplete)
	{
		// Only this overload attaches elevations; the other two return the client's times as they
		// are.
		return withElevations(task, dataManagerRestClient.getScanTimesByTaskName(task.getSourceId(), task.getTaskName(),
				startTime, endTime, includeNth, isComplete));
	}

	/**
	 * The Data Manager's times listing carries no sweeps: each time gets the elevations (angle, index,
	 * moments) of its volume configuration, from which the map makes its elevation and moment choices
	 * and the keys of live products.
	 */
	private List<LiveProductTime> withElevations(Task task, List<LiveProductTime> times)
	{
		// An empty listing returns at once, so no volume configuration request is made.
		if (times.isEmpty())
		{
			return times;
		}
		// One request per call fetches all volume configurations of the task, keyed by UUID
		// string, and that one result serves every time in the listing.
		HashMap<String, SourceVolumeConfiguration> configurations =
				getMomentsAndAngles(task.getSourceId(), task.getTaskName()).getVolumeConfigurations();
		List<LiveProductTime> result = new ArrayList<>();
		for (LiveProductTime time : times)
		{
			// A time whose volume configuration id matches no key keeps its place with an empty
			// elevation list; it is not dropped.
			SourceVolumeConfiguration configuration = configurations.get(time.getVolumeConfigId());
			ArrayList<Elevation> elevations = new ArrayList<>();
			if (configuration != null)
			{
				// This loop does not rely on entry order, because the sort below puts the
				// elevations in order.
				for (Map.Entry<ElevationIndex, List<MomentLabel>> sweep : configuration.getSweepMoments().entrySet())
				{
					// Each elevation gets its own new copy of the moment list.
					elevations.add(ImmutableElevation.builder().index(sweep.getKey())
							.moments(new ArrayList<>(sweep.getValue())).build());
				}
				// ElevationComparator orders by angle and then by index; because indices were
				// assigned in angle order, angle 0.5 with index 0 comes before 1.5 with index 1.
				elevations.sort(new ElevationComparator());
			}
			// Each time is copied with its elevations set, so the input list is left unchanged and
			// result keeps the listing's order.
			result.add(ImmutableLiveProductTime.copyOf(time).withElevations(elevations));
		}
		return result;
	}

	@Override
	public SourceTask getMomentsAndAngles(SourceId sourceId, String taskName) 
	{
		HashMap<String, SourceVolumeConfiguration> volumeConfigurations = new HashMap<>();
		List<DMRestVolumeConfiguration> volConfigs = dataManagerRestClient.getVolumeConfigurations(sourceId, taskName);
		for(DMRestVolumeConfiguration configuration : volConfigs)
		{
			SourceVolumeConfiguration extractedConfiguration = extractSourceVolumeConfiguration(configuration);
			// The key is the configuration's UUID as a string, the same form withElevations looks
			// up through getVolumeConfigId; if a UUID repeats, the later configuration replaces
			// the earlier one.
			volumeConfigurations.put(configuration.getUuid().toString(), extractedConfiguration);
		}

		return new SourceTask(sourceId, taskName, volumeConfigurations);
	}
	
	@Override
	public void forceUpdateCaches() 
	{
		// Nothing is cached by this service.
	}

	@Override
	public RadarScan getScan(String scanId) 
	{
		// UUID.fromString throws IllegalArgumentException when scanId is not in UUID form, so the
		// scan id must be a volume configuration UUID.
		DMRestVolumeConfiguration vc = dataManagerRestClient.getVolumeConfiguration(UUID.fromString(scanId));
		String radarId = vc.getSourceId();
		
		List<SweepMetadata> sweepMetadatas = new ArrayList<>();
		List<MomentType> moments = new ArrayList<>();
		
		// The inner TreeMaps give ascending sweep keys, and each sweep yields exactly one metadata
		// record.
		for(TreeMap<Integer, DMRestSweepConfiguration> sweepConfiguration : vc.getSweepConfigurations().values())
		{
			for(DMRestSweepConfiguration sc : sweepConfiguration.values())
			{
				// The moment types of each sweep are appended in turn, so a label used by several
				// sweeps appears once per sweep.
				for(String momentLabel : sc.getMoments())
				{
					moments.add(MomentLabelMapper.getMomentType(MomentLabel.valueOf(momentLabel)));
				}
				
				// Only the first ray configuration of the sweep feeds the metadata, so each sweep
				// must have at least one.
				DMRestRayConfiguration rc = sc.getRayConfigurations().get(0);
				// Range is the scale start plus count times step; for example, start 0, count 1000
				// and step 250 give 250000.
				double range = rc.getStepScaleStart()+rc.getStepScaleCount()*rc.getStepScaleStep();
				
				ImmutableSweepMetadata sweepMetadata = ImmutableSweepMetadata.builder()
						.fixedAngle(sc.getAngle())
						.pulseRepetitionFrequency(rc.getPrf())
						.radioFrequency(rc.getRadioFrequency())
						.range(range)
						.unambiguousRange(rc.getUnambiguousRange())
						.unambiguousVelocity(rc.getUnambiguousVelocity())
						.type(sc.getType())
						.build();
				sweepMetadatas.add(sweepMetadata);
			}
		}
		
		// The returned scan's id is the same string that was passed in.
		return ImmutableRadarScan.builder().moments(moments).radarId(radarId).id(scanId).sweepMetadatas(sweepMetadatas).build();
	}

	@Override
	public LiveProductTime getLastScanTime(Task task) {
		return dataManagerRestClient.getLastScanTimeByTaskName(task.getSourceId(), task.getTaskName());
	}
	
	/**
	 * Flattens all sweeps into a TreeMap keyed by angle, so sweeps that share an angle keep only
	 * the last one met; it then numbers the distinct angles from 0 upward in ascending order. For
	 * example, sweeps at 1.5, 0.5 and 0.5 give (0.5, 0) and (1.5, 1).
	 */
	private SourceVolumeConfiguration extractSourceVolumeConfiguration(DMRestVolumeConfiguration volumeConfiguration)
	{
		TreeMap<Double, DMRestSweepConfiguration> elevationAngles = new TreeMap<Double, DMRestSweepConfiguration>();
		HashMap<ElevationIndex, List<MomentLabel>> sweepMoments = new HashMap<>();
		
		for(Map.Entry<Integer, TreeMap<Integer, DMRestSweepConfiguration>> entry : volumeConfiguration.getSweepConfigurations().entrySet())
		{
			for(Map.Entry<Integer, DMRestSweepConfiguration> sweepIndexToConf : entry.getValue().entrySet())
			{
				DMRestSweepConfiguration configuration = sweepIndexToConf.getValue();
				elevationAngles.put(configuration.getAngle(), configuration);
			}
		}
		// i counts entries in ascending angle order, so index 0 is always the lowest angle.
		int i = 0;
		for(Map.Entry<Double, DMRestSweepConfiguration> configuration : elevationAngles.entrySet())
		{
			ElevationIndex elevationIndex = new ElevationIndex(configuration.getKey(), i++);
			// Each moment string must be a name that MomentLabel.valueOf accepts.
			List<MomentLabel> moments = configuration.getValue().getMoments().stream().map(m -> MomentLabel.valueOf(m)).collect(Collectors.toList());
			sweepMoments.put(elevationIndex, moments);
		}
		
		return new SourceVolumeConfiguration(sweepMoments);
	}

}
