/*
 * Builds AlertLogEntry values from attributes set one by one or copied from an existing entry. It
 * lets code outside the package make entries, whose constructor is package-private.
 */
package com.landetia.platform.alert.service.api;

import com.landetia.platform.extension.CustomData;

import java.time.Instant;

public class AlertLogEntryBuilder {

    private String sourceId;
    private Instant occurred;
    private AlertStateChange change;
    private String message;
    private CustomData customData;

    /**
     * Copies every attribute of the given entry.
     */
    public AlertLogEntryBuilder from(final AlertLogEntry entry) {
        // Copying and then calling one setter yields an entry that differs from the original in
        // that field only.
        sourceId = entry.getSourceId();
        occurred = entry.getOccurred();
        change = entry.getChange();
        message = entry.getMessage();
        customData = entry.getCustomData();
        return this;
    }

    public AlertLogEntryBuilder sourceId(final String sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    public AlertLogEntryBuilder occurred(final Instant occurred) {
        this.occurred = occurred;
        return this;
    }

    public AlertLogEntryBuilder change(final AlertStateChange change) {
        this.change = change;
        return this;
    }

    public AlertLogEntryBuilder message(final String message) {
        this.message = message;
        return this;
    }

    public AlertLogEntryBuilder customData(final CustomData customData) {
        this.customData = customData;
        return this;
    }

    /**
     * Unset fields stay null and nothing is validated here; by default the service checks entries
     * with DefaultAlertLogEntryValidator. The builder keeps its values, so further builds give
     * equal entries.
     */
    public AlertLogEntry build() {
        return new AlertLogEntry(sourceId, occurred, change, message, customData);
    }
}
