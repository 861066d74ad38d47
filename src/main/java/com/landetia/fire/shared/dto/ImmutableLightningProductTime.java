package com.landetia.fire.shared.dto;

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
 * Immutable implementation of {@link LightningProductTime}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableLightningProductTime.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "LightningProductTime", generator = "Immutables")
@SuppressWarnings({"all"})
@CheckReturnValue
@Immutable
public final class ImmutableLightningProductTime
    implements LightningProductTime {
  private final DateTime time;
  private final Double volumeSize;
  private final Double intensity;
  private final int events;

  private ImmutableLightningProductTime() {
    this.time = null;
    this.volumeSize = null;
    this.intensity = null;
    this.events = 0;
  }

  private ImmutableLightningProductTime(DateTime time, Double volumeSize, Double intensity, int events) {
    this.time = time;
    this.volumeSize = volumeSize;
    this.intensity = intensity;
    this.events = events;
  }

  /**
   * @return The value of the {@code time} attribute
   */
  @JsonProperty("time")
  @Override
  public DateTime getTime() {
    return time;
  }

  /**
   * @return The value of the {@code volumeSize} attribute
   */
  @JsonProperty("volumeSize")
  @Override
  public Double getVolumeSize() {
    return volumeSize;
  }

  /**
   * @return The value of the {@code intensity} attribute
   */
  @JsonProperty("intensity")
  @Override
  public Double getIntensity() {
    return intensity;
  }

  /**
   * @return The value of the {@code events} attribute
   */
  @JsonProperty("events")
  @Override
  public int getEvents() {
    return events;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningProductTime#getTime() time} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningProductTime withTime(DateTime value) {
    if (this.time == value) return this;
    DateTime newValue = Objects.requireNonNull(value, "time");
    return new ImmutableLightningProductTime(newValue, this.volumeSize, this.intensity, this.events);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningProductTime#getVolumeSize() volumeSize} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for volumeSize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningProductTime withVolumeSize(Double value) {
    Double newValue = Objects.requireNonNull(value, "volumeSize");
    if (Objects.equals(this.volumeSize, newValue)) return this;
    return new ImmutableLightningProductTime(this.time, newValue, this.intensity, this.events);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningProductTime#getIntensity() intensity} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for intensity
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningProductTime withIntensity(Double value) {
    Double newValue = Objects.requireNonNull(value, "intensity");
    if (Objects.equals(this.intensity, newValue)) return this;
    return new ImmutableLightningProductTime(this.time, this.volumeSize, newValue, this.events);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LightningProductTime#getEvents() events} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for events
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLightningProductTime withEvents(int value) {
    if (this.events == value) return this;
    return new ImmutableLightningProductTime(this.time, this.volumeSize, this.intensity, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLightningProductTime} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLightningProductTime
        && equalTo((ImmutableLightningProductTime) another);
  }

  private boolean equalTo(ImmutableLightningProductTime another) {
    return time.equals(another.time)
        && volumeSize.equals(another.volumeSize)
        && intensity.equals(another.intensity)
        && events == another.events;
  }

  /**
   * Computes a hash code from attributes: {@code time}, {@code volumeSize}, {@code intensity}, {@code events}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + time.hashCode();
    h += (h << 5) + volumeSize.hashCode();
    h += (h << 5) + intensity.hashCode();
    h += (h << 5) + events;
    return h;
  }

  /**
   * Prints the immutable value {@code LightningProductTime} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LightningProductTime")
        .omitNullValues()
        .add("time", time)
        .add("volumeSize", volumeSize)
        .add("intensity", intensity)
        .add("events", events)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
  @Generated(from = "LightningProductTime", generator = "Immutables")
  @SuppressWarnings("all")
  static final class Json implements LightningProductTime {
    @Nullable DateTime time;
    @Nullable Double volumeSize;
    @Nullable Double intensity;
    int events;
    boolean eventsIsSet;
    @JsonProperty("time")
    public void setTime(DateTime time) {
      this.time = time;
    }
    @JsonProperty("volumeSize")
    public void setVolumeSize(Double volumeSize) {
      this.volumeSize = volumeSize;
    }
    @JsonProperty("intensity")
    public void setIntensity(Double intensity) {
      this.intensity = intensity;
    }
    @JsonProperty("events")
    public void setEvents(int events) {
      this.events = events;
      this.eventsIsSet = true;
    }
    @Override
    public DateTime getTime() { throw new UnsupportedOperationException(); }
    @Override
    public Double getVolumeSize() { throw new UnsupportedOperationException(); }
    @Override
    public Double getIntensity() { throw new UnsupportedOperationException(); }
    @Override
    public int getEvents() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLightningProductTime fromJson(Json json) {
    ImmutableLightningProductTime.Builder builder = ImmutableLightningProductTime.builder();
    if (json.time != null) {
      builder.time(json.time);
    }
    if (json.volumeSize != null) {
      builder.volumeSize(json.volumeSize);
    }
    if (json.intensity != null) {
      builder.intensity(json.intensity);
    }
    if (json.eventsIsSet) {
      builder.events(json.events);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link LightningProductTime} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LightningProductTime instance
   */
  public static ImmutableLightningProductTime copyOf(LightningProductTime instance) {
    if (instance instanceof ImmutableLightningProductTime) {
      return (ImmutableLightningProductTime) instance;
    }
    return ImmutableLightningProductTime.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLightningProductTime ImmutableLightningProductTime}.
   * <pre>
   * ImmutableLightningProductTime.builder()
   *    .time(DateTime) // required {@link LightningProductTime#getTime() time}
   *    .volumeSize(Double) // required {@link LightningProductTime#getVolumeSize() volumeSize}
   *    .intensity(Double) // required {@link LightningProductTime#getIntensity() intensity}
   *    .events(int) // required {@link LightningProductTime#getEvents() events}
   *    .build();
   * </pre>
   * @return A new ImmutableLightningProductTime builder
   */
  public static ImmutableLightningProductTime.Builder builder() {
    return new ImmutableLightningProductTime.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLightningProductTime ImmutableLightningProductTime}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LightningProductTime", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TIME = 0x1L;
    private static final long INIT_BIT_VOLUME_SIZE = 0x2L;
    private static final long INIT_BIT_INTENSITY = 0x4L;
    private static final long INIT_BIT_EVENTS = 0x8L;
    private long initBits = 0xfL;

    private @Nullable DateTime time;
    private @Nullable Double volumeSize;
    private @Nullable Double intensity;
    private int events;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code com.landetia.fire.shared.dto.HasHistogramAttributes} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(HasHistogramAttributes instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code com.landetia.fire.shared.dto.ProductTime} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(ProductTime instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code com.landetia.fire.shared.dto.LightningProductTime} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LightningProductTime instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof HasHistogramAttributes) {
        HasHistogramAttributes instance = (HasHistogramAttributes) object;
        intensity(instance.getIntensity());
        volumeSize(instance.getVolumeSize());
      }
      if (object instanceof ProductTime) {
        ProductTime instance = (ProductTime) object;
        time(instance.getTime());
      }
      if (object instanceof LightningProductTime) {
        LightningProductTime instance = (LightningProductTime) object;
        events(instance.getEvents());
      }
    }

    /**
     * Initializes the value for the {@link LightningProductTime#getTime() time} attribute.
     * @param time The value for time 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("time")
    @CanIgnoreReturnValue 
    public final Builder time(DateTime time) {
      this.time = Objects.requireNonNull(time, "time");
      initBits &= ~INIT_BIT_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningProductTime#getVolumeSize() volumeSize} attribute.
     * @param volumeSize The value for volumeSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("volumeSize")
    @CanIgnoreReturnValue 
    public final Builder volumeSize(Double volumeSize) {
      this.volumeSize = Objects.requireNonNull(volumeSize, "volumeSize");
      initBits &= ~INIT_BIT_VOLUME_SIZE;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningProductTime#getIntensity() intensity} attribute.
     * @param intensity The value for intensity 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("intensity")
    @CanIgnoreReturnValue 
    public final Builder intensity(Double intensity) {
      this.intensity = Objects.requireNonNull(intensity, "intensity");
      initBits &= ~INIT_BIT_INTENSITY;
      return this;
    }

    /**
     * Initializes the value for the {@link LightningProductTime#getEvents() events} attribute.
     * @param events The value for events 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("events")
    @CanIgnoreReturnValue 
    public final Builder events(int events) {
      this.events = events;
      initBits &= ~INIT_BIT_EVENTS;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLightningProductTime ImmutableLightningProductTime}.
     * @return An immutable instance of LightningProductTime
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableLightningProductTime build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLightningProductTime(time, volumeSize, intensity, events);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      if ((initBits & INIT_BIT_VOLUME_SIZE) != 0) attributes.add("volumeSize");
      if ((initBits & INIT_BIT_INTENSITY) != 0) attributes.add("intensity");
      if ((initBits & INIT_BIT_EVENTS) != 0) attributes.add("events");
      return "Cannot build LightningProductTime, some of required attributes are not set " + attributes;
    }
  }
}
