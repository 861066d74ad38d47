/*
 * Collects the attributes of an alert, either one by one or copied from an existing alert, and
 * appends log entries in call order; build passes all of them to the Alert constructor. Unset
 * object attributes are null, and unset severity and priority are 0.
 */
package com.landetia.platform.alert.service.api;

import com.landetia.platform.dto.AlertType;
import com.landetia.platform.extension.CustomData;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

public class AlertBuilder {

    private String id;
    private String code;
    private Instant created;
    private AlertType type;
    private int severity;
    private String sourceId;
    private int priority;
    private AckPolicy ackPolicy;
    /**
     * Entry order matters, because Alerts reads an alert's state from the first ON, OFF and ACK
     * entry in this list.
     */
    private final List<AlertLogEntry> log = new ArrayList<>();

    /**
     * Copies every attribute of the given alert, its log entries included.
     */
    public AlertBuilder from(final Alert alert) {
        id = alert.getId();
        code = alert.getCode();
        created = alert.getCreated();
        type = alert.getType();
        severity = alert.getSeverity();
        sourceId = alert.getSourceId();
        priority = alert.getPriority();
        ackPolicy = alert.getAckPolicy();
        // Clearing first means a reused builder holds only the copied alert's entries, not earlier
        // ones.
        log.clear();
        log.addAll(alert.getLog());
        return this;
    }

    public AlertBuilder id(final String id) {
        this.id = id;
        return this;
    }

    public AlertBuilder code(final String code) {
        this.code = code;
        return this;
    }

    public AlertBuilder created(final Instant created) {
        this.created = created;
        return this;
    }

    public AlertBuilder type(final AlertType type) {
        this.type = type;
        return this;
    }

    public AlertBuilder severity(final int severity) {
        this.severity = severity;
        return this;
    }

    public AlertBuilder sourceId(final String sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    public AlertBuilder priority(final int priority) {
        this.priority = priority;
        return this;
    }

    public AlertBuilder ackPolicy(final AckPolicy ackPolicy) {
        this.ackPolicy = ackPolicy;
        return this;
    }

    public AlertBuilder addLog(final AlertLogEntry entry) {
        log.add(entry);
        return this;
    }

    public AlertBuilder clearLog() {
        log.clear();
        return this;
    }

    /**
     * Adds the ON entry that switches the alert on, made by the alert's source.
     */
    public AlertBuilder on(final Instant occurred, final String message, final CustomData customData) {
        // The entry takes the builder's current source id, so sourceId or from must be called
        // first. Otherwise the entry has no source and fails log-entry validation.
        return addLog(new AlertLogEntryBuilder().sourceId(sourceId).occurred(occurred).change(AlertStateChange.ON)
                .message(message).customData(customData).build());
    }

    public Alert build() {
        // Nothing is validated here; the service validates an alert when it is added.
        return new Alert(id, code, created, type, severity, sourceId, priority, ackPolicy, log);
    }
}
