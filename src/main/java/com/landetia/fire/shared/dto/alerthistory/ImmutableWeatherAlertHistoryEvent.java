package com.landetia.fire.shared.dto.alerthistory;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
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
 * Immutable implementation of {@link WeatherAlertHistoryEvent}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableWeatherAlertHistoryEvent.builder()}.
 */
@Generated(from = "WeatherAlertHistoryEvent", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableWeatherAlertHistoryEvent implements WeatherAlertHistoryEvent {
  private final Date time;
  private final Double latitude;
  private final Double longitude;

  private ImmutableWeatherAlertHistoryEvent() {
    this.time = null;
    this.latitude = null;
    this.longitude = null;
  }

  private ImmutableWeatherAlertHistoryEvent(Date time, Double latitude, Double longitude) {
    this.time = time;
    this.latitude = latitude;
    this.longitude = longitude;
  }

  /**
   * @return The value of the {@code time} attribute
   */
  @JsonProperty("time")
  @Override
  public Date getTime() {
    return time;
  }

  /**
   * @return The value of the {@code latitude} attribute
   */
  @JsonProperty("latitude")
  @Override
  public Double getLatitude() {
    return latitude;
  }

  /**
   * @return The value of the {@code longitude} attribute
   */
  @JsonProperty("longitude")
  @Override
  public Double getLongitude() {
    return longitude;
  }

  /**
   * Copy the current immutable object by setting a <i>non-null</i> value for the {@link WeatherAlertHistoryEvent#getTime() time} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time (can not be null)
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherAlertHistoryEvent withTime(Date value) {
    if (this.time == value) return this;
    Date newValue = Objects.requireNonNull(value, "time");
    return new ImmutableWeatherAlertHistoryEvent(newValue, this.latitude, this.longitude);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherAlertHistoryEvent#getLatitude() latitude} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for latitude
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherAlertHistoryEvent withLatitude(Double value) {
    Double newValue = Objects.requireNonNull(value, "latitude");
    if (Objects.equals(this.latitude, newValue)) return this;
    return new ImmutableWeatherAlertHistoryEvent(this.time, newValue, this.longitude);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeatherAlertHistoryEvent#getLongitude() longitude} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for longitude
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeatherAlertHistoryEvent withLongitude(Double value) {
    Double newValue = Objects.requireNonNull(value, "longitude");
    if (Objects.equals(this.longitude, newValue)) return this;
    return new ImmutableWeatherAlertHistoryEvent(this.time, this.latitude, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableWeatherAlertHistoryEvent} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableWeatherAlertHistoryEvent
        && equalTo((ImmutableWeatherAlertHistoryEvent) another);
  }

  private boolean equalTo(ImmutableWeatherAlertHistoryEvent another) {
    return time.equals(another.time)
        && latitude.equals(another.latitude)
        && longitude.equals(another.longitude);
  }

  /**
   * Computes a hash code from attributes: {@code time}, {@code latitude}, {@code longitude}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + time.hashCode();
    h += (h << 5) + latitude.hashCode();
    h += (h << 5) + longitude.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code WeatherAlertHistoryEvent} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("WeatherAlertHistoryEvent")
        .omitNullValues()
        .add("time", time)
        .add("latitude", latitude)
        .add("longitude", longitude)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "WeatherAlertHistoryEvent", generator = "Immutables")
  static final class Json implements WeatherAlertHistoryEvent {
    @Nullable Date time;
    @Nullable Double latitude;
    @Nullable Double longitude;
    @JsonProperty("time")
    public void setTime(Date time) {
      this.time = time;
    }
    @JsonProperty("latitude")
    public void setLatitude(Double latitude) {
      this.latitude = latitude;
    }
    @JsonProperty("longitude")
    public void setLongitude(Double longitude) {
      this.longitude = longitude;
    }
    @Override
    public Date getTime() { throw new UnsupportedOperationException(); }
    @Override
    public Double getLatitude() { throw new UnsupportedOperationException(); }
    @Override
    public Double getLongitude() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableWeatherAlertHistoryEvent fromJson(Json json) {
    ImmutableWeatherAlertHistoryEvent.Builder builder = ImmutableWeatherAlertHistoryEvent.builder();
    if (json.time != null) {
      builder.time(json.time);
    }
    if (json.latitude != null) {
      builder.latitude(json.latitude);
    }
    if (json.longitude != null) {
      builder.longitude(json.longitude);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link WeatherAlertHistoryEvent} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable WeatherAlertHistoryEvent instance
   */
  public static ImmutableWeatherAlertHistoryEvent copyOf(WeatherAlertHistoryEvent instance) {
    if (instance instanceof ImmutableWeatherAlertHistoryEvent) {
      return (ImmutableWeatherAlertHistoryEvent) instance;
    }
    return ImmutableWeatherAlertHistoryEvent.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableWeatherAlertHistoryEvent ImmutableWeatherAlertHistoryEvent}.
   * <pre>
   * ImmutableWeatherAlertHistoryEvent.builder()
   *    .time(java.util.Date) // required {@link WeatherAlertHistoryEvent#getTime() time}
   *    .latitude(Double) // required {@link WeatherAlertHistoryEvent#getLatitude() latitude}
   *    .longitude(Double) // required {@link WeatherAlertHistoryEvent#getLongitude() longitude}
   *    .build();
   * </pre>
   * @return A new ImmutableWeatherAlertHistoryEvent builder
   */
  public static ImmutableWeatherAlertHistoryEvent.Builder builder() {
    return new ImmutableWeatherAlertHistoryEvent.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableWeatherAlertHistoryEvent ImmutableWeatherAlertHistoryEvent}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "WeatherAlertHistoryEvent", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TIME = 0x1L;
    private static final long INIT_BIT_LATITUDE = 0x2L;
    private static final long INIT_BIT_LONGITUDE = 0x4L;
    private long initBits = 0x7L;

    private @Nullable Date time;
    private @Nullable Double latitude;
    private @Nullable Double longitude;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code WeatherAlertHistoryEvent} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(WeatherAlertHistoryEvent instance) {
      Objects.requireNonNull(instance, "instance");
      time(instance.getTime());
      latitude(instance.getLatitude());
      longitude(instance.getLongitude());
      return this;
    }

    /**
     * Initializes the value for the {@link WeatherAlertHistoryEvent#getTime() time} attribute.
     * @param time The value for time 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("time")
    @CanIgnoreReturnValue 
    public final Builder time(Date time) {
      this.time = Objects.requireNonNull(time, "time");
      initBits &= ~INIT_BIT_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link WeatherAlertHistoryEvent#getLatitude() latitude} attribute.
     * @param latitude The value for latitude 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("latitude")
    @CanIgnoreReturnValue 
    public final Builder latitude(Double latitude) {
      this.latitude = Objects.requireNonNull(latitude, "latitude");
      initBits &= ~INIT_BIT_LATITUDE;
      return this;
    }

    /**
     * Initializes the value for the {@link WeatherAlertHistoryEvent#getLongitude() longitude} attribute.
     * @param longitude The value for longitude 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("longitude")
    @CanIgnoreReturnValue 
    public final Builder longitude(Double longitude) {
      this.longitude = Objects.requireNonNull(longitude, "longitude");
      initBits &= ~INIT_BIT_LONGITUDE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableWeatherAlertHistoryEvent ImmutableWeatherAlertHistoryEvent}.
     * @return An immutable instance of WeatherAlertHistoryEvent
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableWeatherAlertHistoryEvent build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableWeatherAlertHistoryEvent(time, latitude, longitude);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      if ((initBits & INIT_BIT_LATITUDE) != 0) attributes.add("latitude");
      if ((initBits & INIT_BIT_LONGITUDE) != 0) attributes.add("longitude");
      return "Cannot build WeatherAlertHistoryEvent, some of required attributes are not set " + attributes;
    }
  }
}
