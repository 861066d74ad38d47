package com.landetia.fire.server.service.eventsandalerts.housekeeping;

import com.landetia.platform.core.shared.util.ValidatorUtils;
import com.landetia.wx.common.service.IniConfigurationAccess;

import java.io.File;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.springframework.stereotype.Component;

/**
 * Configuration settings for event and alert housekeeping.
 */
@Component
public class EventsAndAlertsConfig {

    /**
     * Section name from config file.
     */
    private static final String SECTION_NAME = "EVENTS_AND_ALERTS";

    private static final String DO_HOUSEKEEPING_SWITCH = "events.alerts.housekeeping.do.housekeeping";

    private static final String HOUSEKEEPING_PARTITION = "events.alerts.housekeeping.partition";

    private static final String EVENT_HOUSEKEEPING_TRIGGER_PERCENT = "events.alerts.housekeeping.trigger.partition.percentage";

    private static final String EVENT_HOUSEKEEPING_TARGET_LIMIT = "events.alerts.housekeeping.target.limit";

    private static final String ALERT_BEFORE_HOUSEKEEPING = "events.alerts.housekeeping.alert.before";

    private static final String ALERT_PERCENT_FULL = "events.alerts.housekeeping.alert.percent.full";

    private static final String RUN_FIXED_DELAY = "events.alerts.check.run.fixedDelay";

    private static final String RUN_INITIAL_DELAY = "events.alerts.check.run.initialDelay";

    private static final String ALERT_ON_HYBRIDS = "events.alerts.check.partial.hybrids";

    /**
     * Approximate number of events per 1 GB.
     **/
    private static final int EVENTS_IN_1_GB = 680000;


    @Inject
    private IniConfigurationAccess configuration;

    private boolean doHousekeeping;

    private String partition;

    private double triggerPercent;

    private long triggerLimit;

    private long targetLimit;

    private boolean alertBefore;

    private int alertPercentFull;

    private long fixedDelay;

    private long initialDelay;

    private boolean alertOnHybrids;

    /**
     * Inits the configuration class.
     */
    @PostConstruct
    public void setup() {
        // Runs once, after injection, so the configuration access is available. Any failure here
        // stops the bean from being created.
        readConfiguration();
    }

    /**
     * Gets if the system should do housekeeping.
     *
     * @return {@code true} if housekeeping should be done {@code false} otherwise.
     */
    public boolean isDoHousekeeping() {
        return doHousekeeping;
    }

    /**
     * Returns the partition to watch.
     *
     * @return Partition to watch.
     */
    public String getPartition() {
        return partition;
    }

    /**
     * Gets the percent full alert setting for an event.
     *
     * @return Get percent above which should be alerted for.
     */
    public int getAlertPercentFull() {
        return alertPercentFull;
    }

    /**
     * Gets the trigger percentage.
     *
     * @return Percentage full of the partition for triggering the housekeeping.
     */
    public double getTriggerPercent() {
        return triggerPercent;
    }

    /**
     * Returns the trigger limit.
     *
     * @return Number of events for triggering housekeeping, with some amount of disk across the whole partition taken up.
     */
    public long getTriggerLimit() {
        return triggerLimit;
    }

    /**
     * Gets the target record limit.
     *
     * @return Maximum number of records which should be on the system.
     */
    public long getTargetLimit() {
        return targetLimit;
    }

    /**
     * Returns whether the system should try to alert before housekeeping is initiated.
     *
     * @return {@code true} if alert should be issued before housekeeping as well as when housekeeping occurs,
     * {@code false} if an alert before housekeeping should not be issued.
     */
    public boolean isAlertBefore() {
        return alertBefore;
    }

    /**
     * Returns whether the system should alert on partial hybrids.
     *
     * @return {@code true} if partial hybrid observations should trigger an alert, {@code false} if they should not
     */
    public boolean isAlertOnHybrids() {
        return alertOnHybrids;
    }

    /**
     * Gets the fixed delay for the events and alerts check scheduled task.
     *
     * @return Fixed delay.
     */
    public long getFixedDelay() {
        return fixedDelay;
    }

    /**
     * Gets initial delay for the check housekeeping task.
     *
     * @return Initial delay.
     */
    public long getInitialDelay() {
        return initialDelay;
    }

