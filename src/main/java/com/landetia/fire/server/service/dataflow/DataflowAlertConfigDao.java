/*
 * Declares the storage operations for dataflow alert settings: look one up by site and task, read
 * them all, or replace the whole set at once.
 */
package com.landetia.fire.server.service.dataflow;

import com.landetia.fire.shared.dto.DataflowAlertConfig;

import java.util.List;

public interface DataflowAlertConfigDao {
    DataflowAlertConfig getDataflowAlertConfig(String siteId, String taskName);

    List<DataflowAlertConfig> getAllDataflowAlertConfigs();

    void deleteAndSaveAllDataflowAlertConfigs(List<? extends DataflowAlertConfig> configsToSave);
}
