/*
 * Checks an alert's required fields and its log entries. A message for each failure goes into one
 * response, so the caller sees every problem at once.
 */
package com.landetia.platform.alert.service.api;

import com.landetia.platform.validation.ObjectValidator;
import com.landetia.platform.validation.ValidationResponse;

/**
 * An alert needs a code, a source, its creation time, type and acknowledgement policy, and a log
 * of valid entries that is not empty.
 */
public final class DefaultAlertValidator implements ObjectValidator<Alert> {

    private static final DefaultAlertValidator INSTANCE = new DefaultAlertValidator();

    private DefaultAlertValidator() {
    }

    public static DefaultAlertValidator getInstance() {
        return INSTANCE;
    }

    @Override
    public ValidationResponse validate(Alert alert) {
        ValidationResponse response = new ValidationResponse();
        // Code and source id fail when null or empty; the other fields fail only when null.
        if (alert.getCode() == null || alert.getCode().isEmpty()) {
            response.addFieldMessage("code", "must not be empty");
        }
        if (alert.getSourceId() == null || alert.getSourceId().isEmpty()) {
            response.addFieldMessage("sourceId", "must not be empty");
        }
        if (alert.getCreated() == null) {
            response.addFieldMessage("created", "must not be null");
        }
        if (alert.getType() == null) {
            response.addFieldMessage("type", "must not be null");
        }
        if (alert.getAckPolicy() == null) {
            response.addFieldMessage("ackPolicy", "must not be null");
        }
        // An empty log adds this single message, and the loop below adds none.
        if (alert.getLog().isEmpty()) {
            response.addFieldMessage("log", "must not be empty");
        }
        // Each entry is checked by the log-entry validator. Each string its response yields is
        // recorded as "log." plus that string, with the message "invalid entry", and the entry's
        // position is not recorded.
        for (AlertLogEntry entry : alert.getLog()) {
            for (String field : DefaultAlertLogEntryValidator.INSTANCE.validate(entry)) {
                response.addFieldMessage("log." + field, "invalid entry");
            }
        }
        return response;
    }
}
