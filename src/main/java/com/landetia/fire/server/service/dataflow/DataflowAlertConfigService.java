package com.landetia.fire.server.service.dataflow;

import com.landetia.fire.shared.dto.DataflowAlertConfig;

import java.util.List;

/**
 * Access to dataflow alert settings. Saving replaces the whole set.
 */
public interface DataflowAlertConfigService {
	DataflowAlertConfig getDataflowAlertConfig(String siteId, String taskName);

	List<DataflowAlertConfig> getAllDataflowAlertConfigs();

	/**
	 * Implementations may tell subscribers about the new set after saving.
	 */
	void deleteAndSaveAllDataflowAlertConfigs(List<? extends DataflowAlertConfig> configsToSave);
}
