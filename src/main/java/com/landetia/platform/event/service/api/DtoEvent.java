/*
 * Base of all events. Jackson reads and writes the fields directly, since field visibility is ANY
 * and getters are hidden, and null fields are left out of the JSON. Events are filled through a
 * DtoEventBuilder subclass, which sets the private fields and attaches the custom data on build.
 * Equality needs the same concrete class and the same values.
 */
package com.landetia.platform.event.service.api;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.landetia.platform.extension.CustomData;
import com.landetia.platform.extension.CustomDataImpl;

import java.io.Serializable;
import java.time.Instant;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * An event of the platform Event service. In JSON the concrete kind is named by the "type"
 * property (the simple class name, e.g. "SystemEvent" or "AlertCreatedEvent").
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes({
        @JsonSubTypes.Type(SystemEvent.class),
        @JsonSubTypes.Type(AlertEvent.class),
        @JsonSubTypes.Type(AlertAckEvent.class),
        @JsonSubTypes.Type(AlertOffEvent.class),
        @JsonSubTypes.Type(AlertCreatedEvent.class),
        @JsonSubTypes.Type(AlertAcknowledgedEvent.class),
        @JsonSubTypes.Type(AlertInactivatedEvent.class) })
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonInclude(JsonInclude.Include.NON_NULL)
public abstract class DtoEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String code;
    private int severity;
    private String message;
    private Instant occurred;
    private String source;
    // Starts empty, so an event made without build, such as one read from JSON without custom
    // data, still has some.
    private CustomData customData = new CustomDataImpl(Collections.emptyMap());

    protected DtoEvent() {
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    /**
     * @return the severity number; the lower, the more severe
     */
    public int getSeverity() {
        return severity;
    }

    public String getMessage() {
        return message;
    }

    public Instant getOccurred() {
        return occurred;
    }

    /**
     * @return the id of the source the event is about
     */
    public String getSource() {
        return source;
    }

    /**
     * @return the custom data, empty but never null
     */
    public CustomData getCustomData() {
        // A null field, which JSON with an explicit null could leave, is answered with a fresh
        // empty instance instead.
        return customData == null ? new CustomDataImpl(Collections.emptyMap()) : customData;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Comparing classes rather than using instanceof makes an AlertEvent and an
        // AlertCreatedEvent with the same values unequal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final DtoEvent that = (DtoEvent) o;
        return severity == that.severity && Objects.equals(id, that.id) && Objects.equals(code, that.code)
                && Objects.equals(message, that.message) && Objects.equals(occurred, that.occurred)
                && Objects.equals(source, that.source) && Objects.equals(getCustomData(), that.getCustomData());
    }

    @Override
    public int hashCode() {
        // Hashes only fields that equals also compares, so equal events always share a hash code.
        return Objects.hash(id, code, occurred, source);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " [id=" + id + ", code=" + code + ", severity=" + severity + ", occurred="
                + occurred + ", source=" + source + ", message=" + message + ", customData=" + getCustomData() + "]";
    }

    /**
     * Fills an event of kind E; build() hands out the event.
     */
    public abstract static class DtoEventBuilder<B extends DtoEventBuilder<B, E>, E extends DtoEvent> {

        /**
         * The builder holds the one event it fills. build hands out this same object, so setters
         * called afterwards still change it.
         */
        private final E event;
        /**
         * Keeps insertion order; putting a key twice keeps its first position and the last value.
         */
        private final Map<String, String> customData = new LinkedHashMap<>();

        protected DtoEventBuilder(final E event) {
            this.event = event;
        }

        @SuppressWarnings("unchecked")
        private B self() {
            // The cast is unchecked but holds when B is the concrete builder class. It lets
            // chained calls keep subclass methods such as alertId.
            return (B) this;
        }

        private DtoEvent target() {
            // Widening to DtoEvent lets the builder write the private fields, which Java does not
            // reach through the type variable E.
            return event;
        }

        public B id(final String id) {
            target().id = id;
            return self();
        }

        public B code(final String code) {
            target().code = code;
            return self();
        }

        public B severity(final int severity) {
            target().severity = severity;
            return self();
        }

        public B message(final String message) {
            target().message = message;
            return self();
        }

        public B occurred(final Instant occurred) {
            target().occurred = occurred;
            return self();
        }

        public B source(final String source) {
            target().source = source;
            return self();
        }

        public B customData(final String key, final String value) {
            customData.put(key, value);
            return self();
        }

        public E build() {
            // Replaces the default custom data with one made from all customData calls. With no
            // such calls it is made from an empty map.
            target().customData = new CustomDataImpl(customData);
            return event;
        }
    }
}
