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
 * Immutable implementation of {@link LiveSweepTime}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableLiveSweepTime.builder()}.
 */
@Generated(from = "LiveSweepTime", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableLiveSweepTime implements LiveSweepTime {
  private final DateTime time;
  private final String scanId;
  private final String scanHash;
  private final String sweepConfigurationUuid;
  private final Double elAngle;
  private final DateTime finished;

  private ImmutableLiveSweepTime() {
    this.time = null;
    this.scanId = null;
    this.scanHash = null;
    this.sweepConfigurationUuid = null;
    this.elAngle = null;
    this.finished = null;
  }

  private ImmutableLiveSweepTime(
      DateTime time,
      String scanId,
      String scanHash,
      String sweepConfigurationUuid,
      Double elAngle,
      DateTime finished) {
    this.time = time;
    this.scanId = scanId;
    this.scanHash = scanHash;
    this.sweepConfigurationUuid = sweepConfigurationUuid;
    this.elAngle = elAngle;
    this.finished = finished;
  }

  /**
   * @return product's time
   */
  @JsonProperty("time")
  @Override
  public DateTime getTime() {
    return time;
  }

  /**
   * @return scan ID
   */
  @JsonProperty("scanId")
  @Override
  public String getScanId() {
    return scanId;
  }

  /**
   * @return scan hash
   */
  @JsonProperty("scanHash")
  @Override
  public String getScanHash() {
    return scanHash;
  }

  /**
   * @return sweep configuration UUID
   */
  @JsonProperty("sweepConfigurationUuid")
  @Override
  public String getSweepConfigurationUuid() {
    return sweepConfigurationUuid;
  }

  /**
   * An elevation angle of the live sweep.
   * @return elevation angle
   */
  @JsonProperty("elAngle")
  @Override
  public Double getElAngle() {
    return elAngle;
  }

  /**
   * @return when the scan is finished
   */
  @JsonProperty("finished")
  @Override
  public DateTime getFinished() {
    return finished;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LiveSweepTime#getTime() time} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLiveSweepTime withTime(DateTime value) {
    if (this.time == value) return this;
    DateTime newValue = Objects.requireNonNull(value, "time");
    return new ImmutableLiveSweepTime(
        newValue,
        this.scanId,
        this.scanHash,
        this.sweepConfigurationUuid,
        this.elAngle,
        this.finished);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LiveSweepTime#getScanId() scanId} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for scanId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLiveSweepTime withScanId(String value) {
    String newValue = Objects.requireNonNull(value, "scanId");
    if (Objects.equals(this.scanId, newValue)) return this;
    return new ImmutableLiveSweepTime(
        this.time,
        newValue,
        this.scanHash,
        this.sweepConfigurationUuid,
        this.elAngle,
        this.finished);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LiveSweepTime#getScanHash() scanHash} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for scanHash
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLiveSweepTime withScanHash(String value) {
    String newValue = Objects.requireNonNull(value, "scanHash");
    if (Objects.equals(this.scanHash, newValue)) return this;
    return new ImmutableLiveSweepTime(
        this.time,
        this.scanId,
        newValue,
        this.sweepConfigurationUuid,
        this.elAngle,
        this.finished);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LiveSweepTime#getSweepConfigurationUuid() sweepConfigurationUuid} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sweepConfigurationUuid
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLiveSweepTime withSweepConfigurationUuid(String value) {
    String newValue = Objects.requireNonNull(value, "sweepConfigurationUuid");
    if (Objects.equals(this.sweepConfigurationUuid, newValue)) return this;
    return new ImmutableLiveSweepTime(
        this.time,
        this.scanId,
        this.scanHash,
        newValue,
        this.elAngle,
        this.finished);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LiveSweepTime#getElAngle() elAngle} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for elAngle
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLiveSweepTime withElAngle(Double value) {
    Double newValue = Objects.requireNonNull(value, "elAngle");
    if (Objects.equals(this.elAngle, newValue)) return this;
    return new ImmutableLiveSweepTime(
        this.time,
        this.scanId,
        this.scanHash,
        this.sweepConfigurationUuid,
        newValue,
        this.finished);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LiveSweepTime#getFinished() finished} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for finished
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLiveSweepTime withFinished(DateTime value) {
    if (this.finished == value) return this;
    DateTime newValue = Objects.requireNonNull(value, "finished");
    return new ImmutableLiveSweepTime(
        this.time,
        this.scanId,
        this.scanHash,
        this.sweepConfigurationUuid,
        this.elAngle,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLiveSweepTime} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLiveSweepTime
        && equalTo((ImmutableLiveSweepTime) another);
  }

  private boolean equalTo(ImmutableLiveSweepTime another) {
    return time.equals(another.time)
        && scanId.equals(another.scanId)
        && scanHash.equals(another.scanHash)
        && sweepConfigurationUuid.equals(another.sweepConfigurationUuid)
        && elAngle.equals(another.elAngle)
        && finished.equals(another.finished);
  }

  /**
   * Computes a hash code from attributes: {@code time}, {@code scanId}, {@code scanHash}, {@code sweepConfigurationUuid}, {@code elAngle}, {@code finished}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + time.hashCode();
    h += (h << 5) + scanId.hashCode();
    h += (h << 5) + scanHash.hashCode();
    h += (h << 5) + sweepConfigurationUuid.hashCode();
    h += (h << 5) + elAngle.hashCode();
    h += (h << 5) + finished.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LiveSweepTime} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LiveSweepTime")
        .omitNullValues()
        .add("time", time)
        .add("scanId", scanId)
        .add("scanHash", scanHash)
        .add("sweepConfigurationUuid", sweepConfigurationUuid)
        .add("elAngle", elAngle)
        .add("finished", finished)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "LiveSweepTime", generator = "Immutables")
  static final class Json implements LiveSweepTime {
    @Nullable DateTime time;
    @Nullable String scanId;
    @Nullable String scanHash;
    @Nullable String sweepConfigurationUuid;
    @Nullable Double elAngle;
    @Nullable DateTime finished;
    @JsonProperty("time")
    public void setTime(DateTime time) {
      this.time = time;
    }
    @JsonProperty("scanId")
    public void setScanId(String scanId) {
      this.scanId = scanId;
    }
    @JsonProperty("scanHash")
    public void setScanHash(String scanHash) {
      this.scanHash = scanHash;
    }
    @JsonProperty("sweepConfigurationUuid")
    public void setSweepConfigurationUuid(String sweepConfigurationUuid) {
      this.sweepConfigurationUuid = sweepConfigurationUuid;
    }
    @JsonProperty("elAngle")
    public void setElAngle(Double elAngle) {
      this.elAngle = elAngle;
    }
    @JsonProperty("finished")
    public void setFinished(DateTime finished) {
      this.finished = finished;
    }
    @Override
    public DateTime getTime() { throw new UnsupportedOperationException(); }
    @Override
    public String getScanId() { throw new UnsupportedOperationException(); }
    @Override
    public String getScanHash() { throw new UnsupportedOperationException(); }
    @Override
    public String getSweepConfigurationUuid() { throw new UnsupportedOperationException(); }
    @Override
    public Double getElAngle() { throw new UnsupportedOperationException(); }
    @Override
    public DateTime getFinished() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly; it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLiveSweepTime fromJson(Json json) {
    ImmutableLiveSweepTime.Builder builder = ImmutableLiveSweepTime.builder();
    if (json.time != null) {
      builder.time(json.time);
    }
    if (json.scanId != null) {
      builder.scanId(json.scanId);
    }
    if (json.scanHash != null) {
      builder.scanHash(json.scanHash);
    }
    if (json.sweepConfigurationUuid != null) {
      builder.sweepConfigurationUuid(json.sweepConfigurationUuid);
    }
    if (json.elAngle != null) {
      builder.elAngle(json.elAngle);
    }
    if (json.finished != null) {
      builder.finished(json.finished);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link LiveSweepTime} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LiveSweepTime instance
   */
  public static ImmutableLiveSweepTime copyOf(LiveSweepTime instance) {
    if (instance instanceof ImmutableLiveSweepTime) {
      return (ImmutableLiveSweepTime) instance;
    }
    return ImmutableLiveSweepTime.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLiveSweepTime ImmutableLiveSweepTime}.
   * <pre>
   * ImmutableLiveSweepTime.builder()
   *    .time(DateTime) // required {@link LiveSweepTime#getTime() time}
   *    .scanId(String) // required {@link LiveSweepTime#getScanId() scanId}
   *    .scanHash(String) // required {@link LiveSweepTime#getScanHash() scanHash}
   *    .sweepConfigurationUuid(String) // required {@link LiveSweepTime#getSweepConfigurationUuid() sweepConfigurationUuid}
   *    .elAngle(Double) // required {@link LiveSweepTime#getElAngle() elAngle}
   *    .finished(DateTime) // required {@link LiveSweepTime#getFinished() finished}
   *    .build();
   * </pre>
   * @return A new ImmutableLiveSweepTime builder
   */
  public static ImmutableLiveSweepTime.Builder builder() {
    return new ImmutableLiveSweepTime.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLiveSweepTime ImmutableLiveSweepTime}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LiveSweepTime", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TIME = 0x1L;
    private static final long INIT_BIT_SCAN_ID = 0x2L;
    private static final long INIT_BIT_SCAN_HASH = 0x4L;
    private static final long INIT_BIT_SWEEP_CONFIGURATION_UUID = 0x8L;
    private static final long INIT_BIT_EL_ANGLE = 0x10L;
    private static final long INIT_BIT_FINISHED = 0x20L;
    private long initBits = 0x3fL;

    private @Nullable DateTime time;
    private @Nullable String scanId;
    private @Nullable String scanHash;
    private @Nullable String sweepConfigurationUuid;
    private @Nullable Double elAngle;
    private @Nullable DateTime finished;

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
     * Fill a builder with attribute values from the provided {@code LiveSweepTime} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LiveSweepTime instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof ProductTime) {
        ProductTime instance = (ProductTime) object;
        time(instance.getTime());
      }
      if (object instanceof LiveSweepTime) {
        LiveSweepTime instance = (LiveSweepTime) object;
        finished(instance.getFinished());
        elAngle(instance.getElAngle());
        scanHash(instance.getScanHash());
        scanId(instance.getScanId());
        sweepConfigurationUuid(instance.getSweepConfigurationUuid());
      }
    }

    /**
     * Initializes the value for the {@link LiveSweepTime#getTime() time} attribute.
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
     * Initializes the value for the {@link LiveSweepTime#getScanId() scanId} attribute.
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
     * Initializes the value for the {@link LiveSweepTime#getScanHash() scanHash} attribute.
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
     * Initializes the value for the {@link LiveSweepTime#getSweepConfigurationUuid() sweepConfigurationUuid} attribute.
     * @param sweepConfigurationUuid The value for sweepConfigurationUuid 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sweepConfigurationUuid")
    @CanIgnoreReturnValue 
    public final Builder sweepConfigurationUuid(String sweepConfigurationUuid) {
      this.sweepConfigurationUuid = Objects.requireNonNull(sweepConfigurationUuid, "sweepConfigurationUuid");
      initBits &= ~INIT_BIT_SWEEP_CONFIGURATION_UUID;
      return this;
    }

    /**
     * Initializes the value for the {@link LiveSweepTime#getElAngle() elAngle} attribute.
     * @param elAngle The value for elAngle 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("elAngle")
    @CanIgnoreReturnValue 
    public final Builder elAngle(Double elAngle) {
      this.elAngle = Objects.requireNonNull(elAngle, "elAngle");
      initBits &= ~INIT_BIT_EL_ANGLE;
      return this;
    }

    /**
     * Initializes the value for the {@link LiveSweepTime#getFinished() finished} attribute.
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
     * Builds a new {@link ImmutableLiveSweepTime ImmutableLiveSweepTime}.
     * @return An immutable instance of LiveSweepTime
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLiveSweepTime build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLiveSweepTime(
          time,
          scanId,
          scanHash,
          sweepConfigurationUuid,
          elAngle,
          finished);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TIME) != 0) attributes.add("time");
      if ((initBits & INIT_BIT_SCAN_ID) != 0) attributes.add("scanId");
      if ((initBits & INIT_BIT_SCAN_HASH) != 0) attributes.add("scanHash");
      if ((initBits & INIT_BIT_SWEEP_CONFIGURATION_UUID) != 0) attributes.add("sweepConfigurationUuid");
      if ((initBits & INIT_BIT_EL_ANGLE) != 0) attributes.add("elAngle");
      if ((initBits & INIT_BIT_FINISHED) != 0) attributes.add("finished");
      return "Cannot build LiveSweepTime, some of required attributes are not set " + attributes;
    }
  }
}
