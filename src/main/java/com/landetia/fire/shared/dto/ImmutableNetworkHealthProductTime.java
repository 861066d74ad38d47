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
 * Immutable implementation of {@link NetworkHealthProductTime}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableNetworkHealthProductTime.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "NetworkHealthProductTime", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableNetworkHealthProductTime
    implements NetworkHealthProductTime {

  private final DateTime time;
  private final Double volumeSize;
  private final Double intensity;

  private ImmutableNetworkHealthProductTime() {
    this.time = null;
    this.volumeSize = null;
    this.intensity = null;
  }

  private ImmutableNetworkHealthProductTime(
      DateTime time,
      Double volumeSize,
      Double intensity) {
    this.time = time;
    this.volumeSize = volumeSize;
    this.intensity = intensity;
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
   * Copy the current immutable object by setting a value for the {@link NetworkHealthProductTime#getTime() time} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNetworkHealthProductTime withTime(DateTime value) {
    if (this.time == value) return this;
    DateTime newValue = Objects.requireNonNull(value, "time");
    return new ImmutableNetworkHealthProductTime(newValue, this.volumeSize, this.intensity);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NetworkHealthProductTime#getVolumeSize() volumeSize} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for volumeSize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNetworkHealthProductTime withVolumeSize(Double value) {
    Double newValue = Objects.requireNonNull(value, "volumeSize");
    if (Objects.equals(this.volumeSize, newValue)) return this;
    return new ImmutableNetworkHealthProductTime(this.time, newValue, this.intensity);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NetworkHealthProductTime#getIntensity() intensity} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for intensity
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNetworkHealthProductTime withIntensity(Double value) {
    Double newValue = Objects.requireNonNull(value, "intensity");
    if (Objects.equals(this.intensity, newValue)) return this;
    return new ImmutableNetworkHealthProductTime(this.time, this.volumeSize, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNetworkHealthProductTime} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNetworkHealthProductTime
        && equalTo((ImmutableNetworkHealthProductTime) another);
  }

  private boolean equalTo(ImmutableNetworkHealthProductTime another) {
    return time.equals(another.time)
        && volumeSize.equals(another.volumeSize)
        && intensity.equals(another.intensity);
  }

  /**
   * Computes a hash code from attributes: {@code time}, {@code volumeSize}, {@code intensity}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + time.hashCode();
    h += (h << 5) + volumeSize.hashCode();
    h += (h << 5) + intensity.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code NetworkHealthProductTime} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("NetworkHealthProductTime")
        .omitNullValues()
        .add("time", time)
        .add("volumeSize", volumeSize)
        .add("intensity", intensity)
        .toString();
  }

  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "NetworkHealthProductTime", generator = "Immutables")
  static final class Json implements NetworkHealthProductTime {
    @Nullable DateTime time;
    @Nullable Double volumeSize;
    @Nullable Double intensity;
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
    @Override
    public DateTime getTime() { throw new UnsupportedOperationException(); }
    @Override
    public Double getVolumeSize() { throw new UnsupportedOperationException(); }
    @Override
    public Double getIntensity() { throw new UnsupportedOperationException(); }
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableNetworkHealthProductTime fromJson(Json json) {
    Builder builder = ImmutableNetworkHealthProductTime.builder();
    if (json.time != null) {
      builder.time(json.time);
    }
    if (json.volumeSize != null) {
      builder.volumeSize(json.volumeSize);
    }
    if (json.intensity != null) {
      builder.intensity(json.intensity);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link NetworkHealthProductTime} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NetworkHealthProductTime instance
   */
  public static ImmutableNetworkHealthProductTime copyOf(NetworkHealthProductTime instance) {
    if (instance instanceof ImmutableNetworkHealthProductTime) {
      return (ImmutableNetworkHealthProductTime) instance;
    }
    return ImmutableNetworkHealthProductTime.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNetworkHealthProductTime ImmutableNetworkHealthProductTime}.
   * <pre>
   * ImmutableNetworkHealthProductTime.builder()
   *    .time(DateTime) // required {@link NetworkHealthProductTime#getTime() time}
   *    .volumeSize(Double) // required {@link NetworkHealthProductTime#getVolumeSize() volumeSize}
   *    .intensity(Double) // required {@link NetworkHealthProductTime#getIntensity() intensity}
   *    .build();
   * </pre>
   * @return A new ImmutableNetworkHealthProductTime builder
   */
  public static ImmutableNetworkHealthProductTime.Builder builder() {
    return new ImmutableNetworkHealthProductTime.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableNetworkHealthProductTime ImmutableNetworkHealthProductTime}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "NetworkHealthProductTime", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TIME = 0x1L;
    private static final long INIT_BIT_VOLUME_SIZE = 0x2L;
    private static final long INIT_BIT_INTENSITY = 0x4L;
    private long initBits = 0x7L;

    @Nullable private DateTime time;
    @Nullable private Double volumeSize;
    @Nullable private Double intensity;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code HasHistogramAttributes} instance.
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
     * Fill a builder with attribute values from the provided {@code ProductTime} instance.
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
     * Fill a builder with attribute values from the provided {@code NetworkHealthProductTime} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(NetworkHealthProductTime instance) {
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
    }

    /**
     * Initializes the value for the {@link NetworkHealthProductTime#getTime() time} attribute.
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
     * Initializes the value for the {@link NetworkHealthProductTime#getVolumeSize() volumeSize} attribute.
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
     * Initializes the value for the {@link NetworkHealthProductTime#getIntensity() intensity} attribute.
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
     * Builds a new {@link ImmutableNetworkHealthProductTime ImmutableNetworkHealthProductTime}.
     * @return An immutable instance of NetworkHealthProductTime
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableNetworkHealthProductTime build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableNetworkHealthProductTime(time, volumeSize, intensity);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      if ((initBits & INIT_BIT_VOLUME_SIZE) != 0) attributes.add("volumeSize");
      if ((initBits & INIT_BIT_INTENSITY) != 0) attributes.add("intensity");
      return "Cannot build NetworkHealthProductTime, some of required attributes are not set " + attributes;
    }
  }
}
