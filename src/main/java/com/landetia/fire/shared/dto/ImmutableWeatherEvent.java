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
 * Immutable implementation of {@link WeatherEvent} with a nullable userId.
 */
@Generated(from = "WeatherEvent", generator = "Immutables")
@ParametersAreNonnullByDefault
@SuppressWarnings({"all"})
@CheckReturnValue
@Immutable
public final class ImmutableWeatherEvent implements WeatherEvent {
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

  private ImmutableWeatherEvent() {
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
  }

  private ImmutableWeatherEvent(JxDateTime time, String id, LonLat location, EventType type, String name, ArrayList<EventCondition> conditions, JxDateTime allClear, String source, AlertCode code, @Nullable String userId) {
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
  }

  /**
   * @return The value of the {@code time} attribute
   */
  @JsonProperty("time")
  @Override
  public JxDateTime getTime() {
    return time;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @JsonProperty("id")
  @Override
  public String getId() {
    return id;
  }

  /**
   * @return The value of the {@code location} attribute
   */
  @JsonProperty("location")
  @Override
  public LonLat getLocation() {
    return location;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @JsonProperty("type")
  @Override
  public EventType getType() {
    return type;
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @JsonProperty("name")
  @Override
  public String getName() {
    return name;
  }

  /**
   * @return The value of the {@code conditions} attribute
   */
  @JsonProperty("conditions")
  @Override
  public ArrayList<EventCondition> getConditions() {
    return conditions;
  }

  /**
   * @return The value of the {@code allClear} attribute
   */
  @JsonProperty("allClear")
  @Override
  public JxDateTime getAllClear() {
    return allClear;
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
   * @return The value of the {@code code} attribute
   */
  @JsonProperty("code")
  @Override
  public AlertCode getCode() {
    return code;
  }

  /**
   * @return The value of the {@code userId} attribute, may be {@code null}
   */
  @JsonProperty("userId")
  @Override
  @Nullable
  public String getUserId() {
    return userId;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherEvent#getTime() time} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherEvent withTime(JxDateTime value) {
    if (this.time == value) return this;
    JxDateTime newValue = Objects.requireNonNull(value, "time");
    return new ImmutableWeatherEvent(newValue, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherEvent#getId() id} attribute.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherEvent withId(String value) {
    String newValue = Objects.requireNonNull(value, "id");
    if (Objects.equals(this.id, newValue)) return this;
    return new ImmutableWeatherEvent(this.time, newValue, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherEvent#getLocation() location} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for location
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherEvent withLocation(LonLat value) {
    if (this.location == value) return this;
    LonLat newValue = Objects.requireNonNull(value, "location");
    return new ImmutableWeatherEvent(this.time, this.id, newValue, this.type, this.name, this.conditions, this.allClear, this.source, this.code, this.userId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherEvent#getType() type} attribute.
   * A reference check and then a value equality check are used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherEvent withType(EventType value) {
    if (this.type == value) return this;
    EventType newValue = Objects.requireNonNull(value, "type");
    if (Objects.equals(this.type, newValue)) return this;
    return new ImmutableWeatherEvent(this.time, this.id, this.location, newValue, this.name, this.conditions, this.allClear, this.source, this.code, this.userId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherEvent#getName() name} attribute.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherEvent withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (Objects.equals(this.name, newValue)) return this;
    return new ImmutableWeatherEvent(this.time, this.id, this.location, this.type, newValue, this.conditions, this.allClear, this.source, this.code, this.userId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherEvent#getConditions() conditions} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for conditions
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherEvent withConditions(ArrayList<EventCondition> value) {
    if (this.conditions == value) return this;
    ArrayList<EventCondition> newValue = Objects.requireNonNull(value, "conditions");
    return new ImmutableWeatherEvent(this.time, this.id, this.location, this.type, this.name, newValue, this.allClear, this.source, this.code, this.userId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherEvent#getAllClear() allClear} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for allClear
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherEvent withAllClear(JxDateTime value) {
    if (this.allClear == value) return this;
    JxDateTime newValue = Objects.requireNonNull(value, "allClear");
    return new ImmutableWeatherEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, newValue, this.source, this.code, this.userId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherEvent#getSource() source} attribute.
   * @param value A new value for source
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherEvent withSource(String value) {
    String newValue = Objects.requireNonNull(value, "source");
    if (Objects.equals(this.source, newValue)) return this;
    return new ImmutableWeatherEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, newValue, this.code, this.userId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherEvent#getCode() code} attribute.
   * A reference check and then a value equality check are used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for code
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherEvent withCode(AlertCode value) {
    if (this.code == value) return this;
    AlertCode newValue = Objects.requireNonNull(value, "code");
    if (Objects.equals(this.code, newValue)) return this;
    return new ImmutableWeatherEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, newValue, this.userId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherEvent#getUserId() userId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for userId (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherEvent withUserId(@Nullable String value) {
    if (Objects.equals(this.userId, value)) return this;
    return new ImmutableWeatherEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.allClear, this.source, this.code, value);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableWeatherEvent
        && equalTo((ImmutableWeatherEvent) another);
  }

  private boolean equalTo(ImmutableWeatherEvent another) {
    return time.equals(another.time)
        && id.equals(another.id)
        && location.equals(another.location)
        && type.equals(another.type)
        && name.equals(another.name)
        && conditions.equals(another.conditions)
        && allClear.equals(another.allClear)
        && source.equals(another.source)
        && code.equals(another.code)
        && Objects.equals(userId, another.userId);
  }

  /**
   * Computes a hash code from attributes: {@code time}, {@code id}, {@code location}, {@code type}, {@code name}, {@code conditions}, {@code allClear}, {@code source}, {@code code}, {@code userId}.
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
    return h;
  }

  /**
   * Prints the immutable value {@code WeatherEvent} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("WeatherEvent")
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
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "WeatherEvent", generator = "Immutables")
  static final class Json implements WeatherEvent {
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
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableWeatherEvent fromJson(Json json) {
    Builder builder = ImmutableWeatherEvent.builder();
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
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link WeatherEvent} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable WeatherEvent instance
   */
  public static ImmutableWeatherEvent copyOf(WeatherEvent instance) {
    if (instance instanceof ImmutableWeatherEvent) {
      return (ImmutableWeatherEvent) instance;
    }
    return ImmutableWeatherEvent.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableWeatherEvent ImmutableWeatherEvent}.
   * <pre>
   * ImmutableWeatherEvent.builder()
   *    .time(com.landetia.jx.core.time.JxDateTime) // required {@link WeatherEvent#getTime() time}
   *    .id(String) // required {@link WeatherEvent#getId() id}
   *    .location(com.landetia.platform.core.shared.dto.LonLat) // required {@link WeatherEvent#getLocation() location}
   *    .type(com.landetia.fire.shared.dto.EventType) // required {@link WeatherEvent#getType() type}
   *    .name(String) // required {@link WeatherEvent#getName() name}
   *    .conditions(java.util.ArrayList&lt;com.landetia.fire.shared.dto.EventCondition&gt;) // required {@link WeatherEvent#getConditions() conditions}
   *    .allClear(com.landetia.jx.core.time.JxDateTime) // required {@link WeatherEvent#getAllClear() allClear}
   *    .source(String) // required {@link WeatherEvent#getSource() source}
   *    .code(com.landetia.fire.shared.dto.AlertCode) // required {@link WeatherEvent#getCode() code}
   *    .userId(String) // optional {@link WeatherEvent#getUserId() userId}
   *    .build();
   * </pre>
   * @return A new ImmutableWeatherEvent builder
   */
  public static ImmutableWeatherEvent.Builder builder() {
    return new ImmutableWeatherEvent.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableWeatherEvent ImmutableWeatherEvent}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "WeatherEvent", generator = "Immutables")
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
    private long initBits = 0x1ff;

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
     * Fill a builder with attribute values from the provided {@code com.landetia.fire.shared.dto.WeatherEvent} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(WeatherEvent instance) {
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
     * Initializes the value for the {@link WeatherEvent#getTime() time} attribute.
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
     * Initializes the value for the {@link WeatherEvent#getId() id} attribute.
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
     * Initializes the value for the {@link WeatherEvent#getLocation() location} attribute.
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
     * Initializes the value for the {@link WeatherEvent#getType() type} attribute.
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
     * Initializes the value for the {@link WeatherEvent#getName() name} attribute.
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
     * Initializes the value for the {@link WeatherEvent#getConditions() conditions} attribute.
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
     * Initializes the value for the {@link WeatherEvent#getAllClear() allClear} attribute.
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
     * Initializes the value for the {@link WeatherEvent#getSource() source} attribute.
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
     * Initializes the value for the {@link WeatherEvent#getCode() code} attribute.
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
     * Initializes the value for the {@link WeatherEvent#getUserId() userId} attribute.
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
     * Builds a new {@link ImmutableWeatherEvent ImmutableWeatherEvent}.
     * @return An immutable instance of WeatherEvent
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableWeatherEvent build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableWeatherEvent(time, id, location, type, name, conditions, allClear, source, code, userId);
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
      return "Cannot build WeatherEvent, some of required attributes are not set " + attributes;
    }
  }
}
