package com.landetia.fire.server.dto.alert;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "MonitoredAlertKey", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableMonitoredAlertKey implements MonitoredAlertKey {
  private final String user;
  private final String area;
  private final String event;

  private ImmutableMonitoredAlertKey(String user, String area, String event) {
    this.user = Objects.requireNonNull(user, "user");
    this.area = Objects.requireNonNull(area, "area");
    this.event = Objects.requireNonNull(event, "event");
  }

  private ImmutableMonitoredAlertKey(ImmutableMonitoredAlertKey original, String user, String area, String event) {
    this.user = user;
    this.area = area;
    this.event = event;
  }

  /**
   * @return The value of the {@code user} attribute
   */
  @JsonProperty("user")
  @Override
  public String user() {
    return user;
  }

  /**
   * @return The value of the {@code area} attribute
   */
  @JsonProperty("area")
  @Override
  public String area() {
    return area;
  }

  /**
   * @return The value of the {@code event} attribute
   */
  @JsonProperty("event")
  @Override
  public String event() {
    return event;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MonitoredAlertKey#user() user} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for user
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMonitoredAlertKey withUser(String value) {
    String newValue = Objects.requireNonNull(value, "user");
    if (this.user.equals(newValue)) return this;
    return new ImmutableMonitoredAlertKey(this, newValue, this.area, this.event);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MonitoredAlertKey#area() area} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for area
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMonitoredAlertKey withArea(String value) {
    String newValue = Objects.requireNonNull(value, "area");
    if (this.area.equals(newValue)) return this;
    return new ImmutableMonitoredAlertKey(this, this.user, newValue, this.event);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link MonitoredAlertKey#event() event} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for event
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableMonitoredAlertKey withEvent(String value) {
    String newValue = Objects.requireNonNull(value, "event");
    if (this.event.equals(newValue)) return this;
    return new ImmutableMonitoredAlertKey(this, this.user, this.area, newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableMonitoredAlertKey
        && equalTo((ImmutableMonitoredAlertKey) another);
  }

  private boolean equalTo(ImmutableMonitoredAlertKey another) {
    return this.user.equals(another.user)
        && this.area.equals(another.area)
        && this.event.equals(another.event);
  }

  /**
   * Computes a hash code from attributes: {@code user}, {@code area}, {@code event}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + this.user.hashCode();
    h += (h << 5) + this.area.hashCode();
    h += (h << 5) + this.event.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code MonitoredAlertKey} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("MonitoredAlertKey")
        .omitNullValues()
        .add("user", user)
        .add("area", area)
        .add("event", event)
        .toString();
  }

  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "MonitoredAlertKey", generator = "Immutables")
  static final class Json implements MonitoredAlertKey {
    @Nullable String user;
    @Nullable String area;
    @Nullable String event;
    @JsonProperty("user")
    public void setUser(String user) {
      this.user = user;
    }
    @JsonProperty("area")
    public void setArea(String area) {
      this.area = area;
    }
    @JsonProperty("event")
    public void setEvent(String event) {
      this.event = event;
    }
    @Override
    public String user() { throw new UnsupportedOperationException(); }
    @Override
    public String area() { throw new UnsupportedOperationException(); }
    @Override
    public String event() { throw new UnsupportedOperationException(); }
  }
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableMonitoredAlertKey fromJson(Json json) {
    Builder builder = ImmutableMonitoredAlertKey.builder();
    if (json.user != null) {
      builder.user(json.user);
    }
    if (json.area != null) {
      builder.area(json.area);
    }
    if (json.event != null) {
      builder.event(json.event);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code MonitoredAlertKey} instance.
   * @param user The value for the {@code user} attribute
   * @param area The value for the {@code area} attribute
   * @param event The value for the {@code event} attribute
   * @return An immutable MonitoredAlertKey instance
   */
  public static ImmutableMonitoredAlertKey of(String user, String area, String event) {
    return new ImmutableMonitoredAlertKey(user, area, event);
  }

  /**
   * Creates an immutable copy of a {@link MonitoredAlertKey} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable MonitoredAlertKey instance
   */
  public static ImmutableMonitoredAlertKey copyOf(MonitoredAlertKey instance) {
    if (instance instanceof ImmutableMonitoredAlertKey) {
      return (ImmutableMonitoredAlertKey) instance;
    }
    return ImmutableMonitoredAlertKey.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableMonitoredAlertKey ImmutableMonitoredAlertKey}.
   * <pre>
   * ImmutableMonitoredAlertKey.builder()
   *    .user(String) // required {@link MonitoredAlertKey#user() user}
   *    .area(String) // required {@link MonitoredAlertKey#area() area}
   *    .event(String) // required {@link MonitoredAlertKey#event() event}
   *    .build();
   * </pre>
   * @return A new ImmutableMonitoredAlertKey builder
   */
  public static ImmutableMonitoredAlertKey.Builder builder() {
    return new ImmutableMonitoredAlertKey.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableMonitoredAlertKey ImmutableMonitoredAlertKey}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "MonitoredAlertKey", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_USER = 0x1L;
    private static final long INIT_BIT_AREA = 0x2L;
    private static final long INIT_BIT_EVENT = 0x4L;
    private long initBits = 0x7L;

    private @Nullable String user;
    private @Nullable String area;
    private @Nullable String event;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code MonitoredAlertKey} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(MonitoredAlertKey instance) {
      Objects.requireNonNull(instance, "instance");
      user(instance.user());
      area(instance.area());
      event(instance.event());
      return this;
    }

    /**
     * Initializes the value for the {@link MonitoredAlertKey#user() user} attribute.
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
     * Initializes the value for the {@link MonitoredAlertKey#area() area} attribute.
     * @param area The value for area 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("area")
    @CanIgnoreReturnValue 
    public final Builder area(String area) {
      this.area = Objects.requireNonNull(area, "area");
      initBits &= ~INIT_BIT_AREA;
      return this;
    }

    /**
     * Initializes the value for the {@link MonitoredAlertKey#event() event} attribute.
     * @param event The value for event 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("event")
    @CanIgnoreReturnValue 
    public final Builder event(String event) {
      this.event = Objects.requireNonNull(event, "event");
      initBits &= ~INIT_BIT_EVENT;
      return this;
    }

    /**
     * Builds a new {@link ImmutableMonitoredAlertKey ImmutableMonitoredAlertKey}.
     * @return An immutable instance of MonitoredAlertKey
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableMonitoredAlertKey build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableMonitoredAlertKey(null, user, area, event);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_USER) != 0) attributes.add("user");
      if ((initBits & INIT_BIT_AREA) != 0) attributes.add("area");
      if ((initBits & INIT_BIT_EVENT) != 0) attributes.add("event");
      return "Cannot build MonitoredAlertKey, some of required attributes are not set " + attributes;
    }
  }
}
