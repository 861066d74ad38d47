/*
 * Wraps a list of dataflow alert configs as a ConfigChange, so a notifier can hand it to
 * recipients through configurationUpdated; the list reference is stored as given.
 */
package com.landetia.fire.server.component.notification;

import com.landetia.fire.shared.dto.DataflowAlertConfig;

import java.util.List;

/**
 * DTO for DataflowAlertConfig items when any changes occur.
 *
 * @see ConfigChangeNotifier
 */
public class DataflowAlertConfigChange implements ConfigChange {

    private List<? extends DataflowAlertConfig> configs;

    public DataflowAlertConfigChange(List<? extends DataflowAlertConfig> configs) {
        this.configs = configs;
    }

    public List<? extends DataflowAlertConfig> getConfigs() {
        return configs;
    }
}
