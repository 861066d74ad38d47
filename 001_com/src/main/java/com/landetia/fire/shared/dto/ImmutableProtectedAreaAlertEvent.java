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

/**
 * An alert event.
 */
@Generated(from = "ProtectedAreaAlertEvent", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableProtectedAreaAlertEvent implements ProtectedAreaAlertEvent {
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
  private final String causedByEventId;
  private final Long protectedAreaId;
  private final String protectedAreaLogicalName;
  private final String sourceLogicalName;
  private final Long protectedAreaWarningId;

  private ImmutableProtectedAreaAlertEvent() {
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
    this.causedByEventId = null;
    this.protectedAreaId = null;
    this.protectedAreaLogicalName = null;
    this.sourceLogicalName = null;
    this.protectedAreaWarningId = null;
  }

  private ImmutableProtectedAreaAlertEvent(
      JxDateTime time,
      String id,
      LonLat location,
      EventType type,
      String name,
      ArrayList<EventCondition> conditions,
      JxDateTime allClear,
      String source,
      AlertCode code,
      @Nullable String userId,
      String causedByEventId,
      Long protectedAreaId,
      String protectedAreaLogicalName,
      String sourceLogicalName,
      Long protectedAreaWarningId) {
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
    this.causedByEventId = causedByEventId;
    this.protectedAreaId = protectedAreaId;
    this.protectedAreaLogicalName = protectedAreaLogicalName;
    this.sourceLogicalName = sourceLogicalName;
    this.protectedAreaWarningId = protectedAreaWarningId;
  }

  @JsonProperty("time")
  @Override
  public JxDateTime getTime() {
    return time;
  }

  @JsonProperty("id")
  @Override
  public String getId() {
    return id;
  }

  @JsonProperty("location")
  @Override
  public LonLat getLocation() {
    return location;
  }

  @JsonProperty("type")
  @Override
  public EventType getType() {
    return type;
  }

  @JsonProperty("name")
  @Override
  public String getName() {
    return name;
  }

  @JsonProperty("conditions")
  @Override
  public ArrayList<EventCondition> getConditions() {
    return conditions;
  }

  @JsonProperty("allClear")
  @Override
  public JxDateTime getAllClear() {
    return allClear;
  }

  @JsonProperty("source")
  @Override
  public String getSource() {
    return source;
  }

  @JsonProperty("code")
  @Override
  public AlertCode getCode() {
    return code;
  }

  @JsonProperty("userId")
  @Override
  public @Nullable String getUserId() {
    return userId;
  }

  /**
   * Identity of the event that caused this alert.
   */
  @JsonProperty("causedByEventId")
  @Override
  public String getCausedByEventId() {
    return causedByEventId;
  }

  /**
   * Identity of the protected area that caused this alert.
   */
  @JsonProperty("protectedAreaId")
  @Override
  public Long getProtectedAreaId() {
    return protectedAreaId;
  }

  /**
   * The logical name of the protected area that caused this alert.
   */
  @JsonProperty("protectedAreaLogicalName")
  @Override
  public String getProtectedAreaLogicalName() {
    return protectedAreaLogicalName;
  }

  /**
   * Logical name of the source which caused the alert.
   */
  @JsonProperty("sourceLogicalName")
  @Override
  public String getSourceLogicalName() {
    return sourceLogicalName;
  }

  /**
   * Protected area warning ID
   */
  @JsonProperty("protectedAreaWarningId")
  @Override
  public Long getProtectedAreaWarningId() {
    return protectedAreaWarningId;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtectedAreaAlertEvent#getTime() time} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtectedAreaAlertEvent withTime(JxDateTime value) {
    if (this.time == value) return this;
    JxDateTime newValue = Objects.requireNonNull(value, "time");
    return new ImmutableProtectedAreaAlertEvent(newValue, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, this.causedByEventId, this.protectedAreaId, this.protectedAreaLogicalName, this.sourceLogicalName, this.protectedAreaWarningId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtectedAreaAlertEvent#getId() id} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtectedAreaAlertEvent withId(String value) {
    String newValue = Objects.requireNonNull(value, "id");
    if (Objects.equals(this.id, newValue)) return this;
    return new ImmutableProtectedAreaAlertEvent(this.time, newValue, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, this.causedByEventId, this.protectedAreaId, this.protectedAreaLogicalName, this.sourceLogicalName, this.protectedAreaWarningId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtectedAreaAlertEvent#getLocation() location} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for location
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtectedAreaAlertEvent withLocation(LonLat value) {
    if (this.location == value) return this;
    LonLat newValue = Objects.requireNonNull(value, "location");
    return new ImmutableProtectedAreaAlertEvent(this.time, this.id, newValue, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, this.causedByEventId, this.protectedAreaId, this.protectedAreaLogicalName, this.sourceLogicalName, this.protectedAreaWarningId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtectedAreaAlertEvent#getType() type} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtectedAreaAlertEvent withType(EventType value) {
    if (this.type == value) return this;
    EventType newValue = Objects.requireNonNull(value, "type");
    if (Objects.equals(this.type, newValue)) return this;
    return new ImmutableProtectedAreaAlertEvent(this.time, this.id, this.location, newValue, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, this.causedByEventId, this.protectedAreaId, this.protectedAreaLogicalName, this.sourceLogicalName, this.protectedAreaWarningId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtectedAreaAlertEvent#getName() name} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtectedAreaAlertEvent withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (Objects.equals(this.name, newValue)) return this;
    return new ImmutableProtectedAreaAlertEvent(this.time, this.id, this.location, this.type, newValue, this.conditions, this.allClear, this.source, this.code, this.userId, this.causedByEventId, this.protectedAreaId, this.protectedAreaLogicalName, this.sourceLogicalName, this.protectedAreaWarningId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtectedAreaAlertEvent#getConditions() conditions} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for conditions
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProtectedAreaAlertEvent withConditions(ArrayList<EventCondition> value) {
    if (this.conditions == value) return this;
    ArrayList<EventCondition> newValue = Objects.requireNonNull(value, "conditions");
    return new ImmutableProtectedAreaAlertEvent(this.time, this.id, this.location, this.type, this.name, newValue, this.allClear, this.source, this.code, this.userId, this.causedByEventId, this.protectedAreaId, this.protectedAreaLogicalName, this.sourceLogicalName, this.protectedAreaWarningId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtectedAreaAlertEvent#getAllClear() allClear} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for allClear
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtectedAreaAlertEvent withAllClear(JxDateTime value) {
    if (this.allClear == value) return this;
    JxDateTime newValue = Objects.requireNonNull(value, "allClear");
    return new ImmutableProtectedAreaAlertEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, newValue, this.source, this.code, this.userId, this.causedByEventId, this.protectedAreaId, this.protectedAreaLogicalName, this.sourceLogicalName, this.protectedAreaWarningId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtectedAreaAlertEvent#getSource() source} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for source
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtectedAreaAlertEvent withSource(String value) {
    String newValue = Objects.requireNonNull(value, "source");
    if (Objects.equals(this.source, newValue)) return this;
    return new ImmutableProtectedAreaAlertEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, newValue, this.code, this.userId, this.causedByEventId, this.protectedAreaId, this.protectedAreaLogicalName, this.sourceLogicalName, this.protectedAreaWarningId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtectedAreaAlertEvent#getCode() code} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for code
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtectedAreaAlertEvent withCode(AlertCode value) {
    if (this.code == value) return this;
    AlertCode newValue = Objects.requireNonNull(value, "code");
    if (Objects.equals(this.code, newValue)) return this;
    return new ImmutableProtectedAreaAlertEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, newValue, this.userId, this.causedByEventId, this.protectedAreaId, this.protectedAreaLogicalName, this.sourceLogicalName, this.protectedAreaWarningId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtectedAreaAlertEvent#getUserId() userId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for userId (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtectedAreaAlertEvent withUserId(@Nullable String value) {
    if (Objects.equals(this.userId, value)) return this;
    return new ImmutableProtectedAreaAlertEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, value, this.causedByEventId, this.protectedAreaId, this.protectedAreaLogicalName, this.sourceLogicalName, this.protectedAreaWarningId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtectedAreaAlertEvent#getCausedByEventId() causedByEventId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for causedByEventId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtectedAreaAlertEvent withCausedByEventId(String value) {
    String newValue = Objects.requireNonNull(value, "causedByEventId");
    if (Objects.equals(this.causedByEventId, newValue)) return this;
    return new ImmutableProtectedAreaAlertEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, newValue, this.protectedAreaId, this.protectedAreaLogicalName, this.sourceLogicalName, this.protectedAreaWarningId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtectedAreaAlertEvent#getProtectedAreaId() protectedAreaId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for protectedAreaId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtectedAreaAlertEvent withProtectedAreaId(Long value) {
    Long newValue = Objects.requireNonNull(value, "protectedAreaId");
    if (Objects.equals(this.protectedAreaId, newValue)) return this;
    return new ImmutableProtectedAreaAlertEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, this.causedByEventId, newValue, this.protectedAreaLogicalName, this.sourceLogicalName, this.protectedAreaWarningId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtectedAreaAlertEvent#getProtectedAreaLogicalName() protectedAreaLogicalName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for protectedAreaLogicalName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtectedAreaAlertEvent withProtectedAreaLogicalName(String value) {
    String newValue = Objects.requireNonNull(value, "protectedAreaLogicalName");
    if (Objects.equals(this.protectedAreaLogicalName, newValue)) return this;
    return new ImmutableProtectedAreaAlertEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, this.causedByEventId, this.protectedAreaId, newValue, this.sourceLogicalName, this.protectedAreaWarningId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtectedAreaAlertEvent#getSourceLogicalName() sourceLogicalName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sourceLogicalName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtectedAreaAlertEvent withSourceLogicalName(String value) {
    String newValue = Objects.requireNonNull(value, "sourceLogicalName");
    if (Objects.equals(this.sourceLogicalName, newValue)) return this;
    return new ImmutableProtectedAreaAlertEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, this.causedByEventId, this.protectedAreaId, this.protectedAreaLogicalName, newValue, this.protectedAreaWarningId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtectedAreaAlertEvent#getProtectedAreaWarningId() protectedAreaWarningId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for protectedAreaWarningId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtectedAreaAlertEvent withProtectedAreaWarningId(Long value) {
    Long newValue = Objects.requireNonNull(value, "protectedAreaWarningId");
    if (Objects.equals(this.protectedAreaWarningId, newValue)) return this;
    return new ImmutableProtectedAreaAlertEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, this.causedByEventId, this.protectedAreaId, this.protectedAreaLogicalName, this.sourceLogicalName, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProtectedAreaAlertEvent} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProtectedAreaAlertEvent
        && equalTo((ImmutableProtectedAreaAlertEvent) another);
  }

  private boolean equalTo(ImmutableProtectedAreaAlertEvent another) {
    return time.equals(another.time)
        && id.equals(another.id)
        && location.equals(another.location)
        && type.equals(another.type)
        && name.equals(another.name)
        && conditions.equals(another.conditions)
        && allClear.equals(another.allClear)
        && source.equals(another.source)
        && code.equals(another.code)
        && Objects.equals(userId, another.userId)
        && causedByEventId.equals(another.causedByEventId)
        && protectedAreaId.equals(another.protectedAreaId)
        && protectedAreaLogicalName.equals(another.protectedAreaLogicalName)
        && sourceLogicalName.equals(another.sourceLogicalName)
        && protectedAreaWarningId.equals(another.protectedAreaWarningId);
  }

  /**
   * Computes a hash code from attributes: {@code time}, {@code id}, {@code location}, {@code type}, {@code name}, {@code conditions}, {@code allClear}, {@code source}, {@code code}, {@code userId}, {@code causedByEventId}, {@code protectedAreaId}, {@code protectedAreaLogicalName}, {@code sourceLogicalName}, {@code protectedAreaWarningId}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + time.hashCode();
    h += (h << 5) + id.hashCode();
    h += (h << 5) + location.hashCode();
    h += (h << 5) + type.hashCode();
    h += (h << 5) + name.hashCode();
    h += (h << 5) + conditions.hashCode();
    h += (h << 5) + allClear.hashCode();
    h += (h << 5) + source.hashCode();
    h += (h << 5) + code.hashCode();
    h += (h << 5) + Objects.hashCode(userId);
    h += (h << 5) + causedByEventId.hashCode();
    h += (h << 5) + protectedAreaId.hashCode();
    h += (h << 5) + protectedAreaLogicalName.hashCode();
    h += (h << 5) + sourceLogicalName.hashCode();
    h += (h << 5) + protectedAreaWarningId.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ProtectedAreaAlertEvent} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("ProtectedAreaAlertEvent")
        .omitNullValues()
        .add("time", time)
        .add("id", id)
        .add("location", location)
        .add("type", type)
        .add("name", name)
        .add("conditions", conditions)
        .add("allClear", allClear)
        .add("source", source)
        .add("code", code)
        .add("userId", userId)
        .add("causedByEventId", causedByEventId)
        .add("protectedAreaId", protectedAreaId)
        .add("protectedAreaLogicalName", protectedAreaLogicalName)
        .add("sourceLogicalName", sourceLogicalName)
        .add("protectedAreaWarningId", protectedAreaWarningId)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use=JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
  @Generated(from = "ProtectedAreaAlertEvent", generator = "Immutables")
  static final class Json implements ProtectedAreaAlertEvent {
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
    @Nullable String causedByEventId;
    @Nullable Long protectedAreaId;
    @Nullable String protectedAreaLogicalName;
    @Nullable String sourceLogicalName;
    @Nullable Long protectedAreaWarningId;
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
    @JsonProperty("causedByEventId")
    public void setCausedByEventId(String causedByEventId) {
      this.causedByEventId = causedByEventId;
    }
    @JsonProperty("protectedAreaId")
    public void setProtectedAreaId(Long protectedAreaId) {
      this.protectedAreaId = protectedAreaId;
    }
    @JsonProperty("protectedAreaLogicalName")
    public void setProtectedAreaLogicalName(String protectedAreaLogicalName) {
      this.protectedAreaLogicalName = protectedAreaLogicalName;
    }
    @JsonProperty("sourceLogicalName")
    public void setSourceLogicalName(String sourceLogicalName) {
      this.sourceLogicalName = sourceLogicalName;
    }
    @JsonProperty("protectedAreaWarningId")
    public void setProtectedAreaWarningId(Long protectedAreaWarningId) {
      this.protectedAreaWarningId = protectedAreaWarningId;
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
    public String getCausedByEventId() { throw new UnsupportedOperationException(); }
    @Override
    public Long getProtectedAreaId() { throw new UnsupportedOperationException(); }
    @Override
    public String getProtectedAreaLogicalName() { throw new UnsupportedOperationException(); }
    @Override
    public String getSourceLogicalName() { throw new UnsupportedOperationException(); }
    @Override
    public Long getProtectedAreaWarningId() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableProtectedAreaAlertEvent fromJson(Json json) {
    Builder builder = ImmutableProtectedAreaAlertEvent.builder();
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
    if (json.causedByEventId != null) {
      builder.causedByEventId(json.causedByEventId);
    }
    if (json.protectedAreaId != null) {
      builder.protectedAreaId(json.protectedAreaId);
    }
    if (json.protectedAreaLogicalName != null) {
      builder.protectedAreaLogicalName(json.protectedAreaLogicalName);
    }
    if (json.sourceLogicalName != null) {
      builder.sourceLogicalName(json.sourceLogicalName);
    }
    if (json.protectedAreaWarningId != null) {
      builder.protectedAreaWarningId(json.protectedAreaWarningId);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link ProtectedAreaAlertEvent} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProtectedAreaAlertEvent instance
   */
  public static ImmutableProtectedAreaAlertEvent copyOf(ProtectedAreaAlertEvent instance) {
    if (instance instanceof ImmutableProtectedAreaAlertEvent) {
      return (ImmutableProtectedAreaAlertEvent) instance;
    }
    return ImmutableProtectedAreaAlertEvent.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProtectedAreaAlertEvent ImmutableProtectedAreaAlertEvent}.
   * <pre>
   * ImmutableProtectedAreaAlertEvent.builder()
   *    .time(com.landetia.jx.core.time.JxDateTime) // required {@link ProtectedAreaAlertEvent#getTime() time}
   *    .id(String) // required {@link ProtectedAreaAlertEvent#getId() id}
   *    .location(com.landetia.platform.core.shared.dto.LonLat) // required {@link ProtectedAreaAlertEvent#getLocation() location}
   *    .type(com.landetia.fire.shared.dto.EventType) // required {@link ProtectedAreaAlertEvent#getType() type}
   *    .name(String) // required {@link ProtectedAreaAlertEvent#getName() name}
   *    .conditions(java.util.ArrayList&amp;lt;com.landetia.fire.shared.dto.EventCondition&amp;gt;) // required {@link ProtectedAreaAlertEvent#getConditions() conditions}
   *    .allClear(com.landetia.jx.core.time.JxDateTime) // required {@link ProtectedAreaAlertEvent#getAllClear() allClear}
   *    .source(String) // required {@link ProtectedAreaAlertEvent#getSource() source}
   *    .code(com.landetia.fire.shared.dto.AlertCode) // required {@link ProtectedAreaAlertEvent#getCode() code}
   *    .userId(String | null) // nullable {@link ProtectedAreaAlertEvent#getUserId() userId}
   *    .causedByEventId(String) // required {@link ProtectedAreaAlertEvent#getCausedByEventId() causedByEventId}
   *    .protectedAreaId(Long) // required {@link ProtectedAreaAlertEvent#getProtectedAreaId() protectedAreaId}
   *    .protectedAreaLogicalName(String) // required {@link ProtectedAreaAlertEvent#getProtectedAreaLogicalName() protectedAreaLogicalName}
   *    .sourceLogicalName(String) // required {@link ProtectedAreaAlertEvent#getSourceLogicalName() sourceLogicalName}
   *    .protectedAreaWarningId(Long) // required {@link ProtectedAreaAlertEvent#getProtectedAreaWarningId() protectedAreaWarningId}
   *    .build();
   * </pre>
   * @return A new ImmutableProtectedAreaAlertEvent builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableProtectedAreaAlertEvent ImmutableProtectedAreaAlertEvent}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "ProtectedAreaAlertEvent", generator = "Immutables")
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
    private static final long INIT_BIT_CAUSED_BY_EVENT_ID = 0x200L;
    private static final long INIT_BIT_PROTECTED_AREA_ID = 0x400L;
    private static final long INIT_BIT_PROTECTED_AREA_LOGICAL_NAME = 0x800L;
    private static final long INIT_BIT_SOURCE_LOGICAL_NAME = 0x1000L;
    private static final long INIT_BIT_PROTECTED_AREA_WARNING_ID = 0x2000L;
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
    private @Nullable String causedByEventId;
    private @Nullable Long protectedAreaId;
    private @Nullable String protectedAreaLogicalName;
    private @Nullable String sourceLogicalName;
    private @Nullable Long protectedAreaWarningId;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProtectedAreaAlertEvent} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(ProtectedAreaAlertEvent instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code Event} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(Event instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof ProtectedAreaAlertEvent) {
        ProtectedAreaAlertEvent instance = (ProtectedAreaAlertEvent) object;
        protectedAreaLogicalName(instance.getProtectedAreaLogicalName());
        sourceLogicalName(instance.getSourceLogicalName());
        protectedAreaId(instance.getProtectedAreaId());
        causedByEventId(instance.getCausedByEventId());
        protectedAreaWarningId(instance.getProtectedAreaWarningId());
      }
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
    }

    /**
     * Initializes the value for the {@link ProtectedAreaAlertEvent#getTime() time} attribute.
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
     * Initializes the value for the {@link ProtectedAreaAlertEvent#getId() id} attribute.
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
     * Initializes the value for the {@link ProtectedAreaAlertEvent#getLocation() location} attribute.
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
     * Initializes the value for the {@link ProtectedAreaAlertEvent#getType() type} attribute.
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
     * Initializes the value for the {@link ProtectedAreaAlertEvent#getName() name} attribute.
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
     * Initializes the value for the {@link ProtectedAreaAlertEvent#getConditions() conditions} attribute.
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
     * Initializes the value for the {@link ProtectedAreaAlertEvent#getAllClear() allClear} attribute.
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
     * Initializes the value for the {@link ProtectedAreaAlertEvent#getSource() source} attribute.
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
     * Initializes the value for the {@link ProtectedAreaAlertEvent#getCode() code} attribute.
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
     * Initializes the value for the {@link ProtectedAreaAlertEvent#getUserId() userId} attribute.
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
     * Initializes the value for the {@link ProtectedAreaAlertEvent#getCausedByEventId() causedByEventId} attribute.
     * @param causedByEventId The value for causedByEventId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("causedByEventId")
    @CanIgnoreReturnValue 
    public final Builder causedByEventId(String causedByEventId) {
      this.causedByEventId = Objects.requireNonNull(causedByEventId, "causedByEventId");
      initBits &= ~INIT_BIT_CAUSED_BY_EVENT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link ProtectedAreaAlertEvent#getProtectedAreaId() protectedAreaId} attribute.
     * @param protectedAreaId The value for protectedAreaId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("protectedAreaId")
    @CanIgnoreReturnValue 
    public final Builder protectedAreaId(Long protectedAreaId) {
      this.protectedAreaId = Objects.requireNonNull(protectedAreaId, "protectedAreaId");
      initBits &= ~INIT_BIT_PROTECTED_AREA_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link ProtectedAreaAlertEvent#getProtectedAreaLogicalName() protectedAreaLogicalName} attribute.
     * @param protectedAreaLogicalName The value for protectedAreaLogicalName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("protectedAreaLogicalName")
    @CanIgnoreReturnValue 
    public final Builder protectedAreaLogicalName(String protectedAreaLogicalName) {
      this.protectedAreaLogicalName = Objects.requireNonNull(protectedAreaLogicalName, "protectedAreaLogicalName");
      initBits &= ~INIT_BIT_PROTECTED_AREA_LOGICAL_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link ProtectedAreaAlertEvent#getSourceLogicalName() sourceLogicalName} attribute.
     * @param sourceLogicalName The value for sourceLogicalName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sourceLogicalName")
    @CanIgnoreReturnValue 
    public final Builder sourceLogicalName(String sourceLogicalName) {
      this.sourceLogicalName = Objects.requireNonNull(sourceLogicalName, "sourceLogicalName");
      initBits &= ~INIT_BIT_SOURCE_LOGICAL_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link ProtectedAreaAlertEvent#getProtectedAreaWarningId() protectedAreaWarningId} attribute.
     * @param protectedAreaWarningId The value for protectedAreaWarningId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("protectedAreaWarningId")
    @CanIgnoreReturnValue 
    public final Builder protectedAreaWarningId(Long protectedAreaWarningId) {
      this.protectedAreaWarningId = Objects.requireNonNull(protectedAreaWarningId, "protectedAreaWarningId");
      initBits &= ~INIT_BIT_PROTECTED_AREA_WARNING_ID;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProtectedAreaAlertEvent ImmutableProtectedAreaAlertEvent}.
     * @return An immutable instance of ProtectedAreaAlertEvent
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProtectedAreaAlertEvent build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableProtectedAreaAlertEvent(time, id, location, type, name, conditions, allClear, source, code, userId, causedByEventId, protectedAreaId, protectedAreaLogicalName, sourceLogicalName, protectedAreaWarningId);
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
      if ((initBits & INIT_BIT_CAUSED_BY_EVENT_ID) != 0) attributes.add("causedByEventId");
      if ((initBits & INIT_BIT_PROTECTED_AREA_ID) != 0) attributes.add("protectedAreaId");
      if ((initBits & INIT_BIT_PROTECTED_AREA_LOGICAL_NAME) != 0) attributes.add("protectedAreaLogicalName");
      if ((initBits & INIT_BIT_SOURCE_LOGICAL_NAME) != 0) attributes.add("sourceLogicalName");
      if ((initBits & INIT_BIT_PROTECTED_AREA_WARNING_ID) != 0) attributes.add("protectedAreaWarningId");
      return "Cannot build ProtectedAreaAlertEvent, some of required attributes are not set " + attributes;
    }
  }
}
