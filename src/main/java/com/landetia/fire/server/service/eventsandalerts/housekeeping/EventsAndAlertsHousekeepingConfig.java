/*
 * Reads the events-and-alerts housekeeping settings from the EVENTS_AND_ALERTS ini section once,
 * after injection, and exposes them through getters. If the switch is false, nothing else is read
 * and every other getter returns its field default. Otherwise each setting is checked in turn, and
 * a missing or invalid value throws, which fails bean creation. The trigger limit is not read from
 * the configuration. It is derived from the total size of the configured partition and the trigger
 * percentage, and becomes an event count.
 */
package com.landetia.fire.server.service.eventsandalerts.housekeeping;

import com.landetia.platform.core.shared.util.ValidatorUtils;
import com.landetia.wx.common.service.IniConfigurationAccess;

import java.io.File;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.springframework.stereotype.Component;

@Component
public class EventsAndAlertsHousekeepingConfig {

    private static final String SECTION_NAME = "EVENTS_AND_ALERTS";

    private static final String DO_HOUSEKEEPING_SWITCH = "events.alerts.housekeeping.do.housekeeping";
    private static final String HOUSEKEEPING_PARTITION = "events.alerts.housekeeping.partition";
    private static final String EVENT_HOUSEKEEPING_TRIGGER_PERCENT =
            "events.alerts.housekeeping.trigger.partition.percentage";
    private static final String EVENT_HOUSEKEEPING_TARGET_LIMIT = "events.alerts.housekeeping.target.limit";
    private static final String ALERT_BEFORE_HOUSEKEEPING = "events.alerts.housekeeping.alert.before";
    private static final String ALERT_PERCENT_FULL = "events.alerts.housekeeping.alert.percent.full";

    /**
     * Assumed event density, used to turn a share of partition space into a number of events.
     */
    private static final int EVENTS_IN_1_GB = 500_000;

    @Inject
    private IniConfigurationAccess configuration;

    private boolean doHousekeeping;
    private String partition;
    private double triggerPercent;
    private long triggerLimit;
    private long targetLimit;
    private boolean alertBefore;
    private int alertPercentFull;

    @PostConstruct
    public void setup() {
        readConfiguration();
    }

    public boolean isDoHousekeeping() {
        return doHousekeeping;
    }

    public String getPartition() {
        return partition;
    }

    public int getAlertPercentFull() {
        return alertPercentFull;
    }

    public double getTriggerPercent() {
        return triggerPercent;
    }

    public long getTriggerLimit() {
        return triggerLimit;
    }

    public long getTargetLimit() {
        return targetLimit;
    }

    public boolean isAlertBefore() {
        return alertBefore;
    }

    private void readConfiguration() {
        String property;
        // Built once, before any field is assigned, so the values it embeds are the fields'
        // initial defaults.
        String errorMessage = getErrorMessage();

        property = configuration.getValue(SECTION_NAME, DO_HOUSEKEEPING_SWITCH);
        ValidatorUtils.validateNotEmpty(property, errorMessage);
        doHousekeeping = Boolean.parseBoolean(property);
        // When disabled, the partition stays null, the numbers stay zero and alertBefore stays
        // false.
        if (!doHousekeeping) {
            return;
        }

        property = configuration.getValue(SECTION_NAME, HOUSEKEEPING_PARTITION);
        ValidatorUtils.validateNotEmpty(property, errorMessage);
        partition = property;

        // Non-numeric text throws NumberFormatException from the parse before the validator runs.
        property = configuration.getValue(SECTION_NAME, EVENT_HOUSEKEEPING_TRIGGER_PERCENT);
        ValidatorUtils.validateNotEmpty(property, errorMessage);
        double doubleValue = Double.parseDouble(property);
        ValidatorUtils.validatePositiveDouble(doubleValue, errorMessage);
        triggerPercent = doubleValue;

        property = configuration.getValue(SECTION_NAME, ALERT_PERCENT_FULL);
        ValidatorUtils.validateNotEmpty(property, errorMessage);
        int intValue = Integer.parseInt(property);
        ValidatorUtils.validateBetween(intValue, 1, 100, errorMessage);
        alertPercentFull = intValue;

        property = configuration.getValue(SECTION_NAME, EVENT_HOUSEKEEPING_TARGET_LIMIT);
        ValidatorUtils.validateNotEmpty(property, errorMessage);
        long longValue = Long.parseLong(property);
        validatePositiveLong(longValue, errorMessage);
        targetLimit = longValue;

        property = configuration.getValue(SECTION_NAME, ALERT_BEFORE_HOUSEKEEPING);
        ValidatorUtils.validateNotEmpty(property, errorMessage);
        alertBefore = Boolean.parseBoolean(property);

        // This step must come after partition and triggerPercent are assigned, because the
        // calculation reads both fields.
        longValue = calculateEventCleanupTriggerLimit();
        validatePositiveLong(longValue, errorMessage);
        triggerLimit = longValue;
    }

    private String getErrorMessage() {
        return new StringBuilder()
                .append("Missing one or more Events and Alerts Cleanup export configuration settings. ")
                .append(DO_HOUSEKEEPING_SWITCH).append("=").append(doHousekeeping).append(", ")
                .append(EVENT_HOUSEKEEPING_TRIGGER_PERCENT).append("=").append(triggerPercent).append(", ")
                .append(EVENT_HOUSEKEEPING_TARGET_LIMIT).append("=").append(targetLimit).append(", ")
                .append(ALERT_BEFORE_HOUSEKEEPING).append("=").append(alertBefore).append(", ")
                .append(ALERT_PERCENT_FULL).append("=").append(alertPercentFull).append(".").toString();
    }

    private long calculateEventCleanupTriggerLimit() {
        double partitionSize = getPartitionSize(partition);
        // Example: a 100 GiB partition (107,374,182,400 bytes) at 50 percent gives 53,687,091,200
        // bytes, or 50 GB. That is 50 × 500,000 = 25,000,000 events.
        double eventsAndAlertsSizeInGB = ((partitionSize / 100) * triggerPercent) / 1024 / 1024 / 1024;
        return (long) Math.ceil(eventsAndAlertsSizeInGB * EVENTS_IN_1_GB);
    }

    private double getPartitionSize(String partition) {
        long partitionSize = new File(partition).getTotalSpace();

        // File.getTotalSpace returns 0 when the path does not name a partition, for example when
        // it does not exist.
        if (partitionSize == 0) {
            throw new RuntimeException("Partition not found");
        }

        return partitionSize;
    }

    /**
     * Zero and negative values are both rejected. The message gets a prefix that the
     * ValidatorUtils checks do not add.
     */
    private static void validatePositiveLong(long i, String errorMsg) {
        if (i > 0) {
            return;
        }
        throw new IllegalArgumentException("Not positive long error: " + errorMsg);
    }
}
