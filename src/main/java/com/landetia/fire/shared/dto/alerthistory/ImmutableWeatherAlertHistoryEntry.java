package com.landetia.fire.shared.dto.alerthistory;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link WeatherAlertHistoryEntry}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableWeatherAlertHistoryEntry.builder()}.
 */
@Generated(from = "WeatherAlertHistoryEntry", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableWeatherAlertHistoryEntry implements WeatherAlertHistoryEntry {
  private final Long id;
  private final String source;
  private final String sourceId;
  private final String location;
  private final Date start;
  private final Date latest;
  private final String latestId;
  private final @Nullable Date end;
  private final boolean isActive;
  private final Integer severity;
  private final String user;
  private final boolean isPowerUser;
  private final String eventName;
  private final String eventType;
  private final @Nullable Date acknowledged;
  private final @Nullable String acknowledgedBy;
  private final String code;

  private ImmutableWeatherAlertHistoryEntry() {
    this.id = null;
    this.source = null;
    this.sourceId = null;
    this.location = null;
    this.start = null;
    this.latest = null;
    this.latestId = null;
    this.end = null;
    this.isActive = false;
    this.severity = null;
    this.user = null;
    this.isPowerUser = false;
    this.eventName = null;
    this.eventType = null;
    this.acknowledged = null;
    this.acknowledgedBy = null;
    this.code = null;
  }

  private ImmutableWeatherAlertHistoryEntry(
      Long id,
      String source,
      String sourceId,
      String location,
      Date start,
      Date latest,
      String latestId,
      @Nullable Date end,
      boolean isActive,
      Integer severity,
      String user,
      boolean isPowerUser,
      String eventName,
      String eventType,
      @Nullable Date acknowledged,
      @Nullable String acknowledgedBy,
      String code) {
    this.id = id;
    this.source = source;
    this.sourceId = sourceId;
    this.location = location;
    this.start = start;
    this.latest = latest;
    this.latestId = latestId;
    this.end = end;
    this.isActive = isActive;
    this.severity = severity;
    this.user = user;
    this.isPowerUser = isPowerUser;
    this.eventName = eventName;
    this.eventType = eventType;
    this.acknowledged = acknowledged;
    this.acknowledgedBy = acknowledgedBy;
    this.code = code;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @JsonProperty("id")
  @Override
  public Long getId() {
    return id;
  }

  /**
   * @return The value of the {@code source} attribute
   */
  @JsonProperty("source")
  @Override
  public String getSource() {
    return source;
  }

  /**
   * @return The value of the {@code sourceId} attribute
   */
  @JsonProperty("sourceId")
  @Override
  public String getSourceId() {
    return sourceId;
  }

  /**
   * @return The value of the {@code location} attribute
   */
  @JsonProperty("location")
  @Override
  public String getLocation() {
    return location;
  }

  /**
   * @return The value of the {@code start} attribute
   */
  @JsonProperty("start")
  @Override
  public Date getStart() {
    return start;
  }

  /**
   * @return The value of the {@code latest} attribute
   */
  @JsonProperty("latest")
  @Override
  public Date getLatest() {
    return latest;
  }

  /**
   * @return The value of the {@code latestId} attribute
   */
  @JsonProperty("latestId")
  @Override
  public String getLatestId() {
    return latestId;
  }

  /**
   * @return The value of the {@code end} attribute
   */
  @JsonProperty("end")
  @Override
  public @Nullable Date getEnd() {
    return end;
  }

  /**
   * @return The value of the {@code isActive} attribute
   */
  @JsonProperty("isActive")
  @Override
  public boolean isActive() {
    return isActive;
  }

  /**
   * @return The value of the {@code severity} attribute
   */
  @JsonProperty("severity")
  @Override
  public Integer getSeverity() {
    return severity;
  }

  /**
   * @return The value of the {@code user} attribute
   */
  @JsonProperty("user")
  @Override
  public String getUser() {
    return user;
  }

  /**
   * @return The value of the {@code isPowerUser} attribute
   */
  @JsonProperty("isPowerUser")
  @Override
  public boolean isPowerUser() {
    return isPowerUser;
  }

  /**
   * @return The value of the {@code eventName} attribute
   */
  @JsonProperty("eventName")
  @Override
  public String getEventName() {
    return eventName;
  }

  /**
   * @return The value of the {@code eventType} attribute
   */
  @JsonProperty("eventType")
  @Override
  public String getEventType() {
    return eventType;
  }

  /**
   * @return The value of the {@code acknowledged} attribute
   */
  @JsonProperty("acknowledged")
  @Override
  public @Nullable Date getAcknowledged() {
    return acknowledged;
  }

  /**
   * @return The value of the {@code acknowledgedBy} attribute
   */
  @JsonProperty("acknowledgedBy")
  @Override
  public @Nullable String getAcknowledgedBy() {
    return acknowledgedBy;
  }

  /**
   * @return The value of the {@code code} attribute
   */
  @JsonProperty("code")
  @Override
  public String getCode() {
    return code;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherAlertHistoryEntry#getId() id} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherAlertHistoryEntry withId(Long value) {
    Long newValue = Objects.requireNonNull(value, "id");
    if (Objects.equals(this.id, newValue)) return this;
    return new ImmutableWeatherAlertHistoryEntry(
        newValue,
        this.source,
        this.sourceId,
        this.location,
        this.start,
        this.latest,
        this.latestId,
        this.end,
        this.isActive,
        this.severity,
        this.user,
        this.isPowerUser,
        this.eventName,
        this.eventType,
        this.acknowledged,
        this.acknowledgedBy,
        this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherAlertHistoryEntry#getSource() source} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for source
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherAlertHistoryEntry withSource(String value) {
    String newValue = Objects.requireNonNull(value, "source");
    if (Objects.equals(this.source, newValue)) return this;
    return new ImmutableWeatherAlertHistoryEntry(
        this.id,
        newValue,
        this.sourceId,
        this.location,
        this.start,
        this.latest,
        this.latestId,
        this.end,
        this.isActive,
        this.severity,
        this.user,
        this.isPowerUser,
        this.eventName,
        this.eventType,
        this.acknowledged,
        this.acknowledgedBy,
        this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherAlertHistoryEntry#getSourceId() sourceId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sourceId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherAlertHistoryEntry withSourceId(String value) {
    String newValue = Objects.requireNonNull(value, "sourceId");
    if (Objects.equals(this.sourceId, newValue)) return this;
    return new ImmutableWeatherAlertHistoryEntry(
        this.id,
        this.source,
        newValue,
        this.location,
        this.start,
        this.latest,
        this.latestId,
        this.end,
        this.isActive,
        this.severity,
        this.user,
        this.isPowerUser,
        this.eventName,
        this.eventType,
        this.acknowledged,
        this.acknowledgedBy,
        this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherAlertHistoryEntry#getLocation() location} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for location
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherAlertHistoryEntry withLocation(String value) {
    String newValue = Objects.requireNonNull(value, "location");
    if (Objects.equals(this.location, newValue)) return this;
    return new ImmutableWeatherAlertHistoryEntry(
        this.id,
        this.source,
        this.sourceId,
        newValue,
        this.start,
        this.latest,
        this.latestId,
        this.end,
        this.isActive,
        this.severity,
        this.user,
        this.isPowerUser,
        this.eventName,
        this.eventType,
        this.acknowledged,
        this.acknowledgedBy,
        this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherAlertHistoryEntry#getStart() start} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for start
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherAlertHistoryEntry withStart(Date value) {
    if (this.start == value) return this;
    Date newValue = Objects.requireNonNull(value, "start");
    return new ImmutableWeatherAlertHistoryEntry(
        this.id,
        this.source,
        this.sourceId,
        this.location,
        newValue,
        this.latest,
        this.latestId,
        this.end,
        this.isActive,
        this.severity,
        this.user,
        this.isPowerUser,
        this.eventName,
        this.eventType,
        this.acknowledged,
        this.acknowledgedBy,
        this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherAlertHistoryEntry#getLatest() latest} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for latest
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherAlertHistoryEntry withLatest(Date value) {
    if (this.latest == value) return this;
    Date newValue = Objects.requireNonNull(value, "latest");
    return new ImmutableWeatherAlertHistoryEntry(
        this.id,
        this.source,
        this.sourceId,
        this.location,
        this.start,
        newValue,
        this.latestId,
        this.end,
        this.isActive,
        this.severity,
        this.user,
        this.isPowerUser,
        this.eventName,
        this.eventType,
        this.acknowledged,
        this.acknowledgedBy,
        this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherAlertHistoryEntry#getLatestId() latestId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for latestId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherAlertHistoryEntry withLatestId(String value) {
    String newValue = Objects.requireNonNull(value, "latestId");
    if (Objects.equals(this.latestId, newValue)) return this;
    return new ImmutableWeatherAlertHistoryEntry(
        this.id,
        this.source,
        this.sourceId,
        this.location,
        this.start,
        this.latest,
        newValue,
        this.end,
        this.isActive,
        this.severity,
        this.user,
        this.isPowerUser,
        this.eventName,
        this.eventType,
        this.acknowledged,
        this.acknowledgedBy,
        this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherAlertHistoryEntry#getEnd() end} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for end (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherAlertHistoryEntry withEnd(@Nullable Date value) {
    if (this.end == value) return this;
    return new ImmutableWeatherAlertHistoryEntry(
        this.id,
        this.source,
        this.sourceId,
        this.location,
        this.start,
        this.latest,
        this.latestId,
        value,
        this.isActive,
        this.severity,
        this.user,
        this.isPowerUser,
        this.eventName,
        this.eventType,
        this.acknowledged,
        this.acknowledgedBy,
        this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherAlertHistoryEntry#isActive() isActive} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isActive
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherAlertHistoryEntry withIsActive(boolean value) {
    if (this.isActive == value) return this;
    return new ImmutableWeatherAlertHistoryEntry(
        this.id,
        this.source,
        this.sourceId,
        this.location,
        this.start,
        this.latest,
        this.latestId,
        this.end,
        value,
        this.severity,
        this.user,
        this.isPowerUser,
        this.eventName,
        this.eventType,
        this.acknowledged,
        this.acknowledgedBy,
        this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherAlertHistoryEntry#getSeverity() severity} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for severity
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherAlertHistoryEntry withSeverity(Integer value) {
    Integer newValue = Objects.requireNonNull(value, "severity");
    if (Objects.equals(this.severity, newValue)) return this;
    return new ImmutableWeatherAlertHistoryEntry(
        this.id,
        this.source,
        this.sourceId,
        this.location,
        this.start,
        this.latest,
        this.latestId,
        this.end,
        this.isActive,
        newValue,
        this.user,
        this.isPowerUser,
        this.eventName,
        this.eventType,
        this.acknowledged,
        this.acknowledgedBy,
        this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherAlertHistoryEntry#getUser() user} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for user
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherAlertHistoryEntry withUser(String value) {
    String newValue = Objects.requireNonNull(value, "user");
    if (Objects.equals(this.user, newValue)) return this;
    return new ImmutableWeatherAlertHistoryEntry(
        this.id,
        this.source,
        this.sourceId,
        this.location,
        this.start,
        this.latest,
        this.latestId,
        this.end,
        this.isActive,
        this.severity,
        newValue,
        this.isPowerUser,
        this.eventName,
        this.eventType,
        this.acknowledged,
        this.acknowledgedBy,
        this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherAlertHistoryEntry#isPowerUser() isPowerUser} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isPowerUser
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherAlertHistoryEntry withIsPowerUser(boolean value) {
    if (this.isPowerUser == value) return this;
    return new ImmutableWeatherAlertHistoryEntry(
        this.id,
        this.source,
        this.sourceId,
        this.location,
        this.start,
        this.latest,
        this.latestId,
        this.end,
        this.isActive,
        this.severity,
        this.user,
        value,
        this.eventName,
        this.eventType,
        this.acknowledged,
        this.acknowledgedBy,
        this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherAlertHistoryEntry#getEventName() eventName} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for eventName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherAlertHistoryEntry withEventName(String value) {
    String newValue = Objects.requireNonNull(value, "eventName");
    if (Objects.equals(this.eventName, newValue)) return this;
    return new ImmutableWeatherAlertHistoryEntry(
        this.id,
        this.source,
        this.sourceId,
        this.location,
        this.start,
        this.latest,
        this.latestId,
        this.end,
        this.isActive,
        this.severity,
        this.user,
        this.isPowerUser,
        newValue,
        this.eventType,
        this.acknowledged,
        this.acknowledgedBy,
        this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherAlertHistoryEntry#getEventType() eventType} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for eventType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherAlertHistoryEntry withEventType(String value) {
    String newValue = Objects.requireNonNull(value, "eventType");
    if (Objects.equals(this.eventType, newValue)) return this;
    return new ImmutableWeatherAlertHistoryEntry(
        this.id,
        this.source,
        this.sourceId,
        this.location,
        this.start,
        this.latest,
        this.latestId,
        this.end,
        this.isActive,
        this.severity,
        this.user,
        this.isPowerUser,
        this.eventName,
        newValue,
        this.acknowledged,
        this.acknowledgedBy,
        this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherAlertHistoryEntry#getAcknowledged() acknowledged} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for acknowledged (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherAlertHistoryEntry withAcknowledged(@Nullable Date value) {
    if (this.acknowledged == value) return this;
    return new ImmutableWeatherAlertHistoryEntry(
        this.id,
        this.source,
        this.sourceId,
        this.location,
        this.start,
        this.latest,
        this.latestId,
        this.end,
        this.isActive,
        this.severity,
        this.user,
        this.isPowerUser,
        this.eventName,
        this.eventType,
        value,
        this.acknowledgedBy,
        this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherAlertHistoryEntry#getAcknowledgedBy() acknowledgedBy} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for acknowledgedBy (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherAlertHistoryEntry withAcknowledgedBy(@Nullable String value) {
    if (Objects.equals(this.acknowledgedBy, value)) return this;
    return new ImmutableWeatherAlertHistoryEntry(
        this.id,
        this.source,
        this.sourceId,
        this.location,
        this.start,
        this.latest,
        this.latestId,
        this.end,
        this.isActive,
        this.severity,
        this.user,
        this.isPowerUser,
        this.eventName,
        this.eventType,
        this.acknowledged,
        value,
        this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherAlertHistoryEntry#getCode() code} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for code
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherAlertHistoryEntry withCode(String value) {
    String newValue = Objects.requireNonNull(value, "code");
    if (Objects.equals(this.code, newValue)) return this;
    return new ImmutableWeatherAlertHistoryEntry(
        this.id,
        this.source,
        this.sourceId,
        this.location,
        this.start,
        this.latest,
        this.latestId,
        this.end,
        this.isActive,
        this.severity,
        this.user,
        this.isPowerUser,
        this.eventName,
        this.eventType,
        this.acknowledged,
        this.acknowledgedBy,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableWeatherAlertHistoryEntry} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableWeatherAlertHistoryEntry
        && equalTo((ImmutableWeatherAlertHistoryEntry) another);
  }

  private boolean equalTo(ImmutableWeatherAlertHistoryEntry another) {
    return id.equals(another.id)
        && source.equals(another.source)
        && sourceId.equals(another.sourceId)
        && location.equals(another.location)
        && start.equals(another.start)
        && latest.equals(another.latest)
        && latestId.equals(another.latestId)
        && Objects.equals(end, another.end)
        && isActive == another.isActive
        && severity.equals(another.severity)
        && user.equals(another.user)
        && isPowerUser == another.isPowerUser
        && eventName.equals(another.eventName)
        && eventType.equals(another.eventType)
        && Objects.equals(acknowledged, another.acknowledged)
        && Objects.equals(acknowledgedBy, another.acknowledgedBy)
        && code.equals(another.code);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code source}, {@code sourceId}, {@code location}, {@code start}, {@code latest}, {@code latestId}, {@code end}, {@code isActive}, {@code severity}, {@code user}, {@code isPowerUser}, {@code eventName}, {@code eventType}, {@code acknowledged}, {@code acknowledgedBy}, {@code code}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + id.hashCode();
    h += (h << 5) + source.hashCode();
    h += (h << 5) + sourceId.hashCode();
    h += (h << 5) + location.hashCode();
    h += (h << 5) + start.hashCode();
    h += (h << 5) + latest.hashCode();
    h += (h << 5) + latestId.hashCode();
    h += (h << 5) + Objects.hashCode(end);
    h += (h << 5) + Booleans.hashCode(isActive);
    h += (h << 5) + severity.hashCode();
    h += (h << 5) + user.hashCode();
    h += (h << 5) + Booleans.hashCode(isPowerUser);
    h += (h << 5) + eventName.hashCode();
    h += (h << 5) + eventType.hashCode();
    h += (h << 5) + Objects.hashCode(acknowledged);
    h += (h << 5) + Objects.hashCode(acknowledgedBy);
    h += (h << 5) + code.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code WeatherAlertHistoryEntry} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("WeatherAlertHistoryEntry")
        .omitNullValues()
        .add("id", id)
        .add("source", source)
        .add("sourceId", sourceId)
        .add("location", location)
        .add("start", start)
        .add("latest", latest)
        .add("latestId", latestId)
        .add("end", end)
        .add("isActive", isActive)
        .add("severity", severity)
        .add("user", user)
        .add("isPowerUser", isPowerUser)
        .add("eventName", eventName)
        .add("eventType", eventType)
        .add("acknowledged", acknowledged)
        .add("acknowledgedBy", acknowledgedBy)
        .add("code", code)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Generated(from = "WeatherAlertHistoryEntry", generator = "Immutables")
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements WeatherAlertHistoryEntry {
    @Nullable Long id;
    @Nullable String source;
    @Nullable String sourceId;
    @Nullable String location;
    @Nullable Date start;
    @Nullable Date latest;
    @Nullable String latestId;
    @Nullable Date end;
    boolean isActive;
    boolean isActiveIsSet;
    @Nullable Integer severity;
    @Nullable String user;
    boolean isPowerUser;
    boolean isPowerUserIsSet;
    @Nullable String eventName;
    @Nullable String eventType;
    @Nullable Date acknowledged;
    @Nullable String acknowledgedBy;
    @Nullable String code;
    @JsonProperty("id")
    public void setId(Long id) {
      this.id = id;
    }
    @JsonProperty("source")
    public void setSource(String source) {
      this.source = source;
    }
    @JsonProperty("sourceId")
    public void setSourceId(String sourceId) {
      this.sourceId = sourceId;
    }
    @JsonProperty("location")
    public void setLocation(String location) {
      this.location = location;
    }
    @JsonProperty("start")
    public void setStart(Date start) {
      this.start = start;
    }
    @JsonProperty("latest")
    public void setLatest(Date latest) {
      this.latest = latest;
    }
    @JsonProperty("latestId")
    public void setLatestId(String latestId) {
      this.latestId = latestId;
    }
    @JsonProperty("end")
    public void setEnd(@Nullable Date end) {
      this.end = end;
    }
    @JsonProperty("isActive")
    public void setIsActive(boolean isActive) {
      this.isActive = isActive;
      this.isActiveIsSet = true;
    }
    @JsonProperty("severity")
    public void setSeverity(Integer severity) {
      this.severity = severity;
    }
    @JsonProperty("user")
    public void setUser(String user) {
      this.user = user;
    }
    @JsonProperty("isPowerUser")
    public void setIsPowerUser(boolean isPowerUser) {
      this.isPowerUser = isPowerUser;
      this.isPowerUserIsSet = true;
    }
    @JsonProperty("eventName")
    public void setEventName(String eventName) {
      this.eventName = eventName;
    }
    @JsonProperty("eventType")
    public void setEventType(String eventType) {
      this.eventType = eventType;
    }
    @JsonProperty("acknowledged")
    public void setAcknowledged(@Nullable Date acknowledged) {
      this.acknowledged = acknowledged;
    }
    @JsonProperty("acknowledgedBy")
    public void setAcknowledgedBy(@Nullable String acknowledgedBy) {
      this.acknowledgedBy = acknowledgedBy;
    }
    @JsonProperty("code")
    public void setCode(String code) {
      this.code = code;
    }
    @Override
    public Long getId() { throw new UnsupportedOperationException(); }
    @Override
    public String getSource() { throw new UnsupportedOperationException(); }
    @Override
    public String getSourceId() { throw new UnsupportedOperationException(); }
    @Override
    public String getLocation() { throw new UnsupportedOperationException(); }
    @Override
    public Date getStart() { throw new UnsupportedOperationException(); }
    @Override
    public Date getLatest() { throw new UnsupportedOperationException(); }
    @Override
    public String getLatestId() { throw new UnsupportedOperationException(); }
    @Override
    public Date getEnd() { throw new UnsupportedOperationException(); }
    @Override
    public boolean isActive() { throw new UnsupportedOperationException(); }
    @Override
    public Integer getSeverity() { throw new UnsupportedOperationException(); }
    @Override
    public String getUser() { throw new UnsupportedOperationException(); }
    @Override
    public boolean isPowerUser() { throw new UnsupportedOperationException(); }
    @Override
    public String getEventName() { throw new UnsupportedOperationException(); }
    @Override
    public String getEventType() { throw new UnsupportedOperationException(); }
    @Override
    public Date getAcknowledged() { throw new UnsupportedOperationException(); }
    @Override
    public String getAcknowledgedBy() { throw new UnsupportedOperationException(); }
    @Override
    public String getCode() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableWeatherAlertHistoryEntry fromJson(Json json) {
    Builder builder = ImmutableWeatherAlertHistoryEntry.builder();
    if (json.id != null) {
      builder.id(json.id);
    }
    if (json.source != null) {
      builder.source(json.source);
    }
    if (json.sourceId != null) {
      builder.sourceId(json.sourceId);
    }
    if (json.location != null) {
      builder.location(json.location);
    }
    if (json.start != null) {
      builder.start(json.start);
    }
    if (json.latest != null) {
      builder.latest(json.latest);
    }
    if (json.latestId != null) {
      builder.latestId(json.latestId);
    }
    if (json.end != null) {
      builder.end(json.end);
    }
    if (json.isActiveIsSet) {
      builder.isActive(json.isActive);
    }
    if (json.severity != null) {
      builder.severity(json.severity);
    }
    if (json.user != null) {
      builder.user(json.user);
    }
    if (json.isPowerUserIsSet) {
      builder.isPowerUser(json.isPowerUser);
    }
    if (json.eventName != null) {
      builder.eventName(json.eventName);
    }
    if (json.eventType != null) {
      builder.eventType(json.eventType);
    }
    if (json.acknowledged != null) {
      builder.acknowledged(json.acknowledged);
    }
    if (json.acknowledgedBy != null) {
      builder.acknowledgedBy(json.acknowledgedBy);
    }
    if (json.code != null) {
      builder.code(json.code);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link WeatherAlertHistoryEntry} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable WeatherAlertHistoryEntry instance
   */
  public static ImmutableWeatherAlertHistoryEntry copyOf(WeatherAlertHistoryEntry instance) {
    if (instance instanceof ImmutableWeatherAlertHistoryEntry) {
      return (ImmutableWeatherAlertHistoryEntry) instance;
    }
    return ImmutableWeatherAlertHistoryEntry.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableWeatherAlertHistoryEntry ImmutableWeatherAlertHistoryEntry}.
   * <pre>
   * ImmutableWeatherAlertHistoryEntry.builder()
   *    .id(Long) // required {@link WeatherAlertHistoryEntry#getId() id}
   *    .source(String) // required {@link WeatherAlertHistoryEntry#getSource() source}
   *    .sourceId(String) // required {@link WeatherAlertHistoryEntry#getSourceId() sourceId}
   *    .location(String) // required {@link WeatherAlertHistoryEntry#getLocation() location}
   *    .start(Date) // required {@link WeatherAlertHistoryEntry#getStart() start}
   *    .latest(Date) // required {@link WeatherAlertHistoryEntry#getLatest() latest}
   *    .latestId(String) // required {@link WeatherAlertHistoryEntry#getLatestId() latestId}
   *    .end(Date | null) // nullable {@link WeatherAlertHistoryEntry#getEnd() end}
   *    .isActive(boolean) // required {@link WeatherAlertHistoryEntry#isActive() isActive}
   *    .severity(Integer) // required {@link WeatherAlertHistoryEntry#getSeverity() severity}
   *    .user(String) // required {@link WeatherAlertHistoryEntry#getUser() user}
   *    .isPowerUser(boolean) // required {@link WeatherAlertHistoryEntry#isPowerUser() isPowerUser}
   *    .eventName(String) // required {@link WeatherAlertHistoryEntry#getEventName() eventName}
   *    .eventType(String) // required {@link WeatherAlertHistoryEntry#getEventType() eventType}
   *    .acknowledged(Date | null) // nullable {@link WeatherAlertHistoryEntry#getAcknowledged() acknowledged}
   *    .acknowledgedBy(String | null) // nullable {@link WeatherAlertHistoryEntry#getAcknowledgedBy() acknowledgedBy}
   *    .code(String) // required {@link WeatherAlertHistoryEntry#getCode() code}
   *    .build();
   * </pre>
   * @return A new ImmutableWeatherAlertHistoryEntry builder
   */
  public static ImmutableWeatherAlertHistoryEntry.Builder builder() {
    return new ImmutableWeatherAlertHistoryEntry.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableWeatherAlertHistoryEntry ImmutableWeatherAlertHistoryEntry}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "WeatherAlertHistoryEntry", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_SOURCE = 0x2L;
    private static final long INIT_BIT_SOURCE_ID = 0x4L;
    private static final long INIT_BIT_LOCATION = 0x8L;
    private static final long INIT_BIT_START = 0x10L;
    private static final long INIT_BIT_LATEST = 0x20L;
    private static final long INIT_BIT_LATEST_ID = 0x40L;
    private static final long INIT_BIT_IS_ACTIVE = 0x80L;
    private static final long INIT_BIT_SEVERITY = 0x100L;
    private static final long INIT_BIT_USER = 0x200L;
    private static final long INIT_BIT_IS_POWER_USER = 0x400L;
    private static final long INIT_BIT_EVENT_NAME = 0x800L;
    private static final long INIT_BIT_EVENT_TYPE = 0x1000L;
    private static final long INIT_BIT_CODE = 0x2000L;
    private long initBits = 0x3fffL;

    private @Nullable Long id;
    private @Nullable String source;
    private @Nullable String sourceId;
    private @Nullable String location;
    private @Nullable Date start;
    private @Nullable Date latest;
    private @Nullable String latestId;
    private @Nullable Date end;
    private boolean isActive;
    private @Nullable Integer severity;
    private @Nullable String user;
    private boolean isPowerUser;
    private @Nullable String eventName;
    private @Nullable String eventType;
    private @Nullable Date acknowledged;
    private @Nullable String acknowledgedBy;
    private @Nullable String code;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code WeatherAlertHistoryEntry} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(WeatherAlertHistoryEntry instance) {
      Objects.requireNonNull(instance, "instance");
      id(instance.getId());
      source(instance.getSource());
      sourceId(instance.getSourceId());
      location(instance.getLocation());
      start(instance.getStart());
      latest(instance.getLatest());
      latestId(instance.getLatestId());
      Date endValue = instance.getEnd();
      if (endValue != null) {
        end(endValue);
      }
      isActive(instance.isActive());
      severity(instance.getSeverity());
      user(instance.getUser());
      isPowerUser(instance.isPowerUser());
      eventName(instance.getEventName());
      eventType(instance.getEventType());
      Date acknowledgedValue = instance.getAcknowledged();
      if (acknowledgedValue != null) {
        acknowledged(acknowledgedValue);
      }
      String acknowledgedByValue = instance.getAcknowledgedBy();
      if (acknowledgedByValue != null) {
        acknowledgedBy(acknowledgedByValue);
      }
      code(instance.getCode());
      return this;
    }

    /**
     * Initializes the value for the {@link WeatherAlertHistoryEntry#getId() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    @CanIgnoreReturnValue 
    public final Builder id(Long id) {
      this.id = Objects.requireNonNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link WeatherAlertHistoryEntry#getSource() source} attribute.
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
     * Initializes the value for the {@link WeatherAlertHistoryEntry#getSourceId() sourceId} attribute.
     * @param sourceId The value for sourceId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sourceId")
    @CanIgnoreReturnValue 
    public final Builder sourceId(String sourceId) {
      this.sourceId = Objects.requireNonNull(sourceId, "sourceId");
      initBits &= ~INIT_BIT_SOURCE_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link WeatherAlertHistoryEntry#getLocation() location} attribute.
     * @param location The value for location 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("location")
    @CanIgnoreReturnValue 
    public final Builder location(String location) {
      this.location = Objects.requireNonNull(location, "location");
      initBits &= ~INIT_BIT_LOCATION;
      return this;
    }

    /**
     * Initializes the value for the {@link WeatherAlertHistoryEntry#getStart() start} attribute.
     * @param start The value for start 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("start")
    @CanIgnoreReturnValue 
    public final Builder start(Date start) {
      this.start = Objects.requireNonNull(start, "start");
      initBits &= ~INIT_BIT_START;
      return this;
    }

    /**
     * Initializes the value for the {@link WeatherAlertHistoryEntry#getLatest() latest} attribute.
     * @param latest The value for latest 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("latest")
    @CanIgnoreReturnValue 
    public final Builder latest(Date latest) {
      this.latest = Objects.requireNonNull(latest, "latest");
      initBits &= ~INIT_BIT_LATEST;
      return this;
    }

    /**
     * Initializes the value for the {@link WeatherAlertHistoryEntry#getLatestId() latestId} attribute.
     * @param latestId The value for latestId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("latestId")
    @CanIgnoreReturnValue 
    public final Builder latestId(String latestId) {
      this.latestId = Objects.requireNonNull(latestId, "latestId");
      initBits &= ~INIT_BIT_LATEST_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link WeatherAlertHistoryEntry#getEnd() end} attribute.
     * @param end The value for end (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("end")
    @CanIgnoreReturnValue 
    public final Builder end(@Nullable Date end) {
      this.end = end;
      return this;
    }

    /**
     * Initializes the value for the {@link WeatherAlertHistoryEntry#isActive() isActive} attribute.
     * @param isActive The value for isActive 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("isActive")
    @CanIgnoreReturnValue 
    public final Builder isActive(boolean isActive) {
      this.isActive = isActive;
      initBits &= ~INIT_BIT_IS_ACTIVE;
      return this;
    }

    /**
     * Initializes the value for the {@link WeatherAlertHistoryEntry#getSeverity() severity} attribute.
     * @param severity The value for severity 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("severity")
    @CanIgnoreReturnValue 
    public final Builder severity(Integer severity) {
      this.severity = Objects.requireNonNull(severity, "severity");
      initBits &= ~INIT_BIT_SEVERITY;
      return this;
    }

    /**
     * Initializes the value for the {@link WeatherAlertHistoryEntry#getUser() user} attribute.
     * @param user The value for user 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("user")
    @CanIgnoreReturnValue 
    public final Builder user(String user) {
      this.user = Objects.requireNonNull(user, "user");
      initBits &= ~INIT_BIT_USER;
      return this;
    }

    /**
     * Initializes the value for the {@link WeatherAlertHistoryEntry#isPowerUser() isPowerUser} attribute.
     * @param isPowerUser The value for isPowerUser 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("isPowerUser")
    @CanIgnoreReturnValue 
    public final Builder isPowerUser(boolean isPowerUser) {
      this.isPowerUser = isPowerUser;
      initBits &= ~INIT_BIT_IS_POWER_USER;
      return this;
    }

    /**
     * Initializes the value for the {@link WeatherAlertHistoryEntry#getEventName() eventName} attribute.
     * @param eventName The value for eventName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("eventName")
    @CanIgnoreReturnValue 
    public final Builder eventName(String eventName) {
      this.eventName = Objects.requireNonNull(eventName, "eventName");
      initBits &= ~INIT_BIT_EVENT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link WeatherAlertHistoryEntry#getEventType() eventType} attribute.
     * @param eventType The value for eventType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("eventType")
    @CanIgnoreReturnValue 
    public final Builder eventType(String eventType) {
      this.eventType = Objects.requireNonNull(eventType, "eventType");
      initBits &= ~INIT_BIT_EVENT_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link WeatherAlertHistoryEntry#getAcknowledged() acknowledged} attribute.
     * @param acknowledged The value for acknowledged (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("acknowledged")
    @CanIgnoreReturnValue 
    public final Builder acknowledged(@Nullable Date acknowledged) {
      this.acknowledged = acknowledged;
      return this;
    }

    /**
     * Initializes the value for the {@link WeatherAlertHistoryEntry#getAcknowledgedBy() acknowledgedBy} attribute.
     * @param acknowledgedBy The value for acknowledgedBy (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("acknowledgedBy")
    @CanIgnoreReturnValue 
    public final Builder acknowledgedBy(@Nullable String acknowledgedBy) {
      this.acknowledgedBy = acknowledgedBy;
      return this;
    }

    /**
     * Initializes the value for the {@link WeatherAlertHistoryEntry#getCode() code} attribute.
     * @param code The value for code 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("code")
    @CanIgnoreReturnValue 
    public final Builder code(String code) {
      this.code = Objects.requireNonNull(code, "code");
      initBits &= ~INIT_BIT_CODE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableWeatherAlertHistoryEntry ImmutableWeatherAlertHistoryEntry}.
     * @return An immutable instance of WeatherAlertHistoryEntry
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableWeatherAlertHistoryEntry build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableWeatherAlertHistoryEntry(
          id,
          source,
          sourceId,
          location,
          start,
          latest,
          latestId,
          end,
          isActive,
          severity,
          user,
          isPowerUser,
          eventName,
          eventType,
          acknowledged,
          acknowledgedBy,
          code);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_SOURCE) != 0) attributes.add("source");
      if ((initBits & INIT_BIT_SOURCE_ID) != 0) attributes.add("sourceId");
      if ((initBits & INIT_BIT_LOCATION) != 0) attributes.add("location");
      if ((initBits & INIT_BIT_START) != 0) attributes.add("start");
      if ((initBits & INIT_BIT_LATEST) != 0) attributes.add("latest");
      if ((initBits & INIT_BIT_LATEST_ID) != 0) attributes.add("latestId");
      if ((initBits & INIT_BIT_IS_ACTIVE) != 0) attributes.add("isActive");
      if ((initBits & INIT_BIT_SEVERITY) != 0) attributes.add("severity");
      if ((initBits & INIT_BIT_USER) != 0) attributes.add("user");
      if ((initBits & INIT_BIT_IS_POWER_USER) != 0) attributes.add("isPowerUser");
      if ((initBits & INIT_BIT_EVENT_NAME) != 0) attributes.add("eventName");
      if ((initBits & INIT_BIT_EVENT_TYPE) != 0) attributes.add("eventType");
      if ((initBits & INIT_BIT_CODE) != 0) attributes.add("code");
      return "Cannot build WeatherAlertHistoryEntry, some of required attributes are not set " + attributes;
    }
  }
}
