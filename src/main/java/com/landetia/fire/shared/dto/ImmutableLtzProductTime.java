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

@Generated(from = "LtzProductTime", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableLtzProductTime implements LtzProductTime {
  private final DateTime time;
  private final Double volumeSize;
  private final Double intensity;
  private final int threats;

  private ImmutableLtzProductTime() {
    this.time = null;
    this.volumeSize = null;
    this.intensity = null;
    this.threats = 0;
  }

  private ImmutableLtzProductTime(
      DateTime time,
      Double volumeSize,
      Double intensity,
      int threats) {
    this.time = time;
    this.volumeSize = volumeSize;
    this.intensity = intensity;
    this.threats = threats;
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
   * @return The value of the {@code threats} attribute
   */
  @JsonProperty("threats")
  @Override
  public int getThreats() {
    return threats;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzProductTime#getTime() time} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzProductTime withTime(DateTime value) {
    if (this.time == value) return this;
    DateTime newValue = Objects.requireNonNull(value, "time");
    return new ImmutableLtzProductTime(newValue, this.volumeSize, this.intensity, this.threats);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzProductTime#getVolumeSize() volumeSize} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for volumeSize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzProductTime withVolumeSize(Double value) {
    Double newValue = Objects.requireNonNull(value, "volumeSize");
    if (Objects.equals(this.volumeSize, newValue)) return this;
    return new ImmutableLtzProductTime(this.time, newValue, this.intensity, this.threats);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzProductTime#getIntensity() intensity} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for intensity
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzProductTime withIntensity(Double value) {
    Double newValue = Objects.requireNonNull(value, "intensity");
    if (Objects.equals(this.intensity, newValue)) return this;
    return new ImmutableLtzProductTime(this.time, this.volumeSize, newValue, this.threats);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LtzProductTime#getThreats() threats} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for threats
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLtzProductTime withThreats(int value) {
    if (this.threats == value) return this;
    return new ImmutableLtzProductTime(this.time, this.volumeSize, this.intensity, value);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLtzProductTime
        && equalTo((ImmutableLtzProductTime) another);
  }

  private boolean equalTo(ImmutableLtzProductTime another) {
    return time.equals(another.time)
        && volumeSize.equals(another.volumeSize)
        && intensity.equals(another.intensity)
        && threats == another.threats;
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + time.hashCode();
    h += (h << 5) + volumeSize.hashCode();
    h += (h << 5) + intensity.hashCode();
    h += (h << 5) + threats;
    return h;
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LtzProductTime")
        .omitNullValues()
        .add("time", time)
        .add("volumeSize", volumeSize)
        .add("intensity", intensity)
        .add("threats", threats)
        .toString();
  }

  /**
   * Utility type used to read an immutable object from its JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "LtzProductTime", generator = "Immutables")
  static final class Json implements LtzProductTime {
    @Nullable DateTime time;
    @Nullable Double volumeSize;
    @Nullable Double intensity;
    int threats;
    boolean threatsIsSet;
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
    @JsonProperty("threats")
    public void setThreats(int threats) {
      this.threats = threats;
      this.threatsIsSet = true;
    }
    @Override
    public DateTime getTime() { throw new UnsupportedOperationException(); } // signature only
    @Override
    public Double getVolumeSize() { throw new UnsupportedOperationException(); } // signature only
    @Override
    public Double getIntensity() { throw new UnsupportedOperationException(); } // signature only
    @Override
    public int getThreats() { throw new UnsupportedOperationException(); } // signature only
  }


  /**
   * @param json A JSON-bindable data structure
   * @return An immutable instance of LtzProductTime
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLtzProductTime fromJson(Json json) {
    ImmutableLtzProductTime.Builder builder = ImmutableLtzProductTime.builder();
    if (json.time != null) {
      builder.time(json.time);
    }
    if (json.volumeSize != null) {
      builder.volumeSize(json.volumeSize);
    }
    if (json.intensity != null) {
      builder.intensity(json.intensity);
    }
    if (json.threatsIsSet) {
      builder.threats(json.threats);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link LtzProductTime} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LtzProductTime instance
   */
  public static ImmutableLtzProductTime copyOf(LtzProductTime instance) {
    if (instance instanceof ImmutableLtzProductTime) {
      return (ImmutableLtzProductTime) instance;
    }
    return ImmutableLtzProductTime.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLtzProductTime ImmutableLtzProductTime}.
   * <pre>
   * ImmutableLtzProductTime.builder()
   *    .time(DateTime) // required {@link LtzProductTime#getTime() time}
   *    .volumeSize(Double) // required {@link LtzProductTime#getVolumeSize() volumeSize}
   *    .intensity(Double) // required {@link LtzProductTime#getIntensity() intensity}
   *    .threats(int) // required {@link LtzProductTime#getThreats() threats}
   *    .build();
   * </pre>
   * @return A new ImmutableLtzProductTime builder
   */
  public static ImmutableLtzProductTime.Builder builder() {
    return new ImmutableLtzProductTime.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLtzProductTime ImmutableLtzProductTime}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LtzProductTime", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TIME = 0x1L;
    private static final long INIT_BIT_VOLUME_SIZE = 0x2L;
    private static final long INIT_BIT_INTENSITY = 0x4L;
    private static final long INIT_BIT_THREATS = 0x8L;
    private long initBits = 0xfL;

    private @Nullable DateTime time;
    private @Nullable Double volumeSize;
    private @Nullable Double intensity;
    private int threats;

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
     * Fill a builder with attribute values from the provided {@code LtzProductTime} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LtzProductTime instance) {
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
      if (object instanceof LtzProductTime) {
        LtzProductTime instance = (LtzProductTime) object;
        threats(instance.getThreats());
      }
    }

    /**
     * Initializes the value for the {@link LtzProductTime#getTime() time} attribute.
     * @param time The value for time 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("time")
    @CanIgnoreReturnValue 
    public final Builder time(DateTime time) {
      this.time = Objects.requireNonNull(time, "time");
      initBits &= ~INIT_BIT_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link LtzProductTime#getVolumeSize() volumeSize} attribute.
     * @param volumeSize The value for volumeSize 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("volumeSize")
    @CanIgnoreReturnValue 
    public final Builder volumeSize(Double volumeSize) {
      this.volumeSize = Objects.requireNonNull(volumeSize, "volumeSize");
      initBits &= ~INIT_BIT_VOLUME_SIZE;
      return this;
    }

    /**
     * Initializes the value for the {@link LtzProductTime#getIntensity() intensity} attribute.
     * @param intensity The value for intensity 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("intensity")
    @CanIgnoreReturnValue 
    public final Builder intensity(Double intensity) {
      this.intensity = Objects.requireNonNull(intensity, "intensity");
      initBits &= ~INIT_BIT_INTENSITY;
      return this;
    }

    /**
     * Initializes the value for the {@link LtzProductTime#getThreats() threats} attribute.
     * @param threats The value for threats 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("threats")
    @CanIgnoreReturnValue 
    public final Builder threats(int threats) {
      this.threats = threats;
      initBits &= ~INIT_BIT_THREATS;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLtzProductTime ImmutableLtzProductTime}.
     * @return An immutable instance of LtzProductTime
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLtzProductTime build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLtzProductTime(time, volumeSize, intensity, threats);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      if ((initBits & INIT_BIT_VOLUME_SIZE) != 0) attributes.add("volumeSize");
      if ((initBits & INIT_BIT_INTENSITY) != 0) attributes.add("intensity");
      if ((initBits & INIT_BIT_THREATS) != 0) attributes.add("threats");
      return "Cannot build LtzProductTime, some of required attributes are not set " + attributes;
    }
  }
}
