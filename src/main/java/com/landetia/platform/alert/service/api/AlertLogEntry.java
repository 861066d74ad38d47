/*
 * An immutable value that records one change to an alert. Jackson makes it from JSON through the
 * annotated constructor, and code makes it through AlertLogEntryBuilder. Null fields are left out
 * of the JSON written, so an entry without a message has no message key. Equality and hash code
 * cover all five fields.
 */
package com.landetia.platform.alert.service.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.landetia.platform.extension.CustomData;

import java.time.Instant;
import java.util.Objects;

/**
 * One entry of an alert's log: a state change, when it occurred, who (which source) made it, a
 * message and custom data.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public final class AlertLogEntry {

    private final String sourceId;
    private final Instant occurred;
    private final AlertStateChange change;
    private final String message;
    private final CustomData customData;

    /**
     * The constructor is package-private, so code outside this package makes entries through
     * AlertLogEntryBuilder. JSON keys missing on read leave their fields null.
     */
    @JsonCreator
    AlertLogEntry(@JsonProperty("sourceId") final String sourceId, @JsonProperty("occurred") final Instant occurred,
            @JsonProperty("change") final AlertStateChange change, @JsonProperty("message") final String message,
            @JsonProperty("customData") final CustomData customData) {
        this.sourceId = sourceId;
        this.occurred = occurred;
        this.change = change;
        this.message = message;
        this.customData = customData;
    }

    @JsonProperty("sourceId")
    public String getSourceId() {
        return sourceId;
    }

    @JsonProperty("occurred")
    public Instant getOccurred() {
        return occurred;
    }

    @JsonProperty("change")
    public AlertStateChange getChange() {
        return change;
    }

    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    /**
     * @return the custom data, or null if the entry has none
     */
    @JsonProperty("customData")
    public CustomData getCustomData() {
        return customData;
    }

    @Override
    public boolean equals(final Object o) {
        // instanceof also rejects null, and because the class is final, no subclass can make
        // equality one-sided.
        if (!(o instanceof AlertLogEntry)) {
            return false;
        }
        final AlertLogEntry that = (AlertLogEntry) o;
        // The change is compared with == because it is an enum; the other fields may be null and
        // go through Objects.equals.
        return Objects.equals(sourceId, that.sourceId) && Objects.equals(occurred, that.occurred) && change == that.change
                && Objects.equals(message, that.message) && Objects.equals(customData, that.customData);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal entries have equal hash
        // codes.
        return Objects.hash(sourceId, occurred, change, message, customData);
    }

    @Override
    public String toString() {
        return "AlertLogEntry [change=" + change + ", occurred=" + occurred + ", sourceId=" + sourceId + ", message="
                + message + ", customData=" + customData + "]";
    }
}
