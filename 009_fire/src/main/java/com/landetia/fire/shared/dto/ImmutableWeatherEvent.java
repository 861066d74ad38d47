package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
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
 * Immutable implementation of {@link WeatherEvent}.
 * <p>Use the builder to create immutable instances:
 * {@code ImmutableWeatherEvent.builder()}.
 */
@Generated(from = "WeatherEvent", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableWeatherEvent implements WeatherEvent {
  private final JxDateTime time;
  private final String id;
  private final LonLat location;
  private final EventType type;
  private final String name;
  private final ArrayList<EventCondition> conditions;
  private final String source;
  private final AlertCode code;

  private ImmutableWeatherEvent() {
    this.time = null;
    this.id = null;
    this.location = null;
    this.type = null;
    this.name = null;
    this.conditions = null;
    this.source = null;
    this.code = null;
  }

  private ImmutableWeatherEvent(
      JxDateTime time,
      String id,
      LonLat location,
      EventType type,
      String name,
      ArrayList<EventCondition> conditions,
      String source,
      AlertCode code) {
    this.time = time;
    this.id = id;
    this.location = location;
    this.type = type;
    this.name = name;
    this.conditions = conditions;
    this.source = source;
    this.code = code;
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

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherEvent#getTime() time} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherEvent withTime(JxDateTime value) {
    if (this.time == value) return this;
    JxDateTime newValue = Objects.requireNonNull(value, "time");
    return new ImmutableWeatherEvent(newValue, this.id, this.location, this.type, this.name, this.conditions, this.source, this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherEvent#getId() id} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherEvent withId(String value) {
    String newValue = Objects.requireNonNull(value, "id");
    if (Objects.equals(this.id, newValue)) return this;
    return new ImmutableWeatherEvent(this.time, newValue, this.location, this.type, this.name, this.conditions, this.source, this.code);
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
    return new ImmutableWeatherEvent(this.time, this.id, newValue, this.type, this.name, this.conditions, this.source, this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherEvent#getType() type} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherEvent withType(EventType value) {
    if (this.type == value) return this;
    EventType newValue = Objects.requireNonNull(value, "type");
    if (Objects.equals(this.type, newValue)) return this;
    return new ImmutableWeatherEvent(this.time, this.id, this.location, newValue, this.name, this.conditions, this.source, this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherEvent#getName() name} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherEvent withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (Objects.equals(this.name, newValue)) return this;
    return new ImmutableWeatherEvent(this.time, this.id, this.location, this.type, newValue, this.conditions, this.source, this.code);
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
    return new ImmutableWeatherEvent(this.time, this.id, this.location, this.type, this.name, newValue, this.source, this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherEvent#getSource() source} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for source
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherEvent withSource(String value) {
    String newValue = Objects.requireNonNull(value, "source");
    if (Objects.equals(this.source, newValue)) return this;
    return new ImmutableWeatherEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, newValue, this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherEvent#getCode() code} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for code
   * @return A modified copy of {@code this} object
   */
  public final ImmutableWeatherEvent withCode(AlertCode value) {
    if (this.code == value) return this;
    AlertCode newValue = Objects.requireNonNull(value, "code");
    if (Objects.equals(this.code, newValue)) return this;
    return new ImmutableWeatherEvent(this.time, this.id, this.location, this.type, this.name, this.conditions, this.source, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableWeatherEvent} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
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
        && source.equals(another.source)
        && code.equals(another.code);
  }

  /**
   * Computes a hash code from attributes: {@code time}, {@code id}, {@code location}, {@code type}, {@code name}, {@code conditions}, {@code source}, {@code code}.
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
    h += (h << 5) + source.hashCode();
    h += (h << 5) + code.hashCode();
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
        .add("source", source)
        .add("code", code)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "WeatherEvent", generator = "Immutables")
  static final class Json implements WeatherEvent {
    @Nullable JxDateTime time;
    @Nullable String id;
    @Nullable LonLat location;
    @Nullable EventType type;
    @Nullable String name;
    @Nullable ArrayList<EventCondition> conditions;
    @Nullable String source;
    @Nullable AlertCode code;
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
    @JsonProperty("source")
    public void setSource(String source) {
      this.source = source;
    }
    @JsonProperty("code")
    public void setCode(AlertCode code) {
      this.code = code;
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
    public String getSource() { throw new UnsupportedOperationException(); }
    @Override
    public AlertCode getCode() { throw new UnsupportedOperationException(); }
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
    if (json.source != null) {
      builder.source(json.source);
    }
    if (json.code != null) {
      builder.code(json.code);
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
   *    .conditions(java.util.ArrayList&amp;lt;com.landetia.fire.shared.dto.EventCondition&amp;gt;) // required {@link WeatherEvent#getConditions() conditions}
   *    .source(String) // required {@link WeatherEvent#getSource() source}
   *    .code(com.landetia.fire.shared.dto.AlertCode) // required {@link WeatherEvent#getCode() code}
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
    private static final long INIT_BIT_SOURCE = 0x40L;
    private static final long INIT_BIT_CODE = 0x80L;
    private long initBits = 0xffL;

    @Nullable private JxDateTime time;
    @Nullable private String id;
    @Nullable private LonLat location;
    @Nullable private EventType type;
    @Nullable private String name;
    @Nullable private ArrayList<EventCondition> conditions;
    @Nullable private String source;
    @Nullable private AlertCode code;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code com.landetia.fire.shared.dto.Event} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(Event instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return (Builder) this;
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
      return (Builder) this;
    }

    private void from(Object object) {
      if (object instanceof Event) {
        Event instance = (Event) object;
        this.code(instance.getCode());
        this.name(instance.getName());
        this.location(instance.getLocation());
        this.time(instance.getTime());
        this.id(instance.getId());
        this.source(instance.getSource());
        this.type(instance.getType());
        this.conditions(instance.getConditions());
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
     * Builds a new {@link ImmutableWeatherEvent ImmutableWeatherEvent}.
     * @return An immutable instance of WeatherEvent
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableWeatherEvent build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableWeatherEvent(
          time,
          id,
          location,
          type,
          name,
          conditions,
          source,
          code);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_LOCATION) != 0) attributes.add("location");
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_CONDITIONS) != 0) attributes.add("conditions");
      if ((initBits & INIT_BIT_SOURCE) != 0) attributes.add("source");
      if ((initBits & INIT_BIT_CODE) != 0) attributes.add("code");
      return "Cannot build WeatherEvent, some of required attributes are not set " + attributes;
    }
  }
}
