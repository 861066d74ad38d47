package com.landetia.platform.alert.service.api;

import com.landetia.platform.validation.ObjectValidator;

/**
 * Entry point of the Alert service API: JSON factory, builders, and the state of an alert as told
 * by its log.
 */
public final class Alerts {

    private static final AlertFactory ALERT_FACTORY = new AlertFactory();

    private Alerts() {
    }

    public static AlertFactory alertFactory() {
        return ALERT_FACTORY;
    }

    public static AlertBuilder alertBuilder() {
        return new AlertBuilder();
    }

    public static AlertLogEntryBuilder alertLogEntryBuilder() {
        return new AlertLogEntryBuilder();
    }

    public static ObjectValidator<Alert> alertValidator() {
        return DefaultAlertValidator.getInstance();
    }

    public static ObjectValidator<AlertLogEntry> alertLogEntryValidator() {
        return DefaultAlertLogEntryValidator.INSTANCE;
    }

    /**
     * @return the first ON entry, or null
     */
    public static AlertLogEntry getActivation(final Alert alert) {
        return first(alert, AlertStateChange.ON);
    }

    /**
     * @return the first OFF entry, or null while the alert is active
     */
    public static AlertLogEntry getInactivation(final Alert alert) {
        return first(alert, AlertStateChange.OFF);
    }

    /**
     * @return the first ACK entry (later ones do not change the acknowledgement), or null
     */
    public static AlertLogEntry getAcknowledgement(final Alert alert) {
        return first(alert, AlertStateChange.ACK);
    }

    /**
     * An alert is active once switched on and until switched off.
     */
    public static boolean isActive(final Alert alert) {
        return getActivation(alert) != null && getInactivation(alert) == null;
    }

    public static boolean isAcknowledged(final Alert alert) {
        return getAcknowledgement(alert) != null;
    }

    private static AlertLogEntry first(final Alert alert, final AlertStateChange change) {
        for (final AlertLogEntry entry : alert.getLog()) {
            if (entry.getChange() == change) {
                return entry;
            }
        }
        return null;
    }
}
