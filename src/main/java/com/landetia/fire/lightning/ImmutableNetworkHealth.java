package com.landetia.fire.lightning;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Longs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "NetworkHealth", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableNetworkHealth implements NetworkHealth {
  private final long timeStamp;
  private final long startTime;
  private final long endTime;
  private final NetworkHealth.Region[] regions;

  private ImmutableNetworkHealth(Builder builder) {
    if (builder.timeStampIsSet()) {
      initShim.timeStamp(builder.timeStamp);
    }
    if (builder.startTimeIsSet()) {
      initShim.startTime(builder.startTime);
    }
    if (builder.endTimeIsSet()) {
      initShim.endTime(builder.endTime);
    }
    if (builder.regions != null) {
      initShim.regions(builder.regions);
    }
    this.timeStamp = initShim.getTimeStamp();
    this.startTime = initShim.getStartTime();
    this.endTime = initShim.getEndTime();
    this.regions = initShim.getRegions();
    this.initShim = null;
  }

  private ImmutableNetworkHealth(
      long timeStamp,
      long startTime,
      long endTime,
      NetworkHealth.Region[] regions) {
    this.timeStamp = timeStamp;
    this.startTime = startTime;
    this.endTime = endTime;
    this.regions = regions;
    this.initShim = null;
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "NetworkHealth", generator = "Immutables")
  private final class InitShim {
    private byte timeStampBuildStage = STAGE_UNINITIALIZED;
    private long timeStamp;

    long getTimeStamp() {
      if (timeStampBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (timeStampBuildStage == STAGE_UNINITIALIZED) {
        timeStampBuildStage = STAGE_INITIALIZING;
        this.timeStamp = ImmutableNetworkHealth.this.getTimeStampInitialize();
        timeStampBuildStage = STAGE_INITIALIZED;
      }
      return this.timeStamp;
    }

    void timeStamp(long timeStamp) {
      this.timeStamp = timeStamp;
      timeStampBuildStage = STAGE_INITIALIZED;
    }

    private byte startTimeBuildStage = STAGE_UNINITIALIZED;
    private long startTime;

    long getStartTime() {
      if (startTimeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (startTimeBuildStage == STAGE_UNINITIALIZED) {
        startTimeBuildStage = STAGE_INITIALIZING;
        this.startTime = ImmutableNetworkHealth.this.getStartTimeInitialize();
        startTimeBuildStage = STAGE_INITIALIZED;
      }
      return this.startTime;
    }

    void startTime(long startTime) {
      this.startTime = startTime;
      startTimeBuildStage = STAGE_INITIALIZED;
    }

    private byte endTimeBuildStage = STAGE_UNINITIALIZED;
    private long endTime;

    long getEndTime() {
      if (endTimeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (endTimeBuildStage == STAGE_UNINITIALIZED) {
        endTimeBuildStage = STAGE_INITIALIZING;
        this.endTime = ImmutableNetworkHealth.this.getEndTimeInitialize();
        endTimeBuildStage = STAGE_INITIALIZED;
      }
      return this.endTime;
    }

    void endTime(long endTime) {
      this.endTime = endTime;
      endTimeBuildStage = STAGE_INITIALIZED;
    }

    private byte regionsBuildStage = STAGE_UNINITIALIZED;
    private NetworkHealth.Region[] regions;

    NetworkHealth.Region[] getRegions() {
      if (regionsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (regionsBuildStage == STAGE_UNINITIALIZED) {
        regionsBuildStage = STAGE_INITIALIZING;
        this.regions = ImmutableNetworkHealth.this.getRegionsInitialize().clone();
        regionsBuildStage = STAGE_INITIALIZED;
      }
      return this.regions;
    }

    void regions(NetworkHealth.Region[] regions) {
      this.regions = regions;
      regionsBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (timeStampBuildStage == STAGE_INITIALIZING) attributes.add("timeStamp");
      if (startTimeBuildStage == STAGE_INITIALIZING) attributes.add("startTime");
      if (endTimeBuildStage == STAGE_INITIALIZING) attributes.add("endTime");
      if (regionsBuildStage == STAGE_INITIALIZING) attributes.add("regions");
      return "Cannot build NetworkHealth, attribute initializers form cycle " + attributes;
    }
  }

  private long getTimeStampInitialize() {
    return NetworkHealth.super.getTimeStamp();
  }

  private long getStartTimeInitialize() {
    return NetworkHealth.super.getStartTime();
  }

  private long getEndTimeInitialize() {
    return NetworkHealth.super.getEndTime();
  }

  private NetworkHealth.Region[] getRegionsInitialize() {
    return NetworkHealth.super.getRegions();
  }

  /**
   * @return The value of the {@code timeStamp} attribute
   */
  @Override
  public long getTimeStamp() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getTimeStamp()
        : this.timeStamp;
  }

  /**
   * @return The value of the {@code startTime} attribute
   */
  @Override
  public long getStartTime() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getStartTime()
        : this.startTime;
  }

  /**
   * @return The value of the {@code endTime} attribute
   */
  @Override
  public long getEndTime() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getEndTime()
        : this.endTime;
  }

  /**
   * @return A copy of the value of the {@code regions} attribute
   */
  @Override
  public NetworkHealth.Region[] getRegions() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getRegions().clone()
        : this.regions.clone();
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NetworkHealth#getTimeStamp() timeStamp} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for timeStamp
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNetworkHealth withTimeStamp(long value) {
    if (this.timeStamp == value) return this;
    return new ImmutableNetworkHealth(value, this.startTime, this.endTime, this.regions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NetworkHealth#getStartTime() startTime} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for startTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNetworkHealth withStartTime(long value) {
    if (this.startTime == value) return this;
    return new ImmutableNetworkHealth(this.timeStamp, value, this.endTime, this.regions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NetworkHealth#getEndTime() endTime} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for endTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNetworkHealth withEndTime(long value) {
    if (this.endTime == value) return this;
    return new ImmutableNetworkHealth(this.timeStamp, this.startTime, value, this.regions);
  }

  /**
   * Copy the current immutable object with a copy of the given array as the {@link NetworkHealth#getRegions() regions} attribute.
   * @param elements The elements to set
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNetworkHealth withRegions(NetworkHealth.Region... elements) {
    NetworkHealth.Region[] newValue = elements.clone();
    return new ImmutableNetworkHealth(this.timeStamp, this.startTime, this.endTime, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNetworkHealth} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNetworkHealth
        && equalTo((ImmutableNetworkHealth) another);
  }

  private boolean equalTo(ImmutableNetworkHealth another) {
    return timeStamp == another.timeStamp
        && startTime == another.startTime
        && endTime == another.endTime
        && Arrays.equals(regions, another.regions);
  }

  /**
   * Computes a hash code from attributes: {@code timeStamp}, {@code startTime}, {@code endTime}, {@code regions}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Longs.hashCode(timeStamp);
    h += (h << 5) + Longs.hashCode(startTime);
    h += (h << 5) + Longs.hashCode(endTime);
    h += (h << 5) + Arrays.hashCode(regions);
    return h;
  }

  /**
   * Prints the immutable value {@code NetworkHealth} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("NetworkHealth")
        .omitNullValues()
        .add("timeStamp", timeStamp)
        .add("startTime", startTime)
        .add("endTime", endTime)
        .add("regions", Arrays.toString(regions))
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link NetworkHealth} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NetworkHealth instance
   */
  public static ImmutableNetworkHealth copyOf(NetworkHealth instance) {
    if (instance instanceof ImmutableNetworkHealth) {
      return (ImmutableNetworkHealth) instance;
    }
    return ImmutableNetworkHealth.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNetworkHealth ImmutableNetworkHealth}.
   * <pre>
   * ImmutableNetworkHealth.builder()
   *    .timeStamp(long) // optional {@link NetworkHealth#getTimeStamp() timeStamp}
   *    .startTime(long) // optional {@link NetworkHealth#getStartTime() startTime}
   *    .endTime(long) // optional {@link NetworkHealth#getEndTime() endTime}
   *    .regions(NetworkHealth.Region[]) // optional {@link NetworkHealth#getRegions() regions}
   *    .build();
   * </pre>
   * @return A new ImmutableNetworkHealth builder
   */
  public static ImmutableNetworkHealth.Builder builder() {
    return new ImmutableNetworkHealth.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableNetworkHealth ImmutableNetworkHealth}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "NetworkHealth", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_TIME_STAMP = 0x1L;
    private static final long OPT_BIT_START_TIME = 0x2L;
    private static final long OPT_BIT_END_TIME = 0x4L;
    private long optBits;

    private long timeStamp;
    private long startTime;
    private long endTime;
    private @Nullable NetworkHealth.Region[] regions;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NetworkHealth} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(NetworkHealth instance) {
      Objects.requireNonNull(instance, "instance");
      timeStamp(instance.getTimeStamp());
      startTime(instance.getStartTime());
      endTime(instance.getEndTime());
      regions(instance.getRegions());
      return this;
    }

    /**
     * Initializes the value for the {@link NetworkHealth#getTimeStamp() timeStamp} attribute.
     * @param timeStamp The value for timeStamp 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @SuppressWarnings("cast")
    public final Builder timeStamp(long timeStamp) {
      this.timeStamp = timeStamp;
      optBits |= OPT_BIT_TIME_STAMP;
      return this;
    }

    /**
     * Initializes the value for the {@link NetworkHealth#getStartTime() startTime} attribute.
     * @param startTime The value for startTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @SuppressWarnings("cast")
    public final Builder startTime(long startTime) {
      this.startTime = startTime;
      optBits |= OPT_BIT_START_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link NetworkHealth#getEndTime() endTime} attribute.
     * @param endTime The value for endTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @SuppressWarnings("cast")
    public final Builder endTime(long endTime) {
      this.endTime = endTime;
      optBits |= OPT_BIT_END_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link NetworkHealth#getRegions() regions} attribute.
     * @param regions The value for regions
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder regions(NetworkHealth.Region... regions) {
      this.regions = regions.clone();
      return this;
    }

    /**
     * Builds a new {@link ImmutableNetworkHealth ImmutableNetworkHealth}.
     * @return An immutable instance of NetworkHealth
     * @throws java.lang.IllegalStateException if attribute initializers form a cycle
     */
    public ImmutableNetworkHealth build() {
      return new ImmutableNetworkHealth(this);
    }

    private boolean timeStampIsSet() {
      return (optBits & OPT_BIT_TIME_STAMP) != 0;
    }

    private boolean startTimeIsSet() {
      return (optBits & OPT_BIT_START_TIME) != 0;
    }

    private boolean endTimeIsSet() {
      return (optBits & OPT_BIT_END_TIME) != 0;
    }
  }
}
