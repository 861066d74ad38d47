package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.platform.core.shared.dto.LonLat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Immutable
@CheckReturnValue
@ParametersAreNonnullByDefault
@Generated(from = "DataflowAlertEvent", generator = "Immutables")
@SuppressWarnings({"all"})
public final class ImmutableDataflowAlertEvent implements DataflowAlertEvent {
    private final JxDateTime time;
    private final String id;
    private final LonLat location;
    private final EventType type;
    private final String name;
    private final ArrayList<EventCondition> conditions;
    private final JxDateTime allClear;
    private final String source;
    private final AlertCode code;
    private final @Nullable String userId;
    private final String siteLogicalName;
    private final String taskName;
    private final JxDateTime lastArrivalDateTime;
    private final String triggerTime;
    private final String message;

    private ImmutableDataflowAlertEvent() {
        this.time = null;
        this.id = null;
        this.location = null;
        this.type = null;
        this.name = null;
        this.conditions = null;
        this.allClear = null;
        this.source = null;
        this.code = null;
        this.userId = null;
        this.siteLogicalName = null;
        this.taskName = null;
        this.lastArrivalDateTime = null;
        this.triggerTime = null;
        this.message = null;
    }

    private ImmutableDataflowAlertEvent(JxDateTime time, String id, LonLat location, EventType type, String name, ArrayList<EventCondition> conditions, JxDateTime allClear, String source, AlertCode code, @Nullable String userId, String siteLogicalName, String taskName, JxDateTime lastArrivalDateTime, String triggerTime, String message) {
        this.time = time;
        this.id = id;
        this.location = location;
        this.type = type;
        this.name = name;
        this.conditions = conditions;
        this.allClear = allClear;
        this.source = source;
        this.code = code;
        this.userId = userId;
        this.siteLogicalName = siteLogicalName;
        this.taskName = taskName;
        this.lastArrivalDateTime = lastArrivalDateTime;
        this.triggerTime = triggerTime;
        this.message = message;
    }

    /**
     * Time of event creation.
     */
    @JsonProperty("time")
    @Override
    public JxDateTime getTime() {
        return time;
    }

    /**
     * Unique id of the event.
     */
    @JsonProperty("id")
    @Override
    public String getId() {
        return id;
    }

    /**
     * Longitude, latitude location point of the event
     */
    @JsonProperty("location")
    @Override
    public LonLat getLocation() {
        return location;
    }

    /**
     * Type {@link EventType} of the event.
     */
    @JsonProperty("type")
    @Override
    public EventType getType() {
        return type;
    }

    /**
     * Name of the event.
     */
    @JsonProperty("name")
    @Override
    public String getName() {
        return name;
    }

    /**
     * Conditions composing event.
     */
    @JsonProperty("conditions")
    @Override
    public ArrayList<EventCondition> getConditions() {
        return conditions;
    }

    /**
     * Event time, when alert will all-cleared
     */
    @JsonProperty("allClear")
    @Override
    public JxDateTime getAllClear() {
        return allClear;
    }

    /**
     * Service that posts the alert
     */
    @JsonProperty("source")
    @Override
    public String getSource() {
        return source;
    }

    /**
     * Code identifying alert source
     */
    @JsonProperty("code")
    @Override
    public AlertCode getCode() {
        return code;
    }

    /**
     * User id
     */
    @JsonProperty("userId")
    @Override
    public @Nullable String getUserId() {
        return userId;
    }

    /**
     * Site logical name that caused this alert.
     */
    @JsonProperty("siteLogicalName")
    @Override
    public String getSiteLogicalName() {
        return siteLogicalName;
    }

    /**
     * Task that has caused this alert.
     */
    @JsonProperty("taskName")
    @Override
    public String getTaskName() {
        return taskName;
    }

    /**
     * Time when site has been received last time.
     */
    @JsonProperty("lastArrivalDateTime")
    @Override
    public JxDateTime getLastArrivalDateTime() {
        return lastArrivalDateTime;
    }

