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
 * The time of a radar sweep, together with its scan id and elevation.
 */
@Generated(from = "LiveProductSweepTime", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
@SuppressWarnings({ "all" })
public final class ImmutableLiveProductSweepTime implements LiveProductSweepTime {
  private final DateTime time;
  private final String scanId;
  private final Elevation elevation;

  private ImmutableLiveProductSweepTime() {
    this.time = null;
    this.scanId = null;
    this.elevation = null;
  }

  private ImmutableLiveProductSweepTime(DateTime time, String scanId, Elevation elevation) {
    this.time = time;
    this.scanId = scanId;
    this.elevation = elevation;
  }

  /**
   * The time of the sweep.
   */
  @Override
  @JsonProperty("time")
  public DateTime getTime() {
    return time;
  }

  /**
   * The identifier of the scan.
   */
  @Override
  @JsonProperty("scanId")
  public String getScanId() {
    return scanId;
  }

  /**
   * The elevation of the sweep.
   */
  @Override
  @JsonProperty("elevation")
  public Elevation getElevation() {
    return elevation;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LiveProductSweepTime#getTime() time} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLiveProductSweepTime withTime(DateTime value) {
    if (this.time == value) return this;
    DateTime newValue = Objects.requireNonNull(value, "time");
    return new ImmutableLiveProductSweepTime(newValue, this.scanId, this.elevation);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LiveProductSweepTime#getScanId() scanId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for scanId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLiveProductSweepTime withScanId(String value) {
    String newValue = Objects.requireNonNull(value, "scanId");
    if (Objects.equals(this.scanId, newValue)) return this;
    return new ImmutableLiveProductSweepTime(this.time, newValue, this.elevation);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LiveProductSweepTime#getElevation() elevation} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for elevation
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLiveProductSweepTime withElevation(Elevation value) {
    if (this.elevation == value) return this;
    Elevation newValue = Objects.requireNonNull(value, "elevation");
    return new ImmutableLiveProductSweepTime(this.time, this.scanId, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLiveProductSweepTime} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLiveProductSweepTime
        && equalTo((ImmutableLiveProductSweepTime) another);
  }

  private boolean equalTo(ImmutableLiveProductSweepTime another) {
    return time.equals(another.time)
        && scanId.equals(another.scanId)
        && elevation.equals(another.elevation);
  }

  /**
   * Computes a hash code from attributes: {@code time}, {@code scanId}, {@code elevation}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + time.hashCode();
    h += (h << 5) + scanId.hashCode();
    h += (h << 5) + elevation.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LiveProductSweepTime} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LiveProductSweepTime")
        .omitNullValues()
        .add("time", time)
        .add("scanId", scanId)
        .add("elevation", elevation)
        .toString();
  }

  @Generated(from = "LiveProductSweepTime", generator = "Immutables")
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json implements LiveProductSweepTime {
    @Nullable DateTime time;
    @Nullable String scanId;
    @Nullable Elevation elevation;
    @JsonProperty("time")
    public void setTime(DateTime time) {
      this.time = time;
    }
    @JsonProperty("scanId")
    public void setScanId(String scanId) {
      this.scanId = scanId;
    }
    @JsonProperty("elevation")
    public void setElevation(Elevation elevation) {
      this.elevation = elevation;
    }
    @Override
    public DateTime getTime() { throw new UnsupportedOperationException(); }
    @Override
    public String getScanId() { throw new UnsupportedOperationException(); }
    @Override
    public Elevation getElevation() { throw new UnsupportedOperationException(); }
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLiveProductSweepTime fromJson(Json json) {
    Builder builder = builder();
    if (json.time != null) {
      builder.time(json.time);
    }
    if (json.scanId != null) {
      builder.scanId(json.scanId);
    }
    if (json.elevation != null) {
      builder.elevation(json.elevation);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link LiveProductSweepTime} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LiveProductSweepTime instance
   */
  public static ImmutableLiveProductSweepTime copyOf(LiveProductSweepTime instance) {
    if (instance instanceof ImmutableLiveProductSweepTime) {
      return (ImmutableLiveProductSweepTime) instance;
    }
    return ImmutableLiveProductSweepTime.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLiveProductSweepTime ImmutableLiveProductSweepTime}.
   * <pre>
   * ImmutableLiveProductSweepTime.builder()
   *    .time(com.landetia.fire.shared.dto.DateTime) // required {@link LiveProductSweepTime#getTime() time}
   *    .scanId(String) // required {@link LiveProductSweepTime#getScanId() scanId}
   *    .elevation(com.landetia.fire.shared.dto.Elevation) // required {@link LiveProductSweepTime#getElevation() elevation}
   *    .build();
   * </pre>
   * @return A new ImmutableLiveProductSweepTime builder
   */
  public static ImmutableLiveProductSweepTime.Builder builder() {
    return new ImmutableLiveProductSweepTime.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLiveProductSweepTime ImmutableLiveProductSweepTime}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LiveProductSweepTime", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TIME = 0x1L;
    private static final long INIT_BIT_SCAN_ID = 0x2L;
    private static final long INIT_BIT_ELEVATION = 0x4L;
    private long initBits = 0x7L;

    private @Nullable DateTime time;
    private @Nullable String scanId;
    private @Nullable Elevation elevation;

    private Builder() {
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
     * Fill a builder with attribute values from the provided {@code LiveProductSweepTime} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LiveProductSweepTime instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof ProductTime) {
        ProductTime instance = (ProductTime) object;
        time(instance.getTime());
      }
      if (object instanceof LiveProductSweepTime) {
        LiveProductSweepTime instance = (LiveProductSweepTime) object;
        elevation(instance.getElevation());
        scanId(instance.getScanId());
      }
    }

    /**
     * Initializes the value for the {@link LiveProductSweepTime#getTime() time} attribute.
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
     * Initializes the value for the {@link LiveProductSweepTime#getScanId() scanId} attribute.
     * @param scanId The value for scanId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("scanId")
    @CanIgnoreReturnValue 
    public final Builder scanId(String scanId) {
      this.scanId = Objects.requireNonNull(scanId, "scanId");
      initBits &= ~INIT_BIT_SCAN_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link LiveProductSweepTime#getElevation() elevation} attribute.
     * @param elevation The value for elevation 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("elevation")
    @CanIgnoreReturnValue 
    public final Builder elevation(Elevation elevation) {
      this.elevation = Objects.requireNonNull(elevation, "elevation");
      initBits &= ~INIT_BIT_ELEVATION;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLiveProductSweepTime ImmutableLiveProductSweepTime}.
     * @return An immutable instance of LiveProductSweepTime
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLiveProductSweepTime build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLiveProductSweepTime(time, scanId, elevation);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      if ((initBits & INIT_BIT_SCAN_ID) != 0) attributes.add("scanId");
      if ((initBits & INIT_BIT_ELEVATION) != 0) attributes.add("elevation");
      return "Cannot build LiveProductSweepTime, some of required attributes are not set " + attributes;
    }
  }
}
