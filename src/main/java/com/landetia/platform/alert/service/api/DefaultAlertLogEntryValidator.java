/*
 * Checks an alert log entry's required fields and adds a message for each one that fails, without
 * stopping at the first.
 */
package com.landetia.platform.alert.service.api;

import com.landetia.platform.validation.ObjectValidator;
import com.landetia.platform.validation.ValidationResponse;

/**
 * An alert log entry needs its change, the time it occurred and the source that made it.
 */
final class DefaultAlertLogEntryValidator implements ObjectValidator<AlertLogEntry> {

    /**
     * One shared instance, used by Alerts and by DefaultAlertValidator for each log entry.
     */
    static final DefaultAlertLogEntryValidator INSTANCE = new DefaultAlertLogEntryValidator();

    private DefaultAlertLogEntryValidator() {
    }

    @Override
    public ValidationResponse validate(AlertLogEntry entry) {
        ValidationResponse response = new ValidationResponse();
        if (entry.getChange() == null) {
            response.addFieldMessage("change", "must not be null");
        }
        if (entry.getOccurred() == null) {
            response.addFieldMessage("occurred", "must not be null");
        }
        // An empty source id fails just as a missing one does.
        if (entry.getSourceId() == null || entry.getSourceId().isEmpty()) {
            response.addFieldMessage("sourceId", "must not be empty");
        }
        return response;
    }
}
