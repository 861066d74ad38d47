package com.landetia.fire.shared.dto.eventsandalerts;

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

/**
 * The <code>Immutable</code> implementation of {@link TimeInterval}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableTimeInterval.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "TimeInterval", generator = "Immutables")
@Immutable
public final class ImmutableTimeInterval implements TimeInterval {
  private final Integer hours;
  private final Integer minutes;
  private final Integer seconds;

  private ImmutableTimeInterval() {
    this.hours = null;
    this.minutes = null;
    this.seconds = null;
  }

  private ImmutableTimeInterval(Integer hours, Integer minutes, Integer seconds) {
    this.hours = hours;
    this.minutes = minutes;
    this.seconds = seconds;
  }

  /**
   * @return The value of the {@code hours} attribute
   */
  @JsonProperty("hours")
  @Override
  public Integer getHours() {
    return hours;
  }

  /**
   * @return The value of the {@code minutes} attribute
   */
  @JsonProperty("minutes")
  @Override
  public Integer getMinutes() {
    return minutes;
  }

  /**
   * @return The value of the {@code seconds} attribute
   */
  @JsonProperty("seconds")
  @Override
  public Integer getSeconds() {
    return seconds;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TimeInterval#getHours() hours} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for hours
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTimeInterval withHours(Integer value) {
    Integer newValue = Objects.requireNonNull(value, "hours");
    if (Objects.equals(this.hours, newValue)) return this;
    return new ImmutableTimeInterval(newValue, this.minutes, this.seconds);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TimeInterval#getMinutes() minutes} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for minutes
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTimeInterval withMinutes(Integer value) {
    Integer newValue = Objects.requireNonNull(value, "minutes");
    if (Objects.equals(this.minutes, newValue)) return this;
    return new ImmutableTimeInterval(this.hours, newValue, this.seconds);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TimeInterval#getSeconds() seconds} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for seconds
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTimeInterval withSeconds(Integer value) {
    Integer newValue = Objects.requireNonNull(value, "seconds");
    if (Objects.equals(this.seconds, newValue)) return this;
    return new ImmutableTimeInterval(this.hours, this.minutes, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableTimeInterval} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTimeInterval
        && equalTo((ImmutableTimeInterval) another);
  }

  private boolean equalTo(ImmutableTimeInterval another) {
    return hours.equals(another.hours)
        && minutes.equals(another.minutes)
        && seconds.equals(another.seconds);
  }

  /**
   * Computes a hash code from attributes: {@code hours}, {@code minutes}, {@code seconds}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + hours.hashCode();
    h += (h << 5) + minutes.hashCode();
    h += (h << 5) + seconds.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code TimeInterval} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("TimeInterval")
        .omitNullValues()
        .add("hours", hours)
        .add("minutes", minutes)
        .add("seconds", seconds)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @Generated(from = "TimeInterval", generator = "Immutables")
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements TimeInterval {
    @Nullable Integer hours;
    @Nullable Integer minutes;
    @Nullable Integer seconds;
    @JsonProperty("hours")
    public void setHours(Integer hours) {
      this.hours = hours;
    }
    @JsonProperty("minutes")
    public void setMinutes(Integer minutes) {
      this.minutes = minutes;
    }
    @JsonProperty("seconds")
    public void setSeconds(Integer seconds) {
      this.seconds = seconds;
    }
    @Override
    public Integer getHours() { throw new UnsupportedOperationException(); }
    @Override
    public Integer getMinutes() { throw new UnsupportedOperationException(); }
    @Override
    public Integer getSeconds() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableTimeInterval fromJson(Json json) {
    ImmutableTimeInterval.Builder builder = ImmutableTimeInterval.builder();
    if (json.hours != null) {
      builder.hours(json.hours);
    }
    if (json.minutes != null) {
      builder.minutes(json.minutes);
    }
    if (json.seconds != null) {
      builder.seconds(json.seconds);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link TimeInterval} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TimeInterval instance
   */
  public static ImmutableTimeInterval copyOf(TimeInterval instance) {
    if (instance instanceof ImmutableTimeInterval) {
      return (ImmutableTimeInterval) instance;
    }
    return ImmutableTimeInterval.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTimeInterval ImmutableTimeInterval}.
   * <pre>
   * ImmutableTimeInterval.builder()
   *    .hours(Integer) // required {@link TimeInterval#getHours() hours}
   *    .minutes(Integer) // required {@link TimeInterval#getMinutes() minutes}
   *    .seconds(Integer) // required {@link TimeInterval#getSeconds() seconds}
   *    .build();
   * </pre>
   * @return A new ImmutableTimeInterval builder
   */
  public static ImmutableTimeInterval.Builder builder() {
    return new ImmutableTimeInterval.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTimeInterval ImmutableTimeInterval}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "TimeInterval", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_HOURS = 0x1L;
    private static final long INIT_BIT_MINUTES = 0x2L;
    private static final long INIT_BIT_SECONDS = 0x4L;
    private long initBits = 0x7L;

    private @Nullable Integer hours;
    private @Nullable Integer minutes;
    private @Nullable Integer seconds;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code TimeInterval} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(TimeInterval instance) {
      Objects.requireNonNull(instance, "instance");
      hours(instance.getHours());
      minutes(instance.getMinutes());
      seconds(instance.getSeconds());
      return this;
    }

    /**
     * Initializes the value for the {@link TimeInterval#getHours() hours} attribute.
     * @param hours The value for hours 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("hours")
    @CanIgnoreReturnValue 
    public final Builder hours(Integer hours) {
      this.hours = Objects.requireNonNull(hours, "hours");
      initBits &= ~INIT_BIT_HOURS;
      return this;
    }

    /**
     * Initializes the value for the {@link TimeInterval#getMinutes() minutes} attribute.
     * @param minutes The value for minutes 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("minutes")
    @CanIgnoreReturnValue 
    public final Builder minutes(Integer minutes) {
      this.minutes = Objects.requireNonNull(minutes, "minutes");
      initBits &= ~INIT_BIT_MINUTES;
      return this;
    }

    /**
     * Initializes the value for the {@link TimeInterval#getSeconds() seconds} attribute.
     * @param seconds The value for seconds 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("seconds")
    @CanIgnoreReturnValue 
    public final Builder seconds(Integer seconds) {
      this.seconds = Objects.requireNonNull(seconds, "seconds");
      initBits &= ~INIT_BIT_SECONDS;
      return this;
    }

    /**
     * Builds a new {@link ImmutableTimeInterval ImmutableTimeInterval}.
     * @return An immutable instance of TimeInterval
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableTimeInterval build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableTimeInterval(hours, minutes, seconds);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_HOURS) != 0) attributes.add("hours");
      if ((initBits & INIT_BIT_MINUTES) != 0) attributes.add("minutes");
      if ((initBits & INIT_BIT_SECONDS) != 0) attributes.add("seconds");
      return "Cannot build TimeInterval, some of required attributes are not set " + attributes;
    }
  }
}
