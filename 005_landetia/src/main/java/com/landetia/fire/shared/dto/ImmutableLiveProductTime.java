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

@Generated(from = "LiveProductTime", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableLiveProductTime implements LiveProductTime {
  private final DateTime time;
  private final Double volumeSize;
  private final Double intensity;
  private final String scanId;
  private final String scanHash;
  private final ArrayList<Elevation> elevations;
  private final ArrayList<LiveSweepTime> sweepTimes;
  private final DateTime finished;

  private ImmutableLiveProductTime() {
    this.time = null;
    this.volumeSize = null;
    this.intensity = null;
    this.scanId = null;
    this.scanHash = null;
    this.elevations = null;
    this.sweepTimes = null;
    this.finished = null;
  }

  private ImmutableLiveProductTime(
      DateTime time,
      Double volumeSize,
      Double intensity,
      String scanId,
      String scanHash,
      ArrayList<Elevation> elevations,
      ArrayList<LiveSweepTime> sweepTimes,
      DateTime finished) {
    this.time = time;
    this.volumeSize = volumeSize;
    this.intensity = intensity;
    this.scanId = scanId;
    this.scanHash = scanHash;
    this.elevations = elevations;
    this.sweepTimes = sweepTimes;
    this.finished = finished;
  }

  /**
   * Time.
   * @return the time
   */
  @JsonProperty("time")
  @Override
  public DateTime getTime() {
    return time;
  }

  /**
   * Volume size.
   * @return the volume size
   */
  @JsonProperty("volumeSize")
  @Override
  public Double getVolumeSize() {
    return volumeSize;
  }

  /**
   * Intensity.
   * @return the intensity
   */
  @JsonProperty("intensity")
  @Override
  public Double getIntensity() {
    return intensity;
  }

  /**
   * Scan id.
   * @return the scan id
   */
  @JsonProperty("scanId")
  @Override
  public String getScanId() {
    return scanId;
  }

  /**
   * Scan hash.
   * @return the scan hash
   */
  @JsonProperty("scanHash")
  @Override
  public String getScanHash() {
    return scanHash;
  }

  /**
   * Elevations.
   * @return the elevations
   */
  @JsonProperty("elevations")
  @Override
  public ArrayList<Elevation> getElevations() {
    return elevations;
  }

  /**
   * Sweep times.
   * @return the sweep times
   */
  @JsonProperty("sweepTimes")
  @Override
  public ArrayList<LiveSweepTime> getSweepTimes() {
    return sweepTimes;
  }

  /**
   * Finished.
   * @return the finished
   */
  @JsonProperty("finished")
  @Override
  public DateTime getFinished() {
    return finished;
  }

  /**
   * Copy the current immutable object with the specified value for the {@link LiveProductTime#getTime() time} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value New value
   * @return A modified copy or the {@code this} object
   * @throws java.lang.NullPointerException if value is null
   */
  public final ImmutableLiveProductTime withTime(DateTime value) {
    if (this.time == value) return this;
    DateTime newValue = Objects.requireNonNull(value, "time");
    return new ImmutableLiveProductTime(
        newValue,
        this.volumeSize,
        this.intensity,
        this.scanId,
        this.scanHash,
        this.elevations,
        this.sweepTimes,
        this.finished);
  }

  /**
   * Copy the current immutable object with the specified value for the {@link LiveProductTime#getVolumeSize() volumeSize} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value New value
   * @return A modified copy or the {@code this} object
   * @throws java.lang.NullPointerException if value is null
   */
  public final ImmutableLiveProductTime withVolumeSize(Double value) {
    Double newValue = Objects.requireNonNull(value, "volumeSize");
    if (Objects.equals(this.volumeSize, newValue)) return this;
    return new ImmutableLiveProductTime(
        this.time,
        newValue,
        this.intensity,
        this.scanId,
        this.scanHash,
        this.elevations,
        this.sweepTimes,
        this.finished);
  }

  /**
   * Copy the current immutable object with the specified value for the {@link LiveProductTime#getIntensity() intensity} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value New value
   * @return A modified copy or the {@code this} object
   * @throws java.lang.NullPointerException if value is null
   */
  public final ImmutableLiveProductTime withIntensity(Double value) {
    Double newValue = Objects.requireNonNull(value, "intensity");
    if (Objects.equals(this.intensity, newValue)) return this;
    return new ImmutableLiveProductTime(
        this.time,
        this.volumeSize,
        newValue,
        this.scanId,
        this.scanHash,
        this.elevations,
        this.sweepTimes,
        this.finished);
  }

  /**
   * Copy the current immutable object with the specified value for the {@link LiveProductTime#getScanId() scanId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value New value
   * @return A modified copy or the {@code this} object
   * @throws java.lang.NullPointerException if value is null
   */
  public final ImmutableLiveProductTime withScanId(String value) {
    String newValue = Objects.requireNonNull(value, "scanId");
    if (Objects.equals(this.scanId, newValue)) return this;
    return new ImmutableLiveProductTime(
        this.time,
        this.volumeSize,
        this.intensity,
        newValue,
        this.scanHash,
        this.elevations,
        this.sweepTimes,
        this.finished);
  }

  /**
   * Copy the current immutable object with the specified value for the {@link LiveProductTime#getScanHash() scanHash} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value New value
   * @return A modified copy or the {@code this} object
   * @throws java.lang.NullPointerException if value is null
   */
  public final ImmutableLiveProductTime withScanHash(String value) {
    String newValue = Objects.requireNonNull(value, "scanHash");
    if (Objects.equals(this.scanHash, newValue)) return this;
    return new ImmutableLiveProductTime(
        this.time,
        this.volumeSize,
        this.intensity,
        this.scanId,
        newValue,
        this.elevations,
        this.sweepTimes,
        this.finished);
  }

  /**
   * Copy the current immutable object with the specified value for the {@link LiveProductTime#getElevations() elevations} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value New value
   * @return A modified copy or the {@code this} object
   * @throws java.lang.NullPointerException if value is null
   */
  public final ImmutableLiveProductTime withElevations(ArrayList<Elevation> value) {
    if (this.elevations == value) return this;
    ArrayList<Elevation> newValue = Objects.requireNonNull(value, "elevations");
    return new ImmutableLiveProductTime(
        this.time,
        this.volumeSize,
        this.intensity,
        this.scanId,
        this.scanHash,
        newValue,
        this.sweepTimes,
        this.finished);
  }

  /**
   * Copy the current immutable object with the specified value for the {@link LiveProductTime#getSweepTimes() sweepTimes} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value New value
   * @return A modified copy or the {@code this} object
   * @throws java.lang.NullPointerException if value is null
   */
  public final ImmutableLiveProductTime withSweepTimes(ArrayList<LiveSweepTime> value) {
    if (this.sweepTimes == value) return this;
    ArrayList<LiveSweepTime> newValue = Objects.requireNonNull(value, "sweepTimes");
    return new ImmutableLiveProductTime(
        this.time,
        this.volumeSize,
        this.intensity,
        this.scanId,
        this.scanHash,
        this.elevations,
        newValue,
        this.finished);
  }

  /**
   * Copy the current immutable object with the specified value for the {@link LiveProductTime#getFinished() finished} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value New value
   * @return A modified copy or the {@code this} object
   * @throws java.lang.NullPointerException if value is null
   */
  public final ImmutableLiveProductTime withFinished(DateTime value) {
    if (this.finished == value) return this;
    DateTime newValue = Objects.requireNonNull(value, "finished");
    return new ImmutableLiveProductTime(
        this.time,
        this.volumeSize,
        this.intensity,
        this.scanId,
        this.scanHash,
        this.elevations,
        this.sweepTimes,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLiveProductTime} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLiveProductTime
        && equalTo((ImmutableLiveProductTime) another);
  }

  private boolean equalTo(ImmutableLiveProductTime another) {
    return time.equals(another.time)
        && volumeSize.equals(another.volumeSize)
        && intensity.equals(another.intensity)
        && scanId.equals(another.scanId)
        && scanHash.equals(another.scanHash)
        && elevations.equals(another.elevations)
        && sweepTimes.equals(another.sweepTimes)
        && finished.equals(another.finished);
  }

  /**
   * Computes a hash code from attributes: {@code time}, {@code volumeSize}, {@code intensity}, {@code scanId}, {@code scanHash}, {@code elevations}, {@code sweepTimes}, {@code finished}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + time.hashCode();
    h += (h << 5) + volumeSize.hashCode();
    h += (h << 5) + intensity.hashCode();
    h += (h << 5) + scanId.hashCode();
    h += (h << 5) + scanHash.hashCode();
    h += (h << 5) + elevations.hashCode();
    h += (h << 5) + sweepTimes.hashCode();
    h += (h << 5) + finished.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LiveProductTime} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LiveProductTime")
        .omitNullValues()
        .add("time", time)
        .add("volumeSize", volumeSize)
        .add("intensity", intensity)
        .add("scanId", scanId)
        .add("scanHash", scanHash)
        .add("elevations", elevations)
        .add("sweepTimes", sweepTimes)
        .add("finished", finished)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @SuppressWarnings("Immutable")
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "LiveProductTime", generator = "Immutables")
  static final class Json implements LiveProductTime {
    @Nullable DateTime time;
    @Nullable Double volumeSize;
    @Nullable Double intensity;
    @Nullable String scanId;
    @Nullable String scanHash;
    @Nullable ArrayList<Elevation> elevations;
    @Nullable ArrayList<LiveSweepTime> sweepTimes;
    @Nullable DateTime finished;
    @JsonProperty("time") public void setTime(DateTime time) {
      this.time = time;
    }
    @JsonProperty("volumeSize") public void setVolumeSize(Double volumeSize) {
      this.volumeSize = volumeSize;
    }
    @JsonProperty("intensity") public void setIntensity(Double intensity) {
      this.intensity = intensity;
    }
    @JsonProperty("scanId") public void setScanId(String scanId) {
      this.scanId = scanId;
    }
    @JsonProperty("scanHash") public void setScanHash(String scanHash) {
      this.scanHash = scanHash;
    }
    @JsonProperty("elevations") public void setElevations(ArrayList<Elevation> elevations) {
      this.elevations = elevations;
    }
    @JsonProperty("sweepTimes") public void setSweepTimes(ArrayList<LiveSweepTime> sweepTimes) {
      this.sweepTimes = sweepTimes;
    }
    @JsonProperty("finished") public void setFinished(DateTime finished) {
      this.finished = finished;
    }
    @Override public DateTime getTime() { throw new UnsupportedOperationException(); }
    @Override public Double getVolumeSize() { throw new UnsupportedOperationException(); }
    @Override public Double getIntensity() { throw new UnsupportedOperationException(); }
    @Override public String getScanId() { throw new UnsupportedOperationException(); }
    @Override public String getScanHash() { throw new UnsupportedOperationException(); }
    @Override public ArrayList<Elevation> getElevations() { throw new UnsupportedOperationException(); }
    @Override public ArrayList<LiveSweepTime> getSweepTimes() { throw new UnsupportedOperationException(); }
    @Override public DateTime getFinished() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLiveProductTime fromJson(Json json) {
    Builder builder = builder();
    if (json.time != null) {
      builder.time(json.time);
    }
    if (json.volumeSize != null) {
      builder.volumeSize(json.volumeSize);
    }
    if (json.intensity != null) {
      builder.intensity(json.intensity);
    }
    if (json.scanId != null) {
      builder.scanId(json.scanId);
    }
    if (json.scanHash != null) {
      builder.scanHash(json.scanHash);
    }
    if (json.elevations != null) {
      builder.elevations(json.elevations);
    }
    if (json.sweepTimes != null) {
      builder.sweepTimes(json.sweepTimes);
    }
    if (json.finished != null) {
      builder.finished(json.finished);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link LiveProductTime} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LiveProductTime instance
   */
  public static ImmutableLiveProductTime copyOf(LiveProductTime instance) {
    if (instance instanceof ImmutableLiveProductTime) {
      return (ImmutableLiveProductTime) instance;
    }
    return ImmutableLiveProductTime.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLiveProductTime ImmutableLiveProductTime}.
   * <pre>
   * ImmutableLiveProductTime.builder()
   *    .time(DateTime) // required {@link LiveProductTime#getTime() time}
   *    .volumeSize(Double) // required {@link LiveProductTime#getVolumeSize() volumeSize}
   *    .intensity(Double) // required {@link LiveProductTime#getIntensity() intensity}
   *    .scanId(String) // required {@link LiveProductTime#getScanId() scanId}
   *    .scanHash(String) // required {@link LiveProductTime#getScanHash() scanHash}
   *    .elevations(ArrayList&lt;Elevation&gt;) // required {@link LiveProductTime#getElevations() elevations}
   *    .sweepTimes(ArrayList&lt;LiveSweepTime&gt;) // required {@link LiveProductTime#getSweepTimes() sweepTimes}
   *    .finished(DateTime) // required {@link LiveProductTime#getFinished() finished}
   *    .build();
   * </pre>
   * @return A new ImmutableLiveProductTime builder
   */
  public static ImmutableLiveProductTime.Builder builder() {
    return new ImmutableLiveProductTime.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLiveProductTime ImmutableLiveProductTime}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LiveProductTime", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TIME = 0x1L;
    private static final long INIT_BIT_VOLUME_SIZE = 0x2L;
    private static final long INIT_BIT_INTENSITY = 0x4L;
    private static final long INIT_BIT_SCAN_ID = 0x8L;
    private static final long INIT_BIT_SCAN_HASH = 0x10L;
    private static final long INIT_BIT_ELEVATIONS = 0x20L;
    private static final long INIT_BIT_SWEEP_TIMES = 0x40L;
    private static final long INIT_BIT_FINISHED = 0x80L;
    private long initBits = 0xffL;

    private @Nullable DateTime time;
    private @Nullable Double volumeSize;
    private @Nullable Double intensity;
    private @Nullable String scanId;
    private @Nullable String scanHash;
    private @Nullable ArrayList<Elevation> elevations;
    private @Nullable ArrayList<LiveSweepTime> sweepTimes;
    private @Nullable DateTime finished;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code HasHistogramAttributes} instance.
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
     * Fill a builder with attribute values from the provided {@code LiveProductTime} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(LiveProductTime instance) {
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
      if (object instanceof LiveProductTime) {
        LiveProductTime instance = (LiveProductTime) object;
        finished(instance.getFinished());
        sweepTimes(instance.getSweepTimes());
        scanHash(instance.getScanHash());
        scanId(instance.getScanId());
        elevations(instance.getElevations());
      }
    }

    /**
     * Initializes the value for the {@link LiveProductTime#getTime() time} attribute.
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
     * Initializes the value for the {@link LiveProductTime#getVolumeSize() volumeSize} attribute.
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
     * Initializes the value for the {@link LiveProductTime#getIntensity() intensity} attribute.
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
     * Initializes the value for the {@link LiveProductTime#getScanId() scanId} attribute.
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
     * Initializes the value for the {@link LiveProductTime#getScanHash() scanHash} attribute.
     * @param scanHash The value for scanHash 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("scanHash")
    @CanIgnoreReturnValue
    public final Builder scanHash(String scanHash) {
      this.scanHash = Objects.requireNonNull(scanHash, "scanHash");
      initBits &= ~INIT_BIT_SCAN_HASH;
      return this;
    }

    /**
     * Initializes the value for the {@link LiveProductTime#getElevations() elevations} attribute.
     * @param elevations The value for elevations 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("elevations")
    @CanIgnoreReturnValue
    public final Builder elevations(ArrayList<Elevation> elevations) {
      this.elevations = Objects.requireNonNull(elevations, "elevations");
      initBits &= ~INIT_BIT_ELEVATIONS;
      return this;
    }

    /**
     * Initializes the value for the {@link LiveProductTime#getSweepTimes() sweepTimes} attribute.
     * @param sweepTimes The value for sweepTimes 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sweepTimes")
    @CanIgnoreReturnValue
    public final Builder sweepTimes(ArrayList<LiveSweepTime> sweepTimes) {
      this.sweepTimes = Objects.requireNonNull(sweepTimes, "sweepTimes");
      initBits &= ~INIT_BIT_SWEEP_TIMES;
      return this;
    }

    /**
     * Initializes the value for the {@link LiveProductTime#getFinished() finished} attribute.
     * @param finished The value for finished 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("finished")
    @CanIgnoreReturnValue
    public final Builder finished(DateTime finished) {
      this.finished = Objects.requireNonNull(finished, "finished");
      initBits &= ~INIT_BIT_FINISHED;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLiveProductTime ImmutableLiveProductTime}.
     * @return An immutable instance of LiveProductTime
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLiveProductTime build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLiveProductTime(
          time,
          volumeSize,
          intensity,
          scanId,
          scanHash,
          elevations,
          sweepTimes,
          finished);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      if ((initBits & INIT_BIT_VOLUME_SIZE) != 0) attributes.add("volumeSize");
      if ((initBits & INIT_BIT_INTENSITY) != 0) attributes.add("intensity");
      if ((initBits & INIT_BIT_SCAN_ID) != 0) attributes.add("scanId");
      if ((initBits & INIT_BIT_SCAN_HASH) != 0) attributes.add("scanHash");
      if ((initBits & INIT_BIT_ELEVATIONS) != 0) attributes.add("elevations");
      if ((initBits & INIT_BIT_SWEEP_TIMES) != 0) attributes.add("sweepTimes");
      if ((initBits & INIT_BIT_FINISHED) != 0) attributes.add("finished");
      return "Cannot build LiveProductTime, some of required attributes are not set " + attributes;
    }
  }
}
