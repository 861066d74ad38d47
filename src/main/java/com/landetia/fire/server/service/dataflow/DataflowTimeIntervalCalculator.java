package com.landetia.fire.server.service.dataflow;

import com.landetia.fire.shared.dto.DataflowTimeDetection;

import java.util.List;

/**
 * Estimates the typical spacing of scan data for each site and task.
 */
public interface DataflowTimeIntervalCalculator {
	
	/**
	 * Retrieves all data flow time detections for all sites
	 * 
	 * @return Time intervals for all sites
	 */
	List<DataflowTimeDetection> getAllDataflowTimeIntervals();
}
