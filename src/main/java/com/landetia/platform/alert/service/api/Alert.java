/*
 * Holds an immutable alert that Jackson builds through the package-private @JsonCreator
 * constructor and writes back out under the same property names, leaving out null fields. The log
 * is copied defensively on construction and exposed read-only. equals compares every field,
 * including the log in order. hashCode uses only id, code, created and sourceId, which stays
 * consistent because equal alerts share those four.
 */
package com.landetia.platform.alert.service.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.landetia.platform.dto.AlertType;
import com.landetia.platform.resource.Identified;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * An alert of the platform Alert service. Its state is told by its log: ON entries switch it on,
 * OFF entries switch it off and ACK entries acknowledge it.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public final class Alert implements Identified {

    private final String id;
    private final String code;
    private final Instant created;
    private final AlertType type;
    private final int severity;
    private final String sourceId;
    private final int priority;
    private final AckPolicy ackPolicy;
    private final List<AlertLogEntry> log;

    /**
     * Package-private, so code outside this package gets instances only through Jackson. JSON
     * properties that are absent arrive as null, or as 0 for severity and priority.
     */
    @JsonCreator
    Alert(@JsonProperty("id") final String id, @JsonProperty("code") final String code,
            @JsonProperty("created") final Instant created, @JsonProperty("type") final AlertType type,
            @JsonProperty("severity") final int severity, @JsonProperty("sourceId") final String sourceId,
            @JsonProperty("priority") final int priority, @JsonProperty("ackPolicy") final AckPolicy ackPolicy,
            @JsonProperty("log") final List<AlertLogEntry> log) {
        this.id = id;
        this.code = code;
        this.created = created;
        this.type = type;
        this.severity = severity;
        this.sourceId = sourceId;
        this.priority = priority;
        this.ackPolicy = ackPolicy;
        // Copying before wrapping means later changes to the caller's list don't show through, and
        // getLog can't be modified. A null log becomes an empty list, so equals can call
        // log.equals without a null check.
        this.log = log == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(log));
    }

    @Override
    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("code")
    public String getCode() {
        return code;
    }

    @JsonProperty("created")
    public Instant getCreated() {
        return created;
    }

    @JsonProperty("type")
    public AlertType getType() {
        return type;
    }

    /**
     * @return the severity number; the lower, the more severe
     */
    @JsonProperty("severity")
    public int getSeverity() {
        return severity;
    }

    @JsonProperty("sourceId")
    public String getSourceId() {
        return sourceId;
    }

    @JsonProperty("priority")
    public int getPriority() {
        return priority;
    }

    @JsonProperty("ackPolicy")
    public AckPolicy getAckPolicy() {
        return ackPolicy;
    }

    /**
     * @return the log entries in the order they were added, never null
     */
    @JsonProperty("log")
    public List<AlertLogEntry> getLog() {
        return log;
    }

    @Override
    public boolean equals(final Object o) {
        // instanceof also rejects null, and because the class is final no subclass can break the
        // symmetry of equals.
        if (!(o instanceof Alert)) {
            return false;
        }
        final Alert that = (Alert) o;
        // The log is compared element by element in order, so alerts holding the same entries in a
        // different order are not equal.
        return severity == that.severity && priority == that.priority && Objects.equals(id, that.id)
                && Objects.equals(code, that.code) && Objects.equals(created, that.created) && type == that.type
                && Objects.equals(sourceId, that.sourceId) && ackPolicy == that.ackPolicy && log.equals(that.log);
    }

    @Override
    public int hashCode() {
        // Hashes only a subset of the fields that equals compares, so equal alerts always get
        // equal hashes. Alerts that differ only in log, severity, priority, type or ackPolicy
        // share a hash.
        return Objects.hash(id, code, created, sourceId);
    }

    @Override
    public String toString() {
        return "Alert [id=" + id + ", code=" + code + ", created=" + created + ", type=" + type + ", severity=" + severity
                + ", sourceId=" + sourceId + ", priority=" + priority + ", ackPolicy=" + ackPolicy + ", log=" + log + "]";
    }
}
