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
 * Immutable implementation of {@link TechnicalAlertHistoryEntry}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableTechnicalAlertHistoryEntry.builder()}.
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Generated(from = "TechnicalAlertHistoryEntry", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableTechnicalAlertHistoryEntry implements TechnicalAlertHistoryEntry {
  private final String task;
  private final @Nullable String message;
  private final String location;
  private final Date start;
  private final Date latest;
  private final String latestId;
  private final @Nullable Date end;
  private final boolean isActive;
  private final Integer severity;
  private final @Nullable Date acknowledged;
  private final @Nullable String acknowledgedBy;

  private ImmutableTechnicalAlertHistoryEntry() {
    this.task = null;
    this.message = null;
    this.location = null;
    this.start = null;
    this.latest = null;
    this.latestId = null;
    this.end = null;
    this.isActive = false;
    this.severity = null;
    this.acknowledged = null;
    this.acknowledgedBy = null;
  }

  private ImmutableTechnicalAlertHistoryEntry(String task, @Nullable String message, String location, Date start, Date latest, String latestId, @Nullable Date end, boolean isActive, Integer severity, @Nullable Date acknowledged, @Nullable String acknowledgedBy) {
    this.task = task;
    this.message = message;
    this.location = location;
    this.start = start;
    this.latest = latest;
    this.latestId = latestId;
    this.end = end;
    this.isActive = isActive;
    this.severity = severity;
    this.acknowledged = acknowledged;
    this.acknowledgedBy = acknowledgedBy;
  }

  /**
   * @return The value of the {@code task} attribute
   */
  @JsonProperty("task")
  @Override
  public String getTask() {
    return task;
  }

  /**
   * @return The value of the {@code message} attribute
   */
  @JsonProperty("message")
  @Override
  public @Nullable String getMessage() {
    return message;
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
   * Copy the current immutable object by setting a value for the {@link TechnicalAlertHistoryEntry#getTask() task} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for task
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTechnicalAlertHistoryEntry withTask(String value) {
    String newValue = Objects.requireNonNull(value, "task");
    if (Objects.equals(this.task, newValue)) return this;
    return new ImmutableTechnicalAlertHistoryEntry(newValue, this.message, this.location, this.start, this.latest, this.latestId, this.end, this.isActive, this.severity, this.acknowledged, this.acknowledgedBy);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TechnicalAlertHistoryEntry#getMessage() message} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for message (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTechnicalAlertHistoryEntry withMessage(@Nullable String value) {
    if (Objects.equals(this.message, value)) return this;
    return new ImmutableTechnicalAlertHistoryEntry(this.task, value, this.location, this.start, this.latest, this.latestId, this.end, this.isActive, this.severity, this.acknowledged, this.acknowledgedBy);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TechnicalAlertHistoryEntry#getLocation() location} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for location
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTechnicalAlertHistoryEntry withLocation(String value) {
    String newValue = Objects.requireNonNull(value, "location");
    if (Objects.equals(this.location, newValue)) return this;
    return new ImmutableTechnicalAlertHistoryEntry(this.task, this.message, newValue, this.start, this.latest, this.latestId, this.end, this.isActive, this.severity, this.acknowledged, this.acknowledgedBy);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TechnicalAlertHistoryEntry#getStart() start} attribute.
   * A shallow reference equality check (identity) is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for start
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTechnicalAlertHistoryEntry withStart(Date value) {
    if (this.start == value) return this;
    Date newValue = Objects.requireNonNull(value, "start");
    return new ImmutableTechnicalAlertHistoryEntry(this.task, this.message, this.location, newValue, this.latest, this.latestId, this.end, this.isActive, this.severity, this.acknowledged, this.acknowledgedBy);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TechnicalAlertHistoryEntry#getLatest() latest} attribute.
   * A shallow reference equality check (identity) is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for latest
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTechnicalAlertHistoryEntry withLatest(Date value) {
    if (this.latest == value) return this;
    Date newValue = Objects.requireNonNull(value, "latest");
    return new ImmutableTechnicalAlertHistoryEntry(this.task, this.message, this.location, this.start, newValue, this.latestId, this.end, this.isActive, this.severity, this.acknowledged, this.acknowledgedBy);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TechnicalAlertHistoryEntry#getLatestId() latestId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for latestId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTechnicalAlertHistoryEntry withLatestId(String value) {
    String newValue = Objects.requireNonNull(value, "latestId");
    if (Objects.equals(this.latestId, newValue)) return this;
    return new ImmutableTechnicalAlertHistoryEntry(this.task, this.message, this.location, this.start, this.latest, newValue, this.end, this.isActive, this.severity, this.acknowledged, this.acknowledgedBy);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TechnicalAlertHistoryEntry#getEnd() end} attribute.
   * A shallow reference equality check (identity) is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for end (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTechnicalAlertHistoryEntry withEnd(@Nullable Date value) {
    if (this.end == value) return this;
    return new ImmutableTechnicalAlertHistoryEntry(this.task, this.message, this.location, this.start, this.latest, this.latestId, value, this.isActive, this.severity, this.acknowledged, this.acknowledgedBy);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TechnicalAlertHistoryEntry#isActive() isActive} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isActive
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTechnicalAlertHistoryEntry withIsActive(boolean value) {
    if (this.isActive == value) return this;
    return new ImmutableTechnicalAlertHistoryEntry(this.task, this.message, this.location, this.start, this.latest, this.latestId, this.end, value, this.severity, this.acknowledged, this.acknowledgedBy);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TechnicalAlertHistoryEntry#getSeverity() severity} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for severity
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTechnicalAlertHistoryEntry withSeverity(Integer value) {
    Integer newValue = Objects.requireNonNull(value, "severity");
    if (Objects.equals(this.severity, newValue)) return this;
    return new ImmutableTechnicalAlertHistoryEntry(this.task, this.message, this.location, this.start, this.latest, this.latestId, this.end, this.isActive, newValue, this.acknowledged, this.acknowledgedBy);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TechnicalAlertHistoryEntry#getAcknowledged() acknowledged} attribute.
   * A shallow reference equality check (identity) is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for acknowledged (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTechnicalAlertHistoryEntry withAcknowledged(@Nullable Date value) {
    if (this.acknowledged == value) return this;
    return new ImmutableTechnicalAlertHistoryEntry(this.task, this.message, this.location, this.start, this.latest, this.latestId, this.end, this.isActive, this.severity, value, this.acknowledgedBy);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TechnicalAlertHistoryEntry#getAcknowledgedBy() acknowledgedBy} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for acknowledgedBy (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTechnicalAlertHistoryEntry withAcknowledgedBy(@Nullable String value) {
    if (Objects.equals(this.acknowledgedBy, value)) return this;
    return new ImmutableTechnicalAlertHistoryEntry(this.task, this.message, this.location, this.start, this.latest, this.latestId, this.end, this.isActive, this.severity, this.acknowledged, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableTechnicalAlertHistoryEntry} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTechnicalAlertHistoryEntry
        && equalTo((ImmutableTechnicalAlertHistoryEntry) another);
  }

  private boolean equalTo(ImmutableTechnicalAlertHistoryEntry another) {
    return task.equals(another.task)
        && Objects.equals(message, another.message)
        && location.equals(another.location)
        && start.equals(another.start)
        && latest.equals(another.latest)
        && latestId.equals(another.latestId)
        && Objects.equals(end, another.end)
        && isActive == another.isActive
        && severity.equals(another.severity)
        && Objects.equals(acknowledged, another.acknowledged)
        && Objects.equals(acknowledgedBy, another.acknowledgedBy);
  }

  /**
   * Computes a hash code from attributes: {@code task}, {@code message}, {@code location}, {@code start}, {@code latest}, {@code latestId}, {@code end}, {@code isActive}, {@code severity}, {@code acknowledged}, {@code acknowledgedBy}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + task.hashCode();
    h += (h << 5) + Objects.hashCode(message);
    h += (h << 5) + location.hashCode();
    h += (h << 5) + start.hashCode();
    h += (h << 5) + latest.hashCode();
    h += (h << 5) + latestId.hashCode();
    h += (h << 5) + Objects.hashCode(end);
    h += (h << 5) + Booleans.hashCode(isActive);
    h += (h << 5) + severity.hashCode();
    h += (h << 5) + Objects.hashCode(acknowledged);
    h += (h << 5) + Objects.hashCode(acknowledgedBy);
    return h;
  }

  /**
   * Prints the immutable value {@code TechnicalAlertHistoryEntry} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("TechnicalAlertHistoryEntry")
        .omitNullValues()
        .add("task", task)
        .add("message", message)
        .add("location", location)
        .add("start", start)
        .add("latest", latest)
        .add("latestId", latestId)
        .add("end", end)
        .add("isActive", isActive)
        .add("severity", severity)
        .add("acknowledged", acknowledged)
        .add("acknowledgedBy", acknowledgedBy)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "TechnicalAlertHistoryEntry", generator = "Immutables")
  static final class Json implements TechnicalAlertHistoryEntry {
    @Nullable String task;
    @Nullable String message;
    @Nullable String location;
    @Nullable Date start;
    @Nullable Date latest;
    @Nullable String latestId;
    @Nullable Date end;
    boolean isActive;
    boolean isActiveIsSet;
    @Nullable Integer severity;
    @Nullable Date acknowledged;
    @Nullable String acknowledgedBy;
    @JsonProperty("task")
    public void setTask(String task) {
      this.task = task;
    }
    @JsonProperty("message")
    public void setMessage(@Nullable String message) {
      this.message = message;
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
    @JsonProperty("acknowledged")
    public void setAcknowledged(@Nullable Date acknowledged) {
      this.acknowledged = acknowledged;
    }
    @JsonProperty("acknowledgedBy")
    public void setAcknowledgedBy(@Nullable String acknowledgedBy) {
      this.acknowledgedBy = acknowledgedBy;
    }
    @Override
    public String getTask() { throw new UnsupportedOperationException(); }
    @Override
    public String getMessage() { throw new UnsupportedOperationException(); }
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
    public Date getAcknowledged() { throw new UnsupportedOperationException(); }
    @Override
    public String getAcknowledgedBy() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable transfer instance
   * @return A properly instantiated {@code ImmutableTechnicalAlertHistoryEntry}
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableTechnicalAlertHistoryEntry fromJson(Json json) {
    Builder builder = ImmutableTechnicalAlertHistoryEntry.builder();
    if (json.task != null) {
      builder.task(json.task);
    }
    if (json.message != null) {
      builder.message(json.message);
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
    if (json.acknowledged != null) {
      builder.acknowledged(json.acknowledged);
    }
    if (json.acknowledgedBy != null) {
      builder.acknowledgedBy(json.acknowledgedBy);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link TechnicalAlertHistoryEntry} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TechnicalAlertHistoryEntry instance
   */
  public static ImmutableTechnicalAlertHistoryEntry copyOf(TechnicalAlertHistoryEntry instance) {
    if (instance instanceof ImmutableTechnicalAlertHistoryEntry) {
      return (ImmutableTechnicalAlertHistoryEntry) instance;
    }
    return ImmutableTechnicalAlertHistoryEntry.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTechnicalAlertHistoryEntry ImmutableTechnicalAlertHistoryEntry}.
   * <pre>
   * ImmutableTechnicalAlertHistoryEntry.builder()
   *    .task(String) // required {@link TechnicalAlertHistoryEntry#getTask() task}
   *    .message(String | null) // nullable {@link TechnicalAlertHistoryEntry#getMessage() message}
   *    .location(String) // required {@link TechnicalAlertHistoryEntry#getLocation() location}
   *    .start(java.util.Date) // required {@link TechnicalAlertHistoryEntry#getStart() start}
   *    .latest(java.util.Date) // required {@link TechnicalAlertHistoryEntry#getLatest() latest}
   *    .latestId(String) // required {@link TechnicalAlertHistoryEntry#getLatestId() latestId}
   *    .end(java.util.Date | null) // nullable {@link TechnicalAlertHistoryEntry#getEnd() end}
   *    .isActive(boolean) // required {@link TechnicalAlertHistoryEntry#isActive() isActive}
   *    .severity(Integer) // required {@link TechnicalAlertHistoryEntry#getSeverity() severity}
   *    .acknowledged(java.util.Date | null) // nullable {@link TechnicalAlertHistoryEntry#getAcknowledged() acknowledged}
   *    .acknowledgedBy(String | null) // nullable {@link TechnicalAlertHistoryEntry#getAcknowledgedBy() acknowledgedBy}
   *    .build();
   * </pre>
   * @return A new ImmutableTechnicalAlertHistoryEntry builder
   */
  public static ImmutableTechnicalAlertHistoryEntry.Builder builder() {
    return new ImmutableTechnicalAlertHistoryEntry.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTechnicalAlertHistoryEntry ImmutableTechnicalAlertHistoryEntry}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "TechnicalAlertHistoryEntry", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TASK = 0x1L;
    private static final long INIT_BIT_LOCATION = 0x2L;
    private static final long INIT_BIT_START = 0x4L;
    private static final long INIT_BIT_LATEST = 0x8L;
    private static final long INIT_BIT_LATEST_ID = 0x10L;
    private static final long INIT_BIT_IS_ACTIVE = 0x20L;
    private static final long INIT_BIT_SEVERITY = 0x40L;
    private long initBits = 0x7fL;

    private @Nullable String task;
    private @Nullable String message;
    private @Nullable String location;
    private @Nullable Date start;
    private @Nullable Date latest;
    private @Nullable String latestId;
    private @Nullable Date end;
    private boolean isActive;
    private @Nullable Integer severity;
    private @Nullable Date acknowledged;
    private @Nullable String acknowledgedBy;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code TechnicalAlertHistoryEntry} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(TechnicalAlertHistoryEntry instance) {
      Objects.requireNonNull(instance, "instance");
      task(instance.getTask());
      String messageValue = instance.getMessage();
      if (messageValue != null) {
        message(messageValue);
      }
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
      Date acknowledgedValue = instance.getAcknowledged();
      if (acknowledgedValue != null) {
        acknowledged(acknowledgedValue);
      }
      String acknowledgedByValue = instance.getAcknowledgedBy();
      if (acknowledgedByValue != null) {
        acknowledgedBy(acknowledgedByValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link TechnicalAlertHistoryEntry#getTask() task} attribute.
     * @param task The value for task 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("task")
    @CanIgnoreReturnValue 
    public final Builder task(String task) {
      this.task = Objects.requireNonNull(task, "task");
      initBits &= ~INIT_BIT_TASK;
      return this;
    }

    /**
     * Initializes the value for the {@link TechnicalAlertHistoryEntry#getMessage() message} attribute.
     * @param message The value for message (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("message")
    @CanIgnoreReturnValue 
    public final Builder message(@Nullable String message) {
      this.message = message;
      return this;
    }

    /**
     * Initializes the value for the {@link TechnicalAlertHistoryEntry#getLocation() location} attribute.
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
     * Initializes the value for the {@link TechnicalAlertHistoryEntry#getStart() start} attribute.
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
     * Initializes the value for the {@link TechnicalAlertHistoryEntry#getLatest() latest} attribute.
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
     * Initializes the value for the {@link TechnicalAlertHistoryEntry#getLatestId() latestId} attribute.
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
     * Initializes the value for the {@link TechnicalAlertHistoryEntry#getEnd() end} attribute.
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
     * Initializes the value for the {@link TechnicalAlertHistoryEntry#isActive() isActive} attribute.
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
     * Initializes the value for the {@link TechnicalAlertHistoryEntry#getSeverity() severity} attribute.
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
     * Initializes the value for the {@link TechnicalAlertHistoryEntry#getAcknowledged() acknowledged} attribute.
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
     * Initializes the value for the {@link TechnicalAlertHistoryEntry#getAcknowledgedBy() acknowledgedBy} attribute.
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
     * Builds a new {@link ImmutableTechnicalAlertHistoryEntry ImmutableTechnicalAlertHistoryEntry}.
     * @return An immutable instance of TechnicalAlertHistoryEntry
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableTechnicalAlertHistoryEntry build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableTechnicalAlertHistoryEntry(task, message, location, start, latest, latestId, end, isActive, severity, acknowledged, acknowledgedBy);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TASK) != 0) attributes.add("task");
      if ((initBits & INIT_BIT_LOCATION) != 0) attributes.add("location");
      if ((initBits & INIT_BIT_START) != 0) attributes.add("start");
      if ((initBits & INIT_BIT_LATEST) != 0) attributes.add("latest");
      if ((initBits & INIT_BIT_LATEST_ID) != 0) attributes.add("latestId");
      if ((initBits & INIT_BIT_IS_ACTIVE) != 0) attributes.add("isActive");
      if ((initBits & INIT_BIT_SEVERITY) != 0) attributes.add("severity");
      return "Cannot build TechnicalAlertHistoryEntry, some of required attributes are not set " + attributes;
    }
  }
}
