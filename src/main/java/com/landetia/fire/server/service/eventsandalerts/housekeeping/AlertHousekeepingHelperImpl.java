/*
 * Supplies the alert count used in housekeeping log lines by delegating to the alert repository's
 * count, so the figure covers every stored alert, not only the filtered ones.
 */
package com.landetia.fire.server.service.eventsandalerts.housekeeping;

import com.landetia.platform.alert.data.AlertRepository;

import javax.inject.Inject;

import org.springframework.stereotype.Service;

/**
 * Contains helper methods for the alert housekeeping.
 */
@Service("alertHousekeepingHelper")
public class AlertHousekeepingHelperImpl implements AlertHousekeepingHelper {

    @Inject
    private AlertRepository alertRepository;

    @Override
    public long getAlertCount() {
        return alertRepository.count();
    }
}
