/*
 * Declares the server's read access to radar sources and their tasks, scan times, volume
 * configurations and scan metadata, plus a hook to refresh caches.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.datamanager.rest.dto.RadarScan;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.LiveProductTime;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.dto.Task;
import com.landetia.fire.shared.dto.sitesproducts.SourceTask;
import com.landetia.platform.source.service.api.Source;

import java.util.List;
import java.util.Set;

public interface DataAccessService 
{
	Set<Source> getSources();

	Source getSource(SourceId sourceId);

	Set<Task> getTasks(SourceId sourceId);

	List<LiveProductTime> getScanTimes(Task task, DateTime startTime, DateTime endTime);
	List<LiveProductTime> getScanTimes(Task task, DateTime startTime, DateTime endTime, int includeNth);
	/**
	 * In DMDataAccessService, only this overload returns times with their elevations filled in.
	 */
	List<LiveProductTime> getScanTimes(Task task, DateTime startTime, DateTime endTime, int includeNth, boolean isComplete);

	/**
	 * In DMDataAccessService the configurations are keyed by UUID string, each holding elevation
	 * indices with moment labels.
	 */
	SourceTask getMomentsAndAngles(SourceId sourceId, String task);
	
	void forceUpdateCaches();

	RadarScan getScan(String scanId);
	
	LiveProductTime getLastScanTime(Task selectedTask);
}
