/*
 * Thin service over the DAO that also broadcasts configuration changes. Reads pass straight
 * through. A save first writes the full replacement set through the DAO, then calls every
 * subscribed recipient on the caller's thread. Recipients register through subscribe and
 * unsubscribe on a shared list.
 */
package com.landetia.fire.server.service.dataflow;

import com.landetia.fire.server.component.notification.ConfigChangeNotificationRecipient;
import com.landetia.fire.server.component.notification.ConfigChangeNotifier;
import com.landetia.fire.server.component.notification.DataflowAlertConfigChange;
import com.landetia.fire.shared.dto.DataflowAlertConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.springframework.stereotype.Service;

@Service
public class DataflowAlertConfigServiceImpl implements DataflowAlertConfigService, ConfigChangeNotifier {
	/**
	 * A plain ArrayList without synchronization, so recipients are called in subscription order. A
	 * recipient subscribed twice is notified twice.
	 */
	private List<ConfigChangeNotificationRecipient> notificationList = new ArrayList<>();

	@Inject
	private DataflowAlertConfigDao dataflowAlertConfigDao;

	@Override
	public DataflowAlertConfig getDataflowAlertConfig(String siteId, String taskName) {
		return dataflowAlertConfigDao.getDataflowAlertConfig(siteId, taskName);
	}

	@Override
	public List<DataflowAlertConfig> getAllDataflowAlertConfigs() {
		return dataflowAlertConfigDao.getAllDataflowAlertConfigs();
	}

	@Override
	public void deleteAndSaveAllDataflowAlertConfigs(List<? extends DataflowAlertConfig> configsToSave) {
		dataflowAlertConfigDao.deleteAndSaveAllDataflowAlertConfigs(configsToSave);
		// Runs only after the DAO call returns, so a failed save notifies no one. Recipients run
		// synchronously, and any time they spend delays this method's return.
		notifyListeners(configsToSave);
	}

	@Override
	public boolean subscribe(ConfigChangeNotificationRecipient notificationRecipient) {
		return notificationList.add(notificationRecipient);
	}

	@Override
	public boolean unsubscribe(ConfigChangeNotificationRecipient notificationRecipient) {
		return notificationList.remove(notificationRecipient);
	}

	private void notifyListeners(List<? extends DataflowAlertConfig> configs) {
		for (ConfigChangeNotificationRecipient recipient : notificationList) {
			// Each recipient gets its own change object. Each object wraps a read-only view of the
			// caller's list, not a copy.
			recipient.configurationUpdated(new DataflowAlertConfigChange(Collections.unmodifiableList(configs)));
		}
	}
}