    /**
     * The switch is always required. Every other setting is read and validated only when
     * housekeeping is on, so with it off the rest keep their defaults: null partition, zeros and
     * false.
     */
    private void readConfiguration() {

        // Built before any field is assigned, so the message shows the fields' default values, not
        // the values being read.
        String errorMessage = getErrorMessage();

        String value = configuration.getValue(SECTION_NAME, DO_HOUSEKEEPING_SWITCH);
        ValidatorUtils.validateNotEmpty(value, errorMessage);
        // Only "true", in any letter case, enables housekeeping. Any other non-empty text turns it
        // off without error.
        doHousekeeping = Boolean.parseBoolean(value);
        if (doHousekeeping) {

            value = configuration.getValue(SECTION_NAME, HOUSEKEEPING_PARTITION);
            ValidatorUtils.validateNotEmpty(value, errorMessage);
            partition = value;

            value = configuration.getValue(SECTION_NAME, EVENT_HOUSEKEEPING_TRIGGER_PERCENT);
            ValidatorUtils.validateNotEmpty(value, errorMessage);
            // Non-numeric text throws NumberFormatException here and in the later parse calls,
            // which aborts startup like a failed validation.
            double tmpDouble = Double.parseDouble(value);
            // Zero and negative percentages are rejected. No upper bound is checked.
            ValidatorUtils.validatePositiveDouble(tmpDouble, errorMessage);
            triggerPercent = tmpDouble;

            value = configuration.getValue(SECTION_NAME, ALERT_PERCENT_FULL);
            ValidatorUtils.validateNotEmpty(value, errorMessage);
            int tmpInteger = Integer.parseInt(value);
            // The alert threshold must lie between 1 and 100.
            ValidatorUtils.validateBetween(tmpInteger, 1, 100, errorMessage);
            alertPercentFull = tmpInteger;

            value = configuration.getValue(SECTION_NAME, EVENT_HOUSEKEEPING_TARGET_LIMIT);
            ValidatorUtils.validateNotEmpty(value, errorMessage);
            long tmpLong = Long.parseLong(value);
            validatePositiveLong(tmpLong, errorMessage);
            targetLimit = tmpLong;

            value = configuration.getValue(SECTION_NAME, ALERT_BEFORE_HOUSEKEEPING);
            ValidatorUtils.validateNotEmpty(value, errorMessage);
            alertBefore = Boolean.parseBoolean(value);

            value = configuration.getValue(SECTION_NAME, ALERT_ON_HYBRIDS);
            ValidatorUtils.validateNotEmpty(value, errorMessage);
            alertOnHybrids = Boolean.parseBoolean(value);

            // Must come after partition and triggerPercent are read, because the calculation uses
            // both.
            tmpLong = calculateEventCleanupTriggerLimit();
            validatePositiveLong(tmpLong, errorMessage);
            triggerLimit = tmpLong;

            value = configuration.getValue(SECTION_NAME, RUN_INITIAL_DELAY);
            ValidatorUtils.validateNotEmpty(value, errorMessage);
            tmpLong = Long.parseLong(value);
            validatePositiveLong(tmpLong, errorMessage);
            initialDelay = tmpLong;

            value = configuration.getValue(SECTION_NAME, RUN_FIXED_DELAY);
            ValidatorUtils.validateNotEmpty(value, errorMessage);
            tmpLong = Long.parseLong(value);
            validatePositiveLong(tmpLong, errorMessage);
            fixedDelay = tmpLong;
        }
    }

    private String getErrorMessage() {
        return new StringBuilder()
                .append("Missing one or more Events and Alerts Cleanup export configuration settings. ")
                .append(DO_HOUSEKEEPING_SWITCH).append("=").append(doHousekeeping).append(", ")
                .append(EVENT_HOUSEKEEPING_TRIGGER_PERCENT).append("=").append(triggerPercent).append(", ")
                .append(EVENT_HOUSEKEEPING_TARGET_LIMIT).append("=").append(targetLimit).append(", ")
                .append(ALERT_BEFORE_HOUSEKEEPING).append("=").append(alertBefore).append(", ")
                .append(ALERT_PERCENT_FULL).append("=").append(alertPercentFull).append(", ")
                .append(RUN_INITIAL_DELAY).append("=").append(initialDelay).append(", ")
                .append(RUN_FIXED_DELAY).append("=").append(fixedDelay).append(", ")
                .append(ALERT_ON_HYBRIDS).append("=").append(alertOnHybrids)
                .append(".").toString();
    }

    /**
     * Converts a share of the partition's total size into an event count. Example: a 500 GiB
     * partition at 80% gives 400 GB, times 680000, for 272,000,000 events.
     */
    private long calculateEventCleanupTriggerLimit() {
        double partitionSize = getPartitionSize(partition);
        double eventsAndAlertsSizeInGB = ((partitionSize / 100) * triggerPercent) / 1024 / 1024 / 1024;

        // Rounding up makes any positive size give at least 1, so the positive check that follows
        // can pass even for a tiny share.
        return (long) Math.ceil(eventsAndAlertsSizeInGB * EVENTS_IN_1_GB);
    }

    /**
     * The configured path may be any file or directory on the partition. File.getTotalSpace()
     * returns 0 when the path names no partition, and that is reported as not found.
     */
    private double getPartitionSize(String partition) {
        File file = new File(partition);
        long totalSpace = file.getTotalSpace();
        if (totalSpace == 0) {
            throw new RuntimeException("Partition not found");
        }
        return totalSpace;
    }

    /**
     * Zero is rejected along with negative values.
     */
    private void validatePositiveLong(long value, String errorMsg) {
        if (value <= 0) {
            throw new IllegalArgumentException("Not positive long error: " + errorMsg);
        }
    }
}
