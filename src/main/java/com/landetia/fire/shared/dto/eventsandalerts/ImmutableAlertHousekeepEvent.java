package com.landetia.fire.shared.dto.eventsandalerts;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Doubles;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.landetia.fire.shared.dto.AlertCode;
import com.landetia.fire.shared.dto.Event;
import com.landetia.fire.shared.dto.EventCondition;
import com.landetia.fire.shared.dto.EventType;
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

@Generated(from = "AlertHousekeepEvent", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableAlertHousekeepEvent implements AlertHousekeepEvent {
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
  private final double percentFull;
  private final String message;

  private ImmutableAlertHousekeepEvent() {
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
    this.percentFull = 0;
    this.message = null;
  }

  private ImmutableAlertHousekeepEvent(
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
      double percentFull,
      String message) {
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
    this.percentFull = percentFull;
    this.message = message;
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

  @JsonProperty("percentFull")
  @Override
  public double getPercentFull() {
    return percentFull;
  }

  @JsonProperty("message")
  @Override
  public String getMessage() {
    return message;
  }

  /**
   * Copy the current immutable object by setting a <i>value</i> for the {@link AlertHousekeepEvent#getTime() time} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A new ImmutableAlertHousekeepEvent instance
   */
  public final ImmutableAlertHousekeepEvent withTime(JxDateTime value) {
    if (this.time == value) return this;
    JxDateTime newValue = Objects.requireNonNull(value, "time");
    return new ImmutableAlertHousekeepEvent(
        newValue,
        this.id,
        this.location,
        this.type,
        this.name,
        this.conditions,
        this.allClear,
        this.source,
        this.code,
        this.userId,
        this.percentFull,
        this.message);
  }

  /**
   * Copy the current immutable object by setting a <i>value</i> for the {@link AlertHousekeepEvent#getId() id} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A new ImmutableAlertHousekeepEvent instance
   */
  public final ImmutableAlertHousekeepEvent withId(String value) {
    String newValue = Objects.requireNonNull(value, "id");
    if (Objects.equals(this.id, newValue)) return this;
    return new ImmutableAlertHousekeepEvent(this.time, newValue, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, this.percentFull, this.message);
  }

  /**
   * Copy the current immutable object by setting a <i>value</i> for the {@link AlertHousekeepEvent#getLocation() location} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for location
   * @return A new ImmutableAlertHousekeepEvent instance
   */
  public final ImmutableAlertHousekeepEvent withLocation(LonLat value) {
    if (this.location == value) return this;
    LonLat newValue = Objects.requireNonNull(value, "location");
    return new ImmutableAlertHousekeepEvent(
        this.time,
        this.id,
        newValue,
        this.type,
        this.name,
        this.conditions,
        this.allClear,
        this.source,
        this.code,
        this.userId,
        this.percentFull,
        this.message);
  }

  /**
   * Copy the current immutable object by setting a <i>value</i> for the {@link AlertHousekeepEvent#getType() type} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A new ImmutableAlertHousekeepEvent instance
   */
  public final ImmutableAlertHousekeepEvent withType(EventType value) {
    if (this.type == value) return this;
    EventType newValue = Objects.requireNonNull(value, "type");
    if (Objects.equals(this.type, newValue)) return this;
    return new ImmutableAlertHousekeepEvent(this.time, this.id, this.location, newValue, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, this.percentFull, this.message);
  }

  /**
   * Copy the current immutable object by setting a <i>value</i> for the {@link AlertHousekeepEvent#getName() name} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A new ImmutableAlertHousekeepEvent instance
   */
  public final ImmutableAlertHousekeepEvent withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (Objects.equals(this.name, newValue)) return this;
    return new ImmutableAlertHousekeepEvent(this.time, this.id, this.location, this.type, newValue, this.conditions, this.allClear, this.source, this.code, this.userId, this.percentFull, this.message);
  }

  /**
   * Copy the current immutable object by setting a <i>value</i> for the {@link AlertHousekeepEvent#getConditions() conditions} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for conditions
   * @return A new ImmutableAlertHousekeepEvent instance
   */
  public final ImmutableAlertHousekeepEvent withConditions(ArrayList<EventCondition> value) {
    if (this.conditions == value) return this;
    ArrayList<EventCondition> newValue = Objects.requireNonNull(value, "conditions");
    return new ImmutableAlertHousekeepEvent(
        this.time,
        this.id,
        this.location,
        this.type,
        this.name,
        newValue,
        this.allClear,
        this.source,
        this.code,
        this.userId,
        this.percentFull,
        this.message);
  }

  /**
   * Copy the current immutable object by setting a <i>value</i> for the {@link AlertHousekeepEvent#getAllClear() allClear} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for allClear
   * @return A new ImmutableAlertHousekeepEvent instance
   */
  public final ImmutableAlertHousekeepEvent withAllClear(JxDateTime value) {
    if (this.allClear == value) return this;
    JxDateTime newValue = Objects.requireNonNull(value, "allClear");
    return new ImmutableAlertHousekeepEvent(
        this.time,
        this.id,
        this.location,
        this.type,
        this.name,
        this.conditions,
        newValue,
        this.source,
        this.code,
        this.userId,
        this.percentFull,
        this.message);
  }

  /**
   * Copy the current immutable object by setting a <i>value</i> for the {@link AlertHousekeepEvent#getSource() source} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for source
   * @return A new ImmutableAlertHousekeepEvent instance
   */
  public final ImmutableAlertHousekeepEvent withSource(String value) {
    String newValue = Objects.requireNonNull(value, "source");
    if (Objects.equals(this.source, newValue)) return this;
    return new ImmutableAlertHousekeepEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, newValue, this.code, this.userId, this.percentFull, this.message);
  }

  /**
   * Copy the current immutable object by setting a <i>value</i> for the {@link AlertHousekeepEvent#getCode() code} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for code
   * @return A new ImmutableAlertHousekeepEvent instance
   */
  public final ImmutableAlertHousekeepEvent withCode(AlertCode value) {
    if (this.code == value) return this;
    AlertCode newValue = Objects.requireNonNull(value, "code");
    if (Objects.equals(this.code, newValue)) return this;
    return new ImmutableAlertHousekeepEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, newValue, this.userId, this.percentFull, this.message);
  }

  /**
   * Copy the current immutable object by setting a <i>value</i> for the {@link AlertHousekeepEvent#getUserId() userId} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for userId
   * @return A new ImmutableAlertHousekeepEvent instance
   */
  public final ImmutableAlertHousekeepEvent withUserId(@Nullable String value) {
    if (Objects.equals(this.userId, value)) return this;
    return new ImmutableAlertHousekeepEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, value, this.percentFull, this.message);
  }

  /**
   * Copy the current immutable object by setting a <i>value</i> for the {@link AlertHousekeepEvent#getPercentFull() percentFull} attribute.
   * @param value A new value for percentFull
   * @return A {@code this} if value equal to current value, new ImmutableAlertHousekeepEvent instance otherwise
   */
  public final ImmutableAlertHousekeepEvent withPercentFull(double value) {
    if (Double.doubleToLongBits(this.percentFull) == Double.doubleToLongBits(value)) return this;
    return new ImmutableAlertHousekeepEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, value, this.message);
  }

  /**
   * Copy the current immutable object by setting a <i>value</i> for the {@link AlertHousekeepEvent#getMessage() message} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for message
   * @return A new ImmutableAlertHousekeepEvent instance
   */
  public final ImmutableAlertHousekeepEvent withMessage(String value) {
    String newValue = Objects.requireNonNull(value, "message");
    if (Objects.equals(this.message, newValue)) return this;
    return new ImmutableAlertHousekeepEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId, this.percentFull, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAlertHousekeepEvent} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableAlertHousekeepEvent
        && equalTo((ImmutableAlertHousekeepEvent) another);
  }

  private boolean equalTo(ImmutableAlertHousekeepEvent another) {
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
        && Double.doubleToLongBits(percentFull) == Double.doubleToLongBits(another.percentFull)
        && message.equals(another.message);
  }

  /**
   * Computes a hash code from attributes: {@code time}, {@code id}, {@code location}, {@code type}, {@code name}, {@code conditions}, {@code allClear}, {@code source}, {@code code}, {@code userId}, {@code percentFull}, {@code message}.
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
    h += (h << 5) + Doubles.hashCode(percentFull);
    h += (h << 5) + message.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code AlertHousekeepEvent} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("AlertHousekeepEvent")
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
        .add("percentFull", percentFull)
        .add("message", message)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @Generated(from = "AlertHousekeepEvent", generator = "Immutables")
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements AlertHousekeepEvent {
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
    double percentFull;
    boolean percentFullIsSet;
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
    @JsonProperty("percentFull")
    public void setPercentFull(double percentFull) {
      this.percentFull = percentFull;
      this.percentFullIsSet = true;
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
    public double getPercentFull() { throw new UnsupportedOperationException(); }
    @Override
    public String getMessage() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableAlertHousekeepEvent fromJson(Json json) {
    ImmutableAlertHousekeepEvent.Builder builder = ImmutableAlertHousekeepEvent.builder();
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
    if (json.percentFullIsSet) {
      builder.percentFull(json.percentFull);
    }
    if (json.message != null) {
      builder.message(json.message);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link AlertHousekeepEvent} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AlertHousekeepEvent instance
   */
  public static ImmutableAlertHousekeepEvent copyOf(AlertHousekeepEvent instance) {
    if (instance instanceof ImmutableAlertHousekeepEvent) {
      return (ImmutableAlertHousekeepEvent) instance;
    }
    return ImmutableAlertHousekeepEvent.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAlertHousekeepEvent ImmutableAlertHousekeepEvent}.
   * <pre>
   * ImmutableAlertHousekeepEvent.builder()
   *    .time(com.landetia.jx.core.time.JxDateTime) // required {@link AlertHousekeepEvent#getTime() time}
   *    .id(String) // required {@link AlertHousekeepEvent#getId() id}
   *    .location(com.landetia.platform.core.shared.dto.LonLat) // required {@link AlertHousekeepEvent#getLocation() location}
   *    .type(com.landetia.fire.shared.dto.EventType) // required {@link AlertHousekeepEvent#getType() type}
   *    .name(String) // required {@link AlertHousekeepEvent#getName() name}
   *    .conditions(java.util.ArrayList&lt;com.landetia.fire.shared.dto.EventCondition&gt;) // required {@link AlertHousekeepEvent#getConditions() conditions}
   *    .allClear(com.landetia.jx.core.time.JxDateTime) // required {@link AlertHousekeepEvent#getAllClear() allClear}
   *    .source(String) // required {@link AlertHousekeepEvent#getSource() source}
   *    .code(com.landetia.fire.shared.dto.AlertCode) // required {@link AlertHousekeepEvent#getCode() code}
   *    .userId(String | null) // nullable {@link AlertHousekeepEvent#getUserId() userId}
   *    .percentFull(double) // required {@link AlertHousekeepEvent#getPercentFull() percentFull}
   *    .message(String) // required {@link AlertHousekeepEvent#getMessage() message}
   *    .build();
   * </pre>
   * @return A new ImmutableAlertHousekeepEvent builder
   */
  public static ImmutableAlertHousekeepEvent.Builder builder() {
    return new ImmutableAlertHousekeepEvent.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAlertHousekeepEvent ImmutableAlertHousekeepEvent}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AlertHousekeepEvent", generator = "Immutables")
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
    private static final long INIT_BIT_PERCENT_FULL = 0x200L;
    private static final long INIT_BIT_MESSAGE = 0x400L;
    private long initBits = 0x7ffL;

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
    private double percentFull;
    private @Nullable String message;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code com.landetia.fire.shared.dto.eventsandalerts.AlertHousekeepEvent} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(AlertHousekeepEvent instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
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

    private void from(Object object) {
      if (object instanceof AlertHousekeepEvent) {
        AlertHousekeepEvent instance = (AlertHousekeepEvent) object;
        percentFull(instance.getPercentFull());
        message(instance.getMessage());
      }
      if (object instanceof Event) {
        Event instance = (Event) object;
        code(instance.getCode());
        name(instance.getName());
        location(instance.getLocation());
        time(instance.getTime());
        id(instance.getId());
        source(instance.getSource());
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
     * Initializes the value for the {@link AlertHousekeepEvent#getTime() time} attribute.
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
     * Initializes the value for the {@link AlertHousekeepEvent#getId() id} attribute.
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
     * Initializes the value for the {@link AlertHousekeepEvent#getLocation() location} attribute.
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
     * Initializes the value for the {@link AlertHousekeepEvent#getType() type} attribute.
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
     * Initializes the value for the {@link AlertHousekeepEvent#getName() name} attribute.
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
     * Initializes the value for the {@link AlertHousekeepEvent#getConditions() conditions} attribute.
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
     * Initializes the value for the {@link AlertHousekeepEvent#getAllClear() allClear} attribute.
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
     * Initializes the value for the {@link AlertHousekeepEvent#getSource() source} attribute.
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
     * Initializes the value for the {@link AlertHousekeepEvent#getCode() code} attribute.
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
     * Initializes the value for the {@link AlertHousekeepEvent#getUserId() userId} attribute (Can be {@code null}).
     * @param userId The value for userId (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("userId")
    @CanIgnoreReturnValue 
    public final Builder userId(@Nullable String userId) {
      this.userId = userId;
      return this;
    }

    /**
     * Initializes the value for the {@link AlertHousekeepEvent#getPercentFull() percentFull} attribute.
     * @param percentFull The value for percentFull 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("percentFull")
    @CanIgnoreReturnValue 
    public final Builder percentFull(double percentFull) {
      this.percentFull = percentFull;
      initBits &= ~INIT_BIT_PERCENT_FULL;
      return this;
    }

    /**
     * Initializes the value for the {@link AlertHousekeepEvent#getMessage() message} attribute.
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
     * Builds a new {@link ImmutableAlertHousekeepEvent ImmutableAlertHousekeepEvent}.
     * @return An immutable instance of AlertHousekeepEvent
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableAlertHousekeepEvent build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableAlertHousekeepEvent(
          time,
          id,
          location,
          type,
          name,
          conditions,
          allClear,
          source,
          code,
          userId,
          percentFull,
          message);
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
      if ((initBits & INIT_BIT_PERCENT_FULL) != 0) attributes.add("percentFull");
      if ((initBits & INIT_BIT_MESSAGE) != 0) attributes.add("message");
      return "Cannot build AlertHousekeepEvent, some of required attributes are not set " + attributes;
    }
  }
}