    /**
     * Delay after last received site expired and which triggered alert.
     */
    @JsonProperty("triggerTime")
    @Override
    public String getTriggerTime() {
        return triggerTime;
    }

    /**
     * Summary message about sent alert.
     */
    @JsonProperty("message")
    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link DataflowAlertEvent#getTime() time} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for time
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableDataflowAlertEvent withTime(JxDateTime value) {
        if (this.time == value) return this;
        JxDateTime newValue = Objects.requireNonNull(value, "time");
        return new ImmutableDataflowAlertEvent(newValue, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, this.siteLogicalName, this.taskName, this.lastArrivalDateTime, this.triggerTime, this.message);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link DataflowAlertEvent#getId() id} attribute.
     * An equals check used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for id
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableDataflowAlertEvent withId(String value) {
        String newValue = Objects.requireNonNull(value, "id");
        if (Objects.equals(this.id, newValue)) return this;
        return new ImmutableDataflowAlertEvent(this.time, newValue, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, this.siteLogicalName, this.taskName, this.lastArrivalDateTime, this.triggerTime, this.message);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link DataflowAlertEvent#getLocation() location} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for location
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableDataflowAlertEvent withLocation(LonLat value) {
        if (this.location == value) return this;
        LonLat newValue = Objects.requireNonNull(value, "location");
        return new ImmutableDataflowAlertEvent(this.time, this.id, newValue, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, this.siteLogicalName, this.taskName, this.lastArrivalDateTime, this.triggerTime, this.message);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link DataflowAlertEvent#getType() type} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for type
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableDataflowAlertEvent withType(EventType value) {
        if (this.type == value) return this;
        EventType newValue = Objects.requireNonNull(value, "type");
        if (Objects.equals(this.type, newValue)) return this;
        return new ImmutableDataflowAlertEvent(this.time, this.id, this.location, newValue, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, this.siteLogicalName, this.taskName, this.lastArrivalDateTime, this.triggerTime, this.message);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link DataflowAlertEvent#getName() name} attribute.
     * An equals check used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for name
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableDataflowAlertEvent withName(String value) {
        String newValue = Objects.requireNonNull(value, "name");
        if (Objects.equals(this.name, newValue)) return this;
        return new ImmutableDataflowAlertEvent(this.time, this.id, this.location, this.type, newValue, this.conditions, this.allClear, this.source, this.code, this.userId, this.siteLogicalName, this.taskName, this.lastArrivalDateTime, this.triggerTime, this.message);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link DataflowAlertEvent#getConditions() conditions} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for conditions
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableDataflowAlertEvent withConditions(ArrayList<EventCondition> value) {
        if (this.conditions == value) return this;
        ArrayList<EventCondition> newValue = Objects.requireNonNull(value, "conditions");
        return new ImmutableDataflowAlertEvent(this.time, this.id, this.location, this.type, this.name, newValue, this.allClear, this.source, this.code, this.userId, this.siteLogicalName, this.taskName, this.lastArrivalDateTime, this.triggerTime, this.message);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link DataflowAlertEvent#getAllClear() allClear} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for allClear
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableDataflowAlertEvent withAllClear(JxDateTime value) {
        if (this.allClear == value) return this;
        JxDateTime newValue = Objects.requireNonNull(value, "allClear");
        return new ImmutableDataflowAlertEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, newValue, this.source, this.code, this.userId, this.siteLogicalName, this.taskName, this.lastArrivalDateTime, this.triggerTime, this.message);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link DataflowAlertEvent#getSource() source} attribute.
     * An equals check used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for source
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableDataflowAlertEvent withSource(String value) {
        String newValue = Objects.requireNonNull(value, "source");
        if (Objects.equals(this.source, newValue)) return this;
        return new ImmutableDataflowAlertEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, newValue, this.code, this.userId, this.siteLogicalName, this.taskName, this.lastArrivalDateTime, this.triggerTime, this.message);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link DataflowAlertEvent#getCode() code} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for code
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableDataflowAlertEvent withCode(AlertCode value) {
        if (this.code == value) return this;
        AlertCode newValue = Objects.requireNonNull(value, "code");
        if (Objects.equals(this.code, newValue)) return this;
        return new ImmutableDataflowAlertEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, newValue, this.userId, this.siteLogicalName, this.taskName, this.lastArrivalDateTime, this.triggerTime, this.message);
    }

    /**
     * Copy the current immutable object by setting a <i>present</i> value for the optional {@link DataflowAlertEvent#getUserId() userId} attribute.
     * An equals check used to prevent copying of the same value by returning {@code this}.
     * @param value The value for userId
     * @return A modified copy of {@code this} object
     */
    public final ImmutableDataflowAlertEvent withUserId(@Nullable String value) {
        if (Objects.equals(this.userId, value)) return this;
        return new ImmutableDataflowAlertEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, value, this.siteLogicalName, this.taskName, this.lastArrivalDateTime, this.triggerTime, this.message);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link DataflowAlertEvent#getSiteLogicalName() siteLogicalName} attribute.
     * An equals check used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for siteLogicalName
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableDataflowAlertEvent withSiteLogicalName(String value) {
        String newValue = Objects.requireNonNull(value, "siteLogicalName");
        if (Objects.equals(this.siteLogicalName, newValue)) return this;
        return new ImmutableDataflowAlertEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, newValue, this.taskName, this.lastArrivalDateTime, this.triggerTime, this.message);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link DataflowAlertEvent#getTaskName() taskName} attribute.
     * An equals check used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for taskName
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableDataflowAlertEvent withTaskName(String value) {
        String newValue = Objects.requireNonNull(value, "taskName");
        if (Objects.equals(this.taskName, newValue)) return this;
        return new ImmutableDataflowAlertEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, this.siteLogicalName, newValue, this.lastArrivalDateTime, this.triggerTime, this.message);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link DataflowAlertEvent#getLastArrivalDateTime() lastArrivalDateTime} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for lastArrivalDateTime
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableDataflowAlertEvent withLastArrivalDateTime(JxDateTime value) {
        if (this.lastArrivalDateTime == value) return this;
        JxDateTime newValue = Objects.requireNonNull(value, "lastArrivalDateTime");
        return new ImmutableDataflowAlertEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, this.siteLogicalName, this.taskName, newValue, this.triggerTime, this.message);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link DataflowAlertEvent#getTriggerTime() triggerTime} attribute.
     * An equals check used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for triggerTime
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableDataflowAlertEvent withTriggerTime(String value) {
        String newValue = Objects.requireNonNull(value, "triggerTime");
        if (Objects.equals(this.triggerTime, newValue)) return this;
        return new ImmutableDataflowAlertEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, this.siteLogicalName, this.taskName, this.lastArrivalDateTime, newValue, this.message);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link DataflowAlertEvent#getMessage() message} attribute.
     * An equals check used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for message
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableDataflowAlertEvent withMessage(String value) {
        String newValue = Objects.requireNonNull(value, "message");
        if (Objects.equals(this.message, newValue)) return this;
        return new ImmutableDataflowAlertEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, this.siteLogicalName, this.taskName, this.lastArrivalDateTime, this.triggerTime, newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableDataflowAlertEvent} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ImmutableDataflowAlertEvent
            && equalTo((ImmutableDataflowAlertEvent) another);
    }

    private boolean equalTo(ImmutableDataflowAlertEvent another) {
        return this.time.equals(another.time)
            && this.id.equals(another.id)
            && this.location.equals(another.location)
            && this.type.equals(another.type)
            && this.name.equals(another.name)
            && this.conditions.equals(another.conditions)
            && this.allClear.equals(another.allClear)
            && this.source.equals(another.source)
            && this.code.equals(another.code)
            && Objects.equals(this.userId, another.userId)
            && this.siteLogicalName.equals(another.siteLogicalName)
            && this.taskName.equals(another.taskName)
            && this.lastArrivalDateTime.equals(another.lastArrivalDateTime)
            && this.triggerTime.equals(another.triggerTime)
            && this.message.equals(another.message);
    }

    /**
     * Computes a hash code from attributes: {@code time}, {@code id}, {@code location}, {@code type}, {@code name}, {@code conditions}, {@code allClear}, {@code source}, {@code code}, {@code userId}, {@code siteLogicalName}, {@code taskName}, {@code lastArrivalDateTime}, {@code triggerTime}, {@code message}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + this.time.hashCode();
        h += (h << 5) + this.id.hashCode();
        h += (h << 5) + this.location.hashCode();
        h += (h << 5) + this.type.hashCode();
        h += (h << 5) + this.name.hashCode();
        h += (h << 5) + this.conditions.hashCode();
        h += (h << 5) + this.allClear.hashCode();
        h += (h << 5) + this.source.hashCode();
        h += (h << 5) + this.code.hashCode();
        h += (h << 5) + Objects.hashCode(this.userId);
        h += (h << 5) + this.siteLogicalName.hashCode();
        h += (h << 5) + this.taskName.hashCode();
        h += (h << 5) + this.lastArrivalDateTime.hashCode();
        h += (h << 5) + this.triggerTime.hashCode();
        h += (h << 5) + this.message.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code DataflowAlertEvent} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper("DataflowAlertEvent")
            .omitNullValues()
            .add("time", this.time)
            .add("id", this.id)
            .add("location", this.location)
            .add("type", this.type)
            .add("name", this.name)
            .add("conditions", this.conditions)
            .add("allClear", this.allClear)
            .add("source", this.source)
            .add("code", this.code)
            .add("userId", this.userId)
            .add("siteLogicalName", this.siteLogicalName)
            .add("taskName", this.taskName)
            .add("lastArrivalDateTime", this.lastArrivalDateTime)
            .add("triggerTime", this.triggerTime)
            .add("message", this.message)
            .toString();
    }

    /**
     * Creates an immutable copy of a {@link DataflowAlertEvent} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable DataflowAlertEvent instance
     */
    public static ImmutableDataflowAlertEvent copyOf(DataflowAlertEvent instance) {
        if (instance instanceof ImmutableDataflowAlertEvent) {
            return (ImmutableDataflowAlertEvent) instance;
        }
        return ImmutableDataflowAlertEvent.builder()
            .from(instance)
            .build();
    }

    /**
     * Creates a builder for {@link ImmutableDataflowAlertEvent ImmutableDataflowAlertEvent}.
     * <pre>
     * ImmutableDataflowAlertEvent.builder()
     *    .time(com.landetia.jx.core.time.JxDateTime) // required {@link DataflowAlertEvent#getTime() time}
     *    .id(String) // required {@link DataflowAlertEvent#getId() id}
     *    .location(com.landetia.platform.core.shared.dto.LonLat) // required {@link DataflowAlertEvent#getLocation() location}
     *    .type(com.landetia.fire.shared.dto.EventType) // required {@link DataflowAlertEvent#getType() type}
     *    .name(String) // required {@link DataflowAlertEvent#getName() name}
     *    .conditions(java.util.ArrayList&lt;com.landetia.fire.shared.dto.EventCondition&gt;) // required {@link DataflowAlertEvent#getConditions() conditions}
     *    .allClear(com.landetia.jx.core.time.JxDateTime) // required {@link DataflowAlertEvent#getAllClear() allClear}
     *    .source(String) // required {@link DataflowAlertEvent#getSource() source}
     *    .code(com.landetia.fire.shared.dto.AlertCode) // required {@link DataflowAlertEvent#getCode() code}
     *    .userId(String) // optional {@link DataflowAlertEvent#getUserId() userId}
     *    .siteLogicalName(String) // required {@link DataflowAlertEvent#getSiteLogicalName() siteLogicalName}
     *    .taskName(String) // required {@link DataflowAlertEvent#getTaskName() taskName}
     *    .lastArrivalDateTime(com.landetia.jx.core.time.JxDateTime) // required {@link DataflowAlertEvent#getLastArrivalDateTime() lastArrivalDateTime}
     *    .triggerTime(String) // required {@link DataflowAlertEvent#getTriggerTime() triggerTime}
     *    .message(String) // required {@link DataflowAlertEvent#getMessage() message}
     *    .build();
     * </pre>
     * @return A new ImmutableDataflowAlertEvent builder
     */
    public static ImmutableDataflowAlertEvent.Builder builder() {
        return new ImmutableDataflowAlertEvent.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableDataflowAlertEvent ImmutableDataflowAlertEvent}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "DataflowAlertEvent", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder {
        private static final long INIT_BIT_TIME = 0x1L;
        private static final long INIT_BIT_ID = 0x2L;
        private static final long INIT_BIT_LOCATION = 0x4L;
        private static final long INIT_BIT_TYPE = 0x8L;
        private static final long INIT_BIT_NAME = 0x10L;
        private static final long INIT_BIT_CONDITIONS = 0x20L;
        private static final long INIT_BIT_ALL_CLEAR = 0x40L;
        private static final long INIT_BIT_SOURCE = 0x80L;
        private static final long INIT_BIT_CODE = 0x100L;
        private static final long INIT_BIT_SITE_LOGICAL_NAME = 0x200L;
        private static final long INIT_BIT_TASK_NAME = 0x400L;
        private static final long INIT_BIT_LAST_ARRIVAL_DATE_TIME = 0x800L;
        private static final long INIT_BIT_TRIGGER_TIME = 0x1000L;
        private static final long INIT_BIT_MESSAGE = 0x2000L;
        private long initBits = 0x3fffL;

        private @Nullable JxDateTime time;
        private @Nullable String id;
        private @Nullable LonLat location;
        private @Nullable EventType type;
        private @Nullable String name;
        private @Nullable ArrayList<EventCondition> conditions;
        private @Nullable JxDateTime allClear;
        private @Nullable String source;
        private @Nullable AlertCode code;
        private @Nullable String userId;
        private @Nullable String siteLogicalName;
        private @Nullable String taskName;
        private @Nullable JxDateTime lastArrivalDateTime;
        private @Nullable String triggerTime;
        private @Nullable String message;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code com.landetia.fire.shared.dto.Event} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder from(Event instance) {
            Objects.requireNonNull(instance, "instance");
            from((Object) instance);
            return this;
        }

        /**
         * Fill a builder with attribute values from the provided {@code com.landetia.fire.shared.dto.DataflowAlertEvent} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder from(DataflowAlertEvent instance) {
            Objects.requireNonNull(instance, "instance");
            from((Object) instance);
            return this;
        }

        private void from(Object object) {
            if (object instanceof Event) {
                Event instance = (Event) object;
                code(instance.getCode());
                name(instance.getName());
                location(instance.getLocation());
                source(instance.getSource());
                time(instance.getTime());
                id(instance.getId());
                type(instance.getType());
                conditions(instance.getConditions());
                allClear(instance.getAllClear());
                @Nullable String userIdValue = instance.getUserId();
                if (userIdValue != null) {
                    userId(userIdValue);
                }
            }
            if (object instanceof DataflowAlertEvent) {
                DataflowAlertEvent instance = (DataflowAlertEvent) object;
                siteLogicalName(instance.getSiteLogicalName());
                taskName(instance.getTaskName());
                triggerTime(instance.getTriggerTime());
                message(instance.getMessage());
                lastArrivalDateTime(instance.getLastArrivalDateTime());
            }
        }

        /**
         * Initializes the value for the {@link DataflowAlertEvent#getTime() time} attribute.
         * @param time The value for time 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("time")
        @CanIgnoreReturnValue 
        public final Builder time(JxDateTime time) {
            this.time = Objects.requireNonNull(time, "time");
            initBits &= ~INIT_BIT_TIME;
            return this;
        }

        /**
         * Initializes the value for the {@link DataflowAlertEvent#getId() id} attribute.
         * @param id The value for id 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("id")
        @CanIgnoreReturnValue 
        public final Builder id(String id) {
            this.id = Objects.requireNonNull(id, "id");
            initBits &= ~INIT_BIT_ID;
            return this;
        }

        /**
         * Initializes the value for the {@link DataflowAlertEvent#getLocation() location} attribute.
         * @param location The value for location 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("location")
        @CanIgnoreReturnValue 
        public final Builder location(LonLat location) {
            this.location = Objects.requireNonNull(location, "location");
            initBits &= ~INIT_BIT_LOCATION;
            return this;
        }

        /**
         * Initializes the value for the {@link DataflowAlertEvent#getType() type} attribute.
         * @param type The value for type 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("type")
        @CanIgnoreReturnValue 
        public final Builder type(EventType type) {
            this.type = Objects.requireNonNull(type, "type");
            initBits &= ~INIT_BIT_TYPE;
            return this;
        }

        /**
         * Initializes the value for the {@link DataflowAlertEvent#getName() name} attribute.
         * @param name The value for name 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("name")
        @CanIgnoreReturnValue 
        public final Builder name(String name) {
            this.name = Objects.requireNonNull(name, "name");
            initBits &= ~INIT_BIT_NAME;
            return this;
        }

        /**
         * Initializes the value for the {@link DataflowAlertEvent#getConditions() conditions} attribute.
         * @param conditions The value for conditions 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("conditions")
        @CanIgnoreReturnValue 
        public final Builder conditions(ArrayList<EventCondition> conditions) {
            this.conditions = Objects.requireNonNull(conditions, "conditions");
            initBits &= ~INIT_BIT_CONDITIONS;
            return this;
        }

        /**
         * Initializes the value for the {@link DataflowAlertEvent#getAllClear() allClear} attribute.
         * @param allClear The value for allClear 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("allClear")
        @CanIgnoreReturnValue 
        public final Builder allClear(JxDateTime allClear) {
            this.allClear = Objects.requireNonNull(allClear, "allClear");
            initBits &= ~INIT_BIT_ALL_CLEAR;
            return this;
        }

        /**
         * Initializes the value for the {@link DataflowAlertEvent#getSource() source} attribute.
         * @param source The value for source 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("source")
        @CanIgnoreReturnValue 
        public final Builder source(String source) {
            this.source = Objects.requireNonNull(source, "source");
            initBits &= ~INIT_BIT_SOURCE;
            return this;
        }

        /**
         * Initializes the value for the {@link DataflowAlertEvent#getCode() code} attribute.
         * @param code The value for code 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("code")
        @CanIgnoreReturnValue 
        public final Builder code(AlertCode code) {
            this.code = Objects.requireNonNull(code, "code");
            initBits &= ~INIT_BIT_CODE;
            return this;
        }

        /**
         * Initializes the optional value {@link DataflowAlertEvent#getUserId() userId} to userId.
         * @param userId The value for userId
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("userId")
        @CanIgnoreReturnValue 
        public final Builder userId(@Nullable String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Initializes the value for the {@link DataflowAlertEvent#getSiteLogicalName() siteLogicalName} attribute.
         * @param siteLogicalName The value for siteLogicalName 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("siteLogicalName")
        @CanIgnoreReturnValue 
        public final Builder siteLogicalName(String siteLogicalName) {
            this.siteLogicalName = Objects.requireNonNull(siteLogicalName, "siteLogicalName");
            initBits &= ~INIT_BIT_SITE_LOGICAL_NAME;
            return this;
        }

        /**
         * Initializes the value for the {@link DataflowAlertEvent#getTaskName() taskName} attribute.
         * @param taskName The value for taskName 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("taskName")
        @CanIgnoreReturnValue 
        public final Builder taskName(String taskName) {
            this.taskName = Objects.requireNonNull(taskName, "taskName");
            initBits &= ~INIT_BIT_TASK_NAME;
            return this;
        }

        /**
         * Initializes the value for the {@link DataflowAlertEvent#getLastArrivalDateTime() lastArrivalDateTime} attribute.
         * @param lastArrivalDateTime The value for lastArrivalDateTime 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("lastArrivalDateTime")
        @CanIgnoreReturnValue 
        public final Builder lastArrivalDateTime(JxDateTime lastArrivalDateTime) {
            this.lastArrivalDateTime = Objects.requireNonNull(lastArrivalDateTime, "lastArrivalDateTime");
            initBits &= ~INIT_BIT_LAST_ARRIVAL_DATE_TIME;
            return this;
        }

        /**
         * Initializes the value for the {@link DataflowAlertEvent#getTriggerTime() triggerTime} attribute.
         * @param triggerTime The value for triggerTime 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("triggerTime")
        @CanIgnoreReturnValue 
        public final Builder triggerTime(String triggerTime) {
            this.triggerTime = Objects.requireNonNull(triggerTime, "triggerTime");
            initBits &= ~INIT_BIT_TRIGGER_TIME;
            return this;
        }

        /**
         * Initializes the value for the {@link DataflowAlertEvent#getMessage() message} attribute.
         * @param message The value for message 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("message")
        @CanIgnoreReturnValue 
        public final Builder message(String message) {
            this.message = Objects.requireNonNull(message, "message");
            initBits &= ~INIT_BIT_MESSAGE;
            return this;
        }

        /**
         * Builds a new {@link ImmutableDataflowAlertEvent ImmutableDataflowAlertEvent}.
         * @return An immutable instance of DataflowAlertEvent
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableDataflowAlertEvent build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableDataflowAlertEvent(time, id, location, type, name, conditions, allClear, source, code, userId, siteLogicalName, taskName, lastArrivalDateTime, triggerTime, message);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
            if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
            if ((initBits & INIT_BIT_LOCATION) != 0) attributes.add("location");
            if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
            if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
            if ((initBits & INIT_BIT_CONDITIONS) != 0) attributes.add("conditions");
            if ((initBits & INIT_BIT_ALL_CLEAR) != 0) attributes.add("allClear");
            if ((initBits & INIT_BIT_SOURCE) != 0) attributes.add("source");
            if ((initBits & INIT_BIT_CODE) != 0) attributes.add("code");
            if ((initBits & INIT_BIT_SITE_LOGICAL_NAME) != 0) attributes.add("siteLogicalName");
            if ((initBits & INIT_BIT_TASK_NAME) != 0) attributes.add("taskName");
            if ((initBits & INIT_BIT_LAST_ARRIVAL_DATE_TIME) != 0) attributes.add("lastArrivalDateTime");
            if ((initBits & INIT_BIT_TRIGGER_TIME) != 0) attributes.add("triggerTime");
            if ((initBits & INIT_BIT_MESSAGE) != 0) attributes.add("message");
            return "Cannot build DataflowAlertEvent, some of required attributes are not set " + attributes;
        }
    }

    @Deprecated
    @JsonDeserialize
    @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "DataflowAlertEvent", generator = "Immutables")
    static final class Json implements DataflowAlertEvent {
        @Nullable JxDateTime time;
        @Nullable String id;
        @Nullable LonLat location;
        @Nullable EventType type;
        @Nullable String name;
        @Nullable ArrayList<EventCondition> conditions;
        @Nullable JxDateTime allClear;
        @Nullable String source;
        @Nullable AlertCode code;
        @Nullable String userId;
        @Nullable String siteLogicalName;
        @Nullable String taskName;
        @Nullable JxDateTime lastArrivalDateTime;
        @Nullable String triggerTime;
        @Nullable String message;

        @JsonProperty("time")
        public void setTime(JxDateTime time) {
            this.time = time;
        }

        @JsonProperty("id")
        public void setId(String id) {
            this.id = id;
        }

        @JsonProperty("location")
        public void setLocation(LonLat location) {
            this.location = location;
        }

        @JsonProperty("type")
        public void setType(EventType type) {
            this.type = type;
        }

        @JsonProperty("name")
        public void setName(String name) {
            this.name = name;
        }

        @JsonProperty("conditions")
        public void setConditions(ArrayList<EventCondition> conditions) {
            this.conditions = conditions;
        }

        @JsonProperty("allClear")
        public void setAllClear(JxDateTime allClear) {
            this.allClear = allClear;
        }

        @JsonProperty("source")
        public void setSource(String source) {
            this.source = source;
        }

        @JsonProperty("code")
        public void setCode(AlertCode code) {
            this.code = code;
        }

        @JsonProperty("userId")
        public void setUserId(@Nullable String userId) {
            this.userId = userId;
        }

        @JsonProperty("siteLogicalName")
        public void setSiteLogicalName(String siteLogicalName) {
            this.siteLogicalName = siteLogicalName;
        }

        @JsonProperty("taskName")
        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        @JsonProperty("lastArrivalDateTime")
        public void setLastArrivalDateTime(JxDateTime lastArrivalDateTime) {
            this.lastArrivalDateTime = lastArrivalDateTime;
        }

        @JsonProperty("triggerTime")
        public void setTriggerTime(String triggerTime) {
            this.triggerTime = triggerTime;
        }

        @JsonProperty("message")
        public void setMessage(String message) {
            this.message = message;
        }

        @Override
        public JxDateTime getTime() { throw new UnsupportedOperationException(); }

        @Override
        public String getId() { throw new UnsupportedOperationException(); }

        @Override
        public LonLat getLocation() { throw new UnsupportedOperationException(); }

        @Override
        public EventType getType() { throw new UnsupportedOperationException(); }

        @Override
        public String getName() { throw new UnsupportedOperationException(); }

        @Override
        public ArrayList<EventCondition> getConditions() { throw new UnsupportedOperationException(); }

        @Override
        public JxDateTime getAllClear() { throw new UnsupportedOperationException(); }

        @Override
        public String getSource() { throw new UnsupportedOperationException(); }

        @Override
        public AlertCode getCode() { throw new UnsupportedOperationException(); }

        @Override
        public String getUserId() { throw new UnsupportedOperationException(); }

        @Override
        public String getSiteLogicalName() { throw new UnsupportedOperationException(); }

        @Override
        public String getTaskName() { throw new UnsupportedOperationException(); }

        @Override
        public JxDateTime getLastArrivalDateTime() { throw new UnsupportedOperationException(); }

        @Override
        public String getTriggerTime() { throw new UnsupportedOperationException(); }

        @Override
        public String getMessage() { throw new UnsupportedOperationException(); }
    }

    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableDataflowAlertEvent fromJson(Json json) {
        ImmutableDataflowAlertEvent.Builder builder = ImmutableDataflowAlertEvent.builder();
        if (json.time != null) {
          builder.time(json.time);
        }
        if (json.id != null) {
          builder.id(json.id);
        }
        if (json.location != null) {
          builder.location(json.location);
        }
        if (json.type != null) {
          builder.type(json.type);
        }
        if (json.name != null) {
          builder.name(json.name);
        }
        if (json.conditions != null) {
          builder.conditions(json.conditions);
        }
        if (json.allClear != null) {
          builder.allClear(json.allClear);
        }
        if (json.source != null) {
          builder.source(json.source);
        }
        if (json.code != null) {
          builder.code(json.code);
        }
        if (json.userId != null) {
          builder.userId(json.userId);
        }
        if (json.siteLogicalName != null) {
          builder.siteLogicalName(json.siteLogicalName);
        }
        if (json.taskName != null) {
          builder.taskName(json.taskName);
        }
        if (json.lastArrivalDateTime != null) {
          builder.lastArrivalDateTime(json.lastArrivalDateTime);
        }
        if (json.triggerTime != null) {
          builder.triggerTime(json.triggerTime);
        }
        if (json.message != null) {
          builder.message(json.message);
        }
        return builder.build();
    }
}
